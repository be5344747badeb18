package callbacks;

import com.blankj.utilcode.util.PathUtils;

import studio.britefen.audioedit.adapter.DirAdapter;
import studio.britefen.audioedit.fragment.select_audio.FileFragment;

/**
 * A tap on a breadcrumb folder goes back to it: the folders after it leave the breadcrumb.
 */
public class DirItemListener implements DirAdapter.Listener {
    public final FileFragment fragment;

    public DirItemListener(FileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDirClick(int position) {
        StringBuilder path = new StringBuilder(PathUtils.getExternalStoragePath());
        for (int i = 0; i <= position; i++) {
            path.append('/').append(fragment.dirs.get(i));
        }
        fragment.dirs.subList(position + 1, fragment.dirs.size()).clear();
        fragment.loadFiles(path.toString());
    }
}
