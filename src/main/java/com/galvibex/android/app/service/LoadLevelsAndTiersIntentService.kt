/*
 * Loads the levels and tiers over RPC and stores them with Level.setLevels, while onHandleIntent
 * blocks on a one-count latch until the request settles. requestLevelsAndTiers sends the request.
 * On success, a Dispatchers.IO coroutine copies the levels and then counts the latch down. On
 * error, the callback logs the failure and counts it down directly. The latch must exist before
 * the request is sent.
 */
package com.galvibex.android.app.service

import android.content.Context
import android.content.Intent
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetLevelsAndTiersRpcRequest
import com.galvibex.android.app.client.rpc.response.GetLevelsAndTiersRpcResponse
import com.galvibex.android.app.common.Level
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.CountDownLatch

class LoadLevelsAndTiersIntentService : BaseIntentService(LoadLevelsAndTiersIntentService::class.java.simpleName) {

    /**
     * A new latch with count 1 is made on each onHandleIntent. Each of the two callback paths
     * counts it down once, so await returns after either one.
     */
    private var levelsLatch: CountDownLatch? = null
    private var loadJob: Job? = null

    private fun requestLevelsAndTiers() {
        ApiManager.subscribe(rpcClient.getLevelsAndTiers(GetLevelsAndTiersRpcRequest()),
            object : ApiManager.SimpleCallback<GetLevelsAndTiersRpcResponse>() {
                override fun onNext(response: GetLevelsAndTiersRpcResponse) {
                    // Stores the levels in a background coroutine, then releases the waiting worker thread
                    loadJob = CoroutineScope(Dispatchers.IO).launch {
                        // A null result stores nothing, but the latch is still counted down below,
                        // so the waiting thread is released either way.
                        response.result?.let { result ->
                            val levels = ArrayList<Level>()
                            for (level in result.levels) {
                                levels.add(level)
                            }
                            Level.setLevels(levels)
                        }
                        levelsLatch!!.countDown()
                    }
                }

                override fun onError(t: Throwable) {
                    Timber.e("Unable to load levels and tiers")
                    levelsLatch!!.countDown()
                }
            })
    }

    override fun onHandleIntent(intent: Intent?) {
        Timber.d("onHandleIntent")
        // This must be set before requestLevelsAndTiers, because both callbacks dereference
        // levelsLatch with !! and could run before await is reached.
        levelsLatch = CountDownLatch(1)

        requestLevelsAndTiers()

        // Keep the intent worker alive until the request has finished
        try {
            // If interrupted, the trace is printed and onHandleIntent returns without waiting
            // further for the request.
            levelsLatch!!.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LoadLevelsAndTiersIntentService::class.java)
            try {
                // startService can throw IllegalStateException when the app may not start
                // services, for example from the background. The exception is swallowed here, so
                // the load is simply skipped.
                context.startService(intent)
            } catch (ignored: IllegalStateException) {
            }
        }
    }
}
