/*
 * Extracts the audio track of each video in musicList, one file at a time, into outputDir and
 * collects the resulting entries in resultList. extractNext skips files whose media info lacks
 * "audio". extract first tries copying the audio stream into an m4a, and if ffmpeg fails it
 * retries by transcoding to mp3. Each ffmpeg callback advances the shared index and calls
 * extractNext again, so the files run strictly in sequence. After the last file, the dialog is
 * dismissed and the listener receives either the results or an error. resultList is never cleared
 * here, so the caller must reset it between runs.
 */
package studio.britefen.audioedit.manager;

import android.app.Activity;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.util.ArrayList;
import java.util.List;

import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.ProgressDialog;

public class AextractManager {

    public static volatile AextractManager instance;

    public List<Music> musicList = new ArrayList<>();
    public ProgressDialog progressDialog;
    public Activity activity;
    public ArrayList<Music> resultList = new ArrayList<>();
    public String outputDir = "";
    /**
     * Index of the file being processed. Every completion path increments it, and only the
     * no-audio end path resets it to 0.
     */
    public int index = 0;
    public Listener listener;

    public interface Listener {
        void onSuccess(ArrayList<Music> result);

        void onError(String msg);

        void cancel();
    }

    /**
     * Handles musicList[index], and returns at once when index is not below musicList.size(). Files are chained through
     * callbacks, and a run of files without audio recurses once per file.
     */
    public final void extractNext() {
        if (index >= musicList.size()) {
            return;
        }
        Music music = musicList.get(index);
        String inputPath = music.path;
        // Any occurrence of the substring "audio" in the media info counts as having an audio
        // stream.
        String info = RxFFmpegInvoke.getInstance().getMediaInfo(inputPath);
        if (!info.contains("audio")) {
            Toast.makeText(activity, "此视频中无音频：" + FileUtils.getFileName(inputPath), Toast.LENGTH_LONG).show();

            index++;
            if (index >= musicList.size()) {
                index = 0;

                progressDialog.dismiss();

                // Partial success still reports onSuccess. onError is used only when nothing was
                // extracted.
                if (resultList.size() > 0) {
                    if (listener != null) {
                        listener.onSuccess(resultList);
                    }
                } else {
                    if (listener != null) {
                        listener.onError("视频中无音频");
                    }
                }
            } else {
                extractNext();
            }
        } else {
            if (index >= musicList.size()) {
                return;
            }
            extract(true);
        }
    }

    /**
     * try_again true is the first attempt, a stream copy into m4a. false is the fallback that
     * transcodes to mp3. The entry is added to resultList before ffmpeg runs and is removed again
     * on failure.
     */
    public void extract(boolean try_again) {
        Music music = musicList.get(index);
        String inputPath = music.path;
        progressDialog.setTitleText("视频提取音频中（" + (index + 1) + "/" + musicList.size() + "）");
        progressDialog.setMessage("正在处理：" + FileUtils.getFileName(inputPath) + "。请稍后...");

        String outputPath;
        String format;
        if (try_again) {
            format = "m4a";
        } else {
            format = "mp3";
        }
        // outputDir is prefixed without a separator, so it must end with one: outputDir "/x/" and
        // input "/v/clip.mp4" give "/x/clip.m4a".
        outputPath = outputDir + FileUtils.getFileNameNoExtension(inputPath) + "." + format;
        // A numbered suffix is tried while FileUtils.isFileExists accepts the candidate: clip.m4a,
        // clip_1.m4a, clip_2.m4a.
        int i = 0;
        while (FileUtils.isFileExists(outputPath)) {
            i++;
            outputPath = outputDir + FileUtils.getFileNameNoExtension(inputPath) + "_" + i + "." + format;
        }
        // outputPath is reassigned in the loop above, so the anonymous subscriber cannot capture
        // it. This effectively final copy is what onError deletes.
        String targetPath = outputPath;

        // The extracted file's duration is taken from the source video, not measured.
        Music extracted = new Music(outputPath, FileUtils.getFileName(outputPath), music.duration);
        resultList.add(extracted);

        List<String> list = new ArrayList<>();
        list.add("ffmpeg");
        list.add("-y");
        list.add("-i");
        list.add(inputPath);
        // -acodec copy keeps the audio bytes unchanged and -vn drops the video. The fallback
        // re-encodes to mp3 with -write_xing 0, which tells the mp3 muxer to omit its Xing header.
        if (try_again) {
            list.add("-acodec");
            list.add("copy");
            list.add("-vn");
        } else {
            list.add("-vn");
            list.add("-write_xing");
            list.add("0");
        }
        list.add(outputPath);
        String[] cmds = list.toArray(new String[list.size()]);
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmds).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                index++;
                if (index >= musicList.size()) {
                    progressDialog.dismiss();

                    if (listener != null) {
                        listener.onSuccess(resultList);
                    } else {
                        // With no listener at the end, extractNext is called and returns
                        // immediately because index has already reached the list size.
                        extractNext();
                    }

                } else {
                    extractNext();
                }
            }

            @Override
            public void onProgress(int i, long l) {
                progressDialog.setProgress(i);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
                resultList.remove(extracted);
                FileUtils.delete(targetPath);

                if (try_again) {
                    //直接复制音频流失败，改为转码成 mp3 再试一次
                    extract(false);
                } else {
                    // The mp3 attempt also failed, so this file is abandoned with a toast and the
                    // run moves on to the next index.
                    index++;
                    Toast.makeText(activity, "视频提取音频失败", Toast.LENGTH_LONG).show();
                    if (index >= musicList.size()) {
                        progressDialog.dismiss();

                        if (resultList.size() > 0) {
                            if (listener != null) {
                                listener.onSuccess(resultList);
                            }
                        } else {
                            if (listener != null) {
                                listener.onError("视频提取音频失败");
                            }
                        }
                    } else {
                        extractNext();
                    }
                }
            }
        });
    }
}
