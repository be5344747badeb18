/*
 * Finishes the merge activity when the close control is clicked.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class MergeCloseListener implements View.OnClickListener {

    public final MergeActivity activity;

    public MergeCloseListener(MergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
