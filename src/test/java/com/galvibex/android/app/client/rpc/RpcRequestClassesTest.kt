/*
 * Checks request classes against the backend that BackendStandInTest provides. A batch of three
 * JSON-RPC requests must reach the backend under its method names, and the replies must come back
 * carrying each request's id. ShopItemContent must count micro-tokens of one type from its direct
 * token or, failing that, from its pack's entries. The batch test uses the app's own Retrofit and
 * an ApiManager callback, then polls with GuestSession.await until onNext has stored the reply.
 */
package com.galvibex.android.app.client.rpc

import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.model.AssetPack
import com.galvibex.android.core.model.AssetPackContent
import com.galvibex.android.core.model.ShopItemContent
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.core.network.rpc.request.ClaimLevelRpcRequest
import com.galvibex.android.core.network.rpc.request.DailyCheckinClaimRpcRequest
import com.galvibex.android.feature.BackendStandInTest
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.cards.client.AvatarGetRpcRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RpcRequestClassesTest : BackendStandInTest() {

    @Test
    fun batchedRequestsReachTheBackendUnderTheirMethodAndRepliesCarryTheirIds() {
        val app = RuntimeEnvironment.getApplication() as AppController
        val service = app.appComponent.retrofit.create(BatchApiService::class.java)
        // Set by the callback and polled below; null means no reply has arrived yet.
        var reply: ArrayList<Any>? = null
        val batch = arrayListOf(
            AvatarGetRpcRequest(AvatarGetRpcRequest.Params("fox"), "AVATAR_GET"),
            DailyCheckinClaimRpcRequest(),
            ClaimLevelRpcRequest(3),
        )
        ApiManager.makeApiCall(service.batchDifferentRequest(batch), object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onNext(response: ArrayList<Any>) {
                reply = response
            }
        })
        GuestSession.await { reply != null }

        // Without a session the backend answers -32005, on which the app's interceptor asks for a refresh after the batch.
        assertEquals(listOf("avatar.get", "dailyCheckin.claim", "game.claimLevel"), backend.receivedMethods().take(3))
        // Ids are compared as a set because batch replies come with no fixed order. The daily
        // check-in request's default id is its method name, and the level claim's is the class's
        // REQUEST_ID.
        assertEquals(
            setOf("AVATAR_GET", "dailyCheckin.claim", ClaimLevelRpcRequest.REQUEST_ID),
            reply!!.map { (it as Map<*, *>)["id"] }.toSet(),
        )
    }

    @Test
    fun shopContentCountsTheDirectTokenFirstThenThePacksFirstMatchingEntry() {
        val gems = Token(2, "Gems", Token.GEM_TICKER, "")
        val lives = Token(3, "Lives", Token.LIFE_TICKER, "")
        val pack = AssetPack(1, "Pack", "", "", "", "", "multi", arrayListOf(
            AssetPackContent(VirtualToken(lives, 2_000_000), null, 50),
            AssetPackContent(VirtualToken(gems, 5_000_000), null, 50),
            AssetPackContent(VirtualToken(gems, 9_000_000), null, 50),
        ))

        // The direct token is gems, so its own amount is returned and the pack is not consulted.
        assertEquals(1_000_000L, ShopItemContent(VirtualToken(gems, 1_000_000), pack).getMicroTokens(Token.Type.GEMS))
        // The direct token is lives, so the count falls through to the pack. The first gems entry,
        // 5_000_000, is taken, not the later 9_000_000 and not the sum of the two.
        assertEquals(5_000_000L, ShopItemContent(VirtualToken(lives, 1_000_000), pack).getMicroTokens(Token.Type.GEMS))
        // There is no direct token and no ticket entry in the pack, which yields 0 rather than an
        // exception.
        assertEquals(0L, ShopItemContent(null, pack).getMicroTokens(Token.Type.TICKET))
    }
}
