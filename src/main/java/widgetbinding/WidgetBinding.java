package widgetbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of an image-and-text row: widget_feature_view (secondView is its main title) and
 * widget_description_item_layout (secondView is its marker).
 */
public final class WidgetBinding<V extends View> implements ViewBinding {
  public final ConstraintLayout root;
  public final ImageView imageView;
  public final V secondView;
  public final TextView textView;

  public WidgetBinding(ConstraintLayout root, ImageView imageView, V secondView, TextView textView) {
    this.root = root;
    this.imageView = imageView;
    this.secondView = secondView;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
