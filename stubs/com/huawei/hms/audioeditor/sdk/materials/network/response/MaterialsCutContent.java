// Stand-in for the Huawei audio editor SDK's catalogue entry (com.huawei.hms:audio-editor-sdk, not served): a category or
// a material of the cloud catalogue, as MaterialsCloudDataManager answers it. Two entries are equal when their ids are.
package com.huawei.hms.audioeditor.sdk.materials.network.response;

import java.util.List;
import java.util.Objects;

public class MaterialsCutContent {
    private String contentId;
    private String contentName;
    private String localPath;
    private int type;
    private String materialMenuId;
    private List<MaterialsCutContent> children;
    private String keyword;
    private int status;
    private String materialDuration;
    private String downloadUrl;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMaterialMenuId() {
        return materialMenuId;
    }

    public void setMaterialMenuId(String materialMenuId) {
        this.materialMenuId = materialMenuId;
    }

    public List<MaterialsCutContent> getChildren() {
        return children;
    }

    public void setChildren(List<MaterialsCutContent> children) {
        this.children = children;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Seconds, as a decimal text. */
    public String getMaterialDuration() {
        return materialDuration;
    }

    public void setMaterialDuration(String materialDuration) {
        this.materialDuration = materialDuration;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MaterialsCutContent && Objects.equals(contentId, ((MaterialsCutContent) o).contentId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(contentId);
    }

    @Override
    public String toString() {
        return "MaterialsCutContent{contentId=" + contentId + ", contentName=" + contentName + ", localPath=" + localPath
                + ", status=" + status + "}";
    }
}
