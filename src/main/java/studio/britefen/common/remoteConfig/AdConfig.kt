/*
 * Parcelable bundle of splash and interstitial ad settings, each defaulting to its own config's
 * defaults.
 */
package studio.britefen.common.remoteConfig

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AdConfig(
    val splash: SplashConfig = SplashConfig(),
    val interstitial: InterstitialAdConfig = InterstitialAdConfig(),
) : Parcelable
