/*
 * Shared, reassignable default view read by each new LoadMoreModule.
 */
package app.adapter

import app.loadmore.DefaultLoadMoreView
import app.loadmore.LoadMoreView

object LoadMoreDefaults {
    var defaultLoadMoreView: LoadMoreView = DefaultLoadMoreView()
}
