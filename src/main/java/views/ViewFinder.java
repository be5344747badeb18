/*
 * Gives four static lookups that all pass rootView and id straight to
 * ViewBindings.findChildViewById, so they behave alike: each searches rootView's children for id
 * and returns null when none matches. The private constructor keeps the class from being
 * instantiated.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The child-view lookup of the binding classes, under the names the callers use. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChild(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T find(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
