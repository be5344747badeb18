package util

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.util.UiUtilsKt
import com.google.android.material.bottomsheet.BottomSheetDialog
import p3.BottomSheetShowListener

/** Opens this bottom sheet fully expanded when it shows. */
fun BottomSheetDialog.expandOnShow() = setOnShowListener(BottomSheetShowListener(this))

fun Fragment.showToast(@StringRes messageRes: Int) = UiUtilsKt.showToast(this, messageRes)
