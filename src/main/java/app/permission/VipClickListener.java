/*
 * Click listener that opens the subscription screen through VIPSubscriptionActivityKt, using the
 * fragment's host activity.
 */
package app.permission;

import android.view.View;

import com.britefen.user.ui.buyProduct.VIPSubscriptionActivityKt;

import studio.britefen.audioedit.fragment.home.MainFragment;

public class VipClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public VipClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // click arrives.
        VIPSubscriptionActivityKt.startVipActivity(fragment.requireActivity());
    }
}
