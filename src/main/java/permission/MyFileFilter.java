package permission;

import app.coroutine.SplitInstallManagerFactory;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileFilter;

import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.fragment.home.MyFileFragment;
import util.TimeFormatter;

/**
 * Lists the app folder and its sub-folders for its side effect: each non-empty audio file goes to
 * the activity's audioList, each video file to its videoList, with its duration.
 */
public class MyFileFilter implements FileFilter {
    public final MyFileFragment fragment;

    public MyFileFilter(MyFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            // Results are saved in the jobs' sub-folders.
            file.listFiles(this);
            return false;
        }
        if (!file.isFile() || file.length() <= 0 || fragment.activity == null) {
            return false;
        }
        String ext = FileUtils.getFileExtension(file);
        boolean audio = SplitInstallManagerFactory.isAudioExtension(ext);
        if (!audio && !SplitInstallManagerFactory.isVideoExtension(ext)) {
            return false;
        }
        Music music = new Music(file.getAbsolutePath(), FileUtils.getFileNameNoExtension(file),
                TimeFormatter.getDuration(file.getAbsolutePath()));
        (audio ? fragment.activity.audioList : fragment.activity.videoList).add(music);
        return true;
    }
}
