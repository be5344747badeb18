/*
 * Acts as an Observable source. When the 音频剪辑 folder under external storage is a directory, its
 * entries are passed through a ClipFileFilter bound to the fragment, and then a single TRUE is
 * emitted.
 */
package studio.britefen.audioedit.fragment.select_audio;

import callbacks.ClipFileFilter;

import com.blankj.utilcode.util.FileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

import app.util.AudioPaths;
import com.blankj.utilcode.util.PathUtils;

public class ClipFolderScanner implements ObservableOnSubscribe<Boolean> {
    public final ClipFragment clipFragment;

    public ClipFolderScanner(ClipFragment clipFragment) {
        this.clipFragment = clipFragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        ClipFragment fragment = clipFragment;

        File dirFile = new File(AudioPaths.joinPath(new StringBuilder(), PathUtils.getExternalStoragePath(), "/音频剪辑/"));
        // The folder is listed only when FileUtils.isDir accepts it.
        if (FileUtils.isDir(dirFile)) {
            // The array returned by listFiles is not used; only the filter's per-file calls
            // matter.
            dirFile.listFiles(new ClipFileFilter(fragment));
        }
        // Emitted whether or not the folder existed; onComplete is never called.
        emitter.onNext(Boolean.TRUE);
    }
}
