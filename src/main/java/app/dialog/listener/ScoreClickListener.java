/*
 * Handles ScoreDialog's two buttons, chosen by mode: 0 reports onRate, stores "isScore" as true
 * through SPUtils' preferences and dismisses; any other mode reports onLater and dismisses without
 * storing anything.
 */
package app.dialog.listener;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;

import studio.britefen.audioedit.dialog.ScoreDialog;

/**
 * 点击监听器
 */
public final class ScoreClickListener implements View.OnClickListener {

    public final int mode;
    public final ScoreDialog dialog;

    public ScoreClickListener(ScoreDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // The dialog's listener is optional, and each callback runs before dismiss is
                // called.
                if (dialog.listener != null) {
                    dialog.listener.onRate();
                }

                // 设置已评分
                SPUtils.getInstance().sp.edit().putBoolean("isScore", true).apply();
                dialog.dismiss();

                break;
            default:
                if (dialog.listener != null) {
                    dialog.listener.onLater();
                }
                dialog.dismiss();
                break;
        }
    }
}
