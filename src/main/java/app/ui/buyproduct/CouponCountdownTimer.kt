/*
 * Counts down a coupon deadline. On each tick it splits the remaining milliseconds into hours,
 * minutes, seconds and milliseconds for the countdown labels. On finish it passes null to the view
 * model's coupon update for the forever product and hides the coupon arrow and description.
 */
package app.ui.buyproduct

import android.os.CountDownTimer
import android.view.View
import com.britefen.user.ui.buyProduct.NewVIPSubscriptionFragment
import studio.britefen.audioedit.R
import java.util.concurrent.TimeUnit

class CouponCountdownTimer(
    val fragment: NewVIPSubscriptionFragment,
    millisInFuture: Long
) : CountDownTimer(
    millisInFuture,
    // 每毫秒更新一次
    1L
) {
    override fun onTick(millisUntilFinished: Long) {
        fragment.binding.couponDescriptionContainer.apply {
            // Hours are not capped at 24, so long deadlines show totals such as 30.
            val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
            val remainingMillisAfterHours = millisUntilFinished - TimeUnit.HOURS.toMillis(hours)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillisAfterHours)
            val remainingMillisAfterMinutes =
                remainingMillisAfterHours - TimeUnit.MINUTES.toMillis(minutes)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillisAfterMinutes)
            // Subtracting whole hours, minutes and seconds leaves the sub-second part; e.g.
            // 3,723,456 ms gives 1 h, 2 min, 3 s and 456 ms.
            val milliseconds = millisUntilFinished -
                    TimeUnit.HOURS.toMillis(hours) -
                    TimeUnit.MINUTES.toMillis(minutes) -
                    TimeUnit.SECONDS.toMillis(seconds)

            binding.hours.text = context.getString(R.string.hour_time_format, hours)
            // Minutes and seconds reuse the hour format resource.
            binding.minutes.text = context.getString(R.string.hour_time_format, minutes)
            binding.seconds.text = context.getString(R.string.hour_time_format, seconds)
            binding.milliseconds.text =
                context.getString(R.string.milli_second_time_format, milliseconds)
        }
    }

    override fun onFinish() {
        fragment.viewModel().updateCouponForForeverProduct(null)
        fragment.binding.couponArrow.visibility = View.GONE
        fragment.binding.couponDescriptionContainer.visibility = View.GONE
    }
}
