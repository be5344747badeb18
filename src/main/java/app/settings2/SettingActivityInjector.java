/*
 * Performs Hilt field injection for a settings activity the first time a context becomes available
 * to it.
 */
package app.settings2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import studio.britefen.common.setting.Hilt_SettingActivity;
import studio.britefen.common.setting.SettingActivity;
import studio.britefen.common.setting.SettingActivity_GeneratedInjector;

public class SettingActivityInjector implements OnContextAvailableListener {
	public final Hilt_SettingActivity activity;

	public SettingActivityInjector(Hilt_SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onContextAvailable(Context context) {
		Hilt_SettingActivity activity = this.activity;
		// The flag is set before injecting, so any later callback skips injection. Both casts need
		// the held activity to be a SettingActivity and its generated component to implement
		// SettingActivity_GeneratedInjector, otherwise they throw ClassCastException.
		if (!activity.injected) {
			activity.injected = true;
			((SettingActivity_GeneratedInjector) activity.generatedComponent()).injectSettingActivity((SettingActivity) activity);
		}
	}
}
