/*
 * Tells DiffUtil how settings rows differ. Section cards are the same row when their data is
 * equal, and other rows are the same when the items themselves are equal. For contents, spacers
 * compare their height and sections compare their type, and a changed row gets a payload string
 * naming the partial update.
 */
package app.settings.adapter

import androidx.recyclerview.widget.DiffUtil
import studio.britefen.common.setting.adapter.BlankItem
import studio.britefen.common.setting.adapter.CardListSectionItem

class CardListDiffCallback : DiffUtil.ItemCallback<SettingItem>() {
    override fun areItemsTheSame(oldItem: SettingItem, newItem: SettingItem): Boolean {
        return if (oldItem is CardListSectionItem && newItem is CardListSectionItem) {
            oldItem.data == newItem.data
        } else {
            oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItem: SettingItem, newItem: SettingItem): Boolean {
        return if (oldItem.itemType == newItem.itemType) {
            if (oldItem is BlankItem && newItem is BlankItem) {
                oldItem.height == newItem.height
            } else if (oldItem is CardListSectionItem && newItem is CardListSectionItem) {
                // Two sections with equal data and equal type count as unchanged, even if their
                // other fields differ.
                oldItem.type == newItem.type
            } else {
                oldItem == newItem
            }
        } else {
            false
        }
    }

    override fun getChangePayload(oldItem: SettingItem, newItem: SettingItem): Any? {
        return when {
            oldItem is BlankItem -> {
                "update height"
            }
            oldItem is CardListSectionItem -> {
                "update_list"
            }
            else -> {
                null
            }
        }
    }

}
