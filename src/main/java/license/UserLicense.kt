package license

import app.util.isNotExpired
import com.blankj.utilcode.util.SPUtils
import com.britefen.user.datastore.User

/**
 * The licence gate the feature screens read: review mode, the stored user and whether that user's
 * membership is still running, and the free uses left. App mirrors the review flag and the stored
 * user in here; VIP comes only from that user's expiry.
 */
object UserLicense {

    /** Review mode, from ReviewPreference.reviewFlow. */
    @JvmField
    var isInReview = false

    /** Set from the stored user only (see [user]). */
    @JvmField
    var isVip = false

    /** The stored user, from UserPreference.observeUser(). */
    @JvmStatic
    var user: User? = null
        set(value) {
            field = value
            isVip = value?.isNotExpired() ?: false
        }

    var inReview: Boolean
        get() = isInReview
        set(value) {
            isInReview = value
        }

    /** Whether the stored user's membership is running; reads the user again, so an expiry counts at once. */
    var notExpired: Boolean
        get() = user?.isNotExpired() ?: false
        set(value) {
            isVip = value && user?.isNotExpired() == true
        }

    /** In review the paid features stay closed behind ActionGuard instead of the VIP screen. */
    @JvmStatic
    fun isRestricted(): Boolean = isInReview

    @JvmStatic
    fun isMember(): Boolean = isRestricted()

    @JvmStatic
    fun isBlocked(): Boolean = isRestricted()

    @JvmStatic
    fun needsGuard(): Boolean = isRestricted()

    @JvmStatic
    fun shouldGuard(): Boolean = isRestricted()

    /** Free uses left: unlimited for a member, else the "freeTimes" counter (3 at first). */
    @JvmStatic
    fun remainingTimes(): Int =
        if (notExpired) Int.MAX_VALUE else SPUtils.getInstance().getInt("freeTimes", 3)

    /** A kept result spends one free use: not a member's, nor once "isScore" is set; never below 0. */
    @JvmStatic
    fun spendFreeUse() {
        val freeTimes = SPUtils.getInstance().getInt("freeTimes", 3)
        if (!isVip && !SPUtils.getInstance().getBoolean("isScore", false) && freeTimes > 0) {
            SPUtils.getInstance().put("freeTimes", freeTimes - 1)
        }
    }

    @JvmStatic
    fun getRemaining(): Int = remainingTimes()

    @JvmStatic
    fun getRemainingUses(): Int = remainingTimes()

    @JvmStatic
    fun remainingCount(): Int = remainingTimes()

    @JvmStatic
    fun getRemainingCount(): Int = remainingTimes()

    @JvmStatic
    fun remainingUses(): Int = remainingTimes()
}
