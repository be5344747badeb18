package email

import androidx.fragment.app.Fragment
import navigation.NavigationUtils

/**
 * Opens the user's mail app on a message to the support address.
 */
fun Fragment.openSendEmail() = NavigationUtils.sendEmail(this)
