/*
 * Stores the views of the account-deletion dialog as the caller passes them in: a title plus
 * cancel and confirm buttons.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_delete_account_dialog.
 */
public final class DeleteAccountDialogBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final TextView cancelButton;
  public final TextView confirmButton;
  public final TextView title;

  public DeleteAccountDialogBinding(ConstraintLayout root, TextView cancelButton, TextView confirmButton,
      TextView title) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.title = title;
  }

  /**
   * Returns ConstraintLayout, narrowing the View type declared by the interface, so callers need
   * no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
