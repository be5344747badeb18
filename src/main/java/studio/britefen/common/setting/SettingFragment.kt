/*
 * Runs the settings screen. It builds its view binding by hand from the inflated layout, fills a
 * card list whose click handler branches on the tapped item's title, and attaches three LiveData
 * streams from SettingViewModel to SettingFragmentObserver instances. In onViewCreated the UI is
 * set up first. Then a coroutine feeds the negated review flag into setupData, and then the
 * LiveData observers are attached. The clipboard helper and the success dialog in the companion
 * serve the contact list dialog. binding must be assigned in onCreateView before any of this runs.
 */
package studio.britefen.common.setting

import app.settings.adapter.CardListAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solveno.common.exts.setOnSafeClick as setThrottleClick
import com.solveno.common.webview.WebViewModel
import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.user.datastore.User
import com.britefen.user.ui.buyProduct.startVipActivity
import com.britefen.user.ui.login.LoginDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.SettingBinding
import email.openSendEmail
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.AppLog
import app.audio.ActivityHelper
import app.settings2.SettingFragmentObserver
import studio.britefen.audioedit.R
import studio.britefen.common.AppString
import com.solveno.common.widget.dialog.ContactListDialog
import androidx.viewbinding.ViewBindings.findChildViewById
import app.util.UiUtilsKt.getDeviceInfo
import app.util.hasValidId
import androidx.lifecycle.lifecycleScope
import util.openWebView
import util.openWebViewFromFragment

@AndroidEntryPoint
@Suppress("TooManyFunctions")
class SettingFragment : Hilt_SettingFragment() {
    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingBinding
    /**
     * The delegate is kept as its own field and settingViewModel reads through it, so the
     * fragment-scoped ViewModel is created on first access.
     */
    private val viewModelDelegate = viewModels<SettingViewModel>()
    private val settingViewModel: SettingViewModel by viewModelDelegate

    @Inject
    internal lateinit var appString: AppString

    /**
     * Built on the first .value read in setupUi and kept as a fragment field, so a recreated view
     * reuses the same adapter. Clicks are matched by comparing the item title with localized
     * strings, so titles must equal these resources exactly, and a title that matches none does
     * nothing.
     */
    @JvmField val settingAdapterDelegate = lazy {
        CardListAdapter(
            onClick = { _, arrowItem, _ ->
                val title = arrowItem.title
                when {
                    title == getString(R.string.buy) ->
                        startVipActivity()
                    title == getString(
                        R.string.feedback_center
                    ) -> {
                        // Null until the user LiveData has a value; queryString is then null and
                        // the page opens with no post data.
                        val user = settingViewModel.user.value
                        // Only a signed-in user's profile is passed on to the feedback page
                        val queryString =
                            user?.takeIf { it.hasValidId() }?.let {
                                // Each field goes into a string template before UTF-8 URL
                                // encoding, so a null field is sent as the text "null". A nickname
                                // "A B" is sent as "A+B".
                                val wechatUserId = it.wechatUserId
                                val nickName = it.nickName
                                val avatar = it.headimgurl
                                val appInfo =
                                    "${appString.appName()}(${appString.appVersion()})"
                                "nickname=" +
                                    "${URLEncoder.encode("$nickName", "UTF-8")}&" +
                                    "avatar=" +
                                    "${URLEncoder.encode("$avatar", "UTF-8")}&" +
                                    "openid=" +
                                    "${URLEncoder.encode("$wechatUserId", "UTF-8")}&" +
                                    "clientInfo=" +
                                    "${URLEncoder.encode("${getDeviceInfo()}", "UTF-8")}&" +
                                    "customInfo=" +
                                    URLEncoder.encode(appInfo, "UTF-8")
                            }

                        // The profile query string travels as postData, not in the URL.
                        val webViewIntent =
                            WebViewModel.Simple(
                                url = "https://support.qq.com/product/YOUR_PRODUCT_ID",
                                title = R.string.feedback_center,
                                postData = queryString
                            )

                        openWebViewFromFragment(webViewIntent)
                    }
                    title == getString(R.string.send_email) ->
                        openSendEmail()
                    title == getString(
                        R.string.terms_of_service
                    ) ->
                        ActivityHelper
                            .openTermsOfService(
                                requireActivity(),
                                appString.termsOfServiceUrl()
                            )
                    title == getString(R.string.privacy_policy) ->
                        openWebView(
                            requireActivity(),
                            WebViewModel.Simple(
                                url = appString.privacyPolicyUrl(),
                                title = R.string.privacy_policy,
                                postData = null
                            )
                        )
                    title ==
                        getString(R.string.contact_customer_service) ->
                        showContactList()
                }
            }
        )
    }

