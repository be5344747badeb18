// Stand-in for AGConnect remote config (com.huawei.agconnect:agconnect-remoteconfig, not served): fetched values.
package com.huawei.agconnect.remoteconfig;

import java.util.Collections;
import java.util.Map;

public final class ConfigValues {
    final Map<String, String> values;

    ConfigValues(Map<String, String> values) {
        this.values = values;
    }

    static ConfigValues empty() {
        return new ConfigValues(Collections.emptyMap());
    }
}
