/*
 * A set of unrelated static helpers: growing a value into a list, float math, updating Material
 * shape backgrounds, closing streams quietly, erasing reflection types, Kotlin Result and channel
 * helpers, boxing primitives, searching views, picking a strategy and appending values. The
 * methods share no state.
 */
package app.util3;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.bumptech.glide.manager.e_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.ReceiveChannel;

import strategy.DefaultOption;
import strategy.PrimaryStrategy;
import strategy.SecondaryStrategy;

public class CommonUtils {

    public static Thread mainThread;

    /**
     * Grows a slot lazily. For example, addToList(null, "a") gives "a", addToList("a", "b") gives
     * a new list [a, b], and addToList([a, b], "c") appends to that same list in place. Any
     * ArrayList passed as obj1 is treated as the accumulator, even if it was meant as one item.
     */
    public static final Object addToList(Object obj1, Object obj2) {
        if (obj1 == null) {
            return obj2;
        }

        ArrayList list = null;
        if (obj1 instanceof ArrayList) {
            list = (ArrayList) obj1;
            list.add(obj2);
        } else {
            list = new ArrayList(4);
            list.add(obj1);
            list.add(obj2);
        }

        return list;
    }

    /**
     * Amount 0 gives start and 1 gives stop. For example, start 10, stop 20, amount 0.25 gives 5 +
     * 7.5 = 12.5. Values outside 0..1 extrapolate.
     */
    public static float lerp(float start, float stop, float amount) {
        return amount * stop + (1.0F - amount) * start;
    }

    /**
     * Math.hypot computes the length without overflowing on the intermediate squares. For example,
     * (0,0) to (3,4) gives 5.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Backgrounds of any other type are left untouched. The new size is written to field o, and
     * w() is called only when the value actually changes, so repeated calls with the same size do
     * nothing.
     */
    public static void setShapeCornerSize(View view, float cornerSize) {
        Drawable background = view.getBackground();
        if (background instanceof com.google.android.material.shape.a_2) {
            com.google.android.material.shape.a_2 materialBack = (com.google.android.material.shape.a_2) background;
            com.google.android.material.shape.a_2.b_2 s = materialBack.a;
            if (s.o != cornerSize) {
                s.o = cornerSize;
                materialBack.w();
            }
        }
    }

    /**
     * Only the ancestors' elevations are summed, not the view's own. The loop stops at the first
     * parent that is not a View, or at null. For example, a parent at 2 and a grandparent at 4
     * give 6. Nothing happens when field b is null or disabled, or when the sum is already stored.
     */
    public static void updateElevation(View view,
                                       com.google.android.material.shape.a_2 materialBackground) {
        com.google.android.material.shape.a_2.b_2 drawableState = materialBackground.a;
        boolean enabled = (drawableState.b != null && drawableState.b.enabled != false);
        if (enabled) {
            float elevation = 0;
            ViewParent ancestor = view.getParent();
            // Sum the elevations of all ancestor views
            while (ancestor instanceof View) {
                View viewAncestor = (View) ancestor;
                elevation += viewAncestor.getElevation();
                ancestor = ancestor.getParent();
            }

            if (drawableState.n != elevation) {
                drawableState.n = elevation;
                materialBackground.w();
            }
        }
    }

    public static <V> boolean isNullOrEmpty(Collection<V> collection) {
        return collection == null || collection.size() == 0;
    }


    /**
     * A null stream is ignored. An IOException is logged and swallowed, while any other exception
     * still propagates.
     */
    public static void closeInputQuietly(InputStream is) {
        try {
            if (is != null) {
                is.close();
            }
        } catch (IOException e) {
            Log.e("IOUtil", "closeSecure IOException");
        }
    }

    public static void closeOutputQuietly(OutputStream os) {
        try {
            if (os != null) {
                os.close();
            }
        } catch (IOException e) {
            Log.e("IOUtil", "closeSecure IOException");
        }
    }

