/*
 * Adds a silent clip to a merge. A BlankDialog asks for a duration; a confirmed non-zero value
 * leads to a progress dialog and an FFmpeg silence command that writes a timestamped mp3 in
 * outputDir. MergeFfmpegSubscriber gets the path and duration to handle the result, and
 * MergeCancelListener2 gets the same path for cancelling.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.dialog.BlankDialog;
import studio.britefen.audioedit.dialog.ProgressDialog;

import app.audio.AudioCommandBuilder;
import util.TimeFormatter;

public class MergeBlankAudioListener implements View.OnClickListener {

    public final MergeActivity activity;

    public MergeBlankAudioListener(MergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BlankDialog blankDialog = new BlankDialog(activity, R.style.progress_dialog, "添加空白音时长", "", new BlankDialog.Listener() {
            @Override
            public void onDurationConfirmed(long duration) {
                // A zero duration only shows a toast, so no dialog or command is started.
                if (duration == 0) {
                    Toast.makeText(activity, "时长不能为0", Toast.LENGTH_LONG).show();
                    return;
                }
                // The timestamp in the name keeps each silent clip's file separate.
                String filePath = activity.outputDir + "空白音频_" + TimeFormatter.timestamp() + ".mp3";
                // The same filePath goes to the cancel listener and to the subscriber, so both
                // refer to the file this command writes.
                activity.progressDialog = new ProgressDialog(activity, R.style.progress_dialog, new MergeCancelListener2(activity, filePath));
                activity.progressDialog.show();
                ProgressDialog titleDialog = activity.progressDialog;
                // The title and message are each set only if the dialog is showing and the view
                // exists.
                if (titleDialog.isShowing()) {
                    TextView title = titleDialog.titleView;
                    if (title != null) {
                        title.setText("空白音频");
                    }
                }
                ProgressDialog messageDialog = activity.progressDialog;
                if (messageDialog.isShowing()) {
                    TextView message = messageDialog.messageView;
                    if (message != null) {
                        message.setText("正在生成空白音频。请稍后...");
                    }
                }
                String[] command = AudioCommandBuilder.buildSilenceArgs(duration, filePath);
                // The duration is passed on as well, so the subscriber has the length of the new
                // clip.
                RxFFmpegInvoke.getInstance().runCommandRxJava(command).subscribe(new MergeFfmpegSubscriber(activity, filePath, duration));
            }
        });
        blankDialog.show();
    }
}
