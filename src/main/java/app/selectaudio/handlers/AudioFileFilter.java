/*
 * Walks a directory tree through FileFilter callbacks and collects the absolute paths of audio
 * files into activity.foundPaths. A path is kept only when its file name contains the activity's
 * search keyword. That list is what the walk produces; the boolean results matter less.
 */
package app.selectaudio.handlers;

import app.coroutine.SplitInstallManagerFactory;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileFilter;

import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;

public class AudioFileFilter implements FileFilter {

    private final SelectAudioActivity activity;

    public AudioFileFilter(SelectAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File f) {
        // Once the activity sets cancelled, every entry is rejected before any recursion, so the
        // walk winds down.
        if (activity.cancelled) {
            return false;
        }
        // Directories are scanned recursively with a fresh filter for the same activity and are
        // left out of the returned array.
        if (f.isDirectory()) {
            f.listFiles(new AudioFileFilter(activity));
            return false;
        }
        if (f.getName().lastIndexOf('.') == -1) {
            return false;
        }
        // Both the name and the keyword are lower-cased, so "Song" matches "song". The extension
        // must also pass SplitInstallManagerFactory.isAudioExtension.
        if (FileUtils.getFileName(f).toLowerCase().contains(activity.searchKeyword.toLowerCase())) {
            if (SplitInstallManagerFactory.isAudioExtension(FileUtils.getFileExtension(f))) {
                activity.foundPaths.add(f.getAbsolutePath());
            }
        }
        return true;
    }
}
