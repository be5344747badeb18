package com.huawei.hms.audioeditor.ui.editor.export;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.ProgressDialogFragment;
import com.huawei.hms.network.file.core.f.h_2;

import java8.util.concurrent.CompletableFuture;
import java8.util.function.Function;

/**
 * One object serves as cancel listener, future mapper and failure listener. The mode argument is
 * not kept, so the three shared instances behave the same.
 */
public final class AudioExportRemoteConfigCallback implements ProgressDialogFragment.CancelListener, Function, OnFailureListener {

    public static final AudioExportRemoteConfigCallback MODE_ZERO = new AudioExportRemoteConfigCallback(0);
    public static final AudioExportRemoteConfigCallback MODE_ONE = new AudioExportRemoteConfigCallback(1);
    public static final AudioExportRemoteConfigCallback MODE_TWO = new AudioExportRemoteConfigCallback(2);

    public AudioExportRemoteConfigCallback(int mode) {
    }

    // Waits for the future and returns its value, rethrowing its failure.
    @Override
    public Object apply(Object param) {
        CompletableFuture future = (CompletableFuture) param;
        return (h_2) future.join();
    }

    @Override
    public void onFailure(Exception e) {
        // Failures are only logged, never rethrown, so a failed refresh leaves the caller running.
        w8.a_2.a_3 logger = w8.a_2.a;
        logger.i("HuaweiRemoteConfig");
        logger.b(x0.f_2.k("remote config refresh failed ", e.getMessage()));
    }

    @Override
    public void onCancel() {
        // Delegates to a static activity hook, which needs no activity instance.
        AudioExportActivity.onProgressCancel();
    }
}
