/*
 * Holds a static volatile instance field, the Disposables that SoundTouchObserver adds when it
 * subscribes, and the success and error Listener callbacks.
 */
package studio.britefen.audioedit.helper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SoundTouchHelper {

    public volatile static SoundTouchHelper instance;
    public List<Disposable> disposables = new ArrayList<>();

    public interface Listener {
        void success(String savePath);

        void onError(String msg);
    }
}
