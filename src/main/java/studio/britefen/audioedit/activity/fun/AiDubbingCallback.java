/*
 * Handles callbacks from the AI dubbing engine for AiDubbingActivity. The activity's previewTaskId
 * and saveTaskId tell preview tasks from save tasks. Audio chunks for the save task are appended
 * to the activity's PCM file as they arrive. When the save task's event 7 comes in, that PCM is
 * turned into a timestamped WAV and passed to AiDubbingActivity.onSaved, or the save is reported
 * as failed. A failed chunk write is stored in failedSaveTaskId and checked at that point. Errors
 * and event 4 are handled on the UI thread, which touches the views.
 */
package studio.britefen.audioedit.activity.fun;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingAudioInfo;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingWarn;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

import util.TimeFormatter;
import app.audio.WavWriter;

public class AiDubbingCallback implements HAEAiDubbingCallback {
    private final AiDubbingActivity activity;
    /**
     * This is volatile because it is written in onAudioAvailable and read inside a runnable that
     * runs later on the UI thread.
     */
    private volatile String failedSaveTaskId;

    public AiDubbingCallback(AiDubbingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeStart(String taskId, int start, int end) {
        Log.e("===dubbing===", "onRangeStart:" + taskId + "====" + start + "====" + end);
        // Only the preview task's range start hides the spinner, since that is when playback
        // begins.
        if (TextUtils.equals(taskId, activity.previewTaskId)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //播放的时候，取消转圈
                    activity.binding.loadingView.setVisibility(View.GONE);
                    activity.updatePlayState();
                }
            });
        }
    }

    @Override
    public void onWarn(String taskId, HAEAiDubbingWarn warn) {
        Log.e("===dubbing===", "onWarn:" + taskId);
    }

    //在线合成返回音频流
    @Override
    public void onAudioAvailable(String taskId, HAEAiDubbingAudioInfo audio, int extraIndex,
                                 Pair<Integer, Integer> extraPair, Bundle bundle) {

        // Only chunks from the save task are written to disk; other tasks' audio is ignored here.
        if (TextUtils.equals(taskId, activity.saveTaskId)) {
            if (null != activity.progressDialog) {
                //合成进度
                if (activity.progressDialog.isShowing() && extraPair.first > 0) {
                    activity.runOnUiThread(() -> {
                        activity.progressDialog.updateProgress(extraPair.first, activity.binding.textInput.getText().toString().length());
                    });
                }
            }

            //追加写入PCM文件
            byte[] b = audio.getAudioData();
            String path = activity.pcmPath;
            File file = new File(path);
            RandomAccessFile raf = null;
            try {
                // Mode "rw" creates the file if it is missing, and seeking to its current length
                // appends the new chunk, so chunks are stored in the order they arrive.
                raf = new RandomAccessFile(file, "rw");
                raf.seek(file.length());
                raf.write(b);
            } catch (IOException e) {
                // The failed task id is kept so that the event-7 handler later reports the save as
                // failed instead of building a WAV with a gap.
                failedSaveTaskId = taskId;
                Log.e("===dubbing===", "pcm write failed:" + taskId, e);
            } finally {
                if (raf != null) {
                    try {
                        // An error on close is ignored; the write result was already recorded
                        // above.
                        raf.close();
                    } catch (IOException e) {
                    }
                }
            }


        }

    }

    @Override
    public void onSpeakerUpdate(List<HAEAiDubbingSpeaker> speakers, List<String> supportList,
                                List<String> temporaryList) {
        //拿到发音人
        activity.speakers = speakers;

    }

    @Override
    public void onEvent(String taskId, int eventId, Bundle bundle) {
        switch (eventId) {
            case 7:
                //音频合成結束
                if (TextUtils.equals(taskId, activity.saveTaskId)) {
                    // When the activity defers saving, this only sets savePending and writes no
                    // file.
                    if (activity.deferSave) {
                        activity.savePending = true;

                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String outputDir = activity.outputDir;
                                String outputPath = outputDir + "Ai配音_" + TimeFormatter.timestamp() + ".wav";
                                // Any file already at the timestamped path is deleted before the
                                // WAV is written.
                                FileUtils.delete(outputPath);

                                String ppcm = activity.pcmPath;
                                String savedPath = WavWriter.pcmToWav(ppcm, outputPath, 16000, 16, 2);

                                // Failure is a lost PCM chunk, an empty savedPath or a missing
                                // output file. Every other result goes to onSaved.
                                if (TextUtils.equals(taskId, failedSaveTaskId) || TextUtils.isEmpty(savedPath) || !FileUtils.isFileExists(outputPath)) {
                                    // The dialog is dismissed only while the activity is still
                                    // alive, so a closing screen is not touched.
                                    if (null != activity.progressDialog && activity.progressDialog.isShowing() && !activity.isDestroyed() && !activity.isFinishing()) {
                                        activity.progressDialog.dismiss();
                                    }
                                    Toast.makeText(activity, "保存失败", Toast.LENGTH_LONG).show();
                                } else {
                                    AiDubbingActivity.onSaved(activity, savedPath);
                                }

                            }
                        });
                    }
                }
                break;
            // Event 4 for any task hides the spinner, shows the controls and refreshes the play
            // state. Other event ids are ignored.
            case 4:
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.binding.loadingView.setVisibility(View.GONE);
                        activity.binding.controlView.setVisibility(View.VISIBLE);
                        activity.updatePlayState();
                    }
                });
                break;
        }
    }

    @Override
    public void onError(String taskId, final HAEAiDubbingError haeAiDubbingError) {
        //出现错误，弹框弹出
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no preview task id yet, any error is reported as an initialisation failure.
                if (TextUtils.isEmpty(activity.previewTaskId)) {
                    Toast.makeText(activity, "AI配音初始化失败", Toast.LENGTH_LONG).show();
                } else {
                    if (TextUtils.equals(taskId, activity.previewTaskId)) {
                        Toast.makeText(activity, "试听失败", Toast.LENGTH_LONG).show();
                    } else {
                        if (null != activity.progressDialog && activity.progressDialog.isShowing()) {
                            // This runs already on the UI thread, where runOnUiThread executes the
                            // runnable at once, so the dialog is dismissed before the toast
                            // appears.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != activity.progressDialog && activity.progressDialog.isShowing() && !activity.isDestroyed() && !activity.isFinishing()) {
                                        activity.progressDialog.dismiss();
                                    }
                                }
                            });
                        }
                        Toast.makeText(activity, "保存失败", Toast.LENGTH_LONG).show();

                    }
                }
            }
        });
    }

}
