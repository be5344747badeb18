package com.umeng.analytics;

/**
 * Stand-in for Umeng's MobclickAgent (analytics SDK, not served): keeps the page collection mode;
 * no page is collected or sent.
 */
public final class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    public static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
