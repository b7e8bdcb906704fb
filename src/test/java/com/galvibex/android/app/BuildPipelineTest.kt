/*
 * Checks two things the build must keep. First, a resource pinned to a fixed id keeps that id, its
 * entry name and a loadable drawable, and the app name resolves. Second, an app RPC request
 * serialises with Gson into the JSON-RPC envelope of version, method, params and id.
 */
package com.galvibex.android.app

import androidx.core.content.ContextCompat
import com.galvibex.android.app.client.rpc.request.StartMiningRpcRequest
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildPipelineTest {

    /**
     * A getter, so each use reads the current test's Application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun pinnedResourcesKeepTheirIdsAndResolve() {
        assertEquals(0x7f080493, R.drawable.img_wof)
        assertEquals("img_wof", context.resources.getResourceEntryName(0x7f080493))
        assertNotNull(ContextCompat.getDrawable(context, R.drawable.img_wof))
        assertEquals("Arcade", context.getString(R.string.app_name))
    }

    @Test
    fun rpcRequestOfTheAppSerialisesAsJsonRpc() {
        val json = JsonParser.parseString(Gson().toJson(StartMiningRpcRequest(7, null))).asJsonObject
        assertEquals("2.0", json["jsonrpc"].asString)
        assertEquals("miningEvent.startSession", json["method"].asString)
        assertEquals(7, json["params"].asJsonObject["miningEventId"].asInt)
        // The id is the class's REQUEST_ID constant, not a value chosen per call.
        assertEquals(StartMiningRpcRequest.REQUEST_ID, json["id"].asString)
    }
}
