/*
 * Inflates the audio-video merge screen with no parent and keeps its playback, timing, volume and
 * editing controls in final fields looked up once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;

import studio.britefen.audioedit.R;

/**
 * Views of activity_av_merge.
 */
public final class ActivityAvMergeBinding implements ViewBinding {
  public final LinearLayout root;
  public final ImageView closeButton;
  public final TextView exportButton;
  /** Its parent is a RelativeLayout: AVMergePreparedListener sizes it with RelativeLayout.LayoutParams. */
  public final VideoView videoView;
  public final ImageView playButton;
  public final TextView timeText;
  public final SeekBar seekBar;
  public final TextView durationText;
  public final ImageView volumeButton;
  public final CheckBox videoSoundCheckBox;
  public final TextView addAudioButton;
  public final TextView clearButton;

  private ActivityAvMergeBinding(View root) {
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    this.root = (LinearLayout) root;
    this.closeButton = root.findViewById(R.id.closeButton);
    this.exportButton = root.findViewById(R.id.exportButton);
    // Null if the layout lacks this id; the comment above also requires its parent to be a
    // RelativeLayout.
    this.videoView = root.findViewById(R.id.videoView);
    this.playButton = root.findViewById(R.id.playButton);
    this.timeText = root.findViewById(R.id.timeText);
    this.seekBar = root.findViewById(R.id.seekBar);
    this.durationText = root.findViewById(R.id.durationText);
    this.volumeButton = root.findViewById(R.id.volumeButton);
    this.videoSoundCheckBox = root.findViewById(R.id.videoSoundCheckBox);
    this.addAudioButton = root.findViewById(R.id.addAudioButton);
    this.clearButton = root.findViewById(R.id.clearButton);
  }

  public static ActivityAvMergeBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until the view is attached.
    return new ActivityAvMergeBinding(inflater.inflate(R.layout.activity_av_merge, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
