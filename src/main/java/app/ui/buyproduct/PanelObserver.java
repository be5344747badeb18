package app.ui.buyproduct;

import androidx.lifecycle.Observer;

import logging.AppLog;
import checks.NullCheckHelper;

/**
 * Stateless, so one instance per kind is shared through the constants. Kind 0 logs the enter count;
 * every other kind does nothing with the value.
 */
public final class PanelObserver implements Observer {
    public static final PanelObserver VIP_TEXT_OBSERVER = new PanelObserver(1);
    public static final PanelObserver ENTER_TIMES_OBSERVER = new PanelObserver(0);
    public static final PanelObserver MUSIC_PANEL_OBSERVER = new PanelObserver(2);
    public final int kind;

    public PanelObserver(int kind) {
        this.kind = kind;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Integer num = (Integer) obj;
                AppLog.AppLogTree appLogTree = AppLog.tree;
                appLogTree.tag("enterTimes");
                appLogTree.info(NullCheckHelper.stringPlus("time is ", num));
                return;
            default:
                return;
        }
    }
}
