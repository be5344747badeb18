/*
 * Forwards a click on a home function item to the adapter's listener as onItemClick with the bound
 * position. adapter.listener is read at click time, and a null value drops the click.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

public class HomeFunItemClickListener implements View.OnClickListener {
    public final int position;
    public final HomeFunAdapter adapter;

    public HomeFunItemClickListener(HomeFunAdapter funAdapter, int position) {
        this.adapter = funAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HomeFunAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
