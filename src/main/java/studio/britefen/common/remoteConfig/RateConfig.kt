/*
 * Rating prompt settings that Gson parses; disabled with no reward by default.
 */
package studio.britefen.common.remoteConfig

import androidx.annotation.Keep

@Keep
data class RateConfig(
    val enable: Boolean = false,
    val threshold: Int = 5,
    val rateReward: RateReward = RateReward.None
)
