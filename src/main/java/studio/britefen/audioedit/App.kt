/*
 * Sets up process-wide state when the application starts: it stores the application context,
 * initializes the utility, FFmpeg, logging and analytics libraries, and swaps the notification
 * service that Toast caches for a dynamic proxy driven by ToastHandler. It then starts three
 * coroutines that fetch review data and keep the static UserLicense fields in step with the review
 * flag and the observed user. Hilt injects the fields before this class's onCreate body runs, so
 * every injected field is ready by the time it is used.
 */
package studio.britefen.audioedit

import android.content.Context
import android.widget.Toast
import license.UserLicense
import logging.AppLog
import app.logging.FormatStrategyWrapper
import app.logging.NoOpLogStrategy
import app.logging2.ExceptionHandlerWrapper
import app.logging2.ReleaseLogTree
import app.util.isNotExpired
import com.orhanobut.logger.Logger
import com.blankj.utilcode.util.Utils
import com.britefen.user.data.prefs.ReviewPreference
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.data.repository.ReviewRepository
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.lang.reflect.Proxy
import timber.log.Timber
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import studio.britefen.audioedit.helper.ToastHandler
import studio.britefen.common.remoteConfig.RemoteConfig

@HiltAndroidApp
class App : Hilt_App() {

    companion object {
        /**
         * Set first thing in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
    }

    @Inject
    lateinit var remoteConfig: RemoteConfig

    /**
     * Wrapped in Lazy so the repository is built only when setupData calls get(), which happens on
     * Dispatchers.Default rather than the main thread.
     */
    @Inject
    lateinit var reviewRepository: Lazy<ReviewRepository>

    @Inject
    lateinit var userPreference: Lazy<UserPreference>

    @Inject
    lateinit var reviewPreference: Lazy<ReviewPreference>

    /**
     * Only prints the trace. The scope uses a SupervisorJob, so one failing launch does not cancel
     * the other two setup coroutines.
     */
    val exceptionHandler: CoroutineExceptionHandler = CrashLogger(CoroutineExceptionHandler)

    /**
     * Registered under the CoroutineExceptionHandler key so coroutines launched with it in their
     * context route uncaught exceptions here instead of the default handler.
     */
    private class CrashLogger(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this

        Utils.init(this)

        RxFFmpegInvoke.getInstance().setDebug(false)

        val builder = FormatStrategyWrapper.Builder()
        builder.logStrategy = NoOpLogStrategy()
        val strategy = FormatStrategyWrapper(builder)
        Logger.addLogAdapter(ExceptionHandlerWrapper(strategy))

        Timber.plant(ReleaseLogTree())

        // Route toast calls through a proxy of the notification service
        try {
            // The Toast is created only to reach its hidden members and is never shown.
            Toast(this).let { toast ->
                val getService = toast.javaClass.getDeclaredMethod("getService")
                getService.isAccessible = true

                // A missing method, a blocked access or a null result throws here and falls
                // through to the catch below.
                val iNotificationManager = getService.invoke(toast)!!
                val handler = ToastHandler().also {
                    it.target = iNotificationManager
                }

                // The proxy implements every interface of the real service, so ToastHandler
                // receives each call and can forward it to the target set above.
                val iNotificationManagerProxy = Proxy.newProxyInstance(
                    iNotificationManager.javaClass.classLoader,
                    iNotificationManager.javaClass.interfaces,
                    handler
                )

                // sService is the static field Toast reads for its service, so replacing it sends
                // later toasts in this process through the proxy.
                val mServiceField = Toast::class.java.getDeclaredField("sService")
                mServiceField.isAccessible = true
                mServiceField.set(iNotificationManager, iNotificationManagerProxy)
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }

        // Each launch below overrides the Main dispatcher with Default; nothing cancels this
        // scope, so the collectors run for the life of the process.
        val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        //umeng
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "vivo")

        // AUTO mode lets the analytics library record page views without manual calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        setupData(coroutineScope)
    }

    private fun setupData(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.Default + exceptionHandler) {
            AppLog.tag("appSetup")
            AppLog.d("get review data")
            val reviewRepository = reviewRepository.get()
            reviewRepository.fetchData()
        }

        coroutineScope.launch(Dispatchers.Default + exceptionHandler) {
            val reviewPreference = reviewPreference.get()

            // collect does not return until the flow completes, which is why each flow gets its
            // own launch instead of sharing one coroutine.
            reviewPreference.reviewFlow.collect { isInReview ->
                AppLog.tag("appSetup")
                AppLog.d("is in review $isInReview")
                UserLicense.inReview = isInReview
            }
        }

        coroutineScope.launch(Dispatchers.Default + exceptionHandler) {
            val userPreference = userPreference.get()
            userPreference.observeUser().collect { user ->
                AppLog.tag("appSetup")
                AppLog.d("user is $user")
                UserLicense.user = user
                // Expiry is computed once per emitted user, so it changes only when a new user
                // value arrives, not as time passes.
                UserLicense.notExpired = user.isNotExpired()
            }
        }
    }
}
