// Stand-in for the Huawei audio editor SDK's downloaded-material row (com.huawei.hms:audio-editor-sdk, not served):
// the callers name none of its columns, so it keeps only its key.
package com.huawei.hms.audioeditor.sdk.store.database.bean.materials;

public class MaterialsCutContentBean {
    private String id;

    public MaterialsCutContentBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
