/*
 * Tracks load-more state for an adapter; startLoading marks it Loading, refreshes the footer row
 * and posts a LoadMoreRunnable.
 */
package app.adapter

import app.loadmore.LoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.LoadMoreListenerImp
import com.chad.library.adapter.base.loadmore.LoadMoreStatus

open class LoadMoreModule(
    val adapter: BaseQuickAdapter<*, *>
) : LoadMoreListenerImp {
    var loadMoreView: LoadMoreView = LoadMoreDefaults.defaultLoadMoreView

    var loadMoreStatus = LoadMoreStatus.Complete

    var loadMoreEnabled = true

    fun startLoading() {
        // Repeated calls while already loading return here, skipping another refresh and post.
        if (loadMoreStatus == LoadMoreStatus.Loading) {
            return
        }

        loadMoreStatus = LoadMoreStatus.Loading
        adapter.notifyItemChanged(getLoadMorePosition())
        loadMoreStatus = LoadMoreStatus.Loading

        adapter.e?.post(LoadMoreRunnable(this))
    }

    /**
     * The footer follows the data, so with 5 items it sits at position 5.
     */
    fun getLoadMorePosition(): Int {
        return adapter.data.size
    }
}
