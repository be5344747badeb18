package com.huawei.hms.audioeditor.ui.bean;

/**
 * One environment of the environment panel: the index the engine records and its name.
 */
public class AudioEnvironmentInfo {
    private final int index;
    private final String name;

    public AudioEnvironmentInfo(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
