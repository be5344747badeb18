/*
 * Reports a click on a row control as onSetRingClick with the position captured at construction.
 * adapter.listener is read at click time, so a missing listener silently drops the click.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

public class DoneItemCClickListener implements View.OnClickListener {
    public final int position;
    public final DoneAdapter adapter;

    public DoneItemCClickListener(DoneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DoneAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            listener.onSetRingClick(position);
        }
    }
}
