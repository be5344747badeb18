/*
 * Reports a click on a merge row control as onItemDelete with the position captured at
 * construction. A null listener at click time means nothing happens.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

public class MergeItemBClickListener implements View.OnClickListener {
    public final int position;
    public final MergeAdapter adapter;

    public MergeItemBClickListener(MergeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MergeAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            listener.onItemDelete(position);
        }
    }
}
