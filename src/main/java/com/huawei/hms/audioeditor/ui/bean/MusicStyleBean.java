package com.huawei.hms.audioeditor.ui.bean;

/**
 * One style of the music style panel: the id the engine records, its name, icon and whether it is highlighted.
 */
public class MusicStyleBean {
    private final int id;
    private final String name;
    private final int icon;
    private boolean selected;

    public MusicStyleBean(int id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
