package com.galvibex.android.app.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.galvibex.android.app.persistence.CacheStore

/**
 * Drops the lists cached on the device for the signed-in user (CacheStore), as a sign-out or a
 * deleted account needs; the next user starts from the server's data.
 */
class CacheInvalidateIntentService : IntentService("CacheInvalidateIntentService") {

    @Deprecated("IntentService")
    override fun onHandleIntent(intent: Intent?) {
        CacheStore.clear()
    }

    companion object {
        @JvmStatic
        fun startService(context: Context) {
            context.startService(Intent(context, CacheInvalidateIntentService::class.java))
        }
    }
}
