/*
 * Shows a web page described by a WebViewModel, which is read from the arguments under
 * "FEED_BACK_SCREEN_TYPE", inside a screen with a top bar, a progress bar and a WebView. The steps
 * run in lifecycle order: onCreate stores the model and registers back handling, onCreateView
 * builds the binding by hand, and onViewCreated styles the bar and starts the load. The inner
 * chrome client updates the progress bar and answers page file pickers. It stores the WebView's
 * callback in filePathCallback and either opens a chooser or first requests permission, keeping
 * the intent in pendingFileIntent. onActivityResult and onRequestPermissionsResult then answer
 * that callback and clear it.
 */
package com.solveno.common.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.google.android.material.transition.MaterialSharedAxis

import dagger.hilt.android.AndroidEntryPoint

import java.util.HashMap

import navigation.NavigationUtils

import ui.binding.WheelPickerBinding

import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings.findChildViewById
import com.blankj.utilcode.util.SizeUtils
import com.solveno.common.exts.setOnSafeClick

import studio.britefen.audioedit.R

@AndroidEntryPoint
class FeedBackWebViewFragment : Hilt_FeedBackWebViewFragment() {

    /**
     * Assigned only in onCreateView, so any use before the view exists, including a back press
     * that early, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: WheelPickerBinding

    lateinit var webModel: WebViewModel

    /**
     * When this is set, close and back run it instead of popping the navigation back stack.
     */
    var onCloseCallback: (() -> Unit)? = null

    private val tag = FeedBackWebViewFragment::class.java.simpleName

    /**
     * Holds the WebView's pending upload callback between onShowFileChooser and the result; null
     * means no upload is waiting.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * A one-element array, passed as is to requestPermissions and checked element by element in
     * the chrome client.
     */
    var permissions = Array(1) { Manifest.permission.READ_EXTERNAL_STORAGE }

    /**
     * Kept so that the chooser can be launched after the permission request, which is
     * asynchronous, is granted.
     */
    var pendingFileIntent: Intent? = null

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe cast yields null when the argument is absent or of another type, and
        // checkNotNull then throws an IllegalStateException carrying the message below.
        val feedbackScreen = arguments?.get("FEED_BACK_SCREEN_TYPE") as? WebViewModel

        checkNotNull(feedbackScreen) {
            "WebViewScreen cannot be null"
        }
        webModel = feedbackScreen

        NavigationUtils.setupStatusBar(this, 0)

        val duration = resources.getInteger(R.integer.timer_motion_duration_large).toLong()

