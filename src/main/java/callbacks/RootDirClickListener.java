package callbacks;

import android.view.View;

import com.blankj.utilcode.util.PathUtils;

import studio.britefen.audioedit.fragment.select_audio.FileFragment;

/**
 * A tap on the root label goes back to the storage root and empties the breadcrumb.
 */
public class RootDirClickListener implements View.OnClickListener {
    public final FileFragment fragment;

    public RootDirClickListener(FileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dirs.clear();
        fragment.loadFiles(PathUtils.getExternalStoragePath());
    }
}
