package navigation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Window and navigation helpers shared by the app's fragments.
 */
object NavigationUtils {
    /**
     * Gives the host window's status bar the given colour.
     */
    @JvmStatic
    fun setupStatusBar(fragment: Fragment, color: Int) {
        fragment.requireActivity().window.statusBarColor = color
    }

    /**
     * Opens the user's mail app on a new message to the support address.
     */
    @JvmStatic
    fun sendEmail(fragment: Fragment) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example"))
        fragment.startActivity(Intent.createChooser(intent, null))
    }
}
