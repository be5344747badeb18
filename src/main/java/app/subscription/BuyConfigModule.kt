package app.subscription

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Holds the BuyConfig binding; ApplicationComponent builds BuyConfigImpl from the RemoteConfig.
 */
@Module
@InstallIn(SingletonComponent::class)
class BuyConfigModule
