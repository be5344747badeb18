/*
 * Pairs a fixed user with each token from the manager's user preference token flow and forwards
 * every pair to the given collector.
 */
package com.britefen.user.ui.login

import com.britefen.user.datastore.User
import kotlinx.coroutines.flow.FlowCollector

class LoginPayManagerFlatMapLatest(
        private val manager: LoginPayManager
) {

    suspend operator fun invoke(
            collector: FlowCollector<Pair<User, String>>,
            user: User
    ) {
        // Collecting here suspends until the token flow completes or is cancelled.
        manager.userPreference.tokenFlow()
                .collect(
                        LoginPayManagerUserTokenCollector(
                                collector = collector,
                                user = user
                        )
                )
    }
}
