/*
 * Adapts a pair collector into a string collector by tagging each emitted token with the same
 * user.
 */
package com.britefen.user.ui.login

import com.britefen.user.datastore.User
import kotlinx.coroutines.flow.FlowCollector

class LoginPayManagerUserTokenCollector(
        private val collector: FlowCollector<Pair<User, String>>,
        private val user: User
): FlowCollector<String> {

    override suspend fun emit(value: String) {
        collector.emit(user to value)
    }
}
