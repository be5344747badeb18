/*
 * Reward choices for rating; RateConfig defaults to None.
 */
package studio.britefen.common.remoteConfig

import androidx.annotation.Keep

@Keep
enum class RateReward {
    FreeVip, None
}
