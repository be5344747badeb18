/*
 * Renders an audio file through a spatial effect that places the sound at a point, circles it
 * around the listener, or widens it, chosen by a SpaceRenderMode. Callers pick the mode with the
 * constructor or changeSpaceRenderMode, store the matching parameters with one of the setters,
 * then call applyAudioFile. The first apply loads a model through LocalModelManager
 * asynchronously, and later applies reuse it. render checks that the last setter used matches the
 * mode and that its values are in range, builds a SpaceRender and calls the inherited
 * startProcess. processAudio passes each frame it receives through that renderer.
 */
package com.huawei.hms.audioeditor.sdk;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioFileProcessor;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioFrame;
import com.huawei.hms.audioeditor.sdk.engine.audio.SpaceRender;
import com.huawei.hms.audioeditor.sdk.engine.audio.SpaceRenderParams;
import com.huawei.hms.audioeditor.sdk.engine.model.LocalModelManager;
import com.huawei.hms.audioeditor.sdk.engine.model.SpaceRenderModel;
import com.huawei.hms.audioeditor.sdk.io.FileChecker;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

/**
 * 空间渲染文件
 *
 */
public class HAESpaceRenderFile extends AudioFileProcessor {

    /**
     * Created by each render call from the model path and mode parameters; while it is null,
     * processAudio returns frames unchanged.
     */
    private SpaceRender sPRenderer;

    /**
     * Last parameters given to each setter; render reads only the set that matches renderMode.
     */
    private SpaceRenderExtensionParams extensionParams;
    private SpaceRenderRotationParams rotationParams;
    private SpaceRenderPositionParams positionParams;
    // 最近一次设置的参数所对应的模式
    private SpaceRenderMode currentMode;

    /**
     * Mode used to check and build the render; it stays null with the no-argument constructor, so
     * render fails with 2008 until changeSpaceRenderMode sets it.
     */
    private SpaceRenderMode renderMode;

    /**
     * Created on the first applyAudioFile and kept afterwards; render reads the model file path
     * from it.
     */
    private LocalModelManager localModelManager;

    // 为 true 时需要先加载模型
    private volatile boolean isSwichModel = true;
    /**
     * True while the model engine is loading, so a second applyAudioFile in that window fails with
     * 8001.
     */
    private volatile boolean init = false;
    /**
     * Frame counter passed to SpaceRender; render resets it to 0 before each processing run.
     */
    private int mFrameIndex = 0;

    public HAESpaceRenderFile() {
        // Uses the same effect type as POSITION, even though renderMode is left null.
        this.effectType = 6;
    }

    /**
     * 实例化一个空间渲染处理类。
     *
     * @param mode 空间渲染模式
     */
    @KeepOriginal
    public HAESpaceRenderFile(SpaceRenderMode mode) {
        this.renderMode = mode;
        handleChangeModeMessage(renderMode);
    }

    /**
     * Maps the mode to the inherited effectType: POSITION gives 6, ROTATION gives 10, and anything
     * else, EXTENSION or null, gives 11.
     */
    private void handleChangeModeMessage(SpaceRenderMode mode) {
        if (mode == SpaceRenderMode.POSITION) {
            this.effectType = 6;
        } else if (mode == SpaceRenderMode.ROTATION) {
            this.effectType = 10;
        } else {
            this.effectType = 11;
        }
    }

    @KeepOriginal
    public void applyAudioFile(String audioPath, String soundPath, String fileName,
        ChangeSoundCallback callback) {
        // Rejects the call while a file is processing or while the model is still loading.
        if (isProcessing() || init) {
            if (callback != null) {
                callback.onFail(8001);
            }
            return;
        }
        if (!isSwichModel) {
            render(audioPath, soundPath, fileName, callback);
        } else {
            // Set before initEngine so that overlapping calls are rejected; both listener paths
            // clear it again.
            init = true;
            SpaceRenderModel localVideoModel = new SpaceRenderModel();
            localModelManager = new LocalModelManager(localVideoModel);
            localModelManager.initEngine(new InitListener() {
                @Override
                public void onSuccess() {
                    // Marks the model as loaded, so later calls go straight to render.
                    isSwichModel = false;
                    init = false;
                    render(audioPath, soundPath, fileName, callback);
                }

                @Override
                public void onFail() {
                    init = false;
                    if (callback != null) {
                        callback.onFail(1008);
                    }
                }
            });
        }
    }

    @KeepOriginal
    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * 空间渲染切换模式。
     */
    @KeepOriginal
    public void changeSpaceRenderMode(SpaceRenderMode mode) {
        // effectType changes only when the mode really changes; parameters already stored by the
        // setters are kept.
        if (this.renderMode != mode) {
            this.renderMode = mode;
            handleChangeModeMessage(mode);
        }
    }

    /**
     * 空间渲染位置设置
     */
    @KeepOriginal
    public void setSpacePositionParams(SpaceRenderPositionParams params) {
        // Silently ignored while processing, as in the other setters.
        if (isProcessing()) {
            return;
        }
        // Recording the mode lets render reject a mismatch: with renderMode ROTATION, calling this
        // setter last makes render fail with 2008 even if rotation parameters were set earlier.
        currentMode = SpaceRenderMode.POSITION;
        positionParams = params;
    }

