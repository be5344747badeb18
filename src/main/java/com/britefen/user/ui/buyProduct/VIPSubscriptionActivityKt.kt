/*
 * Starts VIPSubscriptionActivity with a scene transition animation, from either a Fragment or an
 * Activity. @Keep keeps both functions through code shrinking, and JvmName fixes the class name
 * Java callers use.
 */
@file:JvmName("VIPSubscriptionActivityKt")

package com.britefen.user.ui.buyProduct

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import androidx.annotation.Keep
import androidx.fragment.app.Fragment

@Keep
fun Fragment.startVipActivity() {
    // requireContext and requireActivity throw if the fragment is not attached to an activity.
    val intent = Intent(requireContext(), VIPSubscriptionActivity::class.java)
    val compat = ActivityOptions.makeSceneTransitionAnimation(requireActivity())
    startActivity(intent, compat.toBundle())
}

@Keep
fun Activity.startVipActivity() {
    val intent = Intent(this, VIPSubscriptionActivity::class.java)
    val compat = ActivityOptions.makeSceneTransitionAnimation(this)
    startActivity(intent, compat.toBundle())
}
