/*
 * Loads another user's profile and game leaderboard scores in one batched request and publishes
 * them through two LiveData fields. userId must be set before loadData is called, because both
 * requests are built from it at call time. The callback routes each response by its id and posts
 * the result with postValue, so observers receive it on the main thread.
 */
package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetLeaderboardForUserRpcRequest
import com.galvibex.android.app.client.rpc.request.GetUserRpcRequest
import com.galvibex.android.app.client.rpc.response.GetUserRpcResponse
import com.galvibex.android.app.client.rpc.response.MyGameLeaderboardRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.GameHighScore
import com.galvibex.android.app.model.NewProfile
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import javax.inject.Inject

class NotMyProfileViewModel @Inject constructor() : BaseViewModel() {

    val profile = MutableLiveData<Profile>()
    val highScores = MutableLiveData<ArrayList<GameHighScore>>()

    var userId = 0

    fun loadData() {
        val requests = arrayListOf(
            GetUserRpcRequest(userId),
            GetLeaderboardForUserRpcRequest(userId, Pagination(3, 0))
        )

        ApiManager.makeApiCall(
            apiService().batchDifferentRequest(requests),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                // On failure only a message is shown; profile and highScores keep whatever they
                // last held.
                override fun onError(t: Throwable) {
                    MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
                }

                override fun onNext(response: ArrayList<Any>) {
                    for (rsp in response) {
                        // The user response is matched by a literal id string and the leaderboard
                        // response by its request's REQUEST_ID constant; responses matching
                        // neither are ignored.
                        when (ApiHelper.getResponseId(rsp)) {
                            "GET_USER" -> {
                                // A null user result posts nothing, so observers keep the last
                                // profile.
                                ApiHelper.getResponse(rsp, GetUserRpcResponse::class.java).result?.let {
                                    profile.postValue(NewProfile(it))
                                }
                            }
                            GetLeaderboardForUserRpcRequest.REQUEST_ID -> {
                                ApiHelper.getResponse(rsp, MyGameLeaderboardRpcResponse::class.java).result?.let {
                                    // Each ranking becomes a GameHighScore built from its game and
                                    // score.
                                    highScores.postValue(it.gameRankings.map { ranking ->
                                        GameHighScore(ranking.game, ranking.score)
                                    } as ArrayList<GameHighScore>?)
                                } ?: kotlin.run {
                                    // A null leaderboard result posts an empty list, so the screen
                                    // clears old scores instead of keeping them.
                                    highScores.postValue(ArrayList())
                                }
                            }
                        }
                    }
                }
            }
        )
    }
}
