/*
 * Starts the web-view screen on a page model, from an activity or from a fragment's host activity,
 * with a scene-transition animation. The fragment form calls requireActivity, so the fragment must
 * be attached.
 */
package util

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import androidx.fragment.app.Fragment
import com.solveno.common.webview.WebViewActivity
import com.solveno.common.webview.WebViewModel

/**
 * Opens [model] in WebViewActivity, which reads it under "FEED_BACK_SCREEN_TYPE".
 */
fun openWebView(activity: Activity, model: WebViewModel) {
    val intent = Intent(activity, WebViewActivity::class.java).putExtra("FEED_BACK_SCREEN_TYPE", model)
    activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle())
}

fun Fragment.openWebViewFromFragment(model: WebViewModel) = openWebView(requireActivity(), model)
