/*
 * Receives the batched quest-slots reply for MissionsViewModel. It copies the slots, the ticket
 * reward for completing the quest set and the extra-quests flag into the view model, then tells
 * the attached bottom sheet that loading has finished.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.request.GetQuestSlotsRpcRequest
import com.galvibex.android.app.client.rpc.response.GetQuestSlotsRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility

class MissionsApiCallback(
    private val viewModel: MissionsViewModel
) : ApiManager.SimpleCallback<ArrayList<Any>>() {

    /**
     * A failed call only shows a network error message; the bottom sheet is not told that loading
     * finished.
     */
    override fun onError(t: Throwable) {
        MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
    }

    override fun onNext(response: ArrayList<Any>) {
        for (rsp in response) {
            if (ApiHelper.getResponseId(rsp) == GetQuestSlotsRpcRequest.REQUEST_ID) {
                // A null result leaves all three view model fields at their earlier values.
                ApiHelper.getResponse(rsp, GetQuestSlotsRpcResponse::class.java).result?.let {
                    viewModel.questSlots = it.questSlots ?: ArrayList()
                    viewModel.ticketReward = it.ticketRewardForCompleteQuestSet
                    viewModel.extraQuestsAvailable = it.extraQuestsAvailable
                }
            }
        }

        // Runs even when no matching response arrived, so the sheet may read earlier or default
        // values; nothing happens if no sheet is attached.
        viewModel.bottomSheet?.loaded()
    }
}
