/*
 * Declares the one method that injects dependencies into a WXEntryActivity.
 */
package studio.britefen.audioedit.wxapi;

public interface WXEntryActivity_GeneratedInjector {
    void injectWXEntryActivity(WXEntryActivity wxEntryActivity);
}
