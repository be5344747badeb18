/*
 * Turns taps on rows of the audio file list into editing screens and a per-item menu. A row tap
 * shows a LockMusicDialog whose four callbacks each start another activity with the tapped Music.
 * Merge and mix get a one-element list; clip and audio selection get the item itself. A "more" tap
 * shows a MoreDialog backed by an AudioMoreListener, which receives this listener so it can reach
 * the fragment.
 */
package myfile.listeners;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.fun.ClipActivity;
import studio.britefen.audioedit.activity.fun.MergeActivity;
import studio.britefen.audioedit.activity.fun.MixingActivity;
import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.adapter.MyFileAdapter;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.LockMusicDialog;
import studio.britefen.audioedit.dialog.MoreDialog;
import studio.britefen.audioedit.fragment.myfile.AudioFragment;

public class AudioItemListener implements MyFileAdapter.Listener {
  /**
   * Shared with the menu and dialog callbacks as outer.fragment, which use it to reach the
   * activity, adapter, audio list and empty view.
   */
  public final AudioFragment fragment;

  public AudioItemListener(AudioFragment fragment) {
    this.fragment = fragment;
  }

  // 点击音频
  @Override
  public void onMusicClick(Music music) {
    new LockMusicDialog(fragment.activity, R.style.progress_dialog, music,
        new LockMusicDialog.Listener() {
          // 合并音频
          @Override
          public void onMerge() {
            // Merge and mix take lists, so the single tapped item is wrapped in a new list of one.
            ArrayList<Music> musics = new ArrayList<>();
            musics.add(music);
            MergeActivity.start(fragment.activity, musics);
          }

          // 以模式 6 打开音频选择页
          @Override
          public void onSelectAudio() {
            Activity activity = fragment.activity;
            Intent intent = new Intent(activity, SelectAudioActivity.class);
            // putExtra with a Music value only compiles because Music is Parcelable or
            // Serializable, and the receiving activity reads these two keys.
            intent.putExtra("mode", 6);
            intent.putExtra("music", music);
            activity.startActivity(intent);
          }

          // 裁剪音频
          @Override
          public void onClip() {
            ClipActivity.start(fragment.activity, music);
          }

          // 混音
          @Override
          public void onMix() {
            ArrayList<Music> musics = new ArrayList<>();
            musics.add(music);
            Activity activity = fragment.activity;
            Intent intent = new Intent(activity, MixingActivity.class);
            // putParcelableArrayListExtra requires an ArrayList of Parcelable elements, so this
            // list type is needed rather than a plain List.
            intent.putParcelableArrayListExtra("musicList", musics);
            activity.startActivity(intent);
          }
        }).show();
  }

  // 点击更多
  @Override
  public void onMusicMore(Music music) {
    // Passing this gives the menu listener access to the fragment and its activity.
    new MoreDialog(fragment.activity, R.style.progress_dialog, new AudioMoreListener(this, music))
        .show();
  }
}
