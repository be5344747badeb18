/*
 * Receives the dubbing engine's callbacks and turns them into panel actions. A range start posts
 * kind 1. A failure, or event 4, drops any partial PCM file and posts kind 2. Audio chunks are
 * appended to a temporary PCM file only while the panel reports that it is playing. Event 7
 * converts that file to WAV, deletes it and posts kind 0. onAudioAvailable, onEvent and discardPcm
 * are synchronized on this object, so appending, converting and discarding never interleave. The
 * static methods are the main-thread steps that the posted runnables call.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingAudioInfo;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingWarn;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.DialogViewCallbacks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.audio.WavWriter;

/**
 * The dubbing engine's callback of the text-to-speech panel. An audition is played by the engine and the panel shows
 * its bars until the playing stops; an insert (the panel's sure) is kept as 16 kHz 16-bit stereo PCM, written as a
 * WAV file when complete and added to the timeline. The engine calls on its worker; the panel's work runs on the
 * main thread (DubbingRunnable).
 */
final class DubbingPresenter implements HAEAiDubbingCallback {
    private static final String TAG = "DubbingPresenter";

    private final AudioTextToSpeechPanelFragment fragment;

    /**
     * Bound to the main looper so that every panel update posted from the engine's callbacks runs
     * on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created at the first kept chunk of a task and set back to null once it is converted or
     * discarded, so a new task starts a new file.
     */
    private File pcmFile;

    private String wavPath;

    DubbingPresenter(AudioTextToSpeechPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String taskId, HAEAiDubbingError error) {
        SmartLog.e(TAG, "dubbing failed: " + error);
        // Drops the partial speech so a later task doesn't append to it.
        discardPcm();
        handler.post(new DubbingRunnable(this, 2));
    }

    @Override
    public void onWarn(String taskId, HAEAiDubbingWarn warn) {
    }

    @Override
    public void onRangeStart(String taskId, int start, int end) {
        handler.post(new DubbingRunnable(this, 1));
    }

    @Override
    public synchronized void onAudioAvailable(String taskId, HAEAiDubbingAudioInfo audio, int extraIndex,
        Pair<Integer, Integer> extraPair, Bundle bundle) {
        // Chunks that arrive while the panel is not playing are dropped and never reach the file.
        if (!AudioTextToSpeechPanelFragment.isPlaying(fragment)) {
            return;
        }
        try {
            if (pcmFile == null) {
                // The task id is used as the prefix of the temp file's name.
                pcmFile = File.createTempFile(taskId, ".pcm");
            }
            // Each chunk reopens the file in append mode, so chunks are stored in arrival order
            // and the stream is closed after every write.
            try (FileOutputStream out = new FileOutputStream(pcmFile, true)) {
                out.write(audio.getAudioData());
            }
        } catch (IOException e) {
            SmartLog.e(TAG, "can't keep the speech: " + e.getMessage());
        }
    }

    @Override
    public synchronized void onEvent(String taskId, int eventId, Bundle bundle) {
        // Event 7 converts only if at least one chunk was kept; with no PCM file, nothing is
        // posted.
        if (eventId == 7 && pcmFile != null) {
            // The WAV is written next to the PCM file and named after the task, for example
            // <taskId>.wav.
            String path = new File(pcmFile.getParent(), taskId + ".wav").getPath();
            // The converter's return value becomes wavPath, the path finishDubbing later adds to
            // the timeline.
            wavPath = WavWriter.pcmToWav(pcmFile.getPath(), path, 16000, 16, 2);
            pcmFile.delete();
            pcmFile = null;
            handler.post(new DubbingRunnable(this, 0));
        } else if (eventId == 4) {
            discardPcm();
            handler.post(new DubbingRunnable(this, 2));
        }
    }

    private synchronized void discardPcm() {
        if (pcmFile != null) {
            pcmFile.delete();
            pcmFile = null;
        }
    }

    @Override
    public void onSpeakerUpdate(List<HAEAiDubbingSpeaker> speakers, List<String> supportList,
        List<String> temporaryList) {
        // Posted to the main thread because it touches the dialog's views; the loading indicator
        // and style layout change only if the dialog is up.
        handler.post(() -> {
            AudioTextToSpeechPanelFragment.setLoadingSpeakers(fragment, false);
            DialogViewCallbacks dialog = AudioTextToSpeechPanelFragment.getTypeSelectDialog(fragment);
            if (dialog != null && dialog.isShowing()) {
                AudioTextToSpeechPanelFragment.getLoadingIndicator(fragment).hide();
                AudioTextToSpeechPanelFragment.getStyleLayout(fragment).setVisibility(View.VISIBLE);
            }
        });
    }

    /** Adds the finished speech to the timeline. */
    static void finishDubbing(DubbingPresenter presenter) {
        // With an empty path, nothing is added to the timeline.
        if (!presenter.wavPath.isEmpty()) {
            AudioTextToSpeechPanelFragment.getAudioEditViewModel(presenter.fragment)
                .addAudio(new File(presenter.wavPath).getName(), presenter.wavPath, false);
        }
    }

    /** The audition plays: the bars run in place of the audition button. */
    static void startDubbing(DubbingPresenter presenter) {
        // With no view, the fragment's views are gone, so the bars are not touched.
        if (presenter.fragment.getView() == null) {
            return;
        }
        AudioTextToSpeechPanelFragment.getAuditionText(presenter.fragment).setVisibility(View.GONE);
        AudioTextToSpeechPanelFragment.getColumnView(presenter.fragment).setVisibility(View.VISIBLE);
        AudioTextToSpeechPanelFragment.getColumnView(presenter.fragment).start();
    }

    /** The audition stopped or failed: the panel is reset. */
    static void cancelDubbing(DubbingPresenter presenter) {
        // Resets only while the fragment still has its view; otherwise nothing is done.
        if (presenter.fragment.getView() != null) {
            AudioTextToSpeechPanelFragment.stopAndResetDubbing(presenter.fragment);
        }
    }
}
