/*
 * Shows a new-game notification with the game image, unless the user has turned these
 * notifications off. The title is a localized string filled with the first loc-args entry from the
 * nested notificationMessage JSON, and the body is a fixed localized string. A payload that cannot
 * be parsed is printed and ignored.
 */
package com.galvibex.android.app.firebase.model

import android.content.Context
import android.content.SharedPreferences
import com.galvibex.android.app.R
import com.galvibex.android.app.firebase.service.MyFirebaseMessageService
import org.json.JSONException
import org.json.JSONObject

class NewGameCommand : NotificationCommand() {
    override fun handle(service: MyFirebaseMessageService, json: JSONObject) {
        val preferences: SharedPreferences =
            service.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        // The default is true, so a user who never changed the setting still gets notified; only a
        // stored false returns early.
        val isEnabled = preferences.getBoolean("pref_new_games_notification", true)
        if (!isEnabled) {
            return
        }

        val id: String? = json.optString("id")
        val gameId: String? = json.optString("game_id")
        val imageUrl: String = json.optString("game_image")

        val titleArgs = arrayOfNulls<String>(1)

        // optString does not throw on a missing key, so a missing or non-JSON value fails in the
        // JSONObject constructor below and lands in the catch.
        val notificationMessage = json.optString("notificationMessage")
        try {
            val locArgs = JSONObject(notificationMessage).getJSONArray("loc-args")
            // Only the first argument is used; it fills the title string's single placeholder.
            titleArgs[0] = locArgs.getString(0)

            val title = service.getResources()
                .getString(R.string.msg_new_game_just_arrived, *titleArgs)

            val body = service.getResources().getString(R.string.msg_new_game_check_it_out)

            val applicationIntent = makeHomeActivity(service)
            showNotification(service, title, body, imageUrl, UsedPhoto.GAME, applicationIntent)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
