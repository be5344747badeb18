/*
 * Packs several unrelated roles into one class. Each constructor records a kind number and stores
 * the matching delegate in target, and each interface method casts target back to the type its
 * role needs, so a method works only on an instance built for that role. getInstance hands out one
 * shared kind-0 instance backed by SharedPrefUtil, which CrashCollector uses to save settings.
 * Other roles copy streams to files, wrap stream objects or resolve a testing directory.
 */
package crash;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import app.coroutine.ContextProvider;
import app.coroutine.ContextHolder;
import app.coroutine.ContextSource;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.google.android.play.core.internal.ce;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;
import java.util.Stack;

import java8.util.Spliterator;
import java8.util.function.BooleanSupplier;
import java8.util.function.Supplier;
import java8.util.stream.g0_2;
import java8.util.stream.l0_2;

public class CrashSupport implements Encoder, ce, Supplier, BooleanSupplier {
    public static CrashSupport instance;
    // Selects which role this instance plays; target holds the matching delegate.
    public final int kind;
    public Object target;

    /**
     * Kind 1 starts with an empty Stack, kind 3 leaves target null, and any other number, such as
     * the 0 used by getInstance, takes the SharedPrefUtil instance.
     */
    public CrashSupport(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.target = new Stack<>();
                break;
            case 3:
                break;
            default:
                this.target = SharedPrefUtil.getInstance();
        }
    }

    public CrashSupport(ContextHolder contextHolder) {
        this.kind = 4;
        this.target = contextHolder;
    }

    public CrashSupport(ce provider) {
        this.kind = 5;
        this.target = provider;
    }

    public CrashSupport(Spliterator spliterator) {
        this.kind = 6;
        this.target = spliterator;
    }

    public CrashSupport(l0_2 pipeline) {
        this.kind = 7;
        this.target = pipeline;
    }

    public CrashSupport(ArrayPool arrayPool) {
        this.kind = 2;
        this.target = arrayPool;
    }

    public CrashSupport(org.greenrobot.greendao.a_2 dao) {
        this.kind = 8;
        this.target = dao;
    }

    public CrashSupport(Context context) {
        this.kind = 9;
        this.target = context;
    }

    /**
     * Creates the shared instance on the first call only; every later call returns that same
     * object, so all callers share one target.
     */
    public static synchronized CrashSupport getInstance() {
        CrashSupport crashSupport;
        synchronized (CrashSupport.class) {
            if (instance == null) {
                instance = new CrashSupport(0);
            }
            crashSupport = instance;
        }
        return crashSupport;
    }

    @Override
    public boolean getAsBoolean() {
        // Valid only for kind 7, whose target is the l0_2 passed in; any other kind fails the
        // cast.
        g0_2 pipeline = (l0_2) this.target;
        return pipeline.d.q(pipeline.e);
    }

    @Override
    public Object get() {
        // Hands back the wrapped Spliterator of a kind 6 instance unchanged.
        return (Spliterator) this.target;
    }

    @Override
    public Object a() {
        switch (this.kind) {
            case 4:
                ContextProvider provider = ContextProvider.create(((ContextHolder) this.target).context);
                Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable @Provides method");
                return provider;
            default:
                // Every kind other than 4 lands here, and this path expects target to be a ce that
                // is also a ContextSource, as with the kind 5 constructor.
                Context context = ((ContextSource) ((ce) this.target)).a();
                File file = null;
                try {
                    // Flag 128 is GET_META_DATA, without which metaData would not be filled in.
                    Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
                    if (bundle == null) {
                        return null;
                    }
                    String string = bundle.getString("local_testing_dir");
                    // A value of tests yields the folder tests inside the app's external files
                    // directory; without the key the result is null.
                    if (string != null) {
                        file = new File(context.getExternalFilesDir(null), string);
                    }
                    return file;
                } catch (PackageManager.NameNotFoundException unused) {
                    return null;
                }
        }
    }

    public boolean isEmpty2() {
        return ((Stack) this.target).isEmpty();
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        InputStream inputStream = (InputStream) data;
        // Borrows a 65536-byte (64 KiB) buffer from the pool, so each pass of the copy reads at
        // most that much.
        byte[] buffer = ((ArrayPool) this.target).e(65536, byte[].class);
        boolean success = false;
        OutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            // Closing inside the try means a failure on close is caught as an IOException and
            // leaves success false.
            fileOutputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused) {
                }
            }
            ((ArrayPool) this.target).put(buffer);
        }
        return success;
    }
}
