/*
 * Card activation outcome: success, or an error with an optional message.
 */
package com.galvibex.android.feature.cards.ui

sealed class CardActivationNotificationEvent {
    object Success : CardActivationNotificationEvent()
    data class Error(val errorMessage: String? = null) : CardActivationNotificationEvent()
}
