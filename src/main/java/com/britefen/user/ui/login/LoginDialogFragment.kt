/*
 * Shows a bottom-sheet dialog that signs the user in with WeChat, or signs them out if they are
 * already logged in. The companion builds the fragment, and showDialog attaches a callback that
 * opens a result dialog after a successful login. onCreateView inflates the layout and binds every
 * required child, failing at once if one is missing. onViewCreated then colors the views from the
 * theme, observes the user and login-result streams, and wires the two buttons. A login click
 * opens a loading dialog held in loadingDialog, and only the login-result observer closes it, then
 * either runs the success callback and dismisses the sheet or shows a failure toast.
 */
package com.britefen.user.ui.login

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.user.data.model.LoginEvent
import com.google.android.material.bottomsheet.BottomSheetDialog
import studio.britefen.audioedit.R as HuaweiR
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentWechatLoginDialogBinding
import logging.AppLog
import studio.britefen.audioedit.R
import util.expandOnShow
import androidx.viewbinding.ViewBindings.findChildViewById
import util.showToast
import views.resolveColor
import com.solveno.common.exts.setOnSafeClick

/**
 * Instances normally come from create(); the constructor stays public so the framework can
 * re-create the fragment. showDialog is the usual entry point.
 */
@AndroidEntryPoint
@Keep
class LoginDialogFragment : Hilt_LoginDialogFragment() {

    @Keep
    companion object {

        @Keep
        fun showDialog(fragmentManager: FragmentManager) {
            // The callback is stored on the instance before show, so it is already set when the
            // login-result observer in onViewCreated fires.
            create().apply {
                loginSuccess {
                    // Uses the caller's fragment manager, not this fragment's, because the sheet
                    // dismisses itself right after invoking the callback.
                    ResultDialog.show(fragmentManager) {
                        autoDismiss(true)
                        setTip(R.string.login_success, iconRes = R.drawable.ic_success)
                    }
                }
                show(fragmentManager, "")
            }
        }

        @Keep
        fun create(): LoginDialogFragment {
            return LoginDialogFragment()
        }

        /** The observer of the token stream: the sheet has nothing to show for it. */
        @JvmStatic
        fun ignoreMessage(token: String?) = Unit
    }

    /**
     * viewModels() scopes the view model to this fragment, so each sheet instance gets its own
     * LoginViewModel.
     */
    private val viewModel: LoginViewModel by viewModels()

    private var loadingDialog: ResultDialog? = null

    private lateinit var binding: FragmentWechatLoginDialogBinding

    /**
     * Stays null unless loginSuccess is called; the success branch invokes it with ?. so a missing
     * callback is skipped.
     */
    private var onLoginSuccess: (() -> Unit)? = null

