/*
 * Converts a list of audio files one by one, using arguments from
 * AudioCommandBuilder.buildRemuxArgs, and collects the outputs in resultList. start copies the
 * inputs, shows a ProgressDialog whose cancel action stops ffmpeg and deletes every collected
 * output, resets index and resultList, then calls processNext. processNext picks an output folder
 * from the input's location, chooses a free file name and runs ffmpeg. Each callback increments
 * index and calls processNext again until the list is exhausted. The listener then receives
 * onSuccess if at least one file succeeded, otherwise onError. All state lives in the shared
 * instance returned by getInstance.
 */
package studio.britefen.audioedit.manager;

import android.app.Activity;
import android.widget.Toast;

import app.listeners.ExternalPathBuilder;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.util.ArrayList;
import java.util.List;

import app.audio.AudioCommandBuilder;
import app.audio.MediaScanHelper;
import studio.britefen.audioedit.App;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.ProgressDialog;
import app.audio.process.PathUtils;

public class FormatManager {

    public static volatile FormatManager instance;

    public List<Music> musicList = new ArrayList<>();
    public ProgressDialog progressDialog;
    public Activity activity;
    public ArrayList<Music> resultList = new ArrayList<>();
    public String format = "";
    public String outputDir = "";
    public int index = 0;
    public String actionName = "";
    public Listener listener;

    /**
     * Double-checked locking: the synchronized block stops two threads from each creating an
     * instance, and the volatile field lets other threads see the assigned instance.
     */
    public static FormatManager getInstance() {
        if (instance == null) {
            synchronized (FormatManager.class) {
                if (instance == null) {
                    instance = new FormatManager();
                }
            }
        }
        return instance;
    }

    public interface Listener {
        void onSuccess(ArrayList<Music> result);

        void onError(String msg);

        void cancel();
    }

    /**
     * The files are copied into this manager's own list, so later changes to the caller's list do
     * not affect the run. musicList must not be empty, because processNext reads index 0 straight
     * away.
     */
    public void start(Activity activity,
                      String actionName, List<Music> musicList, String format, Listener listener) {
        this.activity = activity;
        this.actionName = actionName;
        this.musicList.clear();
        this.musicList.addAll(musicList);
        this.format = format;
        this.listener = listener;

        // A new dialog is built on every start, and its cancel callback works on the singleton's
        // index and resultList.
        progressDialog = new ProgressDialog(activity, R.style.progress_dialog,
                new ProgressDialog.Listener() {
                    // Cancel stops ffmpeg, resets index and passes every path in resultList to
                    // FileUtils.delete, including the file still in progress, before telling the
                    // listener. resultList itself is only cleared by the next start.
                    @Override
                    public void onCancel() {
                        RxFFmpegInvoke.getInstance().exit();

                        index = 0;

                        for (Music music : resultList) {
                            FileUtils.delete(music.path);
                        }

                        if (listener != null) {
                            listener.cancel();
                        }
                    }
                });
        progressDialog.show();
        progressDialog.setTitleText(actionName + "中");

        // Reset after the dialog is shown and before the first file, so a previous run's results
        // are dropped here rather than when that run ended.
        index = 0;
        resultList.clear();
        processNext();
    }

