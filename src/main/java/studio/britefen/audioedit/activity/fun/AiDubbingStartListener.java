/*
 * Starts a dubbing preview on click after three checks, each of which shows a toast and returns
 * early: network is connected, the text input is not empty, and a speaker is chosen. On success it
 * swaps the start button for the playing layout and stop button, then hands the text to the
 * engine.
 */
package studio.britefen.audioedit.activity.fun;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;

public class AiDubbingStartListener implements View.OnClickListener {

    public final AiDubbingActivity activity;

    public AiDubbingStartListener(AiDubbingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(activity, "当前网络不可用", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(activity.binding.textInput.getText().toString())) {
            Toast.makeText(activity, "请输入需要配音的文字", Toast.LENGTH_LONG).show();
            return;
        }
        // A speakerId of -1000 means no speaker has been picked yet, going by the toast it
        // triggers.
        if (activity.speakerId == -1000) {
            Toast.makeText(activity, "请选择发音人", Toast.LENGTH_LONG).show();
            return;
        }
        // The views are switched before speak runs, so the stop button is already visible to the
        // close and seek bar listeners that click it.
        activity.binding.startButton.setVisibility(View.INVISIBLE);
        activity.binding.playingLayout.setVisibility(View.VISIBLE);
        activity.binding.stopButton.setVisibility(View.VISIBLE);
        activity.speakMode = 1;
        // speakMode is set before speak, and the returned id is kept in previewTaskId.
        activity.previewTaskId = activity.engine.speak(
                activity.binding.textInput.getText().toString(),
                activity.speakMode);
    }
}
