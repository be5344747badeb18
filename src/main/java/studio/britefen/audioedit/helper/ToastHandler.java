/*
 * Intercepts the calls made through a dynamic proxy to the object in target, and for enqueueToast
 * calls edits the toast's text before passing the call on. The toast's TN object is read by
 * reflection on its mNextView field, at argument index 2 on Android R and later and at index 1
 * before that. Every call, edited or not, is forwarded to target with the original arguments, and
 * its result is returned.
 */
package studio.britefen.audioedit.helper;

import android.os.Build;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

// Proxy handler that rewrites the text of "saved to" toasts before forwarding the call
public class ToastHandler implements InvocationHandler {
    /**
     * Must be set to the real object before the proxy is used, since every call is forwarded to
     * it.
     */
    public Object target;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("enqueueToast".equals(method.getName())) {
            if (args != null && args.length > 0) {
                Field field = Class.forName(Toast.class.getName() + "$TN").getDeclaredField("mNextView");
                field.setAccessible(true);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (field.get(args[2]) instanceof FrameLayout) {
                            FrameLayout layout = (FrameLayout) field.get(args[2]);
                            // Expects the first child to be a TextView; any other view type throws
                            // ClassCastException, which the catch below absorbs.
                            TextView tv = (TextView) layout.getChildAt(0);
                            CharSequence text = tv.getText();
                            Log.e("=====text====", text.toString());
                            if (text.toString().contains("存储至")) {
                                // Keeps everything from the last '/' onward: text ending in
                                // /music/a.mp3 becomes the fixed prefix plus /a.mp3. Text with no
                                // '/' makes substring(-1) throw, which is caught below, so the
                                // toast stays unchanged.
                                String finalText = "存储至：内部存储/音频剪辑" + text.toString().substring(text.toString().lastIndexOf('/'));
                                tv.setText(finalText);
                            }
                        }
                    } else {
                        if (field.get(args[1]) instanceof FrameLayout) {
                            FrameLayout layout = (FrameLayout) field.get(args[1]);
                            TextView tv = (TextView) layout.getChildAt(0);
                            CharSequence text = tv.getText();
                            Log.e("=====text====", text.toString());
                            if (text.toString().contains("存储至")) {
                                String finalText = "存储至：内部存储/音频剪辑" + text.toString().substring(text.toString().lastIndexOf('/'));
                                tv.setText(finalText);
                            }
                        }
                    }
                } catch (Exception e) {
                    // leave the toast unchanged if its view cannot be read
                }
            }
        }
        return method.invoke(target, args);
    }
}
