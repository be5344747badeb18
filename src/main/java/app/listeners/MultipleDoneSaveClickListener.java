package app.listeners;

import android.view.View;

import studio.britefen.audioedit.activity.MultipleDoneActivity;

/**
 * 保存按钮点击监听器
 */
public class MultipleDoneSaveClickListener implements View.OnClickListener {
    private final MultipleDoneActivity activity;

    public MultipleDoneSaveClickListener(MultipleDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Playback is paused first. The whole list is then saved in the current format, and the
        // outcome goes to SaveResultListener.
        activity.adapter.pausePlayer();
        activity.formatManager.start(activity, "保存", activity.musics, activity.format, new SaveResultListener(activity));
    }
}
