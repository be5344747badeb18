// Stand-in for WlMedia (com.github.wanliyang1990:wlmedia, a native player; no registry serves it): the player's
// callbacks, under the names its caller (WLMusicPlayer) implements.
package com.ywl5320.wlmedia.listener;

import com.ywl5320.wlmedia.enums.WlComplete;

public interface WlOnMediaInfoListener {
    /** Prepared. */
    void j();

    void f();

    /** Position and duration, in seconds. */
    void c(double current, double total);

    /** Played to the end. */
    void d(WlComplete type, String message);

    void e(int code, String message);

    void a(boolean loading);

    void i(boolean complete);

    byte[] b(byte[] data);

    byte[] g(int size);

    void h(int percent);
}
