/*
 * On subscription, runs SoundTouch's file processing from inputPath to outputPath with the touch's
 * handle, and emits true when the native call returns 0 and false for any other code.
 */
package studio.britefen.audioedit.helper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import net.surina.soundtouch.SoundTouch;

public class SoundTouchFileTask implements ObservableOnSubscribe<Boolean> {
    public final SoundTouch touch;
    public final String inputPath;
    public final String outputPath;

    public SoundTouchFileTask(SoundTouchHelper helper, SoundTouch touch, String inputPath, String outputPath) {
        this.touch = touch;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        int ret = touch.processFile(touch.handle, inputPath, outputPath);
        emitter.onNext(ret == 0);
    }
}
