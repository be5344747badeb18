/*
 * A LiveData observer for the settings fragment, using the same mode scheme as the activity
 * observer. Mode 0 toggles the user container between VISIBLE and GONE, and mode 1 fills the
 * avatar, nickname and membership text from a User. Any other mode gives the list to the adapter
 * through setDiffNewData, where the activity version uses setData. Each binding read is
 * null-checked, and a null binding leads to throwUninitialized and then a throw.
 */
package app.settings2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.util.AppUtilsKt;
import app.settings.adapter.CardListAdapter;
import logging.AppLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.britefen.user.datastore.User;

import databinding.SettingBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import studio.britefen.audioedit.R;
import studio.britefen.common.setting.SettingFragment;

import checks.NullCheckHelper;

public final class SettingFragmentObserver implements Observer {
	public final int mode;
	public final SettingFragment fragment;

	public SettingFragmentObserver(SettingFragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object obj) {
		int mode = this.mode;
		int visibility = View.VISIBLE;
		switch (mode) {
			case 0: {
				SettingFragment fragment = this.fragment;
				Boolean show = (Boolean) obj;
				NullCheckHelper.checkParameterNotNull(fragment, "this$0");
				SettingBinding binding = fragment.binding;
				if (binding != null) {
					ConstraintLayout userContainer = binding.userContainer;
					NullCheckHelper.checkValueNotNull(userContainer, "binding.userContainer");
					NullCheckHelper.checkValueNotNull(show, "it");
					// A null Boolean has already been rejected above, so this unboxing cannot
					// throw.
					if (!show.booleanValue()) visibility = View.GONE;
					userContainer.setVisibility(visibility);
					return;
				}
				NullCheckHelper.throwUninitialized("binding");
				throw null;
			}
			case 1: {
				SettingFragment fragment = this.fragment;
				User user = (User) obj;
				NullCheckHelper.checkParameterNotNull(fragment, "this$0");
				NullCheckHelper.checkValueNotNull(user, "it");
				// Avatar size in pixels from dp_24, truncated to int before being passed to RoundedCorners.
				float dpSize = fragment.getResources().getDimension(R.dimen.dp_24);
				// Glide loads the head image URL, shows the placeholder drawable meanwhile and
				// applies rounded corners with a radius of dp_24 in whole pixels.
				RequestBuilder builder = Glide.with(fragment).load(user.getHeadimgurl()).placeholder(R.drawable.ic_user_icon_placeholder).transform(new RoundedCorners((int) dpSize));
				SettingBinding binding = fragment.binding;
				if (binding != null) {
					// into starts the load and shows the result in the avatar view.
					builder.into(binding.avatar);
					SettingBinding binding2 = fragment.binding;
					if (binding2 != null) {
						// A user without a valid id sees the not_login string instead of a
						// nickname.
						binding2.nickname.setText(AppUtilsKt.hasValidId(user) ? user.getNickName() : fragment.getString(R.string.not_login));
						SettingBinding binding3 = fragment.binding;
						if (binding3 != null) {
							// Without a valid id this shows not_login_subtitle, and with an
							// expired membership not_vip_user. Otherwise it shows vip_valid_time,
							// using the forever string for an expiration time of exactly -1 and
							// the default-locale date of that many epoch milliseconds for any
							// other value.
							binding3.vipInfo.setText(AppUtilsKt.hasValidId(user) ? AppUtilsKt.isNotExpired(user) ? fragment.getString(R.string.vip_valid_time, (user.getExpirationTime() > (-1) ? 1 : (user.getExpirationTime() == (-1) ? 0 : -1)) == 0 ? fragment.getString(R.string.forever) : SimpleDateFormat.getDateInstance().format(new Date(user.getExpirationTime()))) : fragment.getString(R.string.not_vip_user) : fragment.getString(R.string.not_login_subtitle));
							AppLog.AppLogTree tree = AppLog.tree;
							tree.tag("userModel");
							tree.log("use is " + user + ", isLogin: " + AppUtilsKt.hasValidId(user));
							return;
						}
						NullCheckHelper.throwUninitialized("binding");
						throw null;
					}
					NullCheckHelper.throwUninitialized("binding");
					throw null;
				}
				NullCheckHelper.throwUninitialized("binding");
				throw null;
			}
			default: {
				SettingFragment fragment = this.fragment;
				List list = (List) obj;
				NullCheckHelper.checkParameterNotNull(fragment, "this$0");
				((CardListAdapter) fragment.settingAdapterDelegate.getValue()).setDiffNewData(list);
				return;
			}
		}
	}
}
