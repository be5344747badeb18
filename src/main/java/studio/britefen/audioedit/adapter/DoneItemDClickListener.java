/*
 * Reports a click on a row control as onShareClick with the position fixed when the handler was
 * built. The listener is fetched per click, and a null one means the click does nothing.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

public class DoneItemDClickListener implements View.OnClickListener {
    public final int position;
    public final DoneAdapter adapter;

    public DoneItemDClickListener(DoneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DoneAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            listener.onShareClick(position);
        }
    }
}
