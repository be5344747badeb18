/*
 * Holds the privacy description in dailyTips, built once at construction by formatting the same
 * string resources PrivacyDialog formats, but as plain text without spans.
 */
package com.solveno.common.widget.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.solveno.common.utils.ResourceHandler

import studio.britefen.audioedit.R

class PrivacyDialogViewModel(
    private val resourceHandler: ResourceHandler
) : ViewModel() {
    val dailyTips = MutableLiveData<String>()

    init {
        dailyTips.value = resourceHandler.formatString(
            R.string.privacy_simple_description,
            resourceHandler.getString(R.string.terms_of_service),
            resourceHandler.getString(R.string.privacy_policy)
        )
    }
}
