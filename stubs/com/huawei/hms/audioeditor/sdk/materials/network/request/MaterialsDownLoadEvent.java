// Stand-in for the Huawei audio editor SDK's download address request (com.huawei.hms:audio-editor-sdk, not served).
package com.huawei.hms.audioeditor.sdk.materials.network.request;

public class MaterialsDownLoadEvent {
    private String materialsId;
    private String materialType;

    public String getMaterialsId() {
        return materialsId;
    }

    public void setMaterialsId(String materialsId) {
        this.materialsId = materialsId;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }
}
