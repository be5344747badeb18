/*
 * Receives the result of loading videos for the selection screen. Each emitted list is appended to
 * the activity's musicList, the whole list is re-sorted by time and the media adapter is redrawn.
 * The loading dialog is closed when a list arrives or the load fails, and subscribing or
 * completing needs no action.
 */
package app.selectaudio.handlers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import studio.britefen.audioedit.activity.select_file.SelectVideoActivity;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.helper.MusicComparator;

public class SelectVideoLoadObserver implements Observer<List<Music>> {
    public final SelectVideoActivity activity;

    public SelectVideoLoadObserver(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(List<Music> list) {
        // The dialog is dismissed only while it is showing and the activity is neither destroyed
        // nor finishing, since dismissing over a dead window can fail.
        if (activity.loadingDialog != null && activity.loadingDialog.showing) {
            if (!activity.isDestroyed()) {
                if (!activity.isFinishing()) {
                    activity.loadingDialog.dismiss();
                }
            }
        }

        // Lists are appended rather than replaced, so several emissions add up; entries are not
        // de-duplicated.
        activity.musicList.addAll(list);
        // Re-sorting after every append keeps the list in time order however the emissions arrive.
        MusicComparator.sort(activity.musicList, MusicComparator.SortType.TIME, true);
        activity.mediaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        // On error only the dialog is closed; musicList and the adapter keep whatever was loaded
        // before.
        if (activity.loadingDialog != null && activity.loadingDialog.showing) {
            if (!activity.isDestroyed()) {
                if (!activity.isFinishing()) {
                    activity.loadingDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
