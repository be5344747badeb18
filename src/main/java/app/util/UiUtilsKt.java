/*
 * Thin wrappers around preference keys, argument checks, view lookup, navigation, device
 * information and toasts. The class has no fields, so no state is shared and the methods need no
 * call order.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Locale;

public class UiUtilsKt {

    public static final Preferences.Key<Boolean> booleanKey(String name) {
        return PreferencesKeys.booleanKey(name);
    }

    public static void checkArgument(boolean $this$checkArgument, String message) {
        if (!$this$checkArgument) {
            // The check fails with an IllegalArgumentException carrying the caller's message when
            // the condition is false.
            throw new IllegalArgumentException(message);
        }
    }

    // Looks the id up inside each direct child of the given view group.
    public static <T extends View> T findViewByIdRecursive(View $this$findViewByIdRecursive, int id) {
        // A view that is not a ViewGroup has no children, so the lookup returns null.
        if (!($this$findViewByIdRecursive instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) $this$findViewByIdRecursive;
        int childCount = group.getChildCount();
        for (int index = 0; index < childCount; index++) {
            // findViewById on a child also matches that child and its descendants. The first match
            // in child order wins, and the group's own id is never compared.
            View found = group.getChildAt(index).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    public static final NavController findNavController(Fragment $this$findNavController) {
        return NavHostFragment.findNavController($this$findNavController);
    }

    public static final String getDeviceInfo() {
        String brand = Build.BRAND;
        String model = Build.MODEL;
        String release = Build.VERSION.RELEASE;
        // Values are joined with underscores, so brand "b", model "m" and release "r" give
        // "b_m_r".
        return brand + "_" + model + "_" + release;
    }

    public static boolean isLgeOrSamsung() {
        String manufacturer = Build.MANUFACTURER;
        // English lowercasing keeps the comparison stable under locales with special case rules,
        // such as Turkish dotted and dotless i.
        Locale locale = Locale.ENGLISH;
        // Only an exact match of the whole lowercased manufacturer string counts.
        return manufacturer.toLowerCase(locale).equals("lge") || manufacturer.toLowerCase(locale).equals("samsung");
    }

    public static final Preferences.Key<Long> longKey(String name) {
        return PreferencesKeys.longKey(name);
    }

    public static final Preferences.Key<String> stringKey(String name) {
        return PreferencesKeys.stringKey(name);
    }

    public static final void showToast(Fragment $this$showToast, int messageRes) {
        Context context = $this$showToast.requireContext();
        String message = $this$showToast.requireContext().getString(messageRes);
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
