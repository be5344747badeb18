/*
 * Adds its Disposable to the helper's list and maps each emitted Boolean to the listener: true
 * calls success with the stored file path, false calls onError with a fixed message.
 */
package studio.britefen.audioedit.helper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SoundTouchObserver implements Observer {
    public final SoundTouchHelper helper;
    public final SoundTouchHelper.Listener listener;
    public final String filePath;

    public SoundTouchObserver(SoundTouchHelper helper, SoundTouchHelper.Listener listener, String filePath) {
        this.helper = helper;
        this.listener = listener;
        this.filePath = filePath;
    }

    @Override
    public void onSubscribe(Disposable d) {
        helper.disposables.add(d);
    }

    @Override
    public void onNext(Object o) {
        // The emitted value must be a Boolean; any other type throws ClassCastException here.
        final boolean success = (Boolean) o;
        if (success) {
            if (listener != null) {
                listener.success(filePath);
            }
        } else {
            if (listener != null) {
                listener.onError("变调变速失败");
            }
        }
    }

    /**
     * A stream error reports the same fixed message as a false result, so the listener cannot tell
     * the two cases apart.
     */
    @Override
    public void onError(Throwable e) {
        if (listener != null) {
            listener.onError("变调变速失败");
        }
    }

    @Override
    public void onComplete() {
    }
}
