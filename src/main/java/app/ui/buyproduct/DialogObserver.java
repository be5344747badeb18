package app.ui.buyproduct;

import androidx.lifecycle.Observer;

import com.britefen.user.ui.buyProduct.NewVIPSubscriptionFragment;
import com.britefen.user.ui.login.LoginDialogFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioSoundGroundPanelFragment;

/**
 * Stateless, so one instance per kind is shared through the constants. Kind 0 ignores the value,
 * and kind 1 passes it as a String to LoginDialogFragment.ignoreMessage. Every other kind hands it
 * to the sound ground panel.
 */
public final class DialogObserver implements Observer {
    public static final DialogObserver LOGIN_OBSERVER = new DialogObserver(1);
    public static final DialogObserver PRIVACY_OBSERVER = new DialogObserver(0);
    public static final DialogObserver SOUND_GROUND_OBSERVER = new DialogObserver(2);
    public final int kind;

    public DialogObserver(int i) {
        this.kind = i;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                int i = NewVIPSubscriptionFragment.REQUEST_CODE;
                return;
            case 1:
                LoginDialogFragment.ignoreMessage((String) obj);
                return;
            default:
                // Any kind other than 0 or 1 lands here, and obj is cast to the panel's bean type
                // without a check.
                AudioSoundGroundPanelFragment.h((com.huawei.hms.audioeditor.ui.bean.f_2) obj);
                return;
        }
    }
}
