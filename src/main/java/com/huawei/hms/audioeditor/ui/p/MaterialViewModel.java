/*
 * Each load marks loading, asks the catalogue for one page of PAGE_SIZE materials and, on its
 * callback, clears loading and publishes the page or an error string. Updates are handled like
 * finished pages. Downloads report progress, success and failure on separate streams, each tagged
 * with the row and list positions and the material. Streams use setValue, so the manager's
 * callbacks must arrive on the main thread.
 */
package com.huawei.hms.audioeditor.ui.p;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsDownloadCallBack;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.bean.DownloadState;

import java.io.File;
import java.util.List;

/**
 * A material list's state: its pages of materials from the catalogue (an empty first page is told
 * apart, a failure gives a message), whether a page is loading, and the downloads of its
 * materials (progress, done, failed).
 */
public class MaterialViewModel extends AndroidViewModel {
    /**
     * Items requested per page; the page number counts pages of this size.
     */
    public static final int PAGE_SIZE = 20;

    private final MutableLiveData<List<MaterialsCutContent>> pageData = new MutableLiveData<>();

    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    private final MutableLiveData<String> emptyResult = new MutableLiveData<>();

    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    private final MutableLiveData<Boolean> activeState = new MutableLiveData<>();

    private final MutableLiveData<DownloadState> downloadProgress = new MutableLiveData<>();

    private final MutableLiveData<DownloadState> downloadSuccess = new MutableLiveData<>();

    private final MutableLiveData<DownloadState> downloadFail = new MutableLiveData<>();

    public MaterialViewModel(@NonNull Application application) {
        super(application);
    }

    /** Loads the page (from 0) of the materials of the column, or of its keyword search. */
    public void loadMaterials(MaterialsCutContent column, int page) {
        // Set before the request so observers see loading while it runs; both finish and error set
        // it back.
        loadingState.setValue(true);
        MaterialsCloudDataManager.getMaterialsContent(column, page, PAGE_SIZE,
            new CloudCallBackListener<List<MaterialsCutContent>>() {
                @Override
                public void onFinish(List<MaterialsCutContent> result) {
                    loadingState.setValue(false);
                    pageData.setValue(result);
                    // Only an empty first page adds the no-result message; an empty later page is
                    // just published as an empty list, and the list is published in both cases.
                    if (page == 0 && result.isEmpty()) {
                        emptyResult.setValue(getApplication().getString(R.string.filter_no_result));
                    }
                }

                @Override
                public void onUpdate(List<MaterialsCutContent> result) {
                    // An update takes the same path, so one request may publish several pages and
                    // clear loading each time.
                    onFinish(result);
                }

                @Override
                public void onError(Exception e) {
                    loadingState.setValue(false);
                    // The exception is not passed on; observers get only the fixed message and no
                    // page.
                    errorMessage.setValue(getApplication().getString(R.string.result_load_fail));
                }
            });
    }

    /** Downloads the material shown at the row position, index dataPosition of the list. */
    public void downloadMaterial(int position, int dataPosition, MaterialsCutContent content) {
        MaterialsCloudDataManager.downloadMaterial(content, new MaterialsDownloadCallBack() {
            @Override
            public void onDownloadProgress(int progress) {
                downloadProgress.setValue(new DownloadState(position, dataPosition, progress, content));
            }

            @Override
            public void onDownloadSuccess(File file) {
                // The material is changed in place, with its local path and status 2, before
                // success is published, so observers read the updated object.
                content.setLocalPath(file.getPath());
                content.setStatus(2);
                downloadSuccess.setValue(new DownloadState(position, dataPosition, 100, content));
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // Progress 0 marks the failure; the material is left as it was.
                downloadFail.setValue(new DownloadState(position, dataPosition, 0, content));
            }
        });
    }

    public MutableLiveData<List<MaterialsCutContent>> getPageData() {
        return pageData;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<String> getEmptyResult() {
        return emptyResult;
    }

    public MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public MutableLiveData<Boolean> getActiveState() {
        return activeState;
    }

    public MutableLiveData<DownloadState> getDownloadProgress() {
        return downloadProgress;
    }

    public MutableLiveData<DownloadState> getDownloadSuccess() {
        return downloadSuccess;
    }

    public MutableLiveData<DownloadState> getDownloadFail() {
        return downloadFail;
    }
}
