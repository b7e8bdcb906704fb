/*
 * Shows a body-only notification that puts the payload's totalTicketsReward value into a localized
 * text; if the key is missing, getString throws and no notification is shown.
 */
package com.galvibex.android.app.firebase.model

import com.galvibex.android.app.R
import com.galvibex.android.app.firebase.service.MyFirebaseMessageService
import org.json.JSONException
import org.json.JSONObject

class NewReferralRegistrationMessageCommand : NotificationCommand() {
    private val rewardKey: String = "totalTicketsReward"

    override fun handle(service: MyFirebaseMessageService, json: JSONObject) {
        try {
            // The reward is inserted as the raw string from JSON, so no number formatting is
            // applied.
            val text =
                service.getString(R.string.text_new_signups_with_your_links_tickets, json.getString(rewardKey))
            val applicationIntent = makeHomeActivity(service)
            showNotification(service, null, text, null, UsedPhoto.NO_PHOTO, applicationIntent)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
