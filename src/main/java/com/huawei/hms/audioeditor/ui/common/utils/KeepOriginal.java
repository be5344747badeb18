package com.huawei.hms.audioeditor.ui.common.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class of the editor kit that a shrinker must keep under its own name.
 */
@Retention(RetentionPolicy.CLASS)
public @interface KeepOriginal {
}