    /**
     * Erases a reflective type to a Class and throws NullPointerException for null. A generic
     * array such as List<String>[] becomes List[].class by building a zero-length array of the
     * component's raw class. A type variable always becomes Object, whatever its bounds. A
     * wildcard uses its first upper bound, so "? extends Number" gives Number and "? super
     * Integer" gives Object.
     */
    public static Class<?> toRawClass(Type type) {
        Objects.requireNonNull(type, "type == null");
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }

        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Type rawType = parameterized.getRawType();
            if (!(rawType instanceof Class)) {
                throw new IllegalArgumentException();
            }
            return (Class<?>) rawType;
        }

        if (type instanceof GenericArrayType) {
            GenericArrayType genericArray = (GenericArrayType) type;
            return java.lang.reflect.Array.newInstance(
                            toRawClass(genericArray.getGenericComponentType()), 0)
                    .getClass();
        }

        if (type instanceof TypeVariable) {
            return Object.class;
        }

        if (type instanceof WildcardType) {
            return toRawClass(((WildcardType) type).getUpperBounds()[0]);
        }

        throw new IllegalArgumentException(
                "Expected a Class, ParameterizedType, or GenericArrayType, but <"
                        + type + "> is of type " + type.getClass().getName());
    }

    /**
     * Only null and "" count as empty; a blank string such as " " does not.
     */
    public static boolean isEmptyString(String s) {
        return s == null || "".equals(s);
    }

    public static boolean isValid(String[] args) {
        return true;
    }


    /**
     * A null exception is rejected by checkNotNull before the Failure wrapper is built.
     */
    public final static Object failure(Throwable exception) {
        checks.NullCheckHelper.checkNotNull(exception, "exception");
        return new Result.Failure(exception);
    }

    /**
     * Any value that is not a Result.Failure passes silently. A failure's stored exception is
     * thrown as-is, including checked exceptions, through rethrow.
     */
    public static final void throwOnFailure(Object result) {
        if (result instanceof Result.Failure) {
            throw rethrow(((Result.Failure) result).exception);
        }
    }


    /**
     * A null cause cancels with null. A CancellationException cause is reused directly, and any
     * other cause is wrapped in a new CancellationException that chains the original.
     */
    public static final void cancelChannel(ReceiveChannel<?> receiveChannel, Throwable cause) {
        CancellationException dstException = null;
        if (cause != null) {
            dstException = (cause instanceof CancellationException) ? (CancellationException)cause :  null;
            if (dstException == null) {
                dstException = new CancellationException("Channel was consumed, consumer had failed");
                dstException.initCause(cause);
            }
        }
        receiveChannel.cancel(dstException);
    }

    /**
     * Maps each primitive class, including void, to its wrapper class. Any other class, for
     * example String.class, is returned unchanged.
     */
    public static <T> Class<T> boxedType(Class<T> type) {
        if (type == int.class) {
            return (Class<T>) Integer.class;
        } else if (type == float.class) {
            return (Class<T>) Float.class;
        } else if (type == byte.class) {
            return (Class<T>) Byte.class;
        } else if (type == double.class) {
            return (Class<T>) Double.class;
        } else if (type == long.class) {
            return (Class<T>) Long.class;
        } else if (type == char.class) {
            return (Class<T>) Character.class;
        } else if (type == boolean.class) {
            return (Class<T>) Boolean.class;
        } else if (type == short.class) {
            return (Class<T>) Short.class;
        } else if (type == void.class) {
            return (Class<T>) Void.class;
        } else {
            return type;
        }
    }

    /**
     * Searches depth-first in child order and returns the first TextView found, which can be the
     * view itself or a subclass such as Button. Returns null when none exists.
     */
    public static TextView findTextView(View itemView) {
        if (itemView instanceof TextView) {
            return (TextView) itemView;
        }
        if (itemView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) itemView).getChildCount(); i++) {
                TextView target = findTextView(((ViewGroup) itemView).getChildAt(i));
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    /**
     * Mode 0 gives PrimaryStrategy, 1 gives SecondaryStrategy, and any other value also falls back
     * to PrimaryStrategy.
     */
    public static e_2 createStrategy(int strategy_mode) {
        switch (strategy_mode) {
            case 0 :
                return new PrimaryStrategy();
            case 1 :
                return new SecondaryStrategy();
            default:
                return new PrimaryStrategy();
        }
    }

    public static DefaultOption createDefault() {
        return new DefaultOption(0);
    }



    /**
     * The cast to T is erased at runtime, and T is inferred as RuntimeException at the call site,
     * so a checked exception can be thrown without being declared. The method never returns; its
     * return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }



    /**
     * A non-null transform always wins. A null value goes through the CharSequence branch, where
     * Appendable appends the text "null". A Character is appended as a single char, and any other
     * value goes through String.valueOf.
     */
    public static final <T> void appendValue(Appendable appendable, T value,
                                             Function1<? super T, ? extends CharSequence> transform) throws IOException {
        if (transform != null) {
            appendable.append((CharSequence)transform.invoke(value));
        } else if (value == null ? true : value instanceof CharSequence) {
            appendable.append((CharSequence)value);
        } else if (value instanceof Character) {
            appendable.append(((Character)value).charValue());
        } else {
            appendable.append((CharSequence)String.valueOf(value));
        }
    }
}
