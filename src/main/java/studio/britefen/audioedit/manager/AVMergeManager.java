/*
 * Puts an audio file onto a video, or strips the video's sound when no audio path is usable, by
 * building an ffmpeg argument array and running it through RxFFmpegInvoke. The caller fills the
 * public fields before calling merge. merge copies loop and outputPath into locals and chooses the
 * audio path. When ffmpeg finishes, the dialog is dismissed and the listener receives the
 * outputPath field as it stands at that moment. On error, the partial output is deleted and a
 * toast is shown, and the listener is not called.
 */
package studio.britefen.audioedit.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.util.ArrayList;
import java.util.List;

import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.ProgressDialog;

public class AVMergeManager {

    public static volatile AVMergeManager instance;

    public Music video;//视频
    public Music audio;//音频
    //音频文件的绝对路径，文件存在时优先于 audio 使用
    public String audioPath = "";
    /**
     * Chooses between the two audio branches of merge: true maps only the video stream of input 0
     * and the audio of input 1, false runs the video's own audio and the added audio through amix.
     */
    public boolean loop = false;
    public String outputPath = "";//输出文件的绝对路径

    public ProgressDialog progressDialog;
    public Activity activity;
    public Listener listener;

    public interface Listener {
        void success(String outputPath);

        void cancel();
    }

    /**
     * progressDialog and video are dereferenced before any null check, so both must be set. Each
     * text update also requires the dialog to be showing already.
     */
    public final void merge() {
        if (progressDialog.isShowing()) {
            TextView titleView = progressDialog.titleView;
            if (titleView != null) {
                titleView.setText("音视频合成中");
            }
        }
        if (progressDialog.isShowing()) {
            TextView messageView = progressDialog.messageView;
            if (messageView != null) {
                messageView.setText("正在处理，请稍后...");
            }
        }

        String videoPath = video.path;
        String audioPath = "";
        // this.audioPath wins over audio whenever FileUtils.isFileExists accepts it. An empty result selects
        // the video-only branch below.
        if (FileUtils.isFileExists(this.audioPath)) {
            audioPath = this.audioPath;
        } else if (audio != null) {
            audioPath = audio.path;
        }

        boolean loop = this.loop;
        String outputPath = this.outputPath;

        String[] cmds;
        // With no usable audio, the video stream is copied unchanged and -an drops every audio
        // stream, so the output is silent.
        if (TextUtils.isEmpty(audioPath)) {
            List<String> list = new ArrayList<>();
            list.add("-y");
            list.add("-i");
            list.add(videoPath);
            list.add("-c:v");
            list.add("copy");
            list.add("-an");
            list.add(outputPath);
            cmds = list.toArray(new String[list.size()]);
        } else {
            // -stream_loop -1 applies to the input that follows it, so the audio repeats without
            // end. -shortest then stops at the end of the video stream.
            if (loop) {
                List<String> list = new ArrayList<>();
                list.add("-y");
                list.add("-i");
                list.add(videoPath);
                list.add("-stream_loop");
                list.add("-1");
                list.add("-i");
                list.add(audioPath);
                list.add("-shortest");
                list.add("-c:v");
                list.add("copy");
                list.add("-map");
                list.add("0:v:0");
                list.add("-map");
                list.add("1:a:0");
                list.add(outputPath);
                cmds = list.toArray(new String[list.size()]);
            } else {
                // This branch also loops the audio without end. Because the filter names [0:a],
                // the video needs an audio stream of its own, or ffmpeg fails and onError runs.
                List<String> list = new ArrayList<>();
                list.add("-y");
                list.add("-i");
                list.add(videoPath);
                list.add("-stream_loop");
                list.add("-1");
                list.add("-i");
                list.add(audioPath);
                list.add("-shortest");
                list.add("-c:v");
                list.add("copy");
                list.add("-filter_complex");
                list.add("[0:a][1:a]amix");
                list.add(outputPath);
                cmds = list.toArray(new String[list.size()]);
            }
        }

        RxFFmpegInvoke.getInstance().runCommandRxJava(cmds).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                // Dismissing only while the activity is alive avoids touching a dialog whose
                // window belongs to a finishing or destroyed activity.
                if (progressDialog != null && progressDialog.isShowing() && activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    progressDialog.dismiss();
                }
                if (listener != null) {
                    // Reads the field rather than the local copy, so a value assigned after merge
                    // started is the one reported.
                    listener.success(AVMergeManager.this.outputPath);
                }
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                // The progress time is scaled by 0.001 before being compared with video.duration:
                // 5,000,000 becomes 5000.
                progressDialog.updateProgress((long) (progressTime * 0.001), video.duration);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String message) {
                if (progressDialog != null && progressDialog.isShowing() && activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    progressDialog.dismiss();
                }
                // Removes whatever ffmpeg had written to the output path before it failed.
                FileUtils.delete(AVMergeManager.this.outputPath);
                Toast.makeText(activity, "音视频合并失败", Toast.LENGTH_LONG).show();
            }
        });
    }
}
