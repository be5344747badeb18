/*
 * Sealed outcome of an account deletion, either Success or Failed, carrying no data.
 */
package com.britefen.user.data.model

sealed class DeleteAccountEvent {
    object Success: DeleteAccountEvent()

    object Failed: DeleteAccountEvent()
}
