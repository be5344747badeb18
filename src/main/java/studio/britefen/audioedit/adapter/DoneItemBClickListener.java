/*
 * Reports a click on a row control as onMergeClick, passing the row position captured when the
 * handler was built. Nothing happens if the adapter has no listener at that moment.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

public class DoneItemBClickListener implements View.OnClickListener {
    public final int position;
    public final DoneAdapter adapter;

    public DoneItemBClickListener(DoneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DoneAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            listener.onMergeClick(position);
        }
    }
}
