/*
 * Stores the views of a confirm dialog that are passed in already found: a message, a negative
 * button, a positive button and two dividers.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_confirm.
 */
public final class DialogConfirmBinding implements ViewBinding {
  public final FrameLayout root;
  public final View divider;
  public final View divider2;
  public final TextView messageText;
  public final TextView negativeButton;
  /**
   * The message and both buttons are TextViews, so the caller must match the argument order
   * exactly. The compiler cannot catch a swap between them.
   */
  public final TextView positionButton;

  public DialogConfirmBinding(FrameLayout root, View divider, View divider2, TextView messageText,
      TextView negativeButton, TextView positionButton) {
    this.root = root;
    this.divider = divider;
    this.divider2 = divider2;
    this.messageText = messageText;
    this.negativeButton = negativeButton;
    this.positionButton = positionButton;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
