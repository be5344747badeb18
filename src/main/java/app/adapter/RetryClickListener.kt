/*
 * Starts loading again on click when the module's status is Fail or Complete; any other status
 * leaves the click ignored.
 */
package app.adapter

import android.view.View
import com.chad.library.adapter.base.loadmore.LoadMoreStatus

class RetryClickListener(val module: LoadMoreModule) : View.OnClickListener {
    override fun onClick(v: View?) {
        val loadMoreStatus = module.loadMoreStatus
        if (loadMoreStatus == LoadMoreStatus.Fail) {
            module.startLoading()
        }
        else if (loadMoreStatus == LoadMoreStatus.Complete) {
            module.startLoading()
        }
    }
}
