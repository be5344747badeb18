package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.security.MessageDigest;

/**
 * Alipay SDK internals that the build had merged into AppUtilsKt, moved aside. They name SDK classes
 * (com.alipay.security..., x1, v1) and helpers (CommonUtils.isBlank, StringBuilderUtils) that the served
 * SDK does not have under these names, and nothing calls them, so this file stays out of the build.
 */
public class AppUtilsKtAlipay {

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
