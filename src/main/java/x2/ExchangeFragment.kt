/*
 * Loads the wallet with a one-request batch, shows the ticket and cash balances, and passes the
 * conversion offer to ExchangeView with this fragment as its callback. When ExchangeView asks for
 * an exchange, the conversion request is sent. On a reply without an error, the wallet is loaded
 * again so the balances and the offer refresh. No handler touches the views once the fragment's
 * view is gone, and every transport failure ends in the same network error text.
 */
package x2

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
import com.galvibex.android.app.client.rpc.request.ConvertTicketsToCashRpcRequest
import com.galvibex.android.app.client.rpc.request.WalletInfoRpcRequest
import com.galvibex.android.app.client.rpc.response.ConvertTicketsToCashRpcResponse
import com.galvibex.android.app.client.rpc.response.WalletInfoRpcResponse
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.view.ExchangeView
import com.google.gson.Gson

/**
 * The exchange screen's page (ExchangeActivity): the wallet's ticket conversion (wallet.getInfo)
 * and the user's balances (the reply's user block) in ExchangeView, which offers a dollar for its
 * tickets; a transfer (wallet.convertTicketsToCash) loads the wallet again. An error reply shows its message.
 */
class ExchangeFragment : Fragment(), ExchangeView.Callback {

    companion object {
        @JvmStatic
        fun newInstance() = ExchangeFragment()
    }

    private val api: ApiNewService by lazy {
        AppController.getInstance().appComponent.retrofit.create(ApiNewService::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_exchange, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.closeButton)!!.setOnClickListener { activity?.finish() }
        load()
    }

    private fun load() {
        ApiManager.makeApiCall(api.batchDifferentRequest(listOf(WalletInfoRpcRequest())),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onNext(response: ArrayList<Any>) {
                    // Shadows the fragment's view with the current one; a reply that arrives after
                    // the view was destroyed is dropped.
                    val view = view ?: return
                    val gson = Gson()
                    val reply = gson.fromJson(gson.toJsonTree(response.first()), WalletInfoRpcResponse::class.java)
                    val conversion = reply.result?.ticketConversion
                    if (reply.hasError() || conversion == null) {
                        showError(reply.error?.message)
                        return
                    }
                    // Micro-units to whole tickets, truncated: 25_000_000 gives 25 tickets and
                    // 25_999_999 still gives 25. A missing user or ticket balance counts as 0.
                    val tickets = reply.user?.tickets?.let { (it.amountMicroToken / 1_000_000).toInt() } ?: 0
                    // Micro-units to cents: 1_230_000 gives 123 cents, which cashText then
                    // formats. A missing money balance is 0 cents.
                    val cents = reply.user?.money?.let { (it.amountMicroToken / 10_000).toInt() } ?: 0
                    view.findViewById<TextView>(R.id.balanceText)!!.text =
                        getString(R.string.text_exchange_balance, AppUtils.ticketsText(tickets), AppUtils.cashText(cents))
                    val exchangeView = view.findViewById<ExchangeView>(R.id.exchangeView)!!
                    // Hidden when the offer isn't available; the data is still set on the view
                    // either way.
                    exchangeView.visibility = if (conversion.available) View.VISIBLE else View.GONE
                    exchangeView.setData(conversion, this@ExchangeFragment, tickets)
                }

                override fun onError(t: Throwable) {
                    showError(null)
                }
            })
    }

    /**
     * Sends the ticket count ExchangeView chose. The reply's result is not read, only whether it
     * carries an error.
     */
    override fun exchange(tickets: Int, location: IntArray) {
        ApiManager.makeApiCall(api.batchDifferentRequest(listOf(ConvertTicketsToCashRpcRequest(tickets))),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onNext(response: ArrayList<Any>) {
                    if (view == null) return
                    val gson = Gson()
                    val reply = gson.fromJson(gson.toJsonTree(response.first()), ConvertTicketsToCashRpcResponse::class.java)
                    if (reply.hasError()) {
                        showError(reply.error?.message)
                        return
                    }
                    // Reloads only after a successful transfer; an error reply shows its message
                    // and keeps the old balances on screen.
                    load()
                }

                override fun onError(t: Throwable) {
                    showError(null)
                }
            })
    }

    /**
     * A null message, as from a transport failure, falls back to the generic network error text.
     * With no view, nothing happens.
     */
    private fun showError(message: String?) {
        view?.findViewById<TextView>(R.id.errorText)?.apply {
            text = message ?: getString(R.string.msg_network_error)
            visibility = View.VISIBLE
        }
    }
}
