/*
 * Hosts the VIP subscription screen by placing NewVIPSubscriptionFragment into the container and
 * giving the window a transparent status bar with light icons. A background view in the binding
 * follows the shared SubscriptionViewModel: each posted Rect becomes its bounds. Each scroll
 * change moves it up by the scroll offset and publishes a progress from 0 to 1 over the first
 * third of its height.
 */
package com.britefen.user.ui.buyProduct

import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.commit
import bindings.ActivityVipSubscriptionBinding
import com.britefen.user.ui.widget.MyFrameLayout
import app.util.AppUtilsKt
import dagger.hilt.android.AndroidEntryPoint
import statusbar.setLightStatusBar
import studio.britefen.audioedit.R
import java.util.Objects

@AndroidEntryPoint
class VIPSubscriptionActivity : Hilt_VIPSubscriptionActivity(), NestedScrollView.OnScrollChangeListener {
    private val viewModel: SubscriptionViewModel by viewModels()

    lateinit var binding: ActivityVipSubscriptionBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_Login)
        AppUtilsKt.setupTransitions(this)
        this.postponeEnterTransition()
        val view = layoutInflater.inflate(R.layout.activity_vip_subscription, null, false)
        Objects.requireNonNull(view, "rootView")
        val root = view as MyFrameLayout
        // The same MyFrameLayout fills both constructor arguments.
        binding = ActivityVipSubscriptionBinding(root, root)
        setContentView(binding.root)

        supportFragmentManager.commit {
            replace(R.id.container, NewVIPSubscriptionFragment())
        }

        // Drawing the system bar backgrounds with translucent status cleared is what lets the
        // transparent statusBarColor take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.statusBarColor = Color.TRANSPARENT
        setLightStatusBar(this)

        // Observers follow the activity lifecycle; every bgRect value is copied into a RectF for
        // the background view.
        viewModel.bgRect.observe(this, ::updateBgLayoutParams)
        viewModel.scrollProgress.observe(this, ::updateScrollProgress)
    }

    private fun updateScrollProgress(progress: Float) {
    }


    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // Translating by the negative offset makes the background move up with the scrolled
        // content.
        binding.bg.bgTranslateY = -scrollY.toFloat()
        val maxProgressHeight = binding.bg.bgRectF.height()
        // Until a Rect gives the background a positive height, only the translation is applied and
        // no progress is published, which avoids dividing by zero.
        if(maxProgressHeight <= 0f) return

        // Example: height 900 gives progressHeight 300, so scrollY 150 yields 0.5, and scrollY 400
        // clamps to 1.
        val progressHeight = maxProgressHeight / 3f
        val progress = when {
            scrollY < 0 -> 0f
            scrollY > progressHeight -> 1f
            else -> scrollY.toFloat() / progressHeight
        }
        viewModel.mutableScrollProgress.value = progress
    }

    private fun updateBgLayoutParams(rect: Rect) {
        binding.bg.setBgRectF(RectF(rect))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
