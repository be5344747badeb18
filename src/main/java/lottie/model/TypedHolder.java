/*
 * A single generic class that plays several unrelated roles chosen by type, keeping its state in
 * the untyped slots first and second and casting them on each use. Type 0 is a value pair with
 * equality and hashing by parts, type 1 a pair of strings, type 2 a log pruner, type 4 a Glide
 * encoder that wraps drawables as bitmaps, type 8 a provider reading from second, and type 10 a
 * lock-guarded map of weak references. Types 6 and 7 act as view bindings whose root is first. A
 * method used with slots that hold the wrong objects can fail on its casts.
 */
package lottie.model;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.coroutine.BargainCountDownTimer;
import app.coroutine.ContextHolder;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.britefen.user.ui.widget.MyFrameLayout;
import com.google.android.play.core.internal.ce;
import com.orhanobut.logger.Printer;

import app.util2.Pair2;
import collection.ArrayMap;
import helpers.NavigationUtils;
import logging.ErrorLogger;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.greendao.identityscope.IdentityScope;
import org.json.JSONObject;

public class TypedHolder<T> implements ResourceEncoder, ViewBinding, ce, Printer, IdentityScope {
    public T first;
    public T second;

    // Selects the role this holder plays; set by the constructors.
    public final int type;


    /**
     * Calls a() on second and casts the result; a null result throws NullPointerException with
     * this message instead of being returned.
     */
    @Override
    public Object a() {
        BargainCountDownTimer timer = (BargainCountDownTimer) ((ce) second).a();
        Objects.requireNonNull(timer, "Cannot return null from a non-@Nullable @Provides method");
        return timer;
    }

