/*
 * Icon-and-title row; itemType 1 routes it to SimpleArrowItemProvider, and ImageTitle adds an
 * optional subtitle, null by default.
 */
package studio.britefen.common.setting.adapter

import androidx.annotation.Keep
import app.settings.adapter.SettingItem

@Keep
sealed class ArrowItem : SettingItem() {
    abstract val image: Int
    abstract val title: String

    override val itemType: Int
        get() = 1

    data class ImageTitle(
        override val image: Int,
        override val title: String,
        val subTitle: String? = null
    ) : ArrowItem()
}
