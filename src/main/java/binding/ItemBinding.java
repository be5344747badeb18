package binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Views of a list row whose root is also its clickable layout (adapter_speaker: ivCheck, tvTitle).
 */
public final class ItemBinding<T extends View> implements ViewBinding {
    public final T rootView;
    public final View ivCheck;
    public final T rootLayout;
    public final View tvTitle;

    public ItemBinding(T rootView, View ivCheck, T rootLayout, View tvTitle) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
    }

    public T root() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
