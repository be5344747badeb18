/*
 * Forwards a file row click to the adapter's listener as onFileClick with the position fixed at
 * construction. The listener is read per click, and the click is ignored when it is null.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

public class FileItemClickListener implements View.OnClickListener {
    public final int position;
    public final FileAdapter adapter;

    public FileItemClickListener(FileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FileAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            listener.onFileClick(position);
        }
    }
}
