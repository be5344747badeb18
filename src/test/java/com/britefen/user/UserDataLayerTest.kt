/*
 * Runs the account data layer under Robolectric against BackendServer, which each test starts
 * before it runs and stops after it ends. One Retrofit instance, built through ApiServiceModule's
 * provide methods, serves every service. The tests cover the review-mode flag fetched for the
 * installed version and channel, the VIP state of a stored user whose expiry has passed, and a
 * login by auth code through the view model. A last test checks that an HTTP error page passes
 * through the OkHttp client unchanged.
 */
package com.britefen.user

import android.os.Bundle
import app.pay.PayEventBus
import app.subscription.BuyConfigImpl
import app.util.hasValidId
import app.util.isNotExpired
import backend.BackendServer
import com.britefen.user.data.prefs.ReviewPreference
import com.britefen.user.data.prefs.UnFinishedOrderPreferenceImpl
import com.britefen.user.data.prefs.UserPreferenceImpl
import com.britefen.user.data.repository.AlipayRepositoryImpl
import com.britefen.user.data.repository.ReviewRepositoryImpl
import com.britefen.user.data.repository.WechatRepositoryImpl
import com.britefen.user.datastore.User
import com.britefen.user.di.ApiServiceModule
import com.britefen.user.ui.login.LoginViewModel
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.Lazy
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import license.UserLicense
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.DialogStateStore
import studio.britefen.common.remoteConfig.HuaweiRemoteConfig

/** The account data layer, wired as ApplicationComponent wires it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserDataLayerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val userPreference = UserPreferenceImpl(context)
    private val module = ApiServiceModule()
    private val buyConfig = BuyConfigImpl(HuaweiRemoteConfig(Gson()))
    /**
     * The client is passed as a lambda for provideRetrofit to call when it needs one; this client
     * and the one in the error-page test read the same user preference and buy config.
     */
    private val retrofit = module.provideRetrofit({ module.provideOkHttpClient(userPreference, buyConfig) }, buyConfig)

    @Before
    fun startBackend() {
        BackendServer.start()
    }

    @After
    fun stopBackend() {
        // reviewVersion lives on BackendServer itself, so it is cleared before the server stops;
        // otherwise the version set by one test would still answer in the next.
        BackendServer.reviewVersion = ""
        BackendServer.stop()
    }

    @Test
    fun aReviewVersionEqualToTheAppsTurnsReviewModeOn() = runBlocking {
        // The install this test stands for: version 2.1.0 from the "Huawei" channel.
        val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
        info.versionName = "2.1.0"
        info.applicationInfo!!.metaData = Bundle().apply { putString("install_channel", "Huawei") }
        // The backend now reports the same version that the package declares. This is the case in
        // which review mode must come on, and the After step clears it again.
        BackendServer.reviewVersion = "2.1.0"
        val reviewPreference = ReviewPreference(context)

        // The review service is built from the shared Retrofit inside a lambda. The result of
        // fetchData is not returned; it is read back through reviewPreference below.
        ReviewRepositoryImpl({ module.provideReviewService(retrofit) }, context, reviewPreference).fetchData()

        // first() takes the flow's first value, so the check sees what fetchData stored without
        // waiting for a later change.
        assertTrue(reviewPreference.reviewFlow.first())
    }

    @Test
    fun aStoredUserWhoseExpiryHasPassedIsNotVip() = runBlocking {
        // Id 7 makes the user valid, and an expiry one second in the past makes the user expired;
        // the id alone must not make the user VIP.
        userPreference.saveUser(User.newBuilder().setId(7).setExpirationTime(System.currentTimeMillis() - 1000).build())

        // UserLicense.user is global state, set here from the user as read back through
        // observeUser, not from the builder's object.
        UserLicense.user = userPreference.observeUser().first()

        assertFalse(UserLicense.isVip)
        // For this expired, non-VIP user the license is expected to report 3 remaining.
        assertEquals(3, UserLicense.getRemaining())
    }

    @Test
    fun anAuthCodeLogsAUserInWhoIsNotVip() = runBlocking {
        val events = DialogStateStore()
        val orders = UnFinishedOrderPreferenceImpl(context)
        val api = WXAPIFactory.createWXAPI(context, buyConfig.wechatAppId)
        // Both repositories share the same user preference, unfinished orders, WeChat API and
        // events store as the view model below, so the login's result lands in the userPreference
        // that is read afterwards. Each service comes through dagger.Lazy, built from the shared
        // Retrofit when it is first needed.
        val wechat = WechatRepositoryImpl(
            context, Lazy { module.provideWechatService(retrofit) }, userPreference, orders, api, PayEventBus(), events
        )
        val alipay = AlipayRepositoryImpl(
            context, Lazy { module.provideAlipayService(retrofit) }, userPreference, events, wechat, orders, PayEventBus()
        )

        // The backend must know code-1 before the login sends it.
        BackendServer.issueAuthCode("code-1")
        // join waits for the login job to end, so the stored user is final before it is read.
        LoginViewModel(alipay, userPreference, wechat, api, events, orders).login("code-1").join()

        val user = userPreference.observeUser().first()
        // The id the backend returns is built from the code: code-1 comes back as wx-code-1.
        assertEquals("wx-code-1", user.wechatUserId)
        assertTrue(user.hasValidId())
        // A fresh login has a valid id but no running subscription, so isNotExpired is false.
        assertFalse(user.isNotExpired())
    }

    /** A server error page, not JSON, comes back to the caller as it is. */
    @Test
    fun aServerErrorPageComesBackAsItIs() {
        // Port 0 lets the system pick a free port on loopback; server.address gives the real port
        // back for the URL.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val body = "<html>502 Bad Gateway</html>".toByteArray()
            // The 502 status is sent with the exact body length, so the client receives a complete
            // HTML body, not JSON.
            exchange.sendResponseHeaders(502, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // The bare OkHttp client is used without Retrofit, so nothing parses the body; the
            // check is only that the 502 reaches the caller as sent.
            val client = module.provideOkHttpClient(userPreference, buyConfig)
            val request = Request.Builder().url("http://127.0.0.1:${server.address.port}/auth/wechat/user_detail").build()
            client.newCall(request).execute().use { response -> assertEquals(502, response.code) }
        } finally {
            // stop(0) closes the server at once, in the finally block, so it also closes when the
            // assertion fails.
            server.stop(0)
        }
    }
}
