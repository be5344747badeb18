/*
 * Applies a fade length chosen in FadeDialog to the clip screen by setting the music's fade-out
 * duration in milliseconds and the matching label.
 */
package studio.britefen.audioedit.activity.fun;

import studio.britefen.audioedit.dialog.FadeDialog;

public class FadeDurationSelectListener implements FadeDialog.Listener {
    public final ClipActivity activity;

    public FadeDurationSelectListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFadeDurationSelected(FadeDialog.Type type) {
        // 按选项顺序对应 1s 到 5s
        switch (type.ordinal()) {
            case 0:
                activity.music.fadeOutDuration = (1000);
                activity.binding.fadeDurationText.setText("1s");
                break;
            case 1:
                activity.music.fadeOutDuration = (2000);
                activity.binding.fadeDurationText.setText("2s");
                break;
            case 2:
                activity.music.fadeOutDuration = (3000);
                activity.binding.fadeDurationText.setText("3s");
                break;
            case 3:
                activity.music.fadeOutDuration = (4000);
                activity.binding.fadeDurationText.setText("4s");
                break;
            case 4:
                activity.music.fadeOutDuration = (5000);
                activity.binding.fadeDurationText.setText("5s");
                break;
        }
    }
}