        // The exit transition slides forward along X and the reenter transition slides back, both
        // using the same duration resource.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            this.duration = duration
        }

        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            this.duration = duration
        }

        // The callback is tied to this fragment's lifecycle, so it is removed with the fragment;
        // WebView history is walked back before the screen is closed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            true
        ) {
            if (binding.fragmentWebview.canGoBack()) {
                binding.fragmentWebview.goBack()
            } else {
                // Invoking the callback returns Unit, which is never null, so the elvis branch
                // runs only when onCloseCallback itself is null.
                onCloseCallback?.invoke() ?: NavHostFragment.findNavController(this@FeedBackWebViewFragment).popBackStack()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The three branches differ only in background colour and in whether the email button
        // shows; only FeedBack shows it.
        if (webModel is WebViewModel.FeedBack) {
            binding.topBar.run {
                setBackgroundResource(R.color.backgroundColor)
                binding.sendEmail.isVisible = true
                elevation = SizeUtils.dp2px(3f).toFloat()
            }
        } else if (webModel is WebViewModel.HaircutAd) {
            binding.topBar.run {
                setBackgroundResource(R.color.banner_ad_color)
                binding.sendEmail.isVisible = false
                elevation = SizeUtils.dp2px(3f).toFloat()
            }
        } else {
            binding.topBar.run {
                setBackgroundResource(R.color.backgroundColor)
                binding.sendEmail.isVisible = false
                elevation = SizeUtils.dp2px(3f).toFloat()
            }
        }

        // A null title leaves the title text as the layout defines it.
        val titleResId = webModel.title
        if (titleResId != null) {
            binding.titleView.text = getString(titleResId)
        }

        binding.close.setOnSafeClick {
            onCloseCallback?.invoke() ?: NavHostFragment.findNavController(this@FeedBackWebViewFragment).popBackStack()
        }

        binding.sendEmail.setOnSafeClick {
            NavigationUtils.sendEmail(this)
        }

        binding.fragmentWebview.run {
            this.settings.javaScriptEnabled = true
            this.settings.domStorageEnabled = true
            // Returning true means this client handled the URL itself, and false hands it back to
            // the WebView.
            this.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String?
                ): Boolean {
                    if (url == null) {
                        return false
                    }
                    Log.i("webView", "override url $url")
                    try {
                        if (url.startsWith("weixin://")) { //自定义的URL，用来判断是否是跳转微信
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            )
                            // If no app handles the scheme, ActivityNotFoundException is caught
                            // below and the URL is still reported as handled, so the page stays
                            // where it is.
                            view.context.startActivity(intent)
                            return true
                        }
                        // Other URLs are reloaded in this same WebView, and a HaircutAd model adds
                        // its referer as a Referer header on every such load.
                        val extraHeaders = HashMap<String, String>()
                        (webModel as? WebViewModel.HaircutAd)?.let { ad ->
                            extraHeaders["Referer"] = ad.referer
                        }
                        view.loadUrl(url, extraHeaders)
                    } catch (e: ActivityNotFoundException) {
                        return true
                    } catch (e: Exception) {
                        // Any other failure returns false, letting the WebView try the URL by
                        // default.
                        return false
                    }

                    return true
                }
            }
            this.webChromeClient = FileChooserChromeClient()
            // Only a Simple model with postData is sent as a POST, its string encoded to bytes by
            // toByteArray; every other model is a plain GET of its url.
            val simpleModel = webModel as? WebViewModel.Simple
            val haircutStatement = simpleModel?.postData
            if (haircutStatement != null) {
                val data = haircutStatement.toByteArray()
                postUrl(webModel.url, data)
            } else {
                loadUrl(webModel.url)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_webview, container, false)
        // 依次查找必需的子视图，缺失时报出对应的资源 ID
        var missingId = R.id.close
        val close = findChildViewById<ImageView>(view, R.id.close)
        if (close != null) {
            missingId = R.id.progress_bar
            val progressBar = findChildViewById<ProgressBar>(view, R.id.progress_bar)
            if (progressBar != null) {
                missingId = R.id.send_email
                val sendEmail = findChildViewById<TextView>(view, R.id.send_email)
                if (sendEmail != null) {
                    missingId = R.id.title_view
                    val titleView = findChildViewById<TextView>(view, R.id.title_view)
                    if (titleView != null) {
                        missingId = R.id.top_bar
                        val topBar = findChildViewById<ConstraintLayout>(view, R.id.top_bar)
                        if (topBar != null) {
                            missingId = R.id.web_view
                            val webView = findChildViewById<WebView>(view, R.id.web_view)
                            if (webView != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // ConstraintLayout.
                                val root = view as ConstraintLayout
                                binding = WheelPickerBinding(
                                    root,
                                    close,
                                    progressBar,
                                    sendEmail,
                                    titleView,
                                    topBar,
                                    webView
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last ID looked up, so it names the first view not found; for
        // example, if close and progress_bar exist but send_email does not, it is R.id.send_email.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request code 1 matches both startActivityForResult calls that launch the file chooser.
        if (requestCode == 1) {
            if (null == filePathCallback) return
            val selectedFile = if (resultCode == Activity.RESULT_OK) intent?.data else null
            val clipData = intent?.clipData
            onFileSelected(requestCode, resultCode, clipData, intent?.dataString)
        }
    }

    /**
     * Builds the URI array for the WebView: the clip items when several were picked, replaced by
     * the single data string when one is present, or null when the result is not RESULT_OK, which
     * the WebView treats as a cancelled pick.
     */
    private fun onFileSelected(
        requestCode: Int,
        resultCode: Int,
        clipData: ClipData?,
        filePath: String?
    ) {
        if (filePathCallback == null) return
        if (requestCode != 1) return
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (clipData != null) {
                val count = clipData.itemCount
                results = Array(count) { i ->
                    val item = clipData.getItemAt(i)
                    item.uri
                }
            }
            if (filePath != null) {
                results = arrayOf(Uri.parse(filePath))
            }
        }
        // The callback is answered once and then cleared, so a later chooser cannot reuse it.
        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only a grant for request code 100 opens the stored chooser; a denial, an empty result or
        // another code shows a toast and cancels the pending upload.
        if (requestCode == 100 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pendingFileIntent?.let { intent ->
                startActivityForResult(
                    Intent.createChooser(
                        intent,
                        getString(R.string.image_file_choose)
                    ), 1
                )
            }
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.has_no_permit_to_read_image_file),
                Toast.LENGTH_SHORT
            )
                .show()
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    inner class FileChooserChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            binding.progressBar.apply {
                // The bar is hidden once loading reaches 100.
                isVisible = newProgress < 100
                progress = newProgress
            }
            Log.d(tag, "onProgress changed: $newProgress")
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }

        @SuppressLint("NewApi")
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // An earlier unanswered callback is released with null before the new one replaces it.
            if (null != this@FeedBackWebViewFragment.filePathCallback) {
                this@FeedBackWebViewFragment.filePathCallback?.onReceiveValue(null)
            }
            Log.e("UPFILE", "file chooser params：$fileChooserParams")
            this@FeedBackWebViewFragment.filePathCallback = filePathCallback
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            val type =
                when {
                    webModel.mimeType.isNotEmpty() -> webModel.mimeType
                    fileChooserParams?.acceptTypes != null -> {
                        val chooserAcceptTypes = fileChooserParams.acceptTypes
                        if (chooserAcceptTypes.isNotEmpty()) chooserAcceptTypes[0] else "*/*"
                    }

                    else -> "*/*"
                }
            intent.type = type
            Log.e("UPFILE", "intent type ${intent.type}")
            // 仅当宿主 Activity 存在且所有权限均已授予时才直接打开文件选择
            val activity = this@FeedBackWebViewFragment.activity
            // A permission counts as held unless checkSelfPermission reports DENIED, and on Android 13+
            // content picking needs none. With no host activity, the request path is taken.
            val hasPermissions = activity != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || permissions.all { permission ->
                ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_DENIED
            })
            // The intent is stored so that onRequestPermissionsResult can open the chooser once
            // permission is granted.
            if (!hasPermissions) {
                requestPermissions(
                    permissions,
                    100
                )
                pendingFileIntent = intent
            } else {
                startActivityForResult(
                    Intent.createChooser(
                        intent,
                        getString(R.string.image_file_choose)
                    ),
                    1
                )
            }
            // Returning true tells the WebView that this client will answer filePathCallback
            // itself.
            return true
        }
    }
}
