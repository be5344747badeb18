/*
 * Holds the result-detail codes and feature codes that the analytics events share. It also turns a
 * numeric mode into the API method name that an event reports as its name. There are three lookups
 * because stream, file and lane calls each use their own code set: the stream and file lookups
 * take the APIs' own numbering, and the lane lookup takes the feature constants declared here.
 * Each lookup starts from an empty string and only a matching case overwrites it, so an unknown
 * code yields "" rather than null or an exception.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics;

import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

public class HianalyticsConstants {

    /**
     * Result-detail values are strings, and the event classes compare them as text. Several event
     * classes treat the value "0", the same as RESULT_DETAIL_NONE, as success.
     */
    @KeepOriginal
    public static final String RESULT_DETAIL_ERR = "90000";

    @KeepOriginal
    public static final String RESULT_DETAIL_CANCEL = "90001";

    @KeepOriginal
    public static final String RESULT_DETAIL_NONE = "0";

    @KeepOriginal
    public static final String AUDIO_EXP_STATE_ERR = "1";

    @KeepOriginal
    public static final String AUDIO_EXP_RECORDER_ERR = "2";

    /**
     * The feature codes from STYLE to ENVIRONMENT run from 0 to 9, and getLaneMethodName takes
     * them as its keys.
     */
    @KeepOriginal
    public static final int STYLE = 0x000;

    /**
     * 音效
     */
    @KeepOriginal
    public static final int SOUND_GROUND = 0x001;

    /**
     * 变速变调
     */
    @KeepOriginal
    public static final int SPEED_TONE = 0x002;

    /**
     * No lane case exists for this code, so getLaneMethodName(3) returns "".
     */
    @KeepOriginal
    public static final int MUSIC_STYLE = 0x003;

    /**
     * 均衡器
     */
    @KeepOriginal
    public static final int EQUALIZER = 0x004;

    /**
     * 音频淡入/淡出
     */
    @KeepOriginal
    public static final int FADE_IN_FADE_OUT = 0x005;

    /**
     * 智能变声
     */
    @KeepOriginal
    public static final int VOICE_CHANGE = 0x006;

    /**
     * 提取人声
     */
    @KeepOriginal
    public static final int VOCAL_SEPARATION = 0x007;

    /**
     * 降噪
     */
    @KeepOriginal
    public static final int NOISE_REDUCTION = 0x008;

    /**
     * 环境声
     */
    @KeepOriginal
    public static final int ENVIRONMENT = 0x009;

    /**
     * ai体验
     */
    @KeepOriginal
    public static final int AI_EXPERIENCE = 1;

    /**
     * ai生成
     */
    @KeepOriginal
    public static final int AI_GENERATED = 2;

    /**
     * 下载音频
     */
    @KeepOriginal
    public static final int ACTION_DOWNLOAD = 1;

    /**
     * 使用音频
     */
    @KeepOriginal
    public static final int ACTION_USE = 2;



    // Stream and file codes are the APIs' own numbering, not the feature constants above.
    public static String getStreamMethodName(int modeType) {
        // Only codes 1 to 5 map to a stream method. For example, 2 gives
        // "HAENoiseReductionStream.applyPcmData", while 6 or any other code leaves the result as
        // "".
        String methodName = "";
        switch (modeType) {
            case 3:
                methodName = "HAESceneStream.applyPcmData";
                break;
            case 2:
                methodName = "HAENoiseReductionStream.applyPcmData";
                break;
            case 5:
                methodName = "HAEEqualizerStream.applyPcmData";
                break;
            case 4:
                methodName = "HAESoundFieldStream.applyPcmData";
                break;
            case 1:
                methodName = "HAEChangeVoiceStream.applyPcmData";
                break;
            default:
                break;
        }
        return methodName;
    }

    /**
     * The file codes are 1 to 11, and the case written as VOCAL_SEPARATION is 7 in this numbering.
     * Codes 6, 10 and 11 all name the same space-render method and differ only in the suffix after
     * the dash, which keeps the three modes apart in reports.
     */
    public static String getFileMethodName(int modeType) {
        String methodName = "";
        switch (modeType) {
            case 6:
                methodName = "HAESpaceRenderFile.applyAudioFile-position";
                break;
            case 3:
                methodName = "HAESceneFile.applyAudioFile";
                break;
            case 2:
                methodName = "HAENoiseReductionFile.applyAudioFile";
                break;
            case 9:
                methodName = "HAETempoPitch.applyAudioFile";
                break;
            case 5:
                methodName = "HAEEqualizerFile.applyAudioFile";
                break;
            case 4:
                methodName = "HAESoundFieldFile.applyAudioFile";
                break;
            case 1:
                methodName = "HAEChangeVoiceFile.applyAudioFile";
                break;
            case VOCAL_SEPARATION:
                methodName = "HAEAudioDivideFile.startDivideTasks";
                break;
            case 10: // 音效 旋转
                methodName = "HAESpaceRenderFile.applyAudioFile-rotation";
                break;
            case 11: // 音效 拓展
                methodName = "HAESpaceRenderFile.applyAudioFile-extension";
                break;
            case 8:
                methodName = "EmotionTtsEngine.speak";
                break;
            default:
                break;
        }
        return methodName;
    }

    /**
     * This lookup is keyed by the feature constants, not by the stream and file numbering. So
     * getLaneMethodName(4) gives the equalizer lane method, while getFileMethodName(4) gives the
     * sound-field file method. VOCAL_SEPARATION maps to an expansion method rather than a lane
     * method.
     */
    public static String getLaneMethodName(int modelType) {
        String methodName = "";
        switch (modelType) {
            case SOUND_GROUND:
                methodName = "HAEAudioLane.addAssetSoundGroundImpl";
                break;
            case SPEED_TONE:
                methodName = "HAEAudioLane.changeAssetSpeed";
                break;
            case VOICE_CHANGE:
                methodName = "HAEAudioLane.changeAssetPitch";
                break;
            case STYLE:
                methodName = "HAEAudioLane.addAssetMusicStyleImpl";
                break;
            case NOISE_REDUCTION:
                methodName = "HAEAudioLane.addAssetReduceNoiseImpl";
                break;
            case EQUALIZER:
                methodName = "HAEAudioLane.changeAssetBalanceImpl";
                break;
            case ENVIRONMENT:
                methodName = "HAEAudioLane.addAssetEnvironmentTypeImpl";
                break;
            case FADE_IN_FADE_OUT:
                methodName = "HAEAudioLane.setAudioAssetFade";
                break;
            case VOCAL_SEPARATION:
                methodName = "HAEAudioExpansion.separateVoice";
                break;
            default:
                break;
        }
        return methodName;
    }
}
