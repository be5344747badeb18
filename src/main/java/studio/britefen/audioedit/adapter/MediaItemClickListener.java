/*
 * Forwards a media row click to the adapter's listener as onItemClick with the position captured
 * at construction. The listener is looked up on each click and skipped when null.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

public class MediaItemClickListener implements View.OnClickListener {
    public final int position;
    public final MediaAdapter adapter;

    public MediaItemClickListener(MediaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MediaAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
