/*
 * Sets up the settings layout and places a SettingFragment into its container once, on first
 * creation.
 */
package studio.britefen.common.setting

import android.os.Bundle
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import studio.britefen.audioedit.R
import studio.britefen.common.AppString

/**
 * Hosts the settings screen, SettingFragment.
 */
@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity() {
    @Inject
    lateinit var appString: AppString

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit { replace(R.id.container, SettingFragment()) }
        }
    }
}
