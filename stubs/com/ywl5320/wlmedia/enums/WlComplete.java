// Stand-in for WlMedia (com.github.wanliyang1990:wlmedia, a native player; no registry serves it): why playback ended.
package com.ywl5320.wlmedia.enums;

public enum WlComplete {
    WL_COMPLETE_EOF
}
