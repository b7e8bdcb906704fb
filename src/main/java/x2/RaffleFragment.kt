/*
 * Shows one raffle, chosen by the id set before the view is created, as the single row of a
 * RecyclerView. The row calls back into getStamp. getStamp batches the stamp request with a fresh
 * raffle fetch, so one reply set carries both the stamp count and the updated raffle. Both go back
 * to that row through updateStamp. Transport failures only show a network error message and leave
 * the row as it was.
 */
package x2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.viewholder.prizes.RaffleViewType
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.client.rpc.request.BaseJsonRpcRequest
import com.galvibex.android.app.client.rpc.request.BuyRaffleStampUsingTicketsRpcRequest
import com.galvibex.android.app.client.rpc.request.GetRaffleRpcRequest
import com.galvibex.android.app.client.rpc.request.GetRaffleStampRpcRequest
import com.galvibex.android.app.client.rpc.response.GetRaffleRpcResponse
import com.galvibex.android.app.client.rpc.response.GetRaffleStampRpcResponse
import com.galvibex.android.app.model.Raffle
import com.galvibex.android.app.ui.fragment.dialog.SignUpDialogFragment
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import com.google.gson.Gson

/**
 * The raffle screen's page (RaffleActivity): one raffle
 * (raffle.get) in the raffle lists' row (RaffleViewType): its prize, the user's stamps and the
 * stamp button. A raffle entered with tickets sells the stamp (raffle.buyStampUsingTickets), any
 * other gives it (raffle.getStamp); the raffle is fetched again with the stamp, and a refused
 * stamp shows the backend's message (a guest asked to sign up first gets the sign-up dialog).
 */
class RaffleFragment : Fragment(), RaffleViewType.Callback {

    /**
     * Zero until setRaffleId is called; it must be set before onViewCreated, which sends it in the
     * first fetch.
     */
    private var raffleId = 0
    private val adapter = ViewTypeAdapter()
    /**
     * A getter, not a stored value: each access asks Retrofit for a service instance.
     */
    private val api: ApiNewService
        get() = AppController.getInstance().appComponent.retrofit.create(ApiNewService::class.java)

    fun setRaffleId(raffleId: Int) {
        this.raffleId = raffleId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            id = R.id.list
            layoutManager = LinearLayoutManager(context)
            adapter = this@RaffleFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ApiManager.makeApiCall(api.batchDifferentRequest(listOf(GetRaffleRpcRequest(raffleId))),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onNext(response: ArrayList<Any>) {
                    val gson = Gson()
                    // A reply without a raffle leaves the list empty; nothing is shown for it.
                    val raffle = gson.fromJson(gson.toJsonTree(response.first()), GetRaffleRpcResponse::class.java).result?.raffle ?: return
                    adapter.setItems(listOf(RaffleViewType(raffle, this@RaffleFragment)))
                }

                override fun onError(e: Throwable) {
                    MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
                }
            })
    }

    override fun getStamp(raffle: Raffle, raffleView: RaffleViewType?) {
        val stampRequest: BaseJsonRpcRequest =
            if (raffle.entranceType == "tickets") BuyRaffleStampUsingTicketsRpcRequest(raffle.id) else GetRaffleStampRpcRequest(raffle.id)
        ApiManager.makeApiCall(api.batchDifferentRequest(listOf(stampRequest, GetRaffleRpcRequest(raffle.id))),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onNext(response: ArrayList<Any>) {
                    val gson = Gson()
                    var stamp = 0
                    var current: Raffle? = raffle
                    // Replies are matched by id, not by position. The element whose id equals the
                    // stamp request's id is the stamp reply; every other element is read as the
                    // raffle reply.
                    for (o in response) {
                        val element = gson.toJsonTree(o)
                        if (element.asJsonObject.get("id")?.asString == stampRequest.id) {
                            val reply = gson.fromJson(element, GetRaffleStampRpcResponse::class.java)
                            if (reply.hasError()) {
                                // Error code 1073 opens the sign-up dialog instead of a message;
                                // any other error shows the server's message.
                                if (reply.errorCode == 1073) showSignUpDialog() else MessageUtils.showMessage(reply.error?.message)
                            }
                            // Read even after an error, so a refused stamp reports 0 unless the
                            // reply still carries a result.
                            stamp = reply.result?.stamp ?: 0
                        } else {
                            // Replaces the caller's raffle with the fetched one; a raffle reply
                            // without a result sets it to null.
                            current = gson.fromJson(element, GetRaffleRpcResponse::class.java).result?.raffle
                        }
                    }
                    // The row is updated only while the fragment is still attached; if raffleView
                    // is null, nothing is updated.
                    if (isAdded) raffleView?.updateStamp(stamp, current)
                }

                override fun onError(e: Throwable) {
                    MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
                }
            })
    }

    override fun showSignUpDialog() {
        // Guards requireActivity, which throws when the fragment isn't attached.
        if (isAdded) {
            SignUpDialogFragment.newInstance(SignUpDialogFragment.Companion.Type.UNLOCK_SECTION, null)
                .show(requireActivity().supportFragmentManager, SignUpDialogFragment.TAG)
        }
    }
}
