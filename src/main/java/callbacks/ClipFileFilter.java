package callbacks;

import app.coroutine.SplitInstallManagerFactory;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileFilter;

import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.fragment.select_audio.ClipFragment;
import util.TimeFormatter;

/**
 * Lists the clip folder and its sub-folders for its side effect: each non-empty audio file is
 * added to the fragment's musicList with its duration.
 */
public class ClipFileFilter implements FileFilter {
    public final ClipFragment fragment;

    public ClipFileFilter(ClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            // Results are saved in the jobs' sub-folders.
            file.listFiles(this);
            return false;
        }
        if (file.isFile() && file.length() > 0
                && SplitInstallManagerFactory.isAudioExtension(FileUtils.getFileExtension(file))) {
            fragment.musicList.add(new Music(file.getAbsolutePath(),
                    FileUtils.getFileNameNoExtension(file), TimeFormatter.getDuration(file.getAbsolutePath())));
            return true;
        }
        return false;
    }
}