    @KeepOriginal
    public void setRotationParams(SpaceRenderRotationParams params) {
        if (isProcessing()) {
            return;
        }
        currentMode = SpaceRenderMode.ROTATION;
        rotationParams = params;
    }

    @Deprecated
    @KeepOriginal
    public void setSpacePoint(float x, float y, float z) {
        // Goes through setSpacePositionParams, so the same processing check and mode tracking
        // apply.
        SpaceRenderPositionParams params = new SpaceRenderPositionParams(x, y, z);
        setSpacePositionParams(params);
    }

    /**
     * 空间渲染扩展属性
     */
    @KeepOriginal
    public void setExtensionParams(SpaceRenderExtensionParams params) {
        if (isProcessing()) {
            return;
        }
        currentMode = SpaceRenderMode.EXTENSION;
        extensionParams = params;
    }

    @Override
    public AudioFrame processAudio(AudioFrame audioFrame) {
        AudioFrame audioData = audioFrame;
        if (sPRenderer != null) {
            // The running frame index is passed along with each frame.
            audioData = sPRenderer.render(audioData, mFrameIndex);
        }
        // Counts every frame, even when no renderer exists.
        mFrameIndex++;
        return audioData;
    }

    @Override
    public void release() {
        super.release();
        // Nulled after release so that processAudio falls back to passing frames through.
        if (sPRenderer != null) {
            sPRenderer.release();
            sPRenderer = null;
        }
    }

    private void render(String audioPath, String soundPath, String fileName,
        ChangeSoundCallback callback) {
        // A null renderMode comes from the no-argument constructor; a null currentMode means no
        // setter has been called yet.
        if (renderMode == null || currentMode == null) {
            if (callback != null) {
                callback.onFail(2008);
            }
            return;
        }

        boolean validParams = true;
        if (SpaceRenderMode.POSITION == renderMode) {
            // Position needs all three coordinates in [-5, 5]; for example (1, 0, 6) fails on z.
            if (!(renderMode == currentMode && positionParams != null && isCoordinateValid(positionParams.
                getX()) && isCoordinateValid(positionParams.getY()) && isCoordinateValid(positionParams.getZ()))) {
                validParams = false;
            }
        } else if (SpaceRenderMode.ROTATION == renderMode) {
            // Rotation also needs a direction of 0 or 1 and a surround time from 2 to 40
            // inclusive.
            if (!(renderMode == currentMode && rotationParams != null && isCoordinateValid(rotationParams.getX())
                && isCoordinateValid(rotationParams.getY()) && isCoordinateValid(rotationParams.getZ())
                && (rotationParams.getSurroundDirection() == 1 || rotationParams.getSurroundDirection() == 0)
                && rotationParams.getSurroundTime() >= 2 && rotationParams.getSurroundTime() <= 40)) {
                validParams = false;
            }
        } else {
            // Extension needs a radius in (0, 5] and an angle in (0, 360); for example radius 5
            // with angle 360 fails on the angle.
            if (!(renderMode == currentMode && extensionParams != null
                && extensionParams.getExtRadius() > 0 && extensionParams.getExtRadius() <= 5
                && extensionParams.getExtAngle() > 0 && extensionParams.getExtAngle() < 360)) {
                validParams = false;
            }
        }

        if (!validParams) {
            if (callback != null) {
                callback.onFail(2008);
            }
            return;
        }

        SpaceRenderParams params = new SpaceRenderParams();
        // Numeric mode passed to SpaceRender: 1 for position, 2 for rotation, 3 for extension.
        int mode = 0;
        // 封装空间渲染模式对应的参数
        if (SpaceRenderMode.POSITION == renderMode) {
            // 位置
            params.setX(positionParams.getX());
            params.setY(positionParams.getY());
            params.setZ(positionParams.getZ());
            mode = 1;
        } else if (SpaceRenderMode.ROTATION == renderMode) {
            // 环绕
            params.setX(rotationParams.getX());
            params.setY(rotationParams.getY());
            params.setZ(rotationParams.getZ());
            params.setSurroundTime(rotationParams.getSurroundTime());
            params.setSurroundDirection(rotationParams.getSurroundDirection());
            mode = 2;
        } else {
            // 扩展
            params.setExtRadius(extensionParams.getExtRadius());
            params.setExtAngle(extensionParams.getExtAngle());
            mode = 3;
        }

        String modelPath = localModelManager.getModelFilePath();
        // Checked before the renderer is built, so a missing or invalid model file fails with 1008
        // and never reaches SpaceRender.
        if (TextUtils.isEmpty(modelPath) || !FileChecker.isValidFile(modelPath)) {
            if (callback != null) {
                callback.onFail(1008);
            }
            return;
        }
        sPRenderer = new SpaceRender(modelPath, mode, params);
        // Reset so that the first frame of each run has index 0.
        mFrameIndex = 0;
        super.startProcess(HAEEditorLibraryApplication.getContext(), audioPath, soundPath, fileName, callback);
    }

    private boolean isCoordinateValid(float coordinate) {
        // Inclusive bounds: -5.0 and 5.0 both pass.
        return coordinate >= -5.0f &&
            coordinate <= 5.0f;
    }
}
