/*
 * Binds each data-layer interface to its implementation in the singleton component. Injecting
 * UserPreference, CouponPreference, UnFinishedOrderPreference, ReviewRepository or
 * UserEventRepository therefore yields the matching concrete class.
 */
package com.britefen.user.di

import androidx.annotation.Keep
import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.prefs.CouponPreference
import com.britefen.user.data.prefs.CouponPreferenceImpl
import com.britefen.user.data.prefs.UnFinishedOrderPreference
import com.britefen.user.data.prefs.UnFinishedOrderPreferenceImpl
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.data.prefs.UserPreferenceImpl
import com.britefen.user.data.repository.ReviewRepository
import com.britefen.user.data.repository.ReviewRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import state.DialogStateStore

@Keep
@Module
@InstallIn(SingletonComponent::class)
internal abstract class RepositoryModule {

    /**
     * UserEventRepository is served by DialogStateStore. These bindings carry no scope of their
     * own, so whether callers share one instance depends on how each implementation class is
     * scoped.
     */
    @Binds
    abstract fun bindUserEventRepository(dialogStateStore: DialogStateStore): UserEventRepository

    @Binds
    abstract fun bindUserPreference(userPreferenceImpl: UserPreferenceImpl): UserPreference

    @Binds
    abstract fun bindCouponPreference(couponPreferenceImpl: CouponPreferenceImpl): CouponPreference

    @Binds
    abstract fun bindUnFinishedOrderPreference(
        unFinishedOrderPreferenceImpl: UnFinishedOrderPreferenceImpl
    ): UnFinishedOrderPreference

    @Binds
    abstract fun bindReviewRepository(reviewRepositoryImpl: ReviewRepositoryImpl): ReviewRepository

}
