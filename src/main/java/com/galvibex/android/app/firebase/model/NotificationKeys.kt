package com.galvibex.android.app.firebase.model

/** The extras a push notification's intents carry, under the keys the app reads them by. */
enum class NotificationKeys(val key: String) {
    NOTIFICATION_ID("notification_id"),
}
