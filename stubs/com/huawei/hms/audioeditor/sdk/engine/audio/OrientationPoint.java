// Stand-in for the Huawei audio editor SDK's spatial orientation point (com.huawei.hms:audio-editor-sdk, not served).
package com.huawei.hms.audioeditor.sdk.engine.audio;

public class OrientationPoint {
    private final float x;
    private final float y;
    private final float z;

    public OrientationPoint(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}
