/*
 * Declares the one method that injects dependencies into a WXPayEntryActivity.
 */
package studio.britefen.audioedit.wxapi;

public interface WXPayEntryActivity_GeneratedInjector {
    void injectWXPayEntryActivity(WXPayEntryActivity wxPayEntryActivity);
}
