// Stand-in for the Huawei audio editor SDK's marker against obfuscation (com.huawei.hms:audio-editor-sdk, not served).
package com.huawei.hms.audioeditor.sdk.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface KeepOriginal {
}