    companion object {

        const val defaultIndex = 0

        /**
         * key becomes the clip's label and value its text. requireActivity throws
         * IllegalStateException if the fragment is not attached.
         */
        fun copyToClipboard(
            setting: SettingFragment,
            key: String,
            value: String
        ) {
            val clipboard =
                setting.requireActivity().getSystemService(
                    Context.CLIPBOARD_SERVICE
                ) as ClipboardManager
            val clip = ClipData.newPlainText(key, value)
            clipboard.setPrimaryClip(clip)
        }

        /**
         * Declared as a SettingFragment extension inside the companion, so it can be called
         * without a receiver from the fragment's own code. The dialog closes by itself and is
         * added to the child fragment manager under the tag "ResultDialog".
         */
        fun SettingFragment.showCopySuccessDialog(
            @StringRes titleId: Int
        ) {
            ResultDialog()
                .also {
                    it.autoDismiss(true)
                    it.setTip(
                        textResId = titleId,
                        iconRes = R.drawable.ic_success
                    )
                }.show(childFragmentManager, "ResultDialog")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        // Fails on the first required child that the layout lacks
        fun requireChild(id: Int): View =
            findChildViewById(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
        // Arguments must follow the SettingBinding constructor order. The root is cast to
        // ConstraintLayout, so fragment_setting must have one at its root or a ClassCastException
        // is thrown.
        binding = SettingBinding(
            view as ConstraintLayout,
            requireChild(R.id.bg),
            requireChild(R.id.fake_status_bar),
            requireChild(R.id.recycler_view) as RecyclerView,
            requireChild(R.id.title) as TextView,
            requireChild(R.id.top_bar) as ConstraintLayout,
            requireChild(R.id.user_container) as ConstraintLayout,
            requireChild(R.id.user_icon) as ImageView,
            requireChild(R.id.user_sub_title) as TextView,
            requireChild(R.id.user_title) as TextView
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        // Runs in the view lifecycle scope, so collection stops when the view is destroyed and
        // restarts on the next onViewCreated. Each emission calls setupData again with the flag
        // inverted: true (in review) passes false.
        viewLifecycleOwner.lifecycleScope.launch {
            settingViewModel.reviewPreference
                .reviewFlow
                .collect { inReview ->
                    AppLog.tag("review")
                    AppLog.log("inReview $inReview")
                    settingViewModel.setupData(inReview.not())
                }
        }
        // Observers use viewLifecycleOwner, so they are removed with the view and are not stacked
        // when the view is recreated.
        bindViewModel()
    }

    private fun setupUi() {
        // Throttled click, so quick repeated taps on the user header do not open several login
        // dialogs.
        binding.userContainer.setThrottleClick {
            LoginDialogFragment.showDialog(childFragmentManager)
        }
        binding.recyclerView.run {
            // The adapter content is assumed not to change the RecyclerView's own size.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = settingAdapterDelegate.value
        }
    }
    private fun bindViewModel() =
        settingViewModel.run {
            inReview.bindToIsShowVip()
            user.bindToUser()
            items.bindToItemsApps()
        }

    // The second argument selects which of the observer's reactions runs
    private fun LiveData<Boolean>.bindToIsShowVip() {
        observe(
            viewLifecycleOwner,
            SettingFragmentObserver(
                this@SettingFragment,
                0
            )
        )
    }

    /**
     * Index 1 routes User updates to the observer's user reaction.
     */
    private fun LiveData<User>.bindToUser() {
        observe(
            viewLifecycleOwner,
            SettingFragmentObserver(
                this@SettingFragment,
                1
            )
        )
    }

    /**
     * Star-projected, so the items stream can carry any element type; index 2 picks the list
     * reaction.
     */
    private fun LiveData<*>.bindToItemsApps() {
        observe(
            viewLifecycleOwner,
            SettingFragmentObserver(
                this@SettingFragment,
                2
            )
        )
    }

    /**
     * Both callbacks get the value to copy. The label is the localized name, and a success tip
     * follows each copy.
     */
    private fun showContactList() =
        ContactListDialog.show(childFragmentManager) {
            // Copies the email address that the dialog passes in.
            onEmailClick = {
                copyToClipboard(this@SettingFragment, getString(R.string.email_number), it)
                showCopySuccessDialog(R.string.email_number_copied)
            }
            // Copies the QQ number that the dialog passes in.
            onQqClick = {
                copyToClipboard(this@SettingFragment, getString(R.string.qq_number), it)
                showCopySuccessDialog(R.string.qq_number_copied)
            }
        }
}
