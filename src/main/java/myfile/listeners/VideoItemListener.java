/*
 * Handles taps in the video file list. A row tap opens LockVideoActivity with the file path, and
 * "more" shows a MoreDialog backed by a VideoMoreListener.
 */
package myfile.listeners;

import android.view.View;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.LockVideoActivity;
import studio.britefen.audioedit.adapter.MyFileAdapter;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.MoreDialog;
import studio.britefen.audioedit.fragment.myfile.VideoFragment;

public class VideoItemListener implements MyFileAdapter.Listener {
  public final VideoFragment fragment;

  public VideoItemListener(VideoFragment fragment) {
    this.fragment = fragment;
  }

  // 点击视频
  @Override
  public void onMusicClick(Music music) {
    LockVideoActivity.start(fragment.activity, music.path);
  }

  // 点击更多
  @Override
  public void onMusicMore(Music music) {
    MoreDialog more =
        new MoreDialog(fragment.activity, R.style.progress_dialog, new VideoMoreListener(this,
            music));
    more.show();
    // The audio-only entry is hidden after show(), which relies on more.binding being set once the
    // dialog is shown.
    more.binding.audioOnlyText.setVisibility(View.GONE);
    more.binding.audioOnlyView.setVisibility(View.GONE);
  }
}
