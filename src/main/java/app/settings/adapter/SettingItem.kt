/*
 * Base type for settings rows, whose constants are the itemType values that providers register
 * under.
 */
package app.settings.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class SettingItem : MultiItemEntity {
    companion object {
        const val SIMPLE_ARROW_ITEM = 1
        const val TYPE_LIST_SECTION_CARD_ITEM = 2
        const val TYPE_BLANK = 3
    }
}
