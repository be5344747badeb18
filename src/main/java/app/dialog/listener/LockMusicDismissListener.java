/*
 * Click handler whose only action is dismissing the LockMusicDialog given to its constructor; the
 * reference is fixed and must be non-null.
 */
package app.dialog.listener;

import android.view.View;

import studio.britefen.audioedit.dialog.LockMusicDialog;

/**
 * LockMusicDialog 关闭监听器
 */
public class LockMusicDismissListener implements View.OnClickListener {

    public final LockMusicDialog dialog;

    public LockMusicDismissListener(LockMusicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
