/*
 * Shows card-list section rows through CardListProvider and spacer rows through BlankItemProvider,
 * choosing each row's provider by its itemType and diffing with CardListDiffCallback.
 */
package app.settings.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import studio.britefen.common.setting.adapter.ArrowItem
import studio.britefen.common.setting.adapter.CardListProvider
import studio.britefen.common.setting.adapter.CardListSectionItem

class CardListAdapter(
    list: MutableList<SettingItem>? = null,
    onClick: ((View, ArrowItem, Int) -> Unit)? = null,
    onItemClickSwitch: ((View, CardListSectionItem, Int) -> Unit)? = null
) : BaseProviderMultiAdapter<SettingItem>(list) {
    init {
        // One view pool is created per adapter and handed to CardListProvider.
        val proxy = RecyclerView.RecycledViewPool()
        setDiffCallback(CardListDiffCallback())
        addItemProvider(CardListProvider(proxy, onClick, null))
        addItemProvider(BlankItemProvider())
    }
    override fun getItemType(data: List<SettingItem>, position: Int): Int {
        return data[position].itemType
    }
}
