package util;

import android.os.Bundle;

/**
 * Reads a fragment's arguments, which may be missing: then each value is its type's default.
 */
public class BundleArguments {
    private final Bundle bundle;

    public BundleArguments(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getString(String key) {
        return bundle.getString(key);
    }

    public int getInt(String key) {
        return bundle.getInt(key);
    }
}
