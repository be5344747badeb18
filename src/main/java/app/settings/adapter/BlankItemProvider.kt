/*
 * Renders TYPE_BLANK rows as empty FrameLayouts sized to the BlankItem's height, on full binds and
 * on partial binds that carry the "update height" payload.
 */
package app.settings.adapter

import android.widget.FrameLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import studio.britefen.audioedit.R
import studio.britefen.common.setting.adapter.BlankItem

class BlankItemProvider : BaseItemProvider<SettingItem>() {
    override val itemViewType: Int
        get() = SettingItem.TYPE_BLANK
    override val layoutId: Int
        get() = R.layout.setting_item_blank

    override fun convert(helper: BaseViewHolder, item: SettingItem) {
        helper.bindBlankItem(item)
    }


    override fun convert(helper: BaseViewHolder, item: SettingItem, payloads: List<Any>) {
        val firstPayload = payloads.firstOrNull()
        // Only the first payload is inspected, and any other value leaves the view as it was.
        when (firstPayload) {
            "update height" -> helper.bindBlankItem(item)
        }
    }


    private fun BaseViewHolder.bindBlankItem(item: SettingItem) {
        val blank = getView<FrameLayout>(R.id.blank)
        // The cast throws if this provider ever receives a non-BlankItem row.
        blank.layoutParams.height = (item as BlankItem).height
    }
}
