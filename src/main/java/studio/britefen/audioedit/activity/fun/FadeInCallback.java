package studio.britefen.audioedit.activity.fun;

import studio.britefen.audioedit.dialog.FadeDialog;

/**
 * Sets the clip's fade-in length from the dialog choice, Time_1 to Time_5 being 1 to 5 seconds.
 */
public class FadeInCallback implements FadeDialog.Listener {
    public final ClipActivity activity;

    public FadeInCallback(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFadeDurationSelected(FadeDialog.Type type) {
        activity.music.fadeInDuration = (type.ordinal() + 1) * 1000L;
        ClipActivity.showFades(activity);
    }
}
