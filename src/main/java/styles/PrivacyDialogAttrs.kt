package styles

import studio.britefen.audioedit.R

/**
 * The theme attributes PrivacyDialog reads, at the indexes it reads them by.
 */
object PrivacyDialogAttrs {
    @JvmField
    val attrs = intArrayOf(
        R.attr.privacyDialogBackgroundColor,
        R.attr.privacyDialogContentColor,
        R.attr.privacyDialogDisagreeTextColor,
        R.attr.privacyDialogAgreeBackground,
        R.attr.privacyDialogAgreeTextColor,
        R.attr.privacyDialogLinkColor,
        R.attr.privacyDialogTitleColor
    )
}