    /**
     * Requires index < musicList.size(). Each completion or failure callback calls this again with
     * the next index.
     */
    public final void processNext() {
        Music music = musicList.get(index);
        String inputPath = music.path;

        // The first folder test that matches decides the output directory, so the order of the
        // tests matters. Each test gets a fresh StringBuilder, and a path matching none of them
        // falls through to the format-conversion folder. When App.appContext is null, outputDir
        // keeps its previous value.
        if (App.appContext != null) {
            StringBuilder clipBaseDir = new StringBuilder();
            if (PathUtils.isUnderFilesDir(App.appContext, clipBaseDir, "/Clip/", inputPath)) {
                outputDir = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/裁剪/");
                // Each branch creates its folder before the existence probe below and before
                // ffmpeg writes into it.
                FileUtils.createOrExistsDir(outputDir);
            } else {
                StringBuilder mergeBaseDir = new StringBuilder();
                if (PathUtils.isUnderFilesDir(App.appContext, mergeBaseDir, "/Merge/", music.path)) {
                    outputDir = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/合并/");
                    FileUtils.createOrExistsDir(outputDir);
                } else {
                    StringBuilder extractBaseDir = new StringBuilder();
                    if (PathUtils.isUnderFilesDir(App.appContext, extractBaseDir, "/Aextract/", music.path)) {
                        outputDir = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/音频提取/");
                        FileUtils.createOrExistsDir(outputDir);
                    } else {
                        StringBuilder accBaseDir = new StringBuilder();
                        if (PathUtils.isUnderFilesDir(App.appContext, accBaseDir, "/Acc/", music.path)) {
                            outputDir = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/伴奏提取/");
                            FileUtils.createOrExistsDir(outputDir);
                        } else {
                            StringBuilder mixingBaseDir = new StringBuilder();
                            if (PathUtils.isUnderFilesDir(App.appContext, mixingBaseDir, "/Mixing/", music.path)) {
                                outputDir = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/混音/");
                                FileUtils.createOrExistsDir(outputDir);
                            } else {
                                StringBuilder denoiseBaseDir = new StringBuilder();
                                if (PathUtils.isUnderFilesDir(App.appContext, denoiseBaseDir, "/Denoise/", music.path)) {
                                    outputDir = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/降噪/");
                                    FileUtils.createOrExistsDir(outputDir);
                                } else {
                                    StringBuilder pitchBaseDir = new StringBuilder();
                                    if (PathUtils.isUnderFilesDir(App.appContext, pitchBaseDir, "/Pitch/", music.path)) {
                                        outputDir = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/变速变调/");
                                        FileUtils.createOrExistsDir(outputDir);
                                    } else {
                                        StringBuilder recordBaseDir = new StringBuilder();
                                        if (PathUtils.isUnderFilesDir(App.appContext, recordBaseDir, "/Record/", music.path)) {
                                            outputDir = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/录音/");
                                            FileUtils.createOrExistsDir(outputDir);
                                        } else {
                                            StringBuilder blankBaseDir = new StringBuilder();
                                            if (PathUtils.isUnderFilesDir(App.appContext, blankBaseDir, "/Blank/", music.path)) {
                                                outputDir = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/空白音/");
                                                FileUtils.createOrExistsDir(outputDir);
                                            } else {
                                                StringBuilder channelBaseDir = new StringBuilder();
                                                if (PathUtils.isUnderFilesDir(App.appContext, channelBaseDir, "/Track/", music.path)) {
                                                    outputDir = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/声道处理/");
                                                    FileUtils.createOrExistsDir(outputDir);
                                                } else {
                                                    StringBuilder fadeBaseDir = new StringBuilder();
                                                    if (PathUtils.isUnderFilesDir(App.appContext, fadeBaseDir, "/Fade/", music.path)) {
                                                        outputDir = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/淡入淡出/");
                                                        FileUtils.createOrExistsDir(outputDir);
                                                    } else {
                                                        StringBuilder dubbingBaseDir = new StringBuilder();
                                                        if (PathUtils.isUnderFilesDir(App.appContext, dubbingBaseDir, "/Dubbing/", music.path)) {
                                                            outputDir = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/Ai配音/");
                                                            FileUtils.createOrExistsDir(outputDir);
                                                        } else {
                                                            outputDir = ExternalPathBuilder.createAudioPath(new StringBuilder(), "/音频剪辑/格式转换/");
                                                            FileUtils.createOrExistsDir(outputDir);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The counter is shown only for batches. A single file keeps the title set in start.
        if (musicList.size() > 1) {
            progressDialog.setTitleText(actionName + "中（" + (index + 1) + "/" + musicList.size() + "）");
        }
        progressDialog.setMessage("正在处理：" + music.name + "。请稍后...");

        // The name comes from music.name, not the input file name. Name "demo" with format "mp3"
        // gives demo.mp3, then demo_1.mp3 while FileUtils.isFileExists accepts the candidate.
        String outputPath = outputDir + music.name + "." + format;
        int i = 0;
        while (FileUtils.isFileExists(outputPath)) {
            i++;
            outputPath = outputDir + music.name + "_" + i + "." + format;
        }

        // The entry is added before ffmpeg starts, so the cancel handler also deletes the file
        // currently being written.
        Music output = new Music(outputPath, FileUtils.getFileName(outputPath), music.duration);
        resultList.add(output);

        // format only supplies the output file's extension. The command receives just the two
        // paths.
        String[] cmds = AudioCommandBuilder.buildRemuxArgs(inputPath, outputPath);
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmds).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                index++;
                // The last entry of resultList is this run's output, because it was appended last
                // and is removed only on error.
                MediaScanHelper.scanFile(resultList.get(resultList.size() - 1).path);
                if (index >= musicList.size()) {
                    if (progressDialog != null && progressDialog.isShowing() && activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        progressDialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onSuccess(resultList);
                    }
                } else {
                    processNext();
                }
            }

            @Override
            public void onProgress(int i, long progressTime) {
                // progressTime is scaled by 0.001 and compared with the source's duration:
                // 12,000,000 becomes 12000.
                progressDialog.updateProgress((long) (progressTime * 0.001), music.duration);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String message) {
                // Dropping the failed entry keeps resultList limited to completed outputs, which
                // is what the final onSuccess receives.
                resultList.remove(output);
                FileUtils.delete(output.path);

                index++;
                // A toast is shown for each failed file, and the batch continues with the next
                // index.
                Toast.makeText(activity, actionName + "失败", Toast.LENGTH_LONG).show();
                if (index >= musicList.size()) {
                    if (progressDialog != null && progressDialog.isShowing() && activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        progressDialog.dismiss();
                    }

                    // Partial success still reports onSuccess. onError is used only when every
                    // file failed.
                    if (resultList.size() > 0) {
                        if (listener != null) {
                            listener.onSuccess(resultList);
                        }
                    } else {
                        if (listener != null) {
                            listener.onError(actionName + "失败");
                        }
                    }
                } else {
                    processNext();
                }
            }
        });
    }
}
