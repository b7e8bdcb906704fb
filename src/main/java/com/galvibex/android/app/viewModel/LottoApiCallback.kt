/*
 * Handles batched replies for the lotto screen by request id. A lottos reply replaces the view
 * model's list. For the lotto matching selectedLottoId, it restarts the single LottoTimer, writes
 * the first countdown text and posts that lotto. An enter reply asks for sign-up, shows an error,
 * or records the pick and posts lottoEnded. A network error also posts lottoEnded.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.EnterLottoRpcRequest
import com.galvibex.android.core.network.rpc.request.GetAllLottosRpcRequest
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.app.client.rpc.response.GetAllLottosRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import java.util.Locale

class LottoApiCallback(private val viewModel: LottoViewModel) : ApiManager.SimpleCallback<ArrayList<Any>>() {

    override fun onError(t: Throwable) {
        viewModel.lottoEnded.postValue(true)
        MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
    }

    /**
     * viewModel.run makes the bare names below, such as lottos, timer, loading and lottoEnded,
     * refer to the view model's members.
     */
    override fun onNext(responses: java.util.ArrayList<Any>) {
        viewModel.run {
            for (item in responses) {
                val id = ApiHelper.getResponseId(item)

                if (id == GetAllLottosRpcRequest.REQUEST_ID) {
                    val response: GetAllLottosRpcResponse = ApiHelper.getResponse(item, GetAllLottosRpcResponse::class.java)
                    // The old list is emptied even when the reply has no result; then lottos stays
                    // empty and loading is left unchanged.
                    lottos.clear()
                    response.result?.let { result ->
                        lottos = result.active
                        lottos.forEach {
                            if (it.id == selectedLottoId) {
                                val endTimestamp = it.endTimestamp
                                // The parsed timestamp is in epoch milliseconds; the current time
                                // is subtracted to give milliseconds until the draw.
                                val millisUntilFinished: Long = DateUtils.parseTimestamp(endTimestamp) - System.currentTimeMillis()
                                // Cancelling before replacing keeps only one timer ticking when
                                // the lotto list is reloaded.
                                timer?.cancel();
                                timer = LottoTimer(millisUntilFinished, viewModel)
                                timer!!.start()

                                // Splits the remaining time into units: 93,784,000 ms gives 1 day,
                                // 26 % 24 = 2 hours, 1563 % 60 = 3 minutes and 93784 % 60 = 4
                                // seconds, shown as 1d 2h 3m.
                                val secondsLeft: Int = (millisUntilFinished / 1000 % 60).toInt()
                                val minutesLeft: Int = (millisUntilFinished / (1000 * 60) % 60).toInt()
                                val hoursLeft: Int = (millisUntilFinished / (1000 * 60 * 60) % 24).toInt()
                                val daysLeft: Int = (millisUntilFinished / (1000 * 60 * 60 * 24)).toInt()

                                // Shows the largest units that apply: days with hours and minutes,
                                // else hours and minutes, else minutes and seconds; LottoTimer
                                // uses the same rule, so the first text matches its ticks.
                                val time: String = if (daysLeft > 0) {
                                    String.format(Locale.ENGLISH, "%dd %dh %dm", daysLeft, hoursLeft, minutesLeft)
                                } else if (hoursLeft > 0) {
                                    String.format(Locale.ENGLISH, "%dh %dm", hoursLeft, minutesLeft)
                                } else {
                                    String.format(Locale.ENGLISH, "%dm %ds", minutesLeft, secondsLeft)
                                }

                                drawTimerText.set(AppController.appContext.getString(R.string.text_draws_in, time))
                                selectedLotto.postValue(it)
                            }
                        }
                        loading.postValue(false)
                    }
                } else if (id == EnterLottoRpcRequest.REQUEST_ID) {
                    val response: BaseJsonRpcResponse = ApiHelper.getResponse(item, BaseJsonRpcResponse::class.java)
                    // Loading ends for an enter reply whatever its outcome.
                    loading.postValue(false)

                    if (response.hasError()) {
                        // this error code asks the user to sign up
                        if (response.errorCode == 1073) {
                            bottomSheetFragment?.showSignUpDialog()
                        } else {
                            MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
                        }
                    } else {
                        // A successful entry is stored in preferences under lotto_picked before
                        // lottoEnded is posted.
                        PrefsUtils.setBoolean("lotto_picked", true)
                        lottoEnded.postValue(true)
                    }
                }
            }
        }
    }
}
