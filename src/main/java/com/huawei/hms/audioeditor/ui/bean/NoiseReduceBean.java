package com.huawei.hms.audioeditor.ui.bean;

/**
 * One choice of the noise-reduction panel: its name, icon and whether it is highlighted.
 */
public class NoiseReduceBean {
    private final String name;
    private final int icon;
    private boolean selected;

    public NoiseReduceBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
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
