/*
 * Syncs the clip screen with seek bar moves. It updates the time label and maps the position onto
 * the thumbnail track. A zoomed track is scrolled to keep that point centred, and the cursor moves
 * only for user drags.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.SizeUtils;

import util.TimeFormatter;

public class ClipSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ClipActivity activity;

    public ClipSeekBarListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.binding.currentTimeText.setText(TimeFormatter.formatTime(progress));
        if (activity.binding.cursorView.getVisibility() == View.VISIBLE) {
            activity.binding.currentTimeText.setText(TimeFormatter.formatTime(progress));
        }

        // Maps milliseconds to track pixels, leaving 18dp out of the width, so progress equal to
        // duration lands at trackWidth minus 18dp.
        float value = progress / (1f * activity.music.duration) * (activity.binding.thumbnailView.trackWidth - SizeUtils.dp2px(18));
        if (activity.zoomLevel > 1) {
            float width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24);
            // Scroll is clamped at both ends. With trackWidth 3000 and a visible width of 1000,
            // value 400 scrolls to 0, value 1200 to 700, and value 2700 to 2000.
            if (value > width / 2) {
                if (activity.binding.thumbnailView.trackWidth - value < width / 2) {
                    activity.binding.scrollView.setScrollX((int) (activity.binding.thumbnailView.trackWidth - width));
                } else {
                    activity.binding.scrollView.setScrollX((int) (value - width / 2));
                }
            } else {
                activity.binding.scrollView.setScrollX(0);
            }
        }
        if (fromUser) {
            activity.binding.cursorView.setTranslationX(value);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Playback pauses while the user drags.
        if (activity.player != null && activity.player.started) activity.player.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
