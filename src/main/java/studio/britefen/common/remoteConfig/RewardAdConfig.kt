/*
 * Parcelable reward-ad settings, disabled by default with two reward times.
 */
package studio.britefen.common.remoteConfig

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RewardAdConfig(val enable: Boolean = false, val rewardTimes: Int = 2): Parcelable
