package util

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opens the sheet fully expanded each time it shows.
 */
fun BottomSheetDialog.expandOnShow() = setOnShowListener {
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
}
