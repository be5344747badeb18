/*
 * Starts saving the typed text as AI-dubbed audio once the network is up, text is present and a
 * speaker is chosen. It stops any running preview and clears the save directory. It then shows a
 * cancellable progress dialog and hands the text to the activity's engine. Cancelling the dialog
 * stops the engine; how the finished audio is collected is left to the activity's engine
 * callbacks.
 */
package studio.britefen.audioedit.activity.fun;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.dialog.ProgressDialog;

public class AiDubbingSaveClickListener implements View.OnClickListener {
    public final AiDubbingActivity activity;

    public AiDubbingSaveClickListener(AiDubbingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checks run in order (network, text, speaker), and each failure shows a toast and
        // returns before any state is touched; a speakerId of -1000 stops the save with a prompt.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(activity, "当前网络不可用", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(activity.binding.textInput.getText().toString())) {
            Toast.makeText(activity, "请输入需要配音的文字", Toast.LENGTH_LONG).show();
            return;
        } else if (activity.speakerId == -1000) {
            Toast.makeText(activity, "请选择发音人", Toast.LENGTH_LONG).show();
            return;
        }

        // A visible stop button means a preview is playing, so clicking it stops the preview
        // before the engine starts the save task.
        if (activity.binding.stopButton.getVisibility() == View.VISIBLE) {
            activity.binding.stopButton.performClick();
        }

        // The save directory is emptied so that files from an earlier save don't mix with the new
        // output.
        FileUtils.deleteAllInDir(activity.savePath);

        activity.progressDialog = new ProgressDialog(activity, R.style.progress_dialog, new ProgressDialog.Listener() {
            @Override
            public void onCancel() {
                if (activity.engine != null) {
                    activity.engine.stop();
                }
            }
        });
        activity.progressDialog.show();
        ProgressDialog dialog = activity.progressDialog;
        // The title and message are set only while the dialog is showing and only if the dialog
        // created those views.
        if (dialog.isShowing()) {
            TextView title = dialog.titleView;
            if (title != null) {
                title.setText("保存中");
            }
        }
        ProgressDialog dialog1 = activity.progressDialog;
        if (dialog1.isShowing()) {
            TextView message = dialog1.messageView;
            if (message != null) {
                message.setText("Ai语音保存中，请稍后...");
            }
        }

        activity.speakMode = 4;
        activity.speakMode = 6;
        // The returned task id is kept in saveTaskId.
        activity.saveTaskId = activity.engine.speak(activity.binding.textInput.getText().toString(), activity.speakMode);
    }
}
