/*
 * Routes a view click to one of three static handlers on AudioExportActivity, chosen by the type
 * fixed at construction: 0 picks the first, 1 the second, and every other value, negatives
 * included, falls through to the third.
 */
package com.huawei.hms.audioeditor.ui.editor.export;

import android.view.View;

public final class AudioExportClickListener implements View.OnClickListener {
    public final int type;

    public final AudioExportActivity activity;

    public AudioExportClickListener(AudioExportActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AudioExportActivity.onFirstViewClick(activity, view);
                return;
            case 1:
                AudioExportActivity.onSecondViewClick(activity, view);
                return;
            default:
                AudioExportActivity.onThirdViewClick(activity, view);
                return;

        }
    }

}
