package com.galvibex.android.app.service

import android.content.Context
import android.content.Intent
import com.galvibex.android.app.client.rpc.request.CheckDataRpcRequest
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Verifies the data cached on the device with the server (checkData), at most every ten minutes
 * (the screens read pref_data_verification_sync_date, "yyyy-MM-dd HH:mm:ss" in the device's zone, to
 * decide). The reply's lucky ticket multipliers go where LuckyMultiplierView reads them; a push token
 * the server doesn't know is marked not uploaded, so the splash uploads it again. The sync date is
 * stored once the server answered.
 */
class DataVerificationIntentService : BaseIntentService("DataVerificationIntentService") {

    @Deprecated("IntentService")
    override fun onHandleIntent(intent: Intent?) {
        val result = try {
            rpcClient.checkData(CheckDataRpcRequest()).blockingSingle().result
        } catch (e: Exception) {
            Timber.w(e, "Data verification failed")
            null
        } ?: return
        val prefs = UnchangingPrefsUtils.unchangingPrefs().edit()
        result.luckyTicketMultiplier?.let {
            prefs.putFloat("lucky_multiplier_tier_1", it.tier1)
                .putFloat("lucky_multiplier_tier_2", it.tier2)
                .putFloat("lucky_multiplier_tier_3", it.tier3)
        }
        if (!result.activePushToken) prefs.putBoolean("key_push_token_uploaded", false)
        prefs.apply()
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
