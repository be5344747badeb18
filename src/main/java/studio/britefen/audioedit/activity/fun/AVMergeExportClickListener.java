/*
 * Starts an audio-video merge export when the export button is clicked, after checking the user's
 * licence and free uses. It fills the shared AVMergeManager with the activity, tracks, mute
 * choice, result listener, progress dialog, a scratch audio path and an output path that does not
 * clash with an existing file. When the chosen audio is shorter than the video, FFmpeg first loops
 * the audio out to the video's length and AudioMergeSubscriber takes over from there. Otherwise
 * manager.merge() runs at once. The free use is spent only in the success callback.
 */
package studio.britefen.audioedit.activity.fun;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivityKt;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.ArrayList;

import license.UserLicense;
import app.audio.process.AudioMergeSubscriber;
import app.listeners.ExternalPathBuilder;
import studio.britefen.audioedit.App;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.MainActivity;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.ProgressDialog;
import studio.britefen.audioedit.manager.AvMergeCancelListener;
import studio.britefen.audioedit.manager.AVMergeManager;
import app.util.AudioPaths;
import app.audio.ActionGuard;
import app.audio.MediaScanHelper;

/** 音视频合成导出按钮 */
public class AVMergeExportClickListener implements View.OnClickListener {
    private final AVMergeActivity activity;

    public AVMergeExportClickListener(AVMergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Restricted users see the guard dialog and nothing else runs.
        if (UserLicense.isRestricted()) {
            ActionGuard.show(activity);
            return;
        }
        // With no free uses left, the subscription screen opens instead of the export.
        int freeTimes = UserLicense.remainingTimes();
        if (freeTimes <= 0) {
            VIPSubscriptionActivityKt.startVipActivity(activity);
            return;
        }

        // Nothing happens unless the export button is in its selected state.
        if (activity.binding.exportButton.isSelected()) {
            AVMergeManager manager = activity.manager;
            Music video = activity.video;
            Music audio = activity.audio;
            boolean muteVideo = !activity.binding.videoSoundCheckBox.isChecked();
            AVMergeManager.Listener listener = new AVMergeManager.Listener() {
                @Override
                public void success(String outputPath) {
                    //更新次数
                    UserLicense.spendFreeUse();
                    MediaScanHelper.scanFile(outputPath);

                    // On success, MainActivity opens with index 1 and this activity finishes, so
                    // the user leaves the merge screen.
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("index", 1);
                    activity.startActivity(intent);
                    activity.finish();
                }

                @Override
                public void cancel() {

                }
            };
            manager.activity = activity;
            manager.video = video;
            manager.audio = audio;
            manager.loop = muteVideo;
            manager.listener = listener;
            // The cancel listener gets the same manager and listener, so cancelling from the
            // dialog acts on this export.
            manager.progressDialog = new ProgressDialog(activity, R.style.progress_dialog, new AvMergeCancelListener(manager, listener));
            manager.progressDialog.show();
            ProgressDialog dialog = manager.progressDialog;
            if (dialog.isShowing()) {
                TextView titleView = dialog.titleView;
                if (titleView != null) {
                    titleView.setText("音视频合成中");
                }
            }
            // The scratch folder sits under the app's private files and is emptied on every
            // export, so a stale amerge.wav from an earlier run is never reused.
            String tempDir = App.appContext.getFilesDir().getAbsolutePath() + "/AVMerge/";
            FileUtils.createOrExistsDir(tempDir);
            FileUtils.deleteAllInDir(tempDir);
            manager.audioPath = AudioPaths.joinPath(new StringBuilder(), tempDir, "amerge.wav");
            // The output name is the video's file name without its extension, with .mp4 added.
            String outputDir = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/音视频合成/");
            manager.outputPath = new StringBuilder(outputDir).append(FileUtils.getFileNameNoExtension(video.path)).append(".mp4").toString();
            //文件已存在时追加序号
            int index = 0;
            // If clip.mp4 exists the loop tries clip_1.mp4, then clip_2.mp4, and so on until it
            // finds a free name.
            while (FileUtils.isFileExists(manager.outputPath)) {
                index++;
                manager.outputPath = new StringBuilder(outputDir).append(FileUtils.getFileNameNoExtension(video.path)).append("_").append(index).append(".mp4")
                        .toString();
            }
            // A null audio, or audio at least as long as the video, skips the looping step and
            // goes straight to merge().
            if (audio != null && audio.duration < video.duration) {
                //音频比视频短时先循环音频到视频时长
                ProgressDialog audioDialog = manager.progressDialog;
                if (audioDialog.isShowing()) {
                    TextView titleView = audioDialog.titleView;
                    if (titleView != null) {
                        titleView.setText("音频处理中");
                    }
                }
                manager.progressDialog.setMessage(new StringBuilder("正在处理：").append(FileUtils.getFileName(manager.audio.path))
                        .append(" 请稍后...").toString());
                String inputPath = manager.audio.path;
                long duration = manager.video.duration;
                String audioPath = manager.audioPath;
                ArrayList<String> list = new ArrayList<>();
                list.add("-y");
                // A video duration of 0 leaves out both -stream_loop and -t, so the input is
                // converted once, at its own length.
                if (duration != 0L) {
                    list.add("-stream_loop");
                    list.add("-1");
                }
                list.add("-i");
                list.add(inputPath);
                if (duration != 0L) {
                    list.add("-t");
                    // Durations are in milliseconds and FFmpeg wants seconds, so 65000 becomes
                    // "65.0".
                    list.add("" + duration * 0.001F);
                }
                list.add("-write_xing");
                list.add("0");
                list.add(audioPath);
                String[] commands = list.toArray(new String[list.size()]);
                // The run is asynchronous, so every manager field must be set before this call,
                // because the subscriber only receives the manager.
                RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(new AudioMergeSubscriber(manager));
            } else {
                manager.merge();
            }
        }
    }
}