    @Override
    public void reserveRoom(int i) {

    }


    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // Type 4: reports whatever strategy the encoder in second uses.
        return ((ResourceEncoder)second).getEncodeStrategy(options);
    }


    /**
     * Type 4: data must be a Resource holding a BitmapDrawable. Its bitmap is wrapped in a
     * BitmapResource tied to the pool in first, and the encoder in second writes it and returns
     * the result.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        Resource drawable = (Resource) data;
        BitmapResource bitmapResource =
                new BitmapResource(((BitmapDrawable) drawable.get()).getBitmap(), (BitmapPool) first);
        return ((ResourceEncoder) second).encode(bitmapResource, file, options);
    }

    @Override
    public View getRoot() {
        // Type 6 treats first as a plain FrameLayout; every other type, 7 included, needs first to
        // be a MyFrameLayout.
        switch (type) {
            case 6:
                return (FrameLayout) first;
            default:
                return (MyFrameLayout) first;
        }
    }

    /**
     * Type 10: stores the value behind a WeakReference without taking the lock, for use between
     * lock() and unlock().
     */
    @Override
    public void putNoLock(Object key, Object value) {
        ((Map<Object, WeakReference<Object>>) first).put(key, new WeakReference<Object>(value));
    }

    /**
     * Holds the ReentrantLock in second until unlock(). Because the lock is reentrant, the locking
     * methods below still work when called from the same thread.
     */
    @Override
    public void lock() {
        ((ReentrantLock) second).lock();
    }

    @Override
    public void clear() {
        ((ReentrantLock) second).lock();
        try {
            ((Map<Object, WeakReference<Object>>) first).clear();
        } finally {
            ((ReentrantLock) second).unlock();
        }
    }

    /**
     * Only the map lookup runs under the lock. Afterwards the WeakReference yields null both for a
     * missing key and for a value that has already been garbage-collected.
     */
    @Override
    public Object get(Object key) {

        Reference<Object> result;
        ((ReentrantLock) second).lock();
        try {
            result = ((Map<Object, WeakReference<Object>>) first).get(key);
        } finally {
            ((ReentrantLock) second).unlock();
        }
        if (result != null) {
            return result.get();
        }
        return null;
    }

    /**
     * Same lookup as get but without locking, for use while lock() is held.
     */
    @Override
    public Object getNoLock(Object key) {
        Reference<Object> result;
        result = ((Map<Object, WeakReference<Object>>) first).get(key);
        if (result != null) {
            return result.get();
        }
        return null;
    }

    @Override
    public void remove(Object key) {
        ((ReentrantLock) second).lock();
        try {
            ((Map<Object, WeakReference<Object>>) first).remove(key);
        } finally {
            ((ReentrantLock) second).unlock();
        }
    }

    @Override
    public void put(Object key, Object value) {
        ((ReentrantLock) second).lock();
        try {
            ((Map<Object, WeakReference<Object>>) first).put(key, new WeakReference<Object>(value));
        } finally {
            ((ReentrantLock) second).unlock();
        }
    }

    /**
     * Removes the entry only when key currently maps to this exact instance (identity, not equals)
     * and value is non-null; a collected entry reads as null and never matches. get and remove
     * lock again, which a ReentrantLock allows for the thread that already holds it.
     */
    @Override
    public boolean detach(Object key, Object value) {
        ((ReentrantLock) second).lock();
        try {
            if (get(key) == value && value != null) {
                remove(key);
                return true;
            }
        } finally {
            ((ReentrantLock) second).unlock();
        }
        return false;
    }


    @Override
    public void unlock() {
        ((ReentrantLock) second).unlock();
    }

    /**
     * All keys are removed during one hold of the lock, so other locked calls see either none or
     * all of them removed.
     */
    @Override
    public void remove(Iterable keys) {
        ((ReentrantLock) second).lock();
        try {
            for (final Object key : keys) {
                ((Map<Object, WeakReference<Object>>) first).remove(key);
            }
        } finally {
            ((ReentrantLock) second).unlock();
        }
    }


    /**
     * Returns second when value is true and first otherwise. With type 3, both are the HashMaps
     * created by the constructor.
     */
    public Map<Key, com.bumptech.glide.load.engine.h_2<?>> selectEntries(final boolean
                                                  value) {
        return value ? (Map<Key, com.bumptech.glide.load.engine.h_2<?>>) second
                : (Map<Key, com.bumptech.glide.load.engine.h_2<?>>) first;
    }


    /**
     *
     * @param filePath 日志目录
     * @param apiCall 上传接口
     */
    public TypedHolder(String filePath, com.alipay.security.mobile.module.http.v2.a_2 apiCall) {
        // Type 2: first becomes the log directory as a File and second the upload call. The
        // directory is not checked here; pruneLogFiles checks it.
        type = 2;
        this.first = null;
        this.second = null;
        this.first = (T) new File(filePath);
        this.second = (T) apiCall;
    }

    /**
     * Deletes old logs, keeping today's log and, if the upload fails, the newest earlier one.
     * Names sort as strings, so dated names come oldest first. Example: three logs where the
     * newest is today's: remaining drops to 2 and the second-newest is reported. On success
     * indices 0 and 1 are deleted; on failure only index 0. synchronized keeps two prunes from
     * interleaving.
     */
    public synchronized void pruneLogFiles() {
        File dir = (File) first;
        if (dir == null) {
            return;
        }
        if (!dir.exists() || !dir.isDirectory() || dir.list().length == 0) {
            return;
        }

        ArrayList<String> filenames = new ArrayList<>();
        String[] logs = dir.list();
        for (String log : logs) {
            filenames.add(log);
        }
        Collections.sort(filenames);
        int remaining = filenames.size();

        // 不删除今天日志
        String todayLog = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()) + ".log";
        String last = filenames.get(filenames.size() - 1);

        if (last.equals(todayLog)) {
            // If today's log is the only file, nothing is reported or deleted.
            if (filenames.size() < 2) {
                return;
            }
            remaining--;
            last = filenames.get(filenames.size() - 2);
        }

        // The full path of the newest finished log is sent as the error field of a small JSON
        // object.
        String path = NavigationUtils.joinPath(dir.getAbsolutePath(), last);
        JSONObject jo = new JSONObject();
        String joStr = "";
        // If building the JSON fails, joStr stays empty and the empty string is sent.
        try {
            jo.put("type", "id");
            jo.put("error", path);
            joStr = jo.toString();
        } catch (Exception e) {
        }

        // The upload's boolean result decides whether the reported log survives the deletion loop
        // below.
        boolean uploadResult = ((com.alipay.security.mobile.module.http.v2.a_2) second).logCollect(joStr);
        if (!uploadResult) {
            // Keep the newest finished log when the upload failed.
            remaining--;
        }

        // Deletes the first remaining names in sorted order, which are the oldest.
        for (int i = 0; i < remaining; ++i) {
            String filename = filenames.get(i);
            File file = new File(dir, filename);
            file.delete();
        }
    }

    /**
     * Type 1 prints as an envelope and body, type 0 as a pair, and other types fall back to
     * Object's identity string.
     */
    @Override
    public String toString() {
        switch (type) {
            case 1:
                return String.format("<Letter envelop=%s body=%s>", first, second);
            case 0:
                return "Pair{" + first + " " + second + "}";
            default://同equals中
                return super.toString();
        }
    }

    /**
     * Type 0 XORs the part hashes, with null counting as 0, so it agrees with equals. Swapping
     * first and second gives the same hash.
     */
    @Override
    public int hashCode() {
        switch (this.type) {
            case 0:
                return (first == null ? 0 : first.hashCode()) ^
                        (second == null ? 0 : second.hashCode());
            default:
                return super.hashCode();
        }

    }


    @Override
    public boolean equals(Object o) {
        switch (this.type) {
            case 0:
                // Type 0 equals a Pair2 or type-0 holder whose parts are equal; a null part matches
                // only null.
                if (o instanceof TypedHolder && ((TypedHolder<?>) o).type == 0) {
                    TypedHolder<?> h = (TypedHolder<?>) o;
                    return (h.first == first || h.first != null && h.first.equals(first))
                            && (h.second == second || h.second != null && h.second.equals(second));
                }
                // This comparison goes one way only; whether a Pair2 counts this holder as equal
                // depends on Pair2's own equals.
                if (o instanceof Pair2) {
                    Pair2 p = (Pair2) o;
                    return (p.first == first || p.first != null && p.first.equals(first))
                            && (p.second == second || p.second != null && p.second.equals(second));
                }
                return false;
            default:
                // Other types compare by identity.
                return super.equals(o);
        }
    }

    /**
     * 信纸，一个Pair
     */
    public TypedHolder(String first, String second) {
        // Type 1: two strings; parseJson reads second as JSON text.
        this.type = 1;
        this.first = (T) first;
        this.second = (T) second;
    }

    /**
     * Creates the containers each role needs: types 3, 5, 9 and 10 get fresh slot objects, while
     * any other type leaves both slots null for the caller to fill through the public fields.
     */
    public TypedHolder(int type) {
        this.type = type;
        switch (type) {
            case 3:
                this.first = (T) new HashMap<>();
                this.second = (T) new HashMap<>();
                break;
            case 5:
                this.first = (T) new AtomicReference<>();
                this.second = (T) new ArrayMap<>();
                break;
            case 9:
                this.first = (T) new ThreadLocal<>();
                this.second = (T) new ArrayList<>();
                break;
            case 10:
                // Type 10 pairs the weak-value map with the lock that guards it.
                this.first = (T) new HashMap<>();
                this.second = (T) new ReentrantLock();
                break;
            default:
                break;
        }
    }

    public TypedHolder(BitmapPool bitmapPool, ResourceEncoder resourceEncoder) {
        // Type 4: encode wraps bitmaps with the pool in first and writes them with the encoder in
        // second.
        this.type = 4;
        this.first = (T) bitmapPool;
        this.second = (T) resourceEncoder;
    }

    public TypedHolder(MyFrameLayout first, MyFrameLayout second) {
        // Type 7: getRoot returns first.
        this.type = 7;
        this.first = (T) first;
        this.second = (T) second;
    }

    public TypedHolder(ContextHolder contextHolder, ce
            defaultTemplate) {
        // Type 8: a() reads its result from second.
        this.type = 8;
        this.first = (T) contextHolder;
        this.second = (T) defaultTemplate;
    }


    /**
     * Parses second as a JSON object. Returns null for null or empty text, and also when parsing
     * fails, after the exception is logged.
     */
    public JSONObject parseJson() {
        if (TextUtils.isEmpty((String) second)) {
            return null;
        }
        JSONObject json = null;
        try {
            json = new JSONObject((String) second);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return json;
    }


}
