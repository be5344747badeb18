/*
 * Splash settings whose derived flags decide which ad shows on first entry.
 */
package studio.britefen.common.remoteConfig

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class SplashConfig(
    val type: SplashType = SplashType.Splash,
    val isShowWhenFirstEnter: Boolean = true,
    val isShowInterstitialAdWhenExit: Boolean = false,
) : Parcelable {
    /**
     * True when an interstitial is needed on entry or on exit.
     */
    val shouldLoadInterstitialAd: Boolean
        get() = isShowInterstitialAdWhenEnter || isShowInterstitialAdWhenExit

    /**
     * With the defaults, type Splash and first-enter true make only isShowSplashAdWhenEnter true.
     */
    val isShowInterstitialAdWhenEnter: Boolean
        get() = type == SplashType.Interstitial && isShowWhenFirstEnter

    val isShowSplashAdWhenEnter: Boolean
        get() = type == SplashType.Splash && isShowWhenFirstEnter
}
