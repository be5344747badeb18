/*
 * Chooses between splash and interstitial on entry; SplashConfig defaults to Splash.
 */
package studio.britefen.common.remoteConfig

import androidx.annotation.Keep

@Keep
enum class SplashType {
    Splash, Interstitial
}
