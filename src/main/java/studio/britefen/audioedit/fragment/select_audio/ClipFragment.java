/*
 * Hosts the clip list for SelectAudioActivity. onCreateView inflates a MediaListBinding on a white
 * background and attaches a MediaAdapter over musicList, with item clicks sent to a
 * ClipItemListener for this fragment. The clip folder scan is held in scanDisposable and disposed
 * in onDestroy; this class itself neither starts that scan nor fills musicList.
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

import callbacks.ClipItemListener;

import common.MediaListBinding;

import io.reactivex.disposables.Disposable;

import app.audio.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.List;

import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.adapter.MediaAdapter;
import studio.britefen.audioedit.bean.Music;

public class ClipFragment extends Fragment {

  public MediaListBinding binding;

  public SelectAudioActivity activity;

  /**
   * The same list instance is handed to the adapter, so items added here appear once the adapter
   * is notified.
   */
  public List<Music> musicList = new ArrayList<>();

  public MediaAdapter adapter;

  public LoadingDialogHelper loadingDialog;

  public static final int DEFAULT_TYPE = 0;
  public boolean firstLoad = true;
  /** The clip folder scan (ClipMusicObserver), stopped with the screen. */
  public Disposable scanDisposable;

  @Override public void onAttach(@NonNull Activity context) {
    super.onAttach(context);
    activity = (SelectAudioActivity) context;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = MediaListBinding.inflate(inflater, container, false);

    binding.rootLayout.setBackgroundColor(Color.WHITE);

    binding.recyclerView.setLayoutManager(
        new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

    adapter = new MediaAdapter(activity, musicList,
        new ClipItemListener(this));
    binding.recyclerView.setAdapter(adapter);

    return binding.getRoot();
  }

  @Override public void onDestroy() {
    // Disposing stops a scan that is still running from delivering results to a destroyed
    // fragment.
    if (null != scanDisposable) scanDisposable.dispose();
    super.onDestroy();
  }

  @Override public void onDetach() {
    // After detach, any later callback must check activity for null before using it.
    activity = null;
    super.onDetach();
  }
}
