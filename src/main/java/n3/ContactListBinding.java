/*
 * Holds the views of the contact dialog's layout: a root ConstraintLayout and three text views,
 * for cancelling, the email line and the qqText line; getRoot hands back the root for showing.
 */
package n3;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_contact_list.
 */
public final class ContactListBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final TextView cancelButton;
  public final TextView emailText;
  public final TextView qqText;

  public ContactListBinding(ConstraintLayout root, TextView cancelButton, TextView emailText, TextView qqText) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.emailText = emailText;
    this.qqText = qqText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
