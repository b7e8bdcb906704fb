/*
 * Builds a notification from a push payload whose notificationMessage field holds a nested JSON
 * string with title and body, and opens the home screen when tapped; a missing field or malformed
 * JSON is printed and no notification is shown.
 */
package com.galvibex.android.app.firebase.model

import com.galvibex.android.app.firebase.service.MyFirebaseMessageService
import org.json.JSONException
import org.json.JSONObject

class BasicTitleBodyCommand : NotificationCommand() {
    override fun handle(service: MyFirebaseMessageService, json: JSONObject) {
        try {
            val id: String? = json.optString("id")
            val notificationMessage = json.getString("notificationMessage")
            // The nested string is parsed separately for title and body, so a bad string fails
            // here before body is read.
            val title = JSONObject(notificationMessage).getString("title")
            val body = JSONObject(notificationMessage).getString("body")
            val applicationIntent = makeHomeActivity(service)
            showNotification(service, title, body, null, UsedPhoto.NO_PHOTO, applicationIntent)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
