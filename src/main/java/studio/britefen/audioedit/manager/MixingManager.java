/*
 * Mixes several tracks into one wav. mixNextTrack walks tracks starting at trackIndex. Tracks with
 * no delay and volume 100 are added to inputPaths unchanged. Any other track is first rendered
 * through ffmpeg's adelay and volume filters into a wav in outputDir, and that command's callbacks
 * go to a MixingSubscriber that receives this manager, the output path and the track. Once
 * trackIndex reaches tracks.size(), mixAll runs amix over every path in inputPaths. On success,
 * the listener gets a Music for the mixed file named after the first track.
 */
package studio.britefen.audioedit.manager;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.util.ArrayList;
import java.util.List;

import app.audio.process.MixingSubscriber;
import model.MixTrack;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.ProgressDialog;

public class MixingManager {

    public static volatile MixingManager instance;

    public Activity activity;
    public ProgressDialog progressDialog;
    /**
     * Duration reported for the mixed result and used as the progress total. It is not computed
     * here.
     */
    public long duration = 0L;
    public String outputDir = "";
    /**
     * Next track to examine, declared as starting at 1. trackCount is used only in the dialog
     * titles.
     */
    public int trackIndex = 1;
    public int trackCount = 1;

    public Listener listener;

    public interface Listener {
        void onSuccess(Music o);
    }

    public List<MixTrack> tracks = new ArrayList<>();
    public List<String> inputPaths = new ArrayList<>();
    public String mixedPath = "";

    /**
     * Requires trackIndex < tracks.size(). A run of untouched tracks is handled by recursion, one
     * call per track, before the next ffmpeg job or mixAll.
     */
    public final void mixNextTrack() {
        MixTrack track = tracks.get(trackIndex);
        //无延迟且音量不变的音轨直接参与混音
        if (track.delay <= 0L && track.music.volume == 100) {
            inputPaths.add(track.music.path);
            trackIndex++;
            if (trackIndex == tracks.size()) {
                mixAll();
            } else {
                mixNextTrack();
            }
            return;
        }
        // Rendered tracks are always wav: "/a/song.mp3" becomes outputDir + "song.wav", then
        // "song_1.wav" if that name is taken.
        String outputPath = outputDir + FileUtils.getFileNameNoExtension(track.music.path) + ".wav";
        int i = 0;
        while (FileUtils.isFileExists(outputPath)) {
            i++;
            outputPath = outputDir + FileUtils.getFileNameNoExtension(track.music.path) + "_" + i + ".wav";
        }

        progressDialog.setTitleText("混音中（" + (trackIndex + 1) + "/" + trackCount + "）");
        progressDialog.setMessage("正在处理：" + FileUtils.getFileName(track.music.path) + "。请稍后...");

        MixingSubscriber trackSubscriber = new MixingSubscriber(this, outputPath, track);
        Music music = track.music;
        long delay = track.delay;
        // Volume is a percentage turned into a factor: 80 becomes 0.8.
        float volume = music.volume * 0.01F;
        List<String> list = new ArrayList<>();
        list.add("ffmpeg");
        list.add("-y");
        list.add("-i");
        list.add(music.path);
        list.add("-filter_complex");
        // Delay 500 and volume 80 give "adelay=500|500,volume=0.8", delaying both channels. Delay
        // 0 with volume 80 gives only "volume=0.8".
        if (delay > 0L && volume != 1.0F) {
            list.add("adelay=" + delay + "|" + delay + ",volume=" + volume);
        } else if (delay > 0L) {
            list.add("adelay=" + delay + "|" + delay);
        } else {
            list.add("volume=" + volume);
        }
        list.add("-write_xing");
        list.add("0");
        list.add(outputPath);
        String[] cmds = list.toArray(new String[list.size()]);
        // Returns before ffmpeg finishes. Continuing to the next track depends on what the
        // subscriber does with the manager it was given.
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmds).subscribe(trackSubscriber);
    }

    /**
     * Mixes every path in inputPaths into one wav named mixing.wav, then mixing_1.wav and so on
     * while FileUtils.isFileExists accepts the candidate.
     */
    public final void mixAll() {
        progressDialog.setTitleText("混音中（" + trackCount + "/" + trackCount + "）");
        if (progressDialog.isShowing()) {
            TextView messageView = progressDialog.messageView;
            if (messageView != null) {
                messageView.setText("正在处理混音。请稍后...");
            }
        }

        mixedPath = outputDir + "mixing.wav";
        int i = 0;
        while (FileUtils.isFileExists(mixedPath)) {
            i++;
            mixedPath = outputDir + "mixing_" + i + ".wav";
        }

        List<String> list = new ArrayList<>();
        list.add("-y");
        for (String inputPath : inputPaths) {
            list.add("-i");
            list.add(inputPath);
        }
        list.add("-filter_complex");
        // With three inputs this is amix=inputs=3:duration=longest:dropout_transition=3. The mix
        // lasts as long as the longest input, and the transition time grows with the input count.
        list.add("amix=inputs=" + inputPaths.size() + ":duration=longest:dropout_transition=" + inputPaths.size());
        list.add("-write_xing");
        list.add("0");
        list.add(mixedPath);

        String[] cmds = list.toArray(new String[list.size()]);
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmds).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                if (progressDialog != null && progressDialog.isShowing() && activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    progressDialog.dismiss();
                }

                if (listener != null) {
                    // The result takes the first track's file name without extension and the
                    // preset duration, not the length ffmpeg produced.
                    listener.onSuccess(new Music(mixedPath, FileUtils.getFileNameNoExtension(tracks.get(0).music.path), duration));
                }
            }

            @Override
            public void onProgress(int i, long progressTime) {
                progressDialog.updateProgress((long) (progressTime * 0.001), duration);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String message) {
                // Deletes every file in outputDir, including files not created by this run.
                FileUtils.deleteAllInDir(outputDir);

                if (progressDialog != null && progressDialog.isShowing() && activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(activity, "混音失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
