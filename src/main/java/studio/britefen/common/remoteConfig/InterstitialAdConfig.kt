/*
 * Parcelable interstitial ad settings; @Keep stops shrinking from renaming fields, and every field
 * has a default.
 */
package studio.britefen.common.remoteConfig

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class InterstitialAdConfig(
    val startTimes: Int = 1,
    val probability: Float = 1f,
    val changeHaircutTimes: Long = 5_000L,
) : Parcelable
