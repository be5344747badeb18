/*
 * Holds the views of the privacy dialog layout so code can reach them without repeated lookups;
 * getRoot returns the FrameLayout root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_privacy.
 */
public final class PrivacyDialogBinding implements ViewBinding {
  public final FrameLayout root;
  public final TextView agreeButton;
  public final ConstraintLayout container;
  public final TextView content;
  public final TextView disagreeButton;
  public final TextView title;

  /**
   * Only stores the views it is given, with no lookup or check of its own.
   */
  public PrivacyDialogBinding(FrameLayout root, TextView agreeButton, ConstraintLayout container,
      TextView content, TextView disagreeButton, TextView title) {
    this.root = root;
    this.agreeButton = agreeButton;
    this.container = container;
    this.content = content;
    this.disagreeButton = disagreeButton;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
