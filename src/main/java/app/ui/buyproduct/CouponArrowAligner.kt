/*
 * Runs once after a layout pass and sets the start margins of the coupon description container and
 * its arrow from an anchor view's position.
 */
package app.ui.buyproduct

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.britefen.user.ui.buyProduct.NewVIPSubscriptionFragment

class CouponArrowAligner(
    val anchorView: View,
    val fragment: NewVIPSubscriptionFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removes itself first, so the margin changes, which request another layout, do not run it
        // again.
        view.removeOnLayoutChangeListener(this)

        // 获取锚点视图和当前视图的位置信息
        val anchorLeft = anchorView.left
        val anchorWidth = anchorView.width
        val couponLeft = view.left
        val couponWidth = view.width

        // 更新CouponDescriptionContainer的位置
        fragment.binding.couponDescriptionContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = anchorLeft
        }

        // 更新CouponArrow的位置（居中对齐）
        fragment.binding.couponArrow.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Puts the arrow's start margin at the anchor's midpoint, e.g. left 40 and width 100
            // give 90.
            marginStart = anchorLeft + anchorWidth / 2
        }
    }
}
