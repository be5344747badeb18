/*
 * Receives the clip-folder scan's completion signal and turns the fragment's already-filled
 * musicList into what the screen shows. The subscription handle is stored on the fragment so the
 * fragment can dispose of the scan. The Boolean value itself is never read.
 */
package loader;

import android.view.View;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import studio.britefen.audioedit.fragment.select_audio.ClipFragment;
import studio.britefen.audioedit.helper.MusicComparator;

/**
 * Ends the clip-folder scan: closes the loading dialog, then shows the clips newest first, or the
 * empty view.
 */
public class ClipMusicObserver implements Observer<Boolean> {
    public final ClipFragment fragment;

    public ClipMusicObserver(ClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.scanDisposable = d;
    }

    @Override
    public void onNext(Boolean done) {
        dismissDialog();
        // The list is sorted in place before the adapter is notified, so the refresh shows the new
        // order.
        if (fragment.musicList.size() > 0) {
            MusicComparator.sort(fragment.musicList, MusicComparator.SortType.TIME, true);
            fragment.binding.recyclerView.setVisibility(View.VISIBLE);
            fragment.binding.emptyLayout.setVisibility(View.GONE);
        } else {
            fragment.binding.recyclerView.setVisibility(View.GONE);
            fragment.binding.emptyLayout.setVisibility(View.VISIBLE);
        }
        // Runs on both branches, so an emptied list also clears the rows.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        // An error only closes the dialog; the list and both views keep their previous state.
        dismissDialog();
    }

    @Override
    public void onComplete() {
    }

    private void dismissDialog() {
        // Only a showing dialog is dismissed, and only while the host activity is neither
        // destroyed nor finishing, so no call reaches a window that is gone.
        if (fragment.loadingDialog != null && fragment.loadingDialog.showing && fragment.activity != null
                && !fragment.activity.isDestroyed() && !fragment.activity.isFinishing()) {
            fragment.loadingDialog.dismiss();
        }
    }
}
