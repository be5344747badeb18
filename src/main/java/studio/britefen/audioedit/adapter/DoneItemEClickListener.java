/*
 * Reports a click on a row control as onRenameClick with the position captured at construction. A
 * null adapter.listener at click time drops the click.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

public class DoneItemEClickListener implements View.OnClickListener {
    public final int position;
    public final DoneAdapter adapter;

    public DoneItemEClickListener(DoneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DoneAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            listener.onRenameClick(position);
        }
    }
}
