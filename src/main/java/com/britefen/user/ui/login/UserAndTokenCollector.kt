/*
 * Wraps each received token with the fixed user and emits the pair to the downstream collector,
 * suspending until it is handled.
 */
package com.britefen.user.ui.login

import com.britefen.user.datastore.User
import kotlinx.coroutines.flow.FlowCollector

internal class UserAndTokenCollector(
    private val collector: FlowCollector<Pair<User, String>>,
    private val user: User
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(Pair(user, value))
    }
}
