/*
 * Declares an empty final class with no fields, constants or methods.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

public final class ClipsConstants {
}
