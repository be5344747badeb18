/*
 * Holds the settings screen state: the current user as LiveData, a review flag and the list of
 * setting rows. On creation it collects reviewPreference.reviewFlow on the IO dispatcher through
 * ReviewStateCollector. That collector negates each emitted value, posts it to _inReview and
 * passes it to setupData, which posts the same flag again and rebuilds the whole row list. All
 * writes happen off the main thread, so they go through postValue and observers see them only once
 * the main thread runs them.
 */
package studio.britefen.common.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.settings.adapter.SettingItem
import app.util.dpToPx
import com.solveno.common.utils.ResourceHandler
import com.britefen.user.data.prefs.ReviewPreference
import com.britefen.user.data.prefs.UserPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import studio.britefen.audioedit.R
import studio.britefen.common.setting.adapter.AppSettingSectionType
import studio.britefen.common.setting.adapter.ArrowItem
import studio.britefen.common.setting.adapter.BlankItem
import studio.britefen.common.setting.adapter.CardListSectionItem

class SettingViewModel(
    private val resourceHandler: ResourceHandler,
    userPreference: UserPreference,
    val reviewPreference: ReviewPreference
) : ViewModel() {

    /** 用户信息 */
    val user = userPreference.observeUser().asLiveData()

    /**
     * Internal rather than private so ReviewStateCollector can post to it; this is the backing
     * state for inReview.
     */
    internal val _inReview = MutableLiveData(false)
    val inReview: LiveData<Boolean>
        get() = _inReview

    private val _items = MutableLiveData<List<SettingItem>>()
    val items: LiveData<List<SettingItem>>
        get() = _items

    init {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared; each
        // emission starts a fresh setupData job.
        viewModelScope.launch(Dispatchers.IO) {
            reviewPreference.reviewFlow.collect(ReviewStateCollector(this@SettingViewModel))
        }
    }

    /**
     * Builds five rows: common card, 8dp spacer, tips card, 8dp spacer, contact card. With
     * inReview true the common card has three entries (buy, feedback, email); with false it has
     * two. The collector ignores the returned Job, so rebuilds can overlap on the IO dispatcher
     * and the last postValue wins.
     */
    fun setupData(inReview: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        _inReview.postValue(inReview)
        val commonList: CardListSectionItem = buildList<SettingItem> {
            if (inReview) {
                add(
                    ArrowItem.ImageTitle(
                        R.drawable.ic_buy_icon,
                        resourceHandler.getString(R.string.buy)
                    )
                )
            }
            add(
                ArrowItem.ImageTitle(
                    R.drawable.ic_feedback_icon,
                    resourceHandler.getString(R.string.feedback_center)
                )
            )
            add(
                ArrowItem.ImageTitle(
                    R.drawable.ic_email_icon,
                    resourceHandler.getString(R.string.send_email)
                )
            )
        }.let {
            CardListSectionItem(it, AppSettingSectionType.Common)
        }

        val productTipsList: CardListSectionItem = buildList<SettingItem> {
            add(
                ArrowItem.ImageTitle(
                    R.drawable.ic_privacypolicy,
                    resourceHandler.getString(R.string.privacy_policy)
                )
            )
            add(
                ArrowItem.ImageTitle(
                    R.drawable.ic_termsofservice,
                    resourceHandler.getString(R.string.terms_of_service)
                )
            )
        }.let {
            CardListSectionItem(it, AppSettingSectionType.Tips)
        }

        _items.postValue(buildList<SettingItem> {
            add(commonList)
            add(BlankItem(dpToPx(8).toInt()))
            add(productTipsList)
            add(BlankItem(dpToPx(8).toInt()))
            add(
                listOf(
                    ArrowItem.ImageTitle(
                        R.drawable.ic_contact_icon,
                        resourceHandler.getString(R.string.contact_customer_service)
                    )
                ).let {
                    CardListSectionItem(it, AppSettingSectionType.Contact)
                }
            )
        })
    }
}
