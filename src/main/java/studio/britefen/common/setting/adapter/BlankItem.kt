/*
 * Spacer row of the given pixel height, view type 3; SettingViewModel passes dpToPx(8).
 */
package studio.britefen.common.setting.adapter

import androidx.annotation.Keep
import app.settings.adapter.SettingItem

@Keep
data class BlankItem(val height: Int) : SettingItem() {
    override val itemType: Int
        get() = 3
}
