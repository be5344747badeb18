/*
 * Shows SettingItem rows in a RecyclerView. Arrow rows are drawn by SimpleArrowItemProvider with
 * the given click callbacks, and spacer rows by BlankItemProvider. getItemType sends each row to
 * the provider registered for its itemType. ArrowItemDiffCallback decides which rows changed and
 * which payload string asks a provider for a partial rebind.
 */
package app.settings.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import studio.britefen.common.setting.adapter.ArrowItem
import studio.britefen.common.setting.adapter.BlankItem
import studio.britefen.common.setting.adapter.SimpleArrowItemProvider

class ArrowSettingsAdapter(
    list: MutableList<SettingItem>? = null,
    onItemClick: ((View, ArrowItem, Int) -> Unit)? = null,
    onItemChildClick: ((View, ArrowItem, Int) -> Unit)? = null
) : BaseProviderMultiAdapter<SettingItem>(list) {
    init {
        addItemProvider(SimpleArrowItemProvider(onItemClick,onItemChildClick))
        addItemProvider(BlankItemProvider())
        setDiffCallback(ArrowItemDiffCallback())
    }
    class ArrowItemDiffCallback : DiffUtil.ItemCallback<SettingItem>() {
        override fun areItemsTheSame(oldItem: SettingItem, newItem: SettingItem): Boolean {
            // Row identity is plain equality, so an edited item that no longer equals its old copy
            // is diffed as a removal plus an insertion.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: SettingItem, newItem: SettingItem): Boolean {
            return if (oldItem.itemType == newItem.itemType) {
                // Two blank rows always count as unchanged here, unlike in CardListDiffCallback,
                // which compares their heights.
                if (oldItem is BlankItem && newItem is BlankItem) {
                    true
                } else if (oldItem is ArrowItem && newItem is ArrowItem) {
                    oldItem.image == newItem.image
                } else {
                    oldItem == newItem
                }
            } else {
                false
            }
        }

        override fun getChangePayload(oldItem: SettingItem, newItem: SettingItem): Any? {
            return when {
                // This string must match the one BlankItemProvider checks, or the partial bind
                // does nothing.
                oldItem is BlankItem -> {
                    "update height"
                }
                oldItem is ArrowItem -> {
                    "update_item"
                }
                else -> {
                    null
                }
            }
        }

    }
    override fun getItemType(data: List<SettingItem>, position: Int): Int {
        return data[position].itemType
    }
}
