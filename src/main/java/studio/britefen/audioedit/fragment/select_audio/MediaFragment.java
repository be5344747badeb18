/*
 * Loads all music for SelectAudioActivity once, through a MediaScanner on the io scheduler, and
 * shows it in a MediaAdapter sorted by time. onCreateView builds the list and calls loadMedia.
 * loadMedia shows a loading dialog and subscribes; on the main thread it then appends and sorts
 * the scanned list and redraws, or shows the empty layout. scanDisposable is non-null only while a
 * scan is in flight, and firstLoad blocks a second scan unless onDestroyView cancels an unfinished
 * one.
 */
package studio.britefen.audioedit.fragment.select_audio;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.MediaItemListener;

import common.MediaListBinding;

import app.audio.LoadingDialogHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.util.ArrayList;
import java.util.List;

import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.adapter.MediaAdapter;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.helper.MusicComparator;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MediaFragment extends Fragment {
    public MediaListBinding binding;

    public SelectAudioActivity activity;

    /**
     * This class only appends to the list and never clears it; the adapter shares it, so a
     * completed scan's items stay across view rebuilds.
     */
    public List<Music> musicList = new ArrayList<>();

    public MediaAdapter adapter;

    public LoadingDialogHelper loadingDialog;

    public static final int DEFAULT_TYPE = 0;
    public boolean firstLoad = true;

    /**
     * Set in onSubscribe and nulled when the scan emits or fails, so a non-null value means a scan
     * is still running.
     */
    private Disposable scanDisposable;

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        activity = (SelectAudioActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MediaListBinding.inflate(inflater, container, false);

        binding.rootLayout.setBackgroundColor(Color.WHITE);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        adapter = new MediaAdapter(activity, musicList, new MediaItemListener(this));
        binding.recyclerView.setAdapter(adapter);

        loadMedia();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (null != scanDisposable) {
            // The scan did not finish; it is run again when the view is rebuilt.
            scanDisposable.dispose();
            scanDisposable = null;
            firstLoad = true;
            // The dialog is dismissed only while it is showing and the activity is alive;
            // loadingDialog stays null if there was no activity when loading started.
            if (null != loadingDialog && loadingDialog.showing && null != activity && !activity.isDestroyed() && !activity.isFinishing())
                loadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    public void loadMedia() {
        // A finished scan is not run again; later calls only redraw the list that was already
        // loaded.
        if (firstLoad) {
            firstLoad = false;
            // Without an activity no dialog is made, but the scan still runs.
            if (null != activity) {
                loadingDialog = new LoadingDialogHelper(activity);
                loadingDialog.cancelable = false;
                loadingDialog.message = "加载音乐，请稍后...";
                loadingDialog.show();
            }

            // MediaScanner runs on an io thread; onNext and onError are delivered on the main
            // thread, where the views can be touched.
            new ObservableCreate<>(new MediaScanner(MediaFragment.this))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<Music>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            scanDisposable = d;
                        }

                        @Override
                        public void onNext(List<Music> list) {
                            // Cleared first, so onDestroyView does not treat a finished scan as
                            // pending.
                            scanDisposable = null;

                            if (null != loadingDialog && loadingDialog.showing && null != activity && !activity.isDestroyed() && !activity.isFinishing())
                                loadingDialog.dismiss();

                            musicList.addAll(list);

                            // Example: 3 scanned items show the list sorted by TIME; 0 items hide
                            // the list and show emptyLayout.
                            if (musicList.size() > 0) {
                                binding.recyclerView.setVisibility(View.VISIBLE);
                                binding.emptyLayout.setVisibility(View.GONE);

                                MusicComparator.sort(musicList, MusicComparator.SortType.TIME, true);
                                MediaFragment.this.adapter.notifyDataSetChanged();
                            } else {
                                binding.recyclerView.setVisibility(View.GONE);
                                binding.emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // firstLoad stays false after a failure, so later loadMedia calls only
                            // redraw and do not rescan.
                            scanDisposable = null;
                            if (null != loadingDialog && loadingDialog.showing && null != activity && !activity.isDestroyed() && !activity.isFinishing())
                                loadingDialog.dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Redraws the existing musicList without rescanning.
            adapter.notifyDataSetChanged();
        }
    }

}
