/*
 * Runs a two-request cycle against the batch RPC endpoint. load fetches the prize list and today's
 * spin count and shows them. spin claims one prize and then always calls load again, whether the
 * claim succeeded, returned an error reply or failed in transport. The spin button is the state
 * the two share: each request disables it first, and only a successful load turns it back on, so a
 * tap can't start a second request while one is pending. Each reply is the first element of a
 * one-request batch, turned into its typed response by a Gson round trip.
 */
package x2

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.client.rpc.request.DailyRewardClaimPrizeRpcRequest
import com.galvibex.android.app.client.rpc.request.DailyRewardGetPrizesRpcRequest
import com.galvibex.android.app.client.rpc.response.DailyRewardClaimPrizeRpcResponse
import com.galvibex.android.app.client.rpc.response.DailyRewardGetPrizesRpcResponse
import com.galvibex.android.app.model.Reward
import com.galvibex.android.app.model.TicketAndMoneyPrize
import com.galvibex.android.app.util.AppUtils
import com.google.gson.Gson

/**
 * The daily reward screen's page (DailyRewardActivity): the wheel's prizes and the spins left
 * today (dailyReward.getPrizes); spinning (dailyReward.claimPrize) shows the prize won, sets the
 * screen's result to OK and loads the spins again. The spin button takes taps only while a spin
 * is left; an error reply shows its message.
 */
class DailyRewardFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = DailyRewardFragment()
    }

    /**
     * Built on first access, in the first load, from the app component's Retrofit instance, and
     * shared by both requests after that.
     */
    private val api: ApiNewService by lazy {
        AppController.getInstance().appComponent.retrofit.create(ApiNewService::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_daily_reward, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.closeButton)!!.setOnClickListener { activity?.finish() }
        view.findViewById<View>(R.id.spinButton)!!.setOnClickListener { spin(view) }
        load(view)
    }

    private fun load(view: View) {
        // Disabled until a reply arrives; only the success branch below turns it back on, so an
        // error reply or a transport failure leaves spinning off.
        view.findViewById<View>(R.id.spinButton)!!.isEnabled = false
        ApiManager.makeApiCall(api.batchDifferentRequest(listOf(DailyRewardGetPrizesRpcRequest())),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onNext(response: ArrayList<Any>) {
                    // The reply can land after the fragment has left its host; with no context the
                    // strings can't be read, so the reply is dropped.
                    val context = context ?: return
                    val gson = Gson()
                    val reply = gson.fromJson(gson.toJsonTree(response.first()), DailyRewardGetPrizesRpcResponse::class.java)
                    val result = reply.result
                    if (reply.hasError() || result == null) {
                        showError(view, reply.error?.message)
                        return
                    }
                    val prizes = result.prizes
                    // One line per prize: tickets first, then money, tokens and boosters, in the
                    // order the lists are joined.
                    view.findViewById<TextView>(R.id.prizesText)!!.text =
                        (prizes.tickets + prizes.money + prizes.gmeeToken + prizes.booster).joinToString("\n") { prizeText(it) }
                    val spins = result.dailyReward.spinsCountAvailable
                    view.findViewById<TextView>(R.id.spinsText)!!.text =
                        context.resources.getQuantityString(R.plurals.text_spins_left, spins, spins)
                    // Example: 2 spins left enables the button and hides the next-reward text; 0
                    // spins does the reverse.
                    view.findViewById<View>(R.id.spinButton)!!.isEnabled = spins > 0
                    view.findViewById<View>(R.id.nextRewardText)!!.visibility = if (spins > 0) View.GONE else View.VISIBLE
                }

                override fun onError(t: Throwable) {
                    showError(view, null)
                }
            })
    }

    private fun spin(view: View) {
        // Blocks a second claim while this one is pending; the load called from either outcome
        // decides whether it comes back on.
        view.findViewById<View>(R.id.spinButton)!!.isEnabled = false
        ApiManager.makeApiCall(api.batchDifferentRequest(listOf(DailyRewardClaimPrizeRpcRequest())),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onNext(response: ArrayList<Any>) {
                    if (context == null) return
                    val gson = Gson()
                    val reply = gson.fromJson(gson.toJsonTree(response.first()), DailyRewardClaimPrizeRpcResponse::class.java)
                    if (reply.hasError() || reply.result == null) {
                        showError(view, reply.error?.message)
                    } else {
                        val reward = reply.result!!.reward
                        view.findViewById<TextView>(R.id.rewardText)!!.apply {
                            text = getString(R.string.text_daily_reward_won, rewardText(reward))
                            visibility = View.VISIBLE
                        }
                        // Set only after a claim that has a result; an error reply shows its
                        // message and leaves the result untouched.
                        activity?.setResult(Activity.RESULT_OK)
                    }
                    // Reloaded after every claim reply so the spin count and the button state
                    // follow the server.
                    load(view)
                }

                override fun onError(t: Throwable) {
                    showError(view, null)
                    load(view)
                }
            })
    }

    private fun showError(view: View, message: String?) {
        view.findViewById<TextView>(R.id.errorText)!!.apply {
            text = message ?: context.getString(R.string.msg_network_error)
            visibility = View.VISIBLE
        }
    }

    /**
     * A prize with no reward is a booster. Otherwise tokens win over cash, and cash (usdCents
     * above zero) wins over tickets.
     */
    private fun prizeText(prize: TicketAndMoneyPrize.Prize): String {
        val reward = prize.reward ?: return getString(R.string.text_booster)
        return when {
            prize.isGmee() -> tokenText(reward.gmeeTokenCents)
            reward.usdCents > 0 -> AppUtils.cashText(reward.usdCents)
            else -> getString(R.string.text_tickets_amount, AppUtils.ticketsText(reward.tickets))
        }
    }

    private fun rewardText(reward: Reward): String = when {
        reward.type == "gmeeToken" -> getString(R.string.text_token_voucher)
        reward.getType() == Reward.Type.MONEY || reward.usdCents > 0 -> AppUtils.cashText(reward.usdCents)
        else -> getString(R.string.text_tickets_amount, AppUtils.ticketsText(reward.tickets))
    }

    /**
     * Whole units and two-digit cents in US format: 1250 gives "12.50 GMEE" and 5 gives "0.05
     * GMEE".
     */
    private fun tokenText(cents: Int) = String.format(java.util.Locale.US, "%d.%02d GMEE", cents / 100, cents % 100)
}
