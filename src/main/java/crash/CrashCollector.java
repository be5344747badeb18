/*
 * Implements the ICrash hooks: one switches crash collection on or off and saves that choice, and
 * the other warns when the default handler is not CrashHandler and then throws a test exception.
 */
package crash;

import android.content.Context;
import android.widget.Toast;

import com.huawei.agconnect.crash.ICrash;
import com.huawei.agconnect.datastore.annotation.DefaultCrypto;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

import java.util.Objects;

public class CrashCollector implements ICrash {
    @Override // com.huawei.agconnect.crash.ICrash
    public void enableCrashCollection(boolean enableCrashCollection) {
        CrashConfig config = CrashConfig.instance;
        config.enableCrashCollection = enableCrashCollection;
        CrashSupport crashSupport = CrashSupport.getInstance();
        Objects.requireNonNull(crashSupport);
        ((SharedPrefUtil) crashSupport.target).put("AGConnectCrash", "enableCrashCollection", Boolean.class, Boolean.valueOf(config.enableCrashCollection), DefaultCrypto.class);
    }

    @Override // com.huawei.agconnect.crash.ICrash
    public void createException(Context context) {
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Compares class names instead of using instanceof, so only an exact CrashHandler passes
        // and a subclass would still trigger the toast.
        if (!CrashHandler.class.getName().equals(defaultHandler.getClass().getName())) {
            Toast.makeText(context, "The default CrashHandler is not AGC", 0).show();
        }
        throw new NullPointerException("");
    }
}
