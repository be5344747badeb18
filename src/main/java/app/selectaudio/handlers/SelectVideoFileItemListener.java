/*
 * Handles a tap on a row of the video file list. The path at that position in videoPaths is
 * wrapped in a Music entry and handed to selectMusic, then the file list is redrawn.
 */
package app.selectaudio.handlers;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

import studio.britefen.audioedit.activity.select_file.SelectVideoActivity;
import studio.britefen.audioedit.adapter.FileAdapter;
import studio.britefen.audioedit.bean.Music;

public class SelectVideoFileItemListener implements FileAdapter.Listener {
    public final SelectVideoActivity activity;

    public SelectVideoFileItemListener(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileClick(int position) {
        // A position past the end of videoPaths is ignored.
        if (position < activity.videoPaths.size()) {
            String path = activity.videoPaths.get(position);
            File file = new File(path);
            String absolutePath = file.getAbsolutePath();
            // Unlike the audio list, the name keeps its extension, e.g. /x/clip.mp4 gives
            // clip.mp4.
            String name = FileUtils.getFileName(file);
            // Duration stays zero; the file is not probed here.
            long duration = 0;
            Music music = new Music(absolutePath, name, duration);
            activity.selectMusic(music);
            activity.fileAdapter.notifyDataSetChanged();
        }
    }
}
