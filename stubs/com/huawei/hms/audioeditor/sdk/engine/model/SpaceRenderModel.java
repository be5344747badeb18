// Stand-in for the Huawei audio editor SDK's space-render model description (com.huawei.hms:audio-editor-sdk, not
// served), which the model manager is made with.
package com.huawei.hms.audioeditor.sdk.engine.model;

public class SpaceRenderModel {
}
