package app.selectaudio.handlers;

import app.coroutine.SplitInstallManagerFactory;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileFilter;

import studio.britefen.audioedit.activity.select_file.SelectVideoActivity;

public class SelectVideoFileFilter implements FileFilter {
    public final SelectVideoActivity activity;

    public SelectVideoFileFilter(SelectVideoActivity activity) {
        this.activity = activity;
    }

    // Walks directories recursively; matching video files are collected as a side effect.
    @Override
    public boolean accept(File file) {
        // Setting activity.finished stops the walk at the next entry visited.
        if (activity.finished) return false;
        // Folders are descended into; a file without a dot in its name is skipped.
        if (file.isDirectory() || file.getName().lastIndexOf('.') == -1) {
            if (file.isDirectory()) {
                file.listFiles(new SelectVideoFileFilter(activity));
            }
            return false;
        } else {
            // Case-insensitive substring match of the name against searchKeyword.
            if (FileUtils.getFileName(file).toLowerCase().contains(activity.searchKeyword.toLowerCase())) {
                String extension = FileUtils.getFileExtension(file);
                if (SplitInstallManagerFactory.isVideoExtension(extension)) {
                    activity.videoPaths.add(file.getAbsolutePath());
                }
            }
        }
        return true;
    }
}
