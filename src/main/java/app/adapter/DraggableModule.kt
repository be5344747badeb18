/*
 * Bundles drag-to-reorder support for an adapter: an ItemTouchHelper wired to a DragCallback that
 * receives this module, an on/off flag, and position helpers.
 */
package app.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.drag.DragCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.DraggableListenerImp

open class DraggableModule(val adapter: BaseQuickAdapter<*, *>) : DraggableListenerImp {

    var itemTouchHelper: ItemTouchHelper

    var dragEnabled = true

    init {
        itemTouchHelper = ItemTouchHelper(DragCallback(this))
    }

    fun getViewHolderPosition(holder: RecyclerView.ViewHolder): Int {
        return holder.adapterPosition
    }

    /**
     * Valid positions run from 0 to data.size - 1, so with 3 items position 3 is rejected.
     */
    fun isPositionValid(position: Int): Boolean {
        return position >= 0 && position < adapter.data.size
    }

}
