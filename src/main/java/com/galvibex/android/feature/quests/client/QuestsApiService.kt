/*
 * Declares Retrofit suspend calls for the quest RPCs: unlocking extra quests, fetching all quests
 * and joining a quest. Each one posts its request object as the body to the same path, so only the
 * body type tells the calls apart.
 */
package com.galvibex.android.feature.quests.client

import com.galvibex.android.core.network.rpc.request.GetAllQuestsRpcRequest
import com.galvibex.android.core.network.rpc.request.JoinQuestRpcRequest
import com.galvibex.android.core.network.rpc.request.UnlockExtraQuestsRpcRequest
import com.galvibex.android.core.network.rpc.response.GetAllQuestsRpcResponse
import com.galvibex.android.core.network.rpc.response.JoinQuestRpcResponse
import com.galvibex.android.core.network.rpc.response.UnlockExtraQuestsRpcResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface QuestsApiService {

    /**
     * "." resolves against the Retrofit base URL, so every call here goes to the base URL's own
     * path.
     */
    @POST(".")
    suspend fun unlockExtraQuests(@Body request: UnlockExtraQuestsRpcRequest): UnlockExtraQuestsRpcResponse

    @POST(".")
    suspend fun getAllQuests(@Body request: GetAllQuestsRpcRequest): GetAllQuestsRpcResponse

    @POST(".")
    suspend fun joinQuest(@Body request: JoinQuestRpcRequest): JoinQuestRpcResponse
}
