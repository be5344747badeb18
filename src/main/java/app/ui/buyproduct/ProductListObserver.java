/*
 * Rebuilds the subscription screen's product row whenever the observed product list changes. Each
 * Product becomes a ProductByTimeView, created with the fragment's context and a callback that
 * wraps the view model, and is added to the binding's productList container. Once the row is
 * filled, the activity's postponed enter transition is started, so it can run after the products
 * are in place.
 */
package app.ui.buyproduct;

import android.content.Context;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;

import com.britefen.user.data.model.Product;
import com.britefen.user.ui.buyProduct.BuyViewModel;
import com.britefen.user.ui.buyProduct.VIPSubscriptionFragment;
import com.britefen.user.ui.buyProduct.VIPSubscriptionFragment$onViewCreated$3$6$1$1;
import com.britefen.user.ui.widget.ProductByTimeView;

import databinding.VipSubscriptionBinding2;

import java.util.List;

import checks.NullCheckHelper;

public final class ProductListObserver  implements Observer{
    /**
     * Fragment that supplies the binding, the context and the activity; its binding must be
     * assigned before the first change arrives, or the call ends in an exception.
     */
    public final  VIPSubscriptionFragment fragment;
    public final  BuyViewModel viewModel;
    // Rebuilds the product list, one view per product
    @Override
    public  void onChanged(Object o){
        VIPSubscriptionFragment vipSubscriptionFragment = this.fragment;
        BuyViewModel buyViewModel = this.viewModel;
        // The observed value is cast to a List of Product; a null list is handed to the not-null
        // check before the loop touches it.
        List list = (List) o;
        final  int i = VIPSubscriptionFragment.FLAG;
        NullCheckHelper.checkNotNullParameter(vipSubscriptionFragment, "this$0");
        NullCheckHelper.checkNotNullParameter(buyViewModel, "$this_apply");
        VipSubscriptionBinding2 binding = vipSubscriptionFragment.binding;
        if (binding != null) {
            // Clearing first makes each change a full replace rather than an append; an empty list
            // leaves the row empty.
            binding.productList.removeAllViews();
            
            NullCheckHelper.checkNotNullExpressionValue(list, "list");
            Iterable iterable = list;
            for (Product product : (Iterable<Product>) iterable) {
                VipSubscriptionBinding2 binding2 = vipSubscriptionFragment.binding;
                if (binding2 != null) {
                    LinearLayoutCompat linearLayoutCompat = binding2.productList;
                    Context requireContext = vipSubscriptionFragment.requireContext();
                    NullCheckHelper.checkNotNullExpressionValue(requireContext, "requireContext()");
                   // Width 0 with weight 1 and wrap-content height splits the row equally, so
                   // three products each get a third of the width.
                   linearLayoutCompat.addView(ProductByTimeView.create(requireContext, product, new VIPSubscriptionFragment$onViewCreated$3$6$1$1(buyViewModel)), new LinearLayoutCompat.LayoutParams(0, -2, 1.0f));
                } else {
                    NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Runs after the loop even when the list is empty, so the postponed transition still
            // gets started.
            vipSubscriptionFragment.requireActivity().supportStartPostponedEnterTransition();
        } else {
            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

	public  ProductListObserver(VIPSubscriptionFragment fragment, BuyViewModel viewModel){
		this.fragment = fragment;
		this.viewModel = viewModel;
	}
}
