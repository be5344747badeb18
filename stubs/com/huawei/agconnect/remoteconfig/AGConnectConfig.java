// Stand-in for AGConnect remote config (com.huawei.agconnect:agconnect-remoteconfig, not served).
// It serves the defaults of the XML given to applyDefault (<remoteconfig><value key="...">...</value>);
// there is no remote side, so a fetch succeeds with no new values.
package com.huawei.agconnect.remoteconfig;

import android.content.res.XmlResourceParser;

import com.blankj.utilcode.util.Utils;
import com.huawei.hmf.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public final class AGConnectConfig {
    public enum SOURCE { STATIC, DEFAULT, REMOTE }

    private static AGConnectConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> applied = new HashMap<>();

    public static synchronized AGConnectConfig getInstance() {
        if (instance == null) {
            instance = new AGConnectConfig();
        }
        return instance;
    }

    public void applyDefault(int xmlResId) {
        try (XmlResourceParser parser = Utils.getApp().getResources().getXml(xmlResId)) {
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    key = parser.getAttributeValue(null, "key");
                } else if (event == XmlPullParser.TEXT && key != null) {
                    defaults.put(key, parser.getText().trim());
                    key = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read remote config defaults", e);
        }
    }

    /**
     * Developer mode has no effect in this stub, whereas in AGConnect it lifts the limit on how
     * often fetches reach the server.
     */
    public void setDeveloperMode(boolean developerMode) {
    }

    /**
     * The interval is ignored in this stub, whereas AGConnect uses it as the shortest time between
     * fetches that reach the server.
     */
    public Task<ConfigValues> fetch(long intervalSeconds) {
        return new Task<>(ConfigValues.empty());
    }

    public void apply(ConfigValues values) {
        applied.putAll(values.values);
    }

    public String getValueAsString(String key) {
        String value = applied.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    public SOURCE getSource(String key) {
        if (applied.containsKey(key)) {
            return SOURCE.REMOTE;
        }
        return defaults.containsKey(key) ? SOURCE.DEFAULT : SOURCE.STATIC;
    }
}
