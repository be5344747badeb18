// Stand-in for the Huawei audio editor SDK's separable instrument (com.huawei.hms:audio-editor-sdk, not served); the
// filter is the stand-in's own: the ffmpeg filter that HAEAudioSeparationFile separates this instrument with.
package com.huawei.hms.audioeditor.sdk.materials.network.inner.bean;

public class SeparationBean {
    private final String instrument;
    private final String desc;
    public final String filter;

    public SeparationBean(String instrument, String desc, String filter) {
        this.instrument = instrument;
        this.desc = desc;
        this.filter = filter;
    }

    public String getInstrument() {
        return instrument;
    }

    public String getDesc() {
        return desc;
    }
}
