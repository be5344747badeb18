/*
 * Handles a tap on a row of the audio file list. The path at that position in the activity's paths
 * list is wrapped in a Music entry and passed to selectMusic, then the file list is redrawn so the
 * selection shows.
 */
package app.selectaudio.handlers;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.adapter.FileAdapter;
import studio.britefen.audioedit.bean.Music;

public class SelectAudioItemListener implements FileAdapter.Listener {
    public final SelectAudioActivity activity;

    public SelectAudioItemListener(SelectAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileClick(int position) {
        // A position at or past the end of paths is ignored, so a stale tap after the list shrinks
        // does nothing.
        if (position < activity.paths.size()) {
            String path = activity.paths.get(position);
            File file = new File(path);
            String absolutePath = file.getAbsolutePath();
            // The name drops the extension, e.g. /x/song.mp3 gives song.
            String name = FileUtils.getFileNameNoExtension(file.getPath());
            // Duration stays zero; the file is not probed for its length here.
            long duration = 0;
            Music music = new Music(absolutePath, name, duration);
            activity.selectMusic(music);
            activity.fileAdapter.notifyDataSetChanged();
        }
    }
}
