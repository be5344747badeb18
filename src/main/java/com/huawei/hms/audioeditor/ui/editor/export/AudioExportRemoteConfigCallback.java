/*
 * One class serves as three callbacks. It is a dialog cancel listener that forwards to
 * AudioExportActivity.onProgressCancel, a function that blocks on a CompletableFuture and returns
 * its result, and a failure listener that logs a remote config refresh error under the
 * HuaweiRemoteConfig tag. The three shared instances differ only in the mode passed in, which the
 * constructor ignores.
 */
package com.huawei.hms.audioeditor.ui.editor.export;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.ProgressDialogFragment;

import java8.util.concurrent.CompletableFuture;
import java8.util.function.Function;
import logging.AppLog;

public final class AudioExportRemoteConfigCallback implements ProgressDialogFragment.CancelListener, Function, OnFailureListener {

    public static final AudioExportRemoteConfigCallback MODE_ZERO = new AudioExportRemoteConfigCallback(0);
    public static final AudioExportRemoteConfigCallback MODE_ONE = new AudioExportRemoteConfigCallback(1);
    public static final AudioExportRemoteConfigCallback MODE_TWO = new AudioExportRemoteConfigCallback(2);

    public AudioExportRemoteConfigCallback(int mode) {
    }

    // Waits for the future and returns its value, rethrowing its failure.
    @Override
    public Object apply(Object param) {
        // Any argument that is not a CompletableFuture throws ClassCastException at this cast.
        CompletableFuture future = (CompletableFuture) param;
        return future.join();
    }

    @Override
    public void onFailure(Exception e) {
        AppLog.AppLogTree logger = AppLog.tree;
        logger.tag("HuaweiRemoteConfig");
        logger.error("remote config refresh failed " + e.getMessage());
    }

    @Override
    public void onCancel() {
        AudioExportActivity.onProgressCancel();
    }
}
