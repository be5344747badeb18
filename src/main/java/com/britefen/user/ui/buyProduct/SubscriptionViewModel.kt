/*
 * Holds the purchase BuyConfig and two observable values, a background rectangle and a scroll
 * progress. Each is exposed read-only as LiveData over a public mutable field that callers write
 * directly.
 */
package com.britefen.user.ui.buyProduct

import android.graphics.Rect
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britefen.user.data.model.BuyConfig

class SubscriptionViewModel(
    val buyConfig: BuyConfig,
) : ViewModel() {
    val mutableBgRect = MutableLiveData<Rect>()
    val bgRect: LiveData<Rect> = mutableBgRect

    /**
     * Progress starts at 0f so observers get a value at once, while bgRect observers wait until a
     * Rect is posted.
     */
    val mutableScrollProgress = MutableLiveData(0f)
    val scrollProgress: LiveData<Float> = mutableScrollProgress
}
