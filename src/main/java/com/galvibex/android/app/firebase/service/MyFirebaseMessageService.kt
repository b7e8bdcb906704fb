package com.galvibex.android.app.firebase.service

import android.annotation.SuppressLint
import android.provider.Settings
import com.galvibex.android.app.AppController
import com.galvibex.android.app.firebase.model.BasicTitleBodyCommand
import com.galvibex.android.app.firebase.model.NewGameCommand
import com.galvibex.android.app.firebase.model.NewReferralRegistrationMessageCommand
import com.galvibex.android.app.firebase.model.NotificationCommand
import com.galvibex.android.app.firebase.model.RaffleTitleBodyCommand
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.network.rpc.BatchApiService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import timber.log.Timber

/**
 * Receives the app's push messages and hands each to the command of its type (the data's "id"), as
 * the older GCM service did; types it doesn't know are dropped. A new registration token is sent to
 * the server at once.
 */
class MyFirebaseMessageService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val json = JSONObject(message.data as Map<*, *>)
        val command = commandsByType[json.optString("id")]
        if (command == null) {
            Timber.d("Push of unknown type: %s", json)
            return
        }
        command.handle(this, json)
    }

    @SuppressLint("HardwareIds")
    override fun onNewToken(token: String) {
        val apiService = (application as AppController).appComponent.retrofit.create(BatchApiService::class.java)
        Utility.uploadPushToken(this, apiService, token, Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
    }

    companion object {
        private val commandsByType: Map<String, NotificationCommand> = mapOf(
            "BasicTitleBodyNotification" to BasicTitleBodyCommand(),
            "NewGameNotification" to NewGameCommand(),
            "NewReferralRegistrationMessageNotification" to NewReferralRegistrationMessageCommand(),
            "RaffleTitleBodyNotification" to RaffleTitleBodyCommand(),
        )
    }
}
