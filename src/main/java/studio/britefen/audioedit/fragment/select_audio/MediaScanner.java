/*
 * Queries the external audio media store for file paths and emits a Music entry for each file that
 * still exists and has a positive duration. Only the DATA column is requested, so each entry is
 * built from the path: the name is the file name without its extension, and the duration comes
 * from TimeFormatter.getDuration. The list is emitted once, either after a normal scan or after a
 * caught Exception.
 */
package studio.britefen.audioedit.fragment.select_audio;

import android.database.Cursor;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

import studio.britefen.audioedit.bean.Music;

public class MediaScanner implements ObservableOnSubscribe<List<Music>> {
    public final MediaFragment fragment;
    public MediaScanner(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<List<Music>> emitter) throws Exception {
        List<Music> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A null selection, null arguments and a null sort order return every audio row in the
            // provider's default order.
            cursor = fragment.activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media.DATA},
                    null,
                    null,
                    null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String str = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    if (FileUtils.isFileExists(str)) {
                        final long duration = TimeFormatter.getDuration(str);
                        // Rows whose duration is zero or negative are dropped.
                        if (duration > 0) {
                            final Music music = new Music(str, FileUtils.getFileNameNoExtension(str), duration);
                            list.add(music);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An Exception during the scan closes the cursor and emits the entries gathered so
            // far, instead of signalling an error.
            if (cursor != null) {
                cursor.close();
                emitter.onNext(list);
            }else {
                emitter.onNext(list);
            }
            return;
        } catch (Throwable e) {
            // Any other Throwable, such as an Error, closes the cursor and propagates to the
            // caller.
            if (cursor != null) {
                cursor.close();
            }
            throw e;
        }
        if (cursor == null) {
            emitter.onNext(list);
            return;
        }
        cursor.close();
        emitter.onNext(list);
    }
}
