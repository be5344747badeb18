package studio.britefen.audioedit.wxapi

import android.os.Bundle
import android.os.Looper
import app.util.hasValidId
import app.util.isNotExpired
import backend.BackendServer
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** WeChat sign-in as the app joins it: the auth response reaches WXEntryActivity, which logs in through the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    @Before
    fun startBackend() {
        BackendServer.start()
    }

    @After
    fun stopBackend() {
        BackendServer.stop()
    }

    @Test
    fun anAuthResponseFromWechatLogsInAUserWhoIsNotVip() {
        val app = RuntimeEnvironment.getApplication()
        // The host's part: WeChat issues the user's auth code and hands it back to the app's WXEntryActivity.
        BackendServer.issueAuthCode("entry-1")
        val resp = SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            code = "entry-1"
        }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        val intent = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()

        repeat(500) {
            if (!activity.isFinishing) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        assertTrue(activity.isFinishing)
        val user = runBlocking { activity.userPreference.observeUser().first() }
        assertEquals("wx-entry-1", user.wechatUserId)
        assertTrue(user.hasValidId())
        assertFalse(user.isNotExpired())
    }

    /** The pay entry opened with nothing from WeChat to hand on closes at once instead of staying open. */
    @Test
    fun thePayEntryWithNothingToHandOnCloses() {
        val activity = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
    }
}
