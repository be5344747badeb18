package app.subscription

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Holds the RemoteConfig, Gson and PrivacyPreference bindings that ApplicationComponent builds.
 */
@Module
@InstallIn(SingletonComponent::class)
class RemoteConfigModule
