/*
 * Checks a placement's waterfall cache kept in a Preferences DataStore file. Saving stores a
 * placement's waterfall once and leaves out the instance ids held by the excluded-ids store.
 * Clearing drops the entry, so a later save for the same placement is stored again. Each test
 * writes its own file under the Robolectric application's files directory, which keeps the two
 * tests from sharing state.
 */
package com.drabenex.xmediator.core.infrastructure.datastore

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.drabenex.xmediator.core.infrastructure.dto.ConfidenceDTO
import com.drabenex.xmediator.core.infrastructure.dto.AdapterDto
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResponseDto
import com.drabenex.xmediator.core.infrastructure.repositories.StringListStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WaterfallCacheTest {

    /**
     * Only the id changes the outcome here; the network name and class string are built from it so
     * each instance stays distinct.
     */
    private fun instance(id: String) = AdapterDto(id, "net$id", "stand.in.Net$id", null, null, 3000, 1.5f, 1, null, null, null)

    /**
     * The confidence's first value, 200, is the timeout read back in the first test; the instance
     * ids become AdapterDto entries in the order given.
     */
    private fun waterfall(id: String, vararg instances: String) = WaterfallResponseDto(
        id, 30_000, null, ConfidenceDTO(200, 5), instances.map(::instance), mapOf("n" to "p"), null, null, null, null
    )

    @Test
    fun aPlacementsWaterfallIsStoredOnceWithoutTheExcludedInstancesAndClearingDropsIt() = runBlocking {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "waterfall_cache_test.preferences_pb")
        val store = PreferenceDataStoreFactory.create(produceFile = { file })
        // Id "2" is excluded, so a waterfall saved with 1, 2, 3 loads back as 1, 3.
        val excluded = StringListStore().apply { setValues(arrayListOf("2")) }
        val cache = WaterfallCacheDataStore(store, excluded)

        cache.saveWaterfall("placement", waterfall("w1", "1", "2", "3"))
        // A second save for the same placement does not replace the first: the load below still
        // returns w1.
        cache.saveWaterfall("placement", waterfall("w2", "4"))

        // A new cache over the same store reads the entry back, so it is kept in the DataStore and
        // not only in the first object.
        val loaded = WaterfallCacheDataStore(store, excluded).loadWaterfall("placement")!!
        assertEquals("w1", loaded.waterfallId)
        assertEquals(listOf("1", "3"), loaded.instances.map { it.id })
        assertEquals(200L, loaded.confidence!!.timeout)
        // The saved DTO was built with no cache reason; the loaded copy comes back with "cb".
        assertEquals("cb", loaded.cacheReason)
        // A placement that was never saved loads as null, not as another placement's waterfall.
        assertNull(cache.loadWaterfall("other"))

        cache.clearCache()
        assertNull(cache.loadWaterfall("placement"))
    }

    @Test
    fun aPlacementSavedAgainAfterTheCacheWasClearedIsStoredAgain() = runBlocking {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "waterfall_cache_clear_test.preferences_pb")
        val cache = WaterfallCacheDataStore(PreferenceDataStoreFactory.create(produceFile = { file }), StringListStore())

        cache.saveWaterfall("placement", waterfall("w1", "1"))
        cache.clearCache()
        // Clearing also lifts the once-only rule, so w2 is stored where w1 had been.
        cache.saveWaterfall("placement", waterfall("w2", "2"))

        assertEquals("w2", cache.loadWaterfall("placement")?.waterfallId)
    }
}
