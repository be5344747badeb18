package callbacks;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

import studio.britefen.audioedit.adapter.FileAdapter;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.fragment.select_audio.FileFragment;

/**
 * A tap on a folder opens it (its name joins the breadcrumb); a tap on a file selects (or
 * unselects) it.
 */
public class FileItemListener implements FileAdapter.Listener {
    public final FileFragment fragment;

    public FileItemListener(FileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFileClick(int position) {
        if (position >= fragment.files.size()) return;
        File file = new File(fragment.files.get(position));
        if (file.isDirectory()) {
            fragment.dirs.add(file.getName());
            fragment.loadFiles(file.getAbsolutePath());
        } else {
            fragment.activity.selectMusic(new Music(file.getAbsolutePath(), FileUtils.getFileNameNoExtension(file), 0));
            fragment.fileAdapter.notifyDataSetChanged();
        }
    }
}
