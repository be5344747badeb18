/*
 * Tags each card section built by SettingViewModel: common, tips, contact.
 */
package studio.britefen.common.setting.adapter

enum class AppSettingSectionType {
    Common,
    Tips,
    Contact
}
