/*
 * Takes the folder groups produced by the downloads scan, replaces the fragment's list with them
 * and refreshes the adapter. The subscription handle is kept on the fragment for disposal. An
 * error only closes the loading dialog and leaves the previous groups shown.
 */
package loader;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import model.FolderGroup;
import studio.britefen.audioedit.fragment.select_audio.DownFragment;

/**
 * Ends the downloads scan: closes the loading dialog and shows the folder groups.
 */
public class DownMusicObserver implements Observer<List<FolderGroup>> {
    public final DownFragment fragment;

    public DownMusicObserver(DownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.scanDisposable = d;
    }

    @Override
    public void onNext(List<FolderGroup> groups) {
        dismissDialog();
        // Clearing and refilling keeps the fragment's own list object; an empty result leaves it
        // empty, with no empty view shown here.
        fragment.musicList.clear();
        fragment.musicList.addAll(groups);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
    }

    @Override
    public void onComplete() {
    }

    private void dismissDialog() {
        // Same guard as the clip observer: a showing dialog on a live, non-finishing activity.
        if (fragment.loadingDialog != null && fragment.loadingDialog.showing && fragment.activity != null
                && !fragment.activity.isDestroyed() && !fragment.activity.isFinishing()) {
            fragment.loadingDialog.dismiss();
        }
    }
}
