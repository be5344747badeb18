/*
 * Changes the tempo and pitch of an audio file. changeTempoAndPitchOfFile stores clamped speed and
 * tone values, and applyAudioFile starts the inherited file processing. processAudio builds an
 * AudioAdjustment from the stored values whenever audioSpeedParameters is null, then runs each
 * frame through it. The setter is ignored while processing, so the values must be set before
 * applyAudioFile.
 */
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioAdjustment;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioFileProcessor;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioFrame;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioSpeedParameters;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * 变调变速处理类
 */
public class HAETempoPitch extends AudioFileProcessor {
    /**
     * These values are used if changeTempoAndPitchOfFile is never called.
     */
    private float speed = 1.0f;
    private float tone = 1.0f;

    private AudioSpeedParameters audioSpeedParameters;
    private AudioAdjustment audioAdjustment;

    @KeepOriginal
    public HAETempoPitch() {
        this.effectType = 9;
    }

    @Override
    public void release() {
        SmartLog.d("HAETempoPitch", "release()");
        // Nulling audioSpeedParameters makes the next processAudio build a new adjustment from the
        // current values.
        super.release();
        if (audioAdjustment != null) {
            audioAdjustment.release();
            audioSpeedParameters = null;
        }
    }

    @Override
    public AudioFrame processAudio(AudioFrame audioFrame) {
        try {
            // Built on the first frame, so it uses the values set before processing began; the
            // speed is also passed to the inherited speedHandler.
            if (audioSpeedParameters == null) {
                speedHandler.updateSpeed(speed);
                audioSpeedParameters = new AudioSpeedParameters(speed, 1.0d, tone, 44100, 2, 16);
                audioAdjustment = new AudioAdjustment(audioSpeedParameters);
            }
        } catch (Exception e) {
            SmartLog.e("HAETempoPitch", "new PitchShift error : " + e.getMessage());
        }
        AudioFrame audioData = audioFrame;
        if (audioAdjustment != null) {
            audioData = audioAdjustment.process(audioFrame);
        }
        return audioData;
    }

    /**
     * 对音频文件进行变速变调处理
     *
     * @param audioPath 需要处理的原音频路径
     * @param soundPath 处理后音频生成路径
     * @param fileName 处理后音频文件名
     * @param callback 设置回调进行文件导出并处理后的结果
     */
    @KeepOriginal
    public void applyAudioFile(String audioPath, String soundPath, String fileName,
                                  ChangeSoundCallback callback) {
        // No parameter check is done here; the stored speed and tone are used as they are.
        super.startProcess(HAEEditorLibraryApplication.getContext(), audioPath, soundPath, fileName, callback);
    }

    /**
     * 设置变速变调参数。变速变调各项范围限制[0.5f-10.0f][0.1f-5.0f]
     *
     * @param speed 设置变速参数
     * @param tone  设置变调参数
     */
    @KeepOriginal
    public void changeTempoAndPitchOfFile(float speed, float tone) {
        if (isProcessing()) {
            return;
        }
        SmartLog.d("HAETempoPitch", "setPitch speed and tone is " + speed + "-" + tone);
        // Out-of-range values clamp to the nearest bound and in-range values are stored as given;
        // for example speed 12 becomes 10.0 and tone 0.05 becomes 0.1.
        if (speed < 0.5f) {
            this.speed = 0.5f;
        }
        if (speed > 10.0f) {
            this.speed = 10.0f;
        }
        if (tone < 0.1f) {
            this.tone = 0.1f;
        }
        if (tone > 5.0f) {
            this.tone = 5.0f;
        }
        if (speed >= 0.5f && speed <= 10.0f) {
            this.speed = speed;
        }
        if (tone >= 0.1f && tone <= 5.0f) {
            this.tone = tone;
        }
        SmartLog.d("HAETempoPitch", "mSpeed is " + this.speed);
        SmartLog.d("HAETempoPitch", "mTone is " + this.tone);
    }

    /**
     * 获取变速变调速度参数
     *
     * @return 返回变速参数
     */
    @Override
    public float getSpeed() {
        // Returns the stored clamped value, which may differ from the value passed to the setter.
        return this.speed;
    }

}
