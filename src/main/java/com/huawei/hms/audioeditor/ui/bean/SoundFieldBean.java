package com.huawei.hms.audioeditor.ui.bean;

/**
 * One sound field of the sound field panel: its place in the list, name, icon and the type the engine records
 * (-1 for none).
 */
public class SoundFieldBean {
    private final int id;
    private final String name;
    private final int icon;
    private final int type;

    public SoundFieldBean(int id, String name, int icon, int type) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }
}
