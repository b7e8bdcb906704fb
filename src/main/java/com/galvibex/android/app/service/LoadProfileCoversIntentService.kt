/*
 * Fetches the profile's covers from the API and caches them in memory and in the database. start
 * queues an intent, and onHandleIntent calls loadProfileCovers and then blocks on a one-count
 * latch until the ApiClient callback releases it. On a response, a coroutine on the IO dispatcher
 * sets the in-memory covers on the main thread, inserts them through coverDao and then posts
 * ProfileCoversUpdatedEvent.
 */
package com.galvibex.android.app.service

import android.content.Context
import android.content.Intent
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.ApiService
import com.galvibex.android.app.client.response.GetProfileCoversResponse
import com.galvibex.android.app.persistence.event.ProfileCoversUpdatedEvent
import com.galvibex.android.app.model.Cover
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.concurrent.CountDownLatch

class LoadProfileCoversIntentService : BaseIntentService(LoadProfileCoversIntentService::class.java.simpleName) {

    private var latch: CountDownLatch? = null

    /**
     * The intent is not read, so a null intent still triggers a load.
     */
    override fun onHandleIntent(intent: Intent?) {
        Timber.d("onHandleIntent")

        latch = CountDownLatch(1)
        loadProfileCovers()

        try {
            // Wait until the request callback releases the latch
            latch!!.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

    }

    private fun loadProfileCovers() {
        val service: ApiService = mApiService

        ApiClient.subscribe(service.getProfileCovers(), object : ApiClient.ResponseCallback<GetProfileCoversResponse>() {
            override fun onNext(response: GetProfileCoversResponse) {
                CoroutineScope(Dispatchers.IO).launch {
                    val covers = response.covers
                    // When the response has no covers, the memory and database updates are
                    // skipped, but the updated event is still posted.
                    if (covers != null) {
                        withContext(Dispatchers.Main) { Cover.setCovers(covers!!) }
                        // Runs only after setCovers has finished, because withContext suspends
                        // until the main-thread block completes.
                        mDatabase.coverDao.insertAll(covers!!)
                    }
                    EventBus.getDefault().post(ProfileCoversUpdatedEvent())
                }
                latch!!.countDown()
            }

            // On failure the latch is still released so the worker thread is not blocked, and no
            // event is posted.
            override fun onError(t: Throwable) {
                Timber.e("Unable to get profile covers")
                latch!!.countDown()
            }
        })
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, LoadProfileCoversIntentService::class.java)
            context.startService(intent)
        }
    }
}
