/*
 * Pairs each token from the stored token flow with currentUser and forwards it to collector until
 * that flow ends.
 */
package com.britefen.user.ui.login

import com.britefen.user.datastore.User
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun BaseLoginPayViewModel.emitUserAndToken(
    collector: FlowCollector<Pair<User, String>>,
    currentUser: User
) {
    userPreference.getTokenFlow()
        .collect(UserAndTokenCollector(collector, currentUser))
}
