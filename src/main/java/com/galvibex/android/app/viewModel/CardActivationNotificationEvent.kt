/*
 * Sealed outcomes of a card activation: success, or an error with an optional message.
 */
package com.galvibex.android.app.viewModel

sealed class CardActivationNotificationEvent {
    object Success : CardActivationNotificationEvent()
    data class Error(val errorMessage: String? = null) : CardActivationNotificationEvent()
}
