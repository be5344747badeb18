/*
 * One card of rows; itemType 2 sends it to CardListProvider, which lists data in a nested
 * RecyclerView.
 */
package studio.britefen.common.setting.adapter

import androidx.annotation.Keep
import app.settings.adapter.SettingItem

@Keep
data class CardListSectionItem(val data: List<SettingItem>, val type: AppSettingSectionType) :
    SettingItem() {
    override val itemType: Int
        get() = 2
}
