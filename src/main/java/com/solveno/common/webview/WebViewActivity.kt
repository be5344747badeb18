/*
 * Hosts one FeedBackWebViewFragment in a full-window activity, passing on the WebViewModel it
 * receives as an intent extra. The fragment's close callback is set to finish this activity, so
 * closing the page, or pressing back with no web history left, ends the activity.
 */
package com.solveno.common.webview

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import dagger.hilt.android.AndroidEntryPoint

import java.util.Objects

import app.util.AppUtilsKt

import studio.britefen.audioedit.R

@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.activity_web_view, null, false)
        Objects.requireNonNull(rootView, "rootView")
        // The cast throws if the layout's root is not a FrameLayout.
        setContentView(rootView as FrameLayout)

        val backgroundColor = ContextCompat.getColor(this, R.color.white)
        window?.setBackgroundDrawable(ColorDrawable(backgroundColor))
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)

        @Suppress("DEPRECATION")
        val type = intent?.getParcelableExtra<WebViewModel>("FEED_BACK_SCREEN_TYPE")!!

        AppUtilsKt.setupTransitions(this)

        val container = findViewById<FrameLayout>(R.id.container)

        container?.let {
            // HaircutAd pages get the ad colour behind the fragment, matching the fragment's ad
            // top bar.
            if (type is WebViewModel.HaircutAd) {
                container.setBackgroundResource(R.color.banner_ad_color)
            }
        }

        val feedbackFragment = FeedBackWebViewFragment().apply {
            // The model is passed on under the same key that the fragment's onCreate reads.
            arguments =
                Bundle().apply { putParcelable("FEED_BACK_SCREEN_TYPE", type) }
            // This replaces the fragment's default of popping the navigation back stack with
            // finishing the activity and its exit transition.
            onCloseCallback = {
                finishAfterTransition()
            }
        }
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                feedbackFragment,
                FeedBackWebViewFragment::class.simpleName
            )
            .commit()
    }
}
