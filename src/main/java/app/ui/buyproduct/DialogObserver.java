package app.ui.buyproduct;

import androidx.lifecycle.Observer;

/**
 * Stateless, so one instance per kind is shared through the constants. Every kind ignores the
 * value; observing keeps the source active.
 */
public final class DialogObserver implements Observer {
    public static final DialogObserver LOGIN_OBSERVER = new DialogObserver(1);
    public static final DialogObserver PRIVACY_OBSERVER = new DialogObserver(0);
    public static final DialogObserver SOUND_GROUND_OBSERVER = new DialogObserver(2);
    public final int kind;

    public DialogObserver(int kind) {
        this.kind = kind;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
