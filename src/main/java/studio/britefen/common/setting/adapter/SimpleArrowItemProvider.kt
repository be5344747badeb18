/*
 * Binds ArrowItem rows (view type 1) to the simple arrow layout: icon, title, subtitle and a
 * debounced click on the container. A full bind and an "update_item" payload both go through
 * bindArrowItem. Other payloads leave the row untouched.
 */
package studio.britefen.common.setting.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.settings.adapter.SettingItem
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solveno.common.exts.setOnSafeClick as clickWithDebounce
import studio.britefen.audioedit.R

class SimpleArrowItemProvider(
    private val onItemClick: ((View, ArrowItem, Int) -> Unit)?,
    private val onItemChildClick: ((View, ArrowItem, Int) -> Unit)?
) : BaseItemProvider<SettingItem>() {

    override val layoutId: Int
        get() = R.layout.setting_simple_arrow_item

    override val itemViewType: Int
        get() = 1

    override fun convert(helper: BaseViewHolder, item: SettingItem) {
        bindArrowItem(helper, item)
    }

    override fun convert(helper: BaseViewHolder, item: SettingItem, payloads: List<Any>) {
        when (payloads.firstOrNull()) {
            "update_item" -> {
                bindArrowItem(helper, item)
            }
        }
    }

    private fun bindArrowItem(helper: BaseViewHolder, item: SettingItem) {
        // Items that are not ArrowItem are skipped silently instead of failing the cast.
        val arrowItem = item as? ArrowItem ?: return

        helper.setImageResource(R.id.image_view, arrowItem.image)
        helper.setText(R.id.title, arrowItem.title)
        if (arrowItem is ArrowItem.ImageTitle) {
            // ImageTitle is the only subclass, so the subtitle view is shown for every row, and a
            // null subTitle becomes empty text.
            helper.getView<TextView>(R.id.sub_title).isVisible = true
            when (val content = arrowItem.subTitle) {
                null -> helper.setText(R.id.sub_title, "")
                else -> helper.setText(R.id.sub_title, content)
            }
        }

        helper.getView<ConstraintLayout>(R.id.container).clickWithDebounce {
            // adapterPosition is read when the click fires, so it reflects any moves since
            // binding.
            onItemClick?.invoke(it, arrowItem, helper.adapterPosition)
        }
    }
}
