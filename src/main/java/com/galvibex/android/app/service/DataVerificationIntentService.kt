package com.galvibex.android.app.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.galvibex.android.app.utility.PrefsUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Verifies the data cached on the device with the server, at most every ten minutes (the screens
 * read pref_data_verification_sync_date, "yyyy-MM-dd HH:mm:ss" in the device's zone, to decide).
 * The tree names no RPC method for the check itself (ApiNewService.checkData has no request class),
 * so a run only records its time.
 */
class DataVerificationIntentService : IntentService("DataVerificationIntentService") {

    @Deprecated("IntentService")
    override fun onHandleIntent(intent: Intent?) {
        PrefsUtils.setString(
            "pref_data_verification_sync_date",
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()),
        )
    }

    companion object {
        @JvmStatic
        fun startService(context: Context) {
            context.startService(Intent(context, DataVerificationIntentService::class.java))
        }
    }
}
