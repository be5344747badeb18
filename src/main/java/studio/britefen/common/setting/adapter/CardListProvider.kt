/*
 * Renders a CardListSectionItem (view type 2) as a card that holds a nested RecyclerView of its
 * rows. A full bind rebuilds that inner list with a new ArrowSettingsAdapter wired to the click
 * callbacks. An "update_list" payload only swaps the data into the adapter that is already set.
 * Every nested list shares the pool passed in and one lazily built divider.
 */
package studio.britefen.common.setting.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.settings.adapter.ArrowSettingsAdapter
import app.settings.adapter.SettingDividerDecoration
import app.settings.adapter.SettingItem
import app.util.dpToPx
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import studio.britefen.audioedit.R

class CardListProvider(
    private val recycledViewPool: RecyclerView.RecycledViewPool,
    private val onItemClick: ((View, ArrowItem, Int) -> Unit)?,
    private val onItemChildClick: ((View, ArrowItem, Int) -> Unit)?
) : BaseItemProvider<SettingItem>() {
    override val layoutId: Int
        get() = R.layout.setting_item_card_list_section

    override val itemViewType: Int
        get() = 2

    override fun convert(helper: BaseViewHolder, item: SettingItem) {
        val sectionItem = item as CardListSectionItem
        val container = helper.getView<CardView>(R.id.container)
        container.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = dpToPx(8).toInt()
            marginEnd = dpToPx(8).toInt()
        }

        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
        // Sharing one pool lets the nested lists reuse row views instead of each inflating its
        // own.
        recyclerView.setRecycledViewPool(recycledViewPool)
        val adapter = ArrowSettingsAdapter(onItemClick = onItemClick, onItemChildClick = onItemChildClick)
        adapter.setList(sectionItem.data)
        recyclerView.adapter = adapter
        // Removing first stops a rebound holder from stacking the same divider twice, which would
        // draw it twice.
        recyclerView.removeItemDecoration(divider)
        recyclerView.addItemDecoration(divider)
    }

    override fun convert(helper: BaseViewHolder, item: SettingItem, payloads: List<Any>) {
        // Only the first payload is checked; anything other than "update_list" leaves the view as
        // it is.
        when (payloads.firstOrNull()) {
            "update_list" -> {
                val sectionItem = item as CardListSectionItem
                val adapter =
                    helper.getView<RecyclerView>(R.id.recycler_view).adapter as? ArrowSettingsAdapter
                        ?: return
                adapter.setList(sectionItem.data)
            }
        }
    }

    /**
     * Built on first use during a bind, so context is read then rather than at construction; the
     * !! throws if the drawable cannot be loaded.
     */
    private val divider: SettingDividerDecoration by lazy {
        SettingDividerDecoration(
            AppCompatResources.getDrawable(
                context,
                R.drawable.divider_drawable
            )!!
        )
    }
}
