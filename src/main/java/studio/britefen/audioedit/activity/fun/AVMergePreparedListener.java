/*
 * Starts the merge preview once the video is prepared. It shows the duration and sets the seek bar
 * range to that duration in milliseconds. It then starts the video and the optional music
 * together, and after layout resizes the video view to the video's aspect ratio.
 */
package studio.britefen.audioedit.activity.fun;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import studio.britefen.audioedit.R;
import util.TimeFormatter;

public class AVMergePreparedListener implements MediaPlayer.OnPreparedListener {
    public final AVMergeActivity activity;

    public AVMergePreparedListener(AVMergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.binding.playButton.setImageResource(R.drawable.ic_stop);
        activity.binding.durationText.setText(TimeFormatter.formatTime(mediaPlayer.getDuration()));
        activity.binding.seekBar.setMax(mediaPlayer.getDuration());
        mediaPlayer.start();
        if (activity.musicPlayer != null) activity.musicPlayer.play();
        // The resize is posted to the view so it runs after layout, when getWidth and getHeight
        // hold measured sizes. It is skipped when the view already matches the video in both
        // dimensions.
        activity.binding.videoView.post(new Runnable() {
            @Override
            public void run() {
                if (activity.mediaPlayer.getVideoWidth() != activity.binding.videoView.getWidth() || activity.mediaPlayer.getVideoHeight() != activity.binding.videoView.getHeight()) {
                    // 按视频宽高比缩放预览区域
                    float viewWidth = activity.binding.videoView.getWidth();
                    float viewHeight = activity.binding.videoView.getHeight();
                    int videoWidth = activity.mediaPlayer.getVideoWidth();
                    int videoHeight = activity.mediaPlayer.getVideoHeight();
                    float max;
                    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // The larger of the two video-to-view ratios is the scale that fits the
                        // whole video inside the view. For example, a 1080x1920 view and a
                        // 1920x1080 video give ratios 1.78 and 0.56, so the view becomes 1080x608
                        // after rounding up.
                        max = Math.max(videoWidth / viewWidth, videoHeight / viewHeight);
                    } else {
                        // Landscape compares the video width with the view width, and the video
                        // height with the view height.
                        max = Math.max(videoWidth / viewWidth, videoHeight / viewHeight);
                    }
                    int width = (int) Math.ceil(videoWidth / max);
                    int height = (int) Math.ceil(videoHeight / max);
                    // This cast requires the video view's parent to be a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.binding.videoView.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    // Scale is reset to 1 so the new pixel size is shown unscaled.
                    activity.binding.videoView.setScaleX(1.0f);
                    activity.binding.videoView.setScaleY(1.0f);
                    activity.binding.videoView.setLayoutParams(layoutParams);
                }
            }
        });
    }
}
