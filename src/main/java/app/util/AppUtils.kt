/*
 * Gathers app-wide helpers: it pulls a trade_token out of a payment result string and stores it
 * under "pref_trade_token" through CommonUtils, and it offers null-tolerant string and argument
 * checks, SHA-1 hex and length-prefixed gzip Base64 encodings, screen and storage queries,
 * WebViewActivity launchers and a coroutine scope kept per ViewModel. saveTradeToken runs
 * parseTradeToken inside a catch-all, so bad input is reported to StatUtils and never reaches the
 * caller. sha1Hex relies on isBlank to reject whitespace-only input.
 */
package app.util

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.os.Environment
import android.util.Base64
import android.util.TypedValue
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.CloseableCoroutineScope
import androidx.lifecycle.ViewModel

import biz.BizContext

import com.solveno.common.webview.WebViewActivity
import com.solveno.common.webview.WebViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog

import dialogs.BottomSheetShowListener

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.zip.GZIPOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import app.util3.CommonUtils

import stats.StatUtils

object AppUtils {

    /**
     * 从结果字符串中解析 trade_token
     *
     * @param tradeTokenData 以 ";" 分隔，其中 result={...} 段内以 "&" 分隔
     */
    fun parseTradeToken(tradeTokenData: String?): String? {
        if (tradeTokenData.isNullOrEmpty()) {
            return null
        }
        var tradeToken: String? = null

        // Each ";" segment is checked on its own. The inner break leaves only the "&" loop, so
        // when several result={...} segments hold a token, the last one wins.
        for (info in tradeTokenData.split(";")) {

            if (info.startsWith("result={") && info.endsWith("}")) {
                // Strips the wrapper. For example, result={a=1&trade_token="abc"} becomes
                // a=1&trade_token="abc", which the loop below turns into abc.
                val resultInfoData = info.substring(
                    "result={".length,
                    info.length - "}".length
                )

                for (resultInfo in resultInfoData.split("&")) {
                    // The quoted form is tried first so that its quotes are removed. A bare
                    // trade_token=xyz falls through to the next branch and keeps everything after
                    // the equals sign.
                    if (resultInfo.startsWith("trade_token=\"") && resultInfo.endsWith("\"")) {
                        tradeToken = resultInfo.substring(
                            "trade_token=\"".length,
                            resultInfo.length - "\"".length
                        )
                        break
                    } else if (resultInfo.startsWith("trade_token=")) {
                        tradeToken = resultInfo.substring(
                            "trade_token=".length
                        )
                        break
                    }
                }
            }
        }
        return tradeToken

    }

