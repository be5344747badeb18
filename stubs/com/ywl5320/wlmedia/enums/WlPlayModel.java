// Stand-in for WlMedia (com.github.wanliyang1990:wlmedia, a native player; no registry serves it): play modes.
package com.ywl5320.wlmedia.enums;

public enum WlPlayModel {
    PLAYMODEL_ONLY_AUDIO
}
