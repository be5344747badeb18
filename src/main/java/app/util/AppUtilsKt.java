/*
 * Static helpers for strings, ciphers, views, lifecycle, app version, user checks and activity
 * transitions. The class has no fields, so the methods share no state and can be called in any
 * order. Most take the object they act on as their first parameter.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.transition.Visibility;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.britefen.user.datastore.User;
import com.google.android.material.transition.platform.MaterialSharedAxis;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.SecureRandom;

import javax.crypto.Cipher;

import studio.britefen.audioedit.R;

public class AppUtilsKt {

    public static String formatBracketed(String s, String number) {
        // A null argument becomes empty text, so formatBracketed(null, "7") gives "[][7]".
        return String.format("[%s][%s]", s == null ? "" : s, number == null ? "" : number);
    }

    public static void printStackTrace(Throwable s) {
        try {
            StringWriter writer = new StringWriter();
            s.printStackTrace(new PrintWriter(writer));
            writer.toString();
        } catch (Throwable ignored) {}
    }

    public static byte[] generateIv(Cipher $this$generateIv, String s) {
        SecureRandom random = new SecureRandom();
        int blockSize = $this$generateIv.getBlockSize();
        // A null or empty s is replaced by the decimal text of a random double, so the modulo
        // below never divides by zero.
        if (TextUtils.isEmpty(s)) {
            s = String.valueOf(random.nextDouble());
        }
        int length = blockSize * 2;
        byte[] mixed = new byte[length];
        byte[] iv = new byte[blockSize];
        random.nextBytes(iv);
        for (int index = 1; index < length; index++) {
            // The index wraps around s and only the low seven bits of each code point are kept.
            // With a 4-character s and a block size of 16, the pattern repeats every 4 positions
            // across the 32-byte buffer.
            mixed[index] = (byte) (s.codePointAt(index % s.length()) & 0x7f);
            if (index >= blockSize) {
                byte value = mixed[index];
                mixed[index] = (byte) (mixed[0] & value);
            }
        }
        // The upper half of mixed, from blockSize to 2*blockSize-1, is copied over iv and replaces
        // every byte written by nextBytes.
        System.arraycopy(mixed, blockSize, iv, 0, blockSize);
        return iv;
    }

    public static void appendObjectSummary(Object $this$appendObjectSummary, StringBuilder sb) {
        if ($this$appendObjectSummary == null) {
            sb.append("null");
        } else {
            String simpleName = $this$appendObjectSummary.getClass().getSimpleName();
            // Anonymous classes have an empty simple name. The full name is cut after its last '.'
            // (character 46), so "a.b.Outer$1" becomes "Outer$1".
            if (simpleName.length() <= 0) {
                simpleName = $this$appendObjectSummary.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf(46);
                if (lastIndexOf > 0) {
                    lastIndexOf++;
                    simpleName = simpleName.substring(lastIndexOf);
                }
            }
            sb.append(simpleName);
            sb.append('{');
            // The identity hash is used instead of hashCode, so an overridden hashCode does not
            // change the summary.
            sb.append(Integer.toHexString(System.identityHashCode($this$appendObjectSummary)));
        }
    }

    public static final View inflate(ViewGroup $this$inflate, int layoutResId) {
        // The parent supplies the layout params, but attachToRoot is false, so the caller must add
        // the returned view itself.
        View view = LayoutInflater.from($this$inflate.getContext()).inflate(layoutResId, $this$inflate, false);
        return view;
    }

    // Returns the lifecycle's cached coroutine scope, creating and registering it on first use.
    public static final LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static final String getAppVersionName(Context $this$AppVersionName) {
        try {
            return $this$AppVersionName.getPackageManager().getPackageInfo($this$AppVersionName.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final boolean hasValidId(User $this$validUser) {
        // Only strictly positive ids count as valid, so 0 and negative ids return false.
        return $this$validUser.getId() > 0L;
    }

    public static final boolean isNotExpired(User user) {
        // An expiration time of -1 means the user never expires. Otherwise the user is still valid
        // up to and including the expiration millisecond.
        return user.getExpirationTime() == -1L || System.currentTimeMillis() <= user.getExpirationTime();
    }

    public static final void setupTransitions(Activity $this$setupTransitions) {
        // The duration comes from an integer resource and is applied to both transitions, so they
        // run for the same length of time.
        long duration = $this$setupTransitions.getResources().getInteger(R.integer.timer_motion_duration_large);
        $this$setupTransitions.getWindow().setAllowEnterTransitionOverlap(true);
        Window window = $this$setupTransitions.getWindow();
        // Axis 0 is the X axis of MaterialSharedAxis. The forward flag is true for entering and
        // false for returning, so the two animations slide in opposite directions.
        Visibility enterTransition = new MaterialSharedAxis(0, true);
        enterTransition.setDuration(duration);
        // The status and navigation bar backgrounds are excluded so the system bars stay still
        // while the content animates.
        enterTransition.excludeTarget(android.R.id.statusBarBackground, true);
        enterTransition.excludeTarget(android.R.id.navigationBarBackground, true);
        window.setEnterTransition(enterTransition);
        Window returnWindow = $this$setupTransitions.getWindow();
        Visibility returnTransition = new MaterialSharedAxis(0, false);
        returnTransition.setDuration(duration);
        returnTransition.excludeTarget(android.R.id.statusBarBackground, true);
        returnTransition.excludeTarget(android.R.id.navigationBarBackground, true);
        returnWindow.setReturnTransition(returnTransition);
    }

}