    /**
     * 保存TradeToken
     */
    fun saveTradeToken(bizContext: BizContext?, context: Context, bracketedContent: String?) {
        try {
            val tradeToken = parseTradeToken(bracketedContent)
            // A found token is logged only as "***". A null or empty result is interpolated as is,
            // so null shows as "null".
            formatBracketed("mspl", "trade token: ${if (tradeToken.isNullOrEmpty()) tradeToken else "***"}")
            // When parsing finds no token, this call writes nothing and leaves any stored value
            // untouched.
            if (!tradeToken.isNullOrEmpty()) {
                CommonUtils.setStringByName(
                    bizContext,
                    context,
                    "pref_trade_token",
                    tradeToken
                )
            }
        } catch (e: Throwable) {
            // Any throwable from parsing or storing is reported and logged rather than rethrown.
            StatUtils.failure(bizContext, "biz", "SaveTradeTokenError", e)
            logThrowable(e)
        }
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun isBlank(string: String?): Boolean {
        // Null and the empty string both count as blank; the empty string does because all() is
        // true when there are no characters.
        return string?.all { Character.isWhitespace(it) } ?: true
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun isNotBlank(string: String?): Boolean {
        return !isBlank(string = string)
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun isEqual(string1: String?, string2: String?): Boolean {
        return string1 == string2
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun <T : Any> checkNotNull(value: T?, text: Any?): T {
        // The message is the string form of text, and "null" when text is null.
        return value ?: throw NullPointerException("$text")
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun checkNonNegative(value: Int): Int {
        // Zero passes, and negative values throw with no message.
        if (value < 0) {
            throw IllegalArgumentException()
        }
        return value
    }

    fun getStringOrDefault(
        map: Map<String, String>?,
        key: String,
        default: String?
    ): String? {
        if (map == null) {
            return default
        }
        // The default also covers a null map and an absent key.
        return map[key] ?: default
    }

    fun isExternalStorageAvailable(): Boolean {
        val state = Environment.getExternalStorageState()
        // "mounted" and "mounted_ro" are the read-write and read-only media states, so read-only
        // storage also counts as available.
        return state != null && state.length > 0 &&
                (state == "mounted" || state == "mounted_ro") &&
                Environment.getExternalStorageDirectory() != null
    }

    fun applyShowListener(dialog: BottomSheetDialog) {
        dialog.setOnShowListener(BottomSheetShowListener(dialog))
    }

    /**
     * Passes the model under "FEED_BACK_SCREEN_TYPE" and starts the activity with a scene
     * transition built from this activity.
     */
    fun Activity.openWebView(model: WebViewModel) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("FEED_BACK_SCREEN_TYPE", model)
        startActivity(
            intent,
            ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
        )
    }

    /**
     * requireActivity throws when the fragment is not attached, so call this only while it is.
     */
    fun Fragment.openWebView(model: WebViewModel) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("FEED_BACK_SCREEN_TYPE", model)
        startActivity(
            intent,
            ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle()
        )
    }

    fun sha1Hex(input: String?): String? {
        return try {
            // Null, empty and whitespace-only input give null rather than a digest.
            if (input.isNullOrEmpty() || isBlank(input)) {
                return null
            }

            val digest = MessageDigest.getInstance("SHA-1")
            digest.update(input.toByteArray())
            val result = digest.digest()

            val sb = StringBuilder()
            for (b in result) {
                // Formatter prints a negative byte as its unsigned value, so each byte gives
                // exactly two hex digits and the result is 40 characters long.
                sb.append(String.format("%02x", b))
            }

            sb.toString()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns an empty string on any failure. The Base64 step uses the URL-safe alphabet and keeps
     * padding and line breaks, because neither NO_PADDING nor NO_WRAP is set.
     */
    fun gzipBase64(input: String): String {
        return try {
            // The prefix holds the UTF-16 character count, not the UTF-8 byte count. For example,
            // "héllo" gives 05 00 00 00 in front of a 6-byte body before compression.
            val length = input.length
            // 将长度转换为4字节的ByteArray
            val lengthBytes =
                ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(length).array()
            // 创建ByteArrayOutputStream实例
            val byteArrayOutputStream = ByteArrayOutputStream(input.length)
            // 创建GZIPOutputStream实例
            val gzipOutputStream = GZIPOutputStream(byteArrayOutputStream)

            // 将字符串转换为字节数组
            val inputBytes = input.toByteArray(Charsets.UTF_8)
            // 将字节数组写入GZIPOutputStream
            gzipOutputStream.write(inputBytes)
            // 关闭GZIPOutputStream
            gzipOutputStream.close()
            // 关闭ByteArrayOutputStream
            byteArrayOutputStream.close()

            // 将长度字节和压缩后的字节数组合并到一起
            val result =
                ByteArray(lengthBytes.size + byteArrayOutputStream.toByteArray().size)
            // The gzip stream was closed above, so its trailer is already in the buffer; the
            // output is the 4-byte prefix followed by the complete gzip data.
            System.arraycopy(lengthBytes, 0, result, 0, lengthBytes.size)
            System.arraycopy(
                byteArrayOutputStream.toByteArray(),
                0,
                result,
                lengthBytes.size,
                byteArrayOutputStream.toByteArray().size
            )

            // 将合并后的字节数组进行 Base64 编码
            Base64.encodeToString(result, Base64.URL_SAFE)
        } catch (e: Exception) {
            ""
        }
    }

    fun dpToPx(dp: Int): Float {
        // Uses the system display metrics rather than those of a context. For example, 8 dp
        // becomes 16f at density 2.0.
        val metrics = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics)
    }

    fun getScreenWidth(fragment: Fragment): Int {
        // A fragment without a context yields 0.
        val context = fragment.context ?: return 0
        val size = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getSize(size)
        val width = size.x
        return width
    }

    /**
     * Creates one scope per ViewModel on first read and stores it as a tag, so later reads return
     * the same scope; setTagIfAbsent keeps whichever value was stored first. SupervisorJob stops
     * one failed child from cancelling the others, and Main.immediate skips redispatch when
     * already on the main thread.
     */
    val ViewModel.viewModelScope: CoroutineScope
        get() {
            return this.getTag(JOB_KEY)
                ?: setTagIfAbsent(
                    JOB_KEY,
                    CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
                )
        }

    private const val JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"
}
