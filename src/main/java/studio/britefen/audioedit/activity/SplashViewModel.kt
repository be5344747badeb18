/*
 * Exposes consent state to SplashActivity as privacyAgreed, and hands over the preference, app
 * strings and resource helper that the activity uses to store consent and build the terms text.
 */
package studio.britefen.audioedit.activity

import androidx.lifecycle.ViewModel
import com.solveno.common.utils.ResourceHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import studio.britefen.common.AppString
import studio.britefen.common.data.PrivacyPreference

@HiltViewModel
class SplashViewModel @Inject constructor(
    val privacyPreference: PrivacyPreference,
    val appString: AppString,
    val resourceHandler:ResourceHandler
) : ViewModel() {
    val privacyAgreed: Flow<Boolean> = privacyPreference.agreePrivacyFlow

}
