package app.ui.buyproduct;

import androidx.lifecycle.Observer;

import com.britefen.user.ui.buyProduct.NewVIPSubscriptionFragment;
import com.britefen.user.ui.buyProduct.VIPSubscriptionFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMusicStylePanelFragment;

import logging.AppLog;
import checks.NullCheckHelper;

/**
 * Stateless, so one instance per kind is shared through the constants. Kind 0 logs the enter count
 * and kind 1 does nothing with the value. Every other kind hands the value to the music style
 * panel.
 */
public final class PanelObserver implements Observer {
    public static final PanelObserver VIP_TEXT_OBSERVER = new PanelObserver(1);
    public static final PanelObserver ENTER_TIMES_OBSERVER = new PanelObserver(0);
    public static final PanelObserver MUSIC_PANEL_OBSERVER = new PanelObserver(2);
    public final int kind;

    public PanelObserver(int i) {
        this.kind = i;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Integer num = (Integer) obj;
                int i = NewVIPSubscriptionFragment.REQUEST_CODE;
                AppLog.AppLogTree appLogTree = AppLog.tree;
                appLogTree.tag("enterTimes");
                appLogTree.info(NullCheckHelper.stringPlus("time is ", num));
                return;
            case 1:
                int i2 = VIPSubscriptionFragment.REQUEST_CODE;
                return;
            default:
                // Any kind other than 0 or 1 lands here, and obj is cast to the panel's bean type
                // without a check.
                AudioMusicStylePanelFragment.k((com.huawei.hms.audioeditor.ui.bean.d_2) obj);
                return;
        }
    }
}
