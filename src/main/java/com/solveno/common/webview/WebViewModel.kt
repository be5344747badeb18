/*
 * Closed, parcelable set of page descriptions, each pairing a url and a mime type string with an
 * optional string-resource title; fixed pages are singleton objects, and parameterised ones are
 * data classes.
 */
package com.solveno.common.webview

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import studio.britefen.audioedit.R

sealed class WebViewModel(
    open val url: String,
    val mimeType: String,
    @get:StringRes
    open val title: Int?
) : Parcelable {
    /**
     * Always passes an empty mime type and a non-null title to the parent; postData stays on the
     * subclass.
     */
    @Parcelize
    data class Simple(
        override val url: String,
        override val title: Int,
        val postData: String?
    ) : WebViewModel(url, "", title)

    @Parcelize
    object Instructions : WebViewModel("https://support.qq.com/product/YOUR_PRODUCT_ID", "", title = null)

    @Parcelize
    data class HaircutAd(val referer: String = "") : WebViewModel(
        "https://haircut.example/html/index/home.html?secret=YOUR_SECRET",
        "image/*",
        R.string.hair_style_design
    )

    @Parcelize
    object FeedBack : WebViewModel(
        "https://support.qq.com/product/YOUR_PRODUCT_ID",
        "",
        R.string.feedback
    )
}
