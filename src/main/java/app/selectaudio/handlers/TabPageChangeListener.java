/*
 * Loads each tab's audio list when its page is selected. The local tab reloads on every visit. The
 * download and clip tabs scan their folders only on the first visit, and later visits to them,
 * like visits to the file tab, just refresh their adapters. The first scans run through an RxJava
 * ObservableCreate that scans on the io scheduler and delivers results to the fragment's observer
 * on the main thread.
 */
package app.selectaudio.handlers;

import androidx.viewpager.widget.ViewPager;

import io.reactivex.internal.operators.observable.ObservableCreate;

import loader.ClipMusicObserver;
import loader.DownMusicObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.fragment.select_audio.ClipFolderScanner;
import studio.britefen.audioedit.fragment.select_audio.DownloadScanner;
import app.audio.LoadingDialogHelper;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    private final SelectAudioActivity activity;

    public TabPageChangeListener(SelectAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                activity.localFragment.loadMedia();
                break;
            case 1:
                // firstLoad is cleared before the scan starts, so selecting the tab again during a
                // scan only refreshes the adapter and never starts a second scan.
                if (activity.downFragment.firstLoad) {// 延迟加载音乐
                    activity.downFragment.firstLoad = false;
                    activity.downFragment.loadingDialog = new LoadingDialogHelper(activity.downFragment.activity);
                    // The loading dialog is non-cancelable, so the user waits for the scan to
                    // finish. It is stored on the fragment itself.
                    activity.downFragment.loadingDialog.cancelable = false;
                    activity.downFragment.loadingDialog.message = "加载音乐，请稍后...";
                    activity.downFragment.loadingDialog.show();

                    new ObservableCreate<>(new DownloadScanner(activity.downFragment))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new DownMusicObserver(activity.downFragment));
                } else {
                    activity.downFragment.adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                // Same lazy pattern as the download tab, with its own message, scanner and
                // observer.
                if (activity.clipFragment.firstLoad) {// 延迟加载音乐
                    activity.clipFragment.firstLoad = false;
                    activity.clipFragment.loadingDialog = new LoadingDialogHelper(activity.clipFragment.activity);
                    activity.clipFragment.loadingDialog.cancelable = false;
                    activity.clipFragment.loadingDialog.message = "加载裁剪音乐，请稍后...";
                    activity.clipFragment.loadingDialog.show();

                    new ObservableCreate<>(new ClipFolderScanner(activity.clipFragment))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new ClipMusicObserver(activity.clipFragment));
                } else {
                    activity.clipFragment.adapter.notifyDataSetChanged();
                }
                break;
            case 3:
                // The file tab is never scanned here; only its adapter is refreshed.
                activity.fileFragment.fileAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // No action needed
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // No action needed
    }
}
