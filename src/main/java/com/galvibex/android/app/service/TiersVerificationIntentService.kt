/*
 * Refreshes the tier data for every game listed in GameDataCache. onHandleIntent collects the game
 * ids, sends them in a CheckGamesTiersRequest and blocks on a one-count latch. The response
 * callback stores the tiers in Tier, then replaces each game's rows in categoryDao on the IO
 * dispatcher, and releases the latch when that work is done. With no cached statuses, no request
 * is made.
 */
package com.galvibex.android.app.service

import android.content.Context
import android.content.Intent
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.request.CheckGamesTiersRequest
import com.galvibex.android.app.client.response.CheckGamesTiersResponse
import com.galvibex.android.app.util.GameDataCache
import com.galvibex.android.app.model.Tier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

class TiersVerificationIntentService : BaseIntentService(TiersVerificationIntentService::class.java.simpleName) {

    private var latch: CountDownLatch? = null

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }

        val statuses = GameDataCache.getGameStatuses()
        // A null or empty status list returns without creating a latch or calling the API.
        if (statuses != null && statuses.size > 0) {
            // Copies one id per status in order; for example, statuses for games 3 and 7 give [3,
            // 7].
            val gameIds = IntArray(statuses.size)
            for (i in statuses.indices) {
                gameIds[i] = statuses[i].gameId
            }

            latch = CountDownLatch(1)

            verifyTiers(gameIds)

            try {
                // Wait until the request callback releases the latch
                latch!!.await()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

        }
    }

    private fun verifyTiers(gameIds: IntArray) {
        val request = CheckGamesTiersRequest(gameIds)
        ApiClient.subscribe(mApiService.checkGamesTiers(request), object : ApiClient.ResponseCallback<CheckGamesTiersResponse>() {
            override fun onNext(response: CheckGamesTiersResponse) {
                CoroutineScope(Dispatchers.IO).launch {
                    Timber.d("Games tiers obtained")

                    val tiers = response.tiers
                    Tier.setGameTiers(tiers)
                    val listTiers = ArrayList<Tier>()
                    for (gameTier in response.tiers) {
                        for (tier in gameTier.tiers!!) {
                            // Stamps each tier with its game's id so the stored rows stay tied to
                            // that game.
                            tier.gameId = gameTier.gameId
                            listTiers.add(tier)
                        }
                        // Clears the game's existing rows before the batch insert, so stored tiers
                        // are replaced rather than added to. For example, with games 3 (two tiers)
                        // and 7 (one tier), both games' old rows are deleted and 3 rows are
                        // inserted.
                        mDatabase.categoryDao.deleteByGameId(gameTier.gameId)
                    }
                    mDatabase.categoryDao.insertAll(listTiers)
                    // Released only after the database writes, so onHandleIntent returns once the
                    // tiers are stored.
                    latch!!.countDown()
                }
            }

            // On a request failure the latch is released without touching the stored tiers.
            override fun onError(t: Throwable) {
                Timber.e("Unable to get games tiers")
                latch!!.countDown()
            }
        })
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, TiersVerificationIntentService::class.java)
            context.startService(intent)
        }
    }

}
