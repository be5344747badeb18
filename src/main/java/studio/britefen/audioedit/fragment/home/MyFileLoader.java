package studio.britefen.audioedit.fragment.home;

import com.blankj.utilcode.util.FileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

import app.util.AudioPaths;
import com.blankj.utilcode.util.PathUtils;

import permission.MyFileFilter;

/**
 * Work behind the Observable that MyFileFragment.loadFiles subscribes to. It builds the path of a
 * fixed folder under external storage. If that path is a directory, its entries are listed through
 * a MyFileFilter created with the fragment. Whether or not the folder exists, a single true is
 * then emitted.
 */
public class MyFileLoader implements ObservableOnSubscribe<Boolean> {

    public final MyFileFragment fragment;

    public MyFileLoader(final MyFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> em) throws Exception {
        File file = new File(AudioPaths.joinPath(new StringBuilder(), PathUtils.getExternalStoragePath(), "/音频剪辑/"));
        if (FileUtils.isDir(file)) {
            file.listFiles(new MyFileFilter(fragment));
        }

        em.onNext(true);
    }
}
