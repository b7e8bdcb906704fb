/*
 * Builds a raffle notification from the nested title and body in the payload's notificationMessage
 * string, opening the home screen; a missing key or malformed JSON is printed and nothing is
 * shown.
 */
package com.galvibex.android.app.firebase.model

import com.galvibex.android.app.firebase.service.MyFirebaseMessageService
import org.json.JSONException
import org.json.JSONObject

class RaffleTitleBodyCommand : NotificationCommand() {
    override fun handle(service: MyFirebaseMessageService, json: JSONObject) {
        try {
            val id: String? = json.optString("id")
            val notificationMessage = json.getString("notificationMessage")
            val title = JSONObject(notificationMessage).getString("title")
            // Title and body parse the same string twice; a failure on either skips the
            // notification.
            val body = JSONObject(notificationMessage).getString("body")
            val applicationIntent = makeHomeActivity(service)
            showNotification(service, title, body, null, UsedPhoto.NO_PHOTO, applicationIntent)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
