/*
 * Gates app startup on privacy consent by collecting the view model's consent flow. While it
 * reports false, a privacy dialog is shown, and its agree button stores consent on a background
 * dispatcher. When the flow reports true, the activity opens MainActivity and finishes itself.
 * Agreeing never navigates directly: navigation happens only once the preference flow emits true.
 * The dialog's terms and privacy links open a text screen and a web screen with scene transitions.
 */
package studio.britefen.audioedit.activity

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.solveno.common.ui.TextActivity
import com.solveno.common.webview.WebViewActivity
import com.solveno.common.webview.WebViewModel
import com.solveno.common.widget.dialog.PrivacyDialog
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import studio.britefen.audioedit.R
import studio.britefen.common.data.PrivacyPreference

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    @Inject
    lateinit var privacyPreference: Lazy<PrivacyPreference>

    private val viewModel: SplashViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // distinctUntilChanged skips repeated values, so a second false does not stack another
            // dialog and a second true does not start MainActivity twice.
            viewModel.privacyAgreed.distinctUntilChanged().collect { agreed ->
                Log.e("SplashActivity", "is agreePrivacy $agreed")
                if (!agreed) {
                    withContext(Dispatchers.Main) {
                        val dialog = PrivacyDialog().apply {
                            // The dialog is dismissed first, and the write is launched on
                            // viewModelScope rather than the dialog's own scope, so it still runs
                            // after the dialog is gone.
                            onAgreeClick = {
                                dismiss()
                                viewModel.viewModelScope.launch(Dispatchers.Default) {
                                    viewModel.privacyPreference.setAgreePrivacyContent(true)
                                }
                            }
                            // Builds the terms text by inserting the app name into the
                            // service-content format string, then passes title and body as extras.
                            onTermsClick = {
                                val title = getString(R.string.user_service)
                                val value = viewModel.resourceHandler.formatString(
                                    R.string.user_service_content,
                                    viewModel.appString.appName()
                                )
                                val intent = Intent(context, TextActivity::class.java).apply {
                                    putExtra("TITLE_KEY", title)
                                    putExtra("CONTENT_KEY", value)
                                }
                                startActivity(
                                    intent,
                                    ActivityOptions.makeSceneTransitionAnimation(
                                        requireActivity()
                                    ).toBundle()
                                )
                            }
                            // The privacy policy URL comes from resources and is wrapped in a
                            // WebViewModel.Simple with the policy title.
                            onPrivacyClick = {
                                val uri = getString(R.string.privacy_url)
                                val intent = Intent(context, WebViewActivity::class.java).apply {
                                    putExtra(
                                        "FEED_BACK_SCREEN_TYPE",
                                        WebViewModel.Simple(url = uri, title = R.string.privacy_policy, null)
                                    )
                                }
                                startActivity(
                                    intent,
                                    ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle()
                                )
                            }
                        }
                        dialog.show(supportFragmentManager, "")
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        // finish() removes the splash from the back stack, so pressing back in
                        // MainActivity does not return here.
                        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                        finish()
                    }
                }
            }
        }
    }


}
