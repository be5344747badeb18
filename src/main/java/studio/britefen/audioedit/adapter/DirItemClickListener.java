/*
 * Forwards a directory row click to the adapter's listener as onDirClick with the position fixed
 * at construction. adapter.listener is read on each click, and a null listener drops the click.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

public class DirItemClickListener implements View.OnClickListener {
    public final int position;
    public final DirAdapter adapter;

    public DirItemClickListener(DirAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DirAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            listener.onDirClick(position);
        }
    }
}
