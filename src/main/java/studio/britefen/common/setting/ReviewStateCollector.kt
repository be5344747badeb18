package studio.britefen.common.setting

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/** Rebuilds the settings list whenever the review state changes. */
class ReviewStateCollector(private val model: SettingViewModel) : FlowCollector<Boolean> {
    /**
     * The emitted value is negated before use, so an emission of false shows the buy entry.
     */
    override suspend fun emit(value: Boolean) {
        Timber.tag("review")
        Timber.d("inReview $value")
        model.setupData(!value)
        model._inReview.postValue(!value)
    }
}
