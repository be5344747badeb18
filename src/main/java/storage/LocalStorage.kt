package storage

import android.content.Context
import studio.britefen.audioedit.R
import studio.britefen.common.AppString

/**
 * The app's name, version and page addresses, read from the app's resources and package.
 */
class LocalStorage(private val context: Context) : AppString {
    override fun appName(): String = context.getString(R.string.app_name)

    override fun appVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    override fun termsOfServiceUrl(): String = context.getString(R.string.terms_url)

    override fun privacyPolicyUrl(): String = context.getString(R.string.privacy_url)
}
