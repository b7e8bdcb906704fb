package com.galvibex.android.app.viewModel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.ClaimRaffleRpcRequest
import com.galvibex.android.app.client.rpc.response.ClaimRaffleRpcResponse
import com.galvibex.android.app.model.Raffle
import com.galvibex.android.app.model.RaffleReward

/**
 * The raffle result screen: claims the ended raffle's reward, rolls the winning number while the
 * claim runs, then shows whether one of the user's stamps won.
 */
class ClaimRaffleViewModel : BaseViewModel() {

    enum class State {
        LOADING,
        WINNER,
        LOSER,
    }

    val state = MutableLiveData<State?>()
    val reward = MutableLiveData<RaffleReward?>()
    val errorMessage = MutableLiveData<String?>()

    fun loadData(raffle: Raffle) {
        state.value = State.LOADING
        ApiManager.makeApiCall(api().claimRaffle(ClaimRaffleRpcRequest(raffle.id)), object : ApiManager.SimpleCallback<ClaimRaffleRpcResponse>() {
            override fun onNext(response: ClaimRaffleRpcResponse) {
                if (response.error != null) {
                    errorMessage.postValue(response.error?.message)
                    state.postValue(null)
                    return
                }
                reward.postValue(response.result?.reward)
                val won = raffle.winnerData?.let { raffle.userStamps.contains(it.stamp) } == true
                // The number keeps rolling a moment before the winner shows.
                Handler(Looper.getMainLooper()).postDelayed({ state.value = if (won) State.WINNER else State.LOSER }, ROLL_MILLIS)
            }

            override fun onError(t: Throwable) {
                errorMessage.postValue(t.message)
                state.postValue(null)
            }
        })
    }

    companion object {
        const val ROLL_MILLIS = 1500L
    }
}
