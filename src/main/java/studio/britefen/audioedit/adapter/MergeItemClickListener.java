/*
 * Forwards a merge row click to the adapter's listener as onItemClick with the bound position. The
 * listener is read per click and ignored when null.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

public class MergeItemClickListener implements View.OnClickListener {
    public final int position;
    public final MergeAdapter adapter;

    public MergeItemClickListener(MergeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MergeAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
