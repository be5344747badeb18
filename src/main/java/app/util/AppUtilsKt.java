package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.transition.Visibility;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleCoroutineScopeImpl$register$1;
import androidx.lifecycle.LifecycleOwner;

import b7.a0_2;
import b7.n0_2;
import b7.q0_2;

import com.britefen.user.datastore.User;
import com.google.android.material.transition.platform.MaterialSharedAxis;

import g7.m_2;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableJob;

import studio.britefen.audioedit.R;

public class AppUtilsKt {

    /**
     * Null arguments print as empty brackets; for example ("a", null) gives "[a][]".
     */
    public static String formatBracketed(String s, String number) {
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
        // TextUtils.isEmpty also catches null. Putting a random double's text in its place keeps s
        // non-empty, so the modulo on s.length() below never divides by zero.
        if (TextUtils.isEmpty(s)) {
            s = String.valueOf(random.nextDouble());
        }
        int length = blockSize * 2;
        byte[] mixed = new byte[length];
        byte[] iv = new byte[blockSize];
        random.nextBytes(iv);
        for (int index = 1; index < length; index++) {
            mixed[index] = (byte) (s.codePointAt(index % s.length()) & 0x7f);
            if (index >= blockSize) {
                byte value = mixed[index];
                mixed[index] = (byte) (mixed[0] & value);
            }
        }
        System.arraycopy(mixed, blockSize, iv, 0, blockSize);
        return iv;
    }

    // Clears the system property and deletes its file under .SystemConfig on external storage if present.
    public static String clearSystemConfig(String $this$clearSystemConfig) {
        try {
            System.clearProperty($this$clearSystemConfig);
        } catch (Throwable ignored) {}
        String result = "";
        // In this branch, the empty string is returned only when the file existed and a delete was
        // attempted, whatever delete reported. No storage, no file or an exception all end in
        // null.
        if (CommonUtils.isBlank("")) {
            String relativePath = StringBuilderUtils.appendAndBuild(new StringBuilder(".SystemConfig"), File.separator, $this$clearSystemConfig);
            try {
                if (CommonUtils.isExternalStorageAvailable()) {
                    String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File file = new File(absolutePath, relativePath);
                    if (file.exists()) {
                        file.delete();
                        return result;
                    }
                }
            } catch (Exception ignored) {}
            result = null;
        }
        return result;
    }

    public static com.alipay.security.mobile.module.http.v2.a_2 getSecurityInstance(Context $this$getSecurityInstance, String action) {
        // A null context returns null without creating anything. Once the shared instances exist,
        // they keep the first call's context and action, and later arguments are ignored.
        if ($this$getSecurityInstance == null) {
            return null;
        }
        if (x1.a_2.a == null) {
            v1.b_2 instance;
            synchronized (v1.b_2.class) {
                if (v1.b_2.d == null) {
                    v1.b_2.d = new v1.b_2($this$getSecurityInstance, action);
                }
                instance = v1.b_2.d;
            }
            x1.a_2.b = instance;
            x1.a_2.a = new x1.a_2();
        }
        return x1.a_2.a;
    }

    public static void appendObjectSummary(Object $this$appendObjectSummary, StringBuilder sb) {
        if ($this$appendObjectSummary == null) {
            sb.append("null");
        } else {
            String simpleName = $this$appendObjectSummary.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the part after the last '.' (char
            // 46) is used instead; "app.util.Foo$1" becomes "Foo$1". A name with no package keeps
            // its full text.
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
            sb.append(Integer.toHexString(System.identityHashCode($this$appendObjectSummary)));
        }
    }

    public static final View inflate(ViewGroup $this$inflate, int layoutResId) {
        // attachToRoot is false, so the parent supplies layout params for the root view but the
        // caller must add the view itself.
        View view = LayoutInflater.from($this$inflate.getContext()).inflate(layoutResId, $this$inflate, false);
        return view;
    }

    // Returns the lifecycle's cached coroutine scope, creating and registering it on first use.
    public static final LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        LifecycleCoroutineScopeImpl impl;
        q0_2 mainDispatcher;
        // This is a compare-and-set loop. If another thread stores a scope first, the one just
        // built is dropped and the next pass returns the stored one.
        do {
            impl = (LifecycleCoroutineScopeImpl) lifecycle.a_5.get();
            if (impl != null) {
                return impl;
            }
            CompletableJob job = i3.b_2.a(null, 1);
            a0_2 dispatchers = a0_2.a;
            mainDispatcher = m_2.a;
            q0_2 immediate = mainDispatcher.A();
            CoroutineContext context = CoroutineContext.Element.DefaultImpls.plus((n0_2) job, immediate);
            impl = new LifecycleCoroutineScopeImpl(lifecycle, context);
        } while (!lifecycle.a_5.compareAndSet(null, impl));
        // Only the thread whose compareAndSet succeeded gets here, so registration runs once per
        // lifecycle.
        b7.f_2.e(impl, mainDispatcher.A(), null, new LifecycleCoroutineScopeImpl$register$1(impl, null), 2, null);
        return impl;
    }

    public static final String getAppVersionName(Context $this$AppVersionName) {
        try {
            // Flags 0 request no extra package data. An unknown package name prints the trace and
            // returns null.
            return $this$AppVersionName.getPackageManager().getPackageInfo($this$AppVersionName.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final boolean getValidUser(User $this$validUser) {
        // Ids of zero or below count as invalid.
        return $this$validUser.getId() > 0L;
    }

    public static final boolean isNotExpired(User user) {
        // -1 means the user never expires. The bound is inclusive, so an expiration time equal to
        // the current millisecond still counts as not expired.
        return user.getExpirationTime() == -1L || System.currentTimeMillis() <= user.getExpirationTime();
    }

    public static final void setupTransitions(Activity $this$setupTransitions) {
        long duration = $this$setupTransitions.getResources().getInteger(R.integer.timer_motion_duration_large);
        // Overlap lets the entering transition start before the exiting one finishes.
        $this$setupTransitions.getWindow().setAllowEnterTransitionOverlap(true);
        Window window = $this$setupTransitions.getWindow();
        // Axis 0 is MaterialSharedAxis.X. Forward is true for enter and false for return, so the
        // two slide in opposite directions.
        Visibility enterTransition = new MaterialSharedAxis(0, true);
        enterTransition.setDuration(duration);
        // Status and navigation bar backgrounds are excluded so they stay in place instead of
        // sliding with the content.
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

    public static String sha1Hex(String s) {
        try {
            // Blank input and any exception both give null instead of a hash.
            if (CommonUtils.isBlank(s)) {
                return null;
            }
            MessageDigest instance = MessageDigest.getInstance("SHA-1");
            // Explicit UTF-8 keeps the hash independent of the platform default charset.
            instance.update(s.getBytes("UTF-8"));
            byte[] hash = instance.digest();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                // %02x on a Byte formats negatives as unsigned, so -1 becomes "ff". The 20 digest
                // bytes give 40 lowercase hex characters.
                builder.append(String.format("%02x", Byte.valueOf(hash[i])));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