    fun loginSuccess(onSuccess: () -> Unit) {
        onLoginSuccess = onSuccess
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 取消自带的白色边框
        dialog?.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        // attachToRoot is false because the dialog host adds the returned view itself.
        val view = inflater.inflate(
            R.layout.fragment_wechat_login_dialog, container, false
        )

        // 缺少必需的子视图时抛出的异常
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        // Each child is looked up by id and cast; a null result throws through missingView with
        // the resource name, so a layout missing an id fails here rather than later in
        // onViewCreated.
        val cancelButton = findChildViewById(view, R.id.cancel_button) as TextView?
            ?: throw missingView(R.id.cancel_button)
        // The cast throws ClassCastException if the layout root is any other type; this one view
        // fills two constructor slots of the binding.
        val rootView = view as NestedScrollView
        val descriptionText = findChildViewById(view, R.id.description_text) as TextView?
            ?: throw missingView(R.id.description_text)
        val divider = findChildViewById<View>(view, HuaweiR.id.divider)
            ?: throw missingView(HuaweiR.id.divider)
        val subTitle = findChildViewById(view, R.id.sub_title) as TextView?
            ?: throw missingView(R.id.sub_title)
        val title = findChildViewById(view, R.id.title) as TextView?
            ?: throw missingView(R.id.title)
        val wechatLoginContainer =
            findChildViewById(view, R.id.wechat_login_container) as LinearLayoutCompat?
                ?: throw missingView(R.id.wechat_login_container)
        val wechatLoginText = findChildViewById(view, R.id.wechat_login_text) as TextView?
            ?: throw missingView(R.id.wechat_login_text)
        // binding is lateinit and assigned only here, so onViewCreated can read it because the
        // fragment lifecycle calls onCreateView first.
        binding = FragmentWechatLoginDialogBinding(
            rootView,
            cancelButton,
            rootView,
            descriptionText,
            divider,
            subTitle,
            title,
            wechatLoginContainer,
            wechatLoginText
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 取消全屏
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Clearing FLAG_FULLSCREEN and then forcing not-fullscreen keeps the dialog window out of
        // fullscreen mode.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)

        (dialog as? BottomSheetDialog)?.expandOnShow()

        // Colors are read by index from the theme's LoginDialogStyle attributes; each getColor
        // falls back to the resolved color resource when that index is unset. The array is
        // recycled only after the last read.
        val typedArray = requireContext().obtainStyledAttributes(R.styleable.LoginDialogStyle)
        val titleColor = typedArray.getColor(
            3,
            view.resolveColor(R.color.bottom_sheet_dialog_title_color)
        )
        val subTitleColor = typedArray.getColor(
            2,
            view.resolveColor(R.color.sub_title_color)
        )
        val dividerColor = typedArray.getColor(
            1,
            view.resolveColor(R.color.divider_color)
        )
        binding.title.setTextColor(titleColor)
        binding.subTitle.setTextColor(subTitleColor)
        // The description and cancel texts reuse the subtitle color, since no attribute of their
        // own is read.
        binding.descriptionText.setTextColor(subTitleColor)
        binding.cancelButton.setTextColor(subTitleColor)
        binding.divider.setBackgroundColor(dividerColor)
        typedArray.recycle()

        viewModel.tokenLiveData.observe(viewLifecycleOwner) {
        }

        // Runs again on every user emission and derives all four view states from isLogin, so the
        // same sheet switches between its login and logout forms in place.
        viewModel.userLiveData.observe(viewLifecycleOwner) {
            binding.title.text = if (viewModel.isLogin) {
                getString(R.string.already_login_des, viewModel.userNickName)
            } else {
                getString(R.string.login)
            }
            binding.subTitle.text = if (viewModel.isLogin) {
                // A null user or id puts an empty string into the id text instead of the text
                // "null".
                val userId = viewModel.userLiveData.value?.id ?: ""
                getString(
                    R.string.user_id_des, userId
                )
            } else {
                ""
            }
            binding.wechatLoginText.text = if (viewModel.isLogin) {
                getString(R.string.user_logout)
            } else {
                getString(R.string.wechat_login)
            }

            binding.wechatLoginContainer.isSelected = !viewModel.isLogin
        }

        viewModel.loginResultEvent.observe(viewLifecycleOwner) { loginEvent ->
            AppLog.e("login result $loginEvent")
            // Every result, whatever its type, closes the loading dialog opened by the login click
            // and clears the field, so the next click creates a fresh one.
            loadingDialog?.dismiss()
            loadingDialog = null
            when (loginEvent) {
                is LoginEvent.LoginSuccess -> {
                    onLoginSuccess?.invoke()
                    dismiss()
                }

                is LoginEvent.LoginFailed -> {
                    showToast(R.string.login_failed)
                }

                else -> Unit
            }
        }

        binding.wechatLoginContainer.setOnSafeClick {
            // Without WeChat installed, the sheet only shows a toast and closes. Otherwise the
            // same container logs out when logged in and logs in when not.
            if (!viewModel.api.isWXAppInstalled) {
                showToast(R.string.install_wechat_first)
                dismiss()
            } else {
                if (viewModel.isLogin) {
                    // Logout shows no loading dialog and closes the sheet from its own completion
                    // callback.
                    viewModel.wechatLogout {
                        // 处理登出完成后的逻辑
                        AppLog.log("wechatLogout complete, dismiss dialog")
                        dismiss()
                    }
                } else {
                    // The dialog lives in childFragmentManager and cannot be cancelled, so only
                    // the login-result observer, or this fragment going away, removes it.
                    loadingDialog = ResultDialog.show(childFragmentManager) {
                        setLoading(R.string.login_ing)
                        isCancelable = false
                    }
                    // Unlike wechatLogout, the outcome comes back through loginResultEvent rather
                    // than through a callback.
                    viewModel.wechatLogin()
                }
            }
        }

        binding.cancelButton.setOnSafeClick {
            dismiss()
        }
    }
}
