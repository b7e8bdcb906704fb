/*
 * Shows a pull-to-refresh list of raffles and, when a row asks for its stamp, fetches that
 * raffle's stamp and details and passes them back to that row. onCreateView builds the list and
 * wires the refresh gesture. Becoming visible or pulling to refresh runs fetchRaffles, which
 * batches a raffle-list request and rebuilds the adapter from the reply. Row callbacks reach
 * getStamp, which records the tapped row and calls fetchRaffleDetails; that reply updates the
 * balance view, may open the sign-up dialog, and calls updateStamp on the recorded row. The raffle
 * field is filled from the list reply and returned by getRaffle.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.adapter.viewholder.prizes.NewRaffleViewType
import com.galvibex.android.app.adapter.viewholder.prizes.RaffleViewType
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetRaffleRpcRequest
import com.galvibex.android.app.client.rpc.request.GetRaffleStampRpcRequest
import com.galvibex.android.core.network.rpc.request.GetRafflesRpcRequest
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.app.client.rpc.response.GetRaffleRpcResponse
import com.galvibex.android.app.client.rpc.response.GetRaffleStampRpcResponse
import com.galvibex.android.app.client.rpc.response.GetRafflesRpcResponse
import com.galvibex.android.app.databinding.FragmentDiscoverBinding
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.helper.NoAnimationAnimator
import com.galvibex.android.app.helper.listener.SectionBehaviourListener
import com.galvibex.android.app.model.Raffle
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.fragment.base.NetworkFragment
import com.galvibex.android.app.ui.fragment.dialog.SignUpDialogFragment
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.TabBar
import com.google.gson.Gson
import io.reactivex.disposables.Disposable

class PrizesFragment : NetworkFragment(), NewRaffleViewType.Callback, SectionBehaviourListener, RaffleViewType.Callback, HomeActivity.RafflesInterface {
    /**
     * Smooth-scrolls the list to its first row; any exception thrown here, including reading
     * binding before onCreateView sets it, is caught and ignored.
     */
    override fun scrollToTop() {
        try {
            binding.list.smoothScrollToPosition(defaultIndex)
        } catch (ex: Exception) {

        }

    }

    /**
     * Ordinary raffle row that asked for a stamp last; fetchRaffleDetails reads it when a request
     * is sent.
     */
    private var raffleViewType: RaffleViewType? = null
    private var newRaffleViewType: NewRaffleViewType? = null
    private lateinit var binding: FragmentDiscoverBinding
    /**
     * Chosen while building the list in fetchRaffles and returned by getRaffle; null until a reply
     * with at least one raffle arrives.
     */
    private var raffle: Raffle? = null
    private lateinit var rootView: View
    /**
     * Set true when the page is shown with an attached activity; nothing here sets it back to
     * false.
     */
    var hasBeenVisible: Boolean = false

    /**
     * Created on first use without synchronization; the same adapter instance is kept across
     * refreshes, which only replace its items.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        ViewTypeAdapter()
    }

    /**
     * Passed to the sign-up dialog; keepPlaying switches to the PLAY tab only when the host
     * activity is a HomeActivity.
     */
    private val callback: SignUpDialogFragment.Callback = object : SignUpDialogFragment.Callback {
        override fun keepPlaying() {
            val homeActivity = activity
            if (homeActivity != null && homeActivity is HomeActivity) {
                homeActivity.getTabBar().clickedOnTab(TabBar.PLAY)
            }
        }
    }

    override fun getRaffle(): Raffle? {
        return raffle
    }

    /**
     * Only one of the two view-type fields is kept, for the row tapped last. Each request takes
     * that row when it is sent, so an earlier reply stays with its own row.
     */
    override fun getStamp(raffle: Raffle, viewType: RaffleViewType?) {
        raffleViewType = viewType
        newRaffleViewType = null
        fetchRaffleDetails(raffle)
    }

    /**
     * Same as the overload above, with the roles of the two fields swapped.
     */
    override fun getStamp(raffle: Raffle, viewType: NewRaffleViewType?) {
        raffleViewType = null
        newRaffleViewType = viewType
        fetchRaffleDetails(raffle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDiscoverBinding.inflate(inflater, container, false)
        binding.setContext(requireContext())
        rootView = binding.root

        // Pull-to-refresh is enabled only while the first row is fully visible; when no row is
        // fully visible the position is -1 and refresh is disabled. The cast holds because only
        // LinearLayoutManager instances are set on the list.
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                binding.swipeRefresh.isEnabled = (binding.list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0
            }
        })

        binding.userBalanceView.showPlusBtn()
        // The spinner started by this gesture is cleared in both onNext and onError of
        // fetchRaffles.
        binding.swipeRefresh.setOnRefreshListener { fetchRaffles() }

        val verticalLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.list.layoutManager = verticalLayoutManager
        binding.list.setHasFixedSize(true)
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.itemAnimator = NoAnimationAnimator()

        return rootView
    }

    /**
     * Each time the page becomes visible with an activity attached, the balance is refreshed and
     * the raffle list reloaded; this needs binding to be set already by onCreateView.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && activity != null) {
            hasBeenVisible = true
            binding.userBalanceView.refresh()
            fetchRaffles()
        }
    }

    /**
     * Adds the raffle-list request only when raffles are enabled in prefs; otherwise an empty
     * batch is sent.
     */
    private fun fetchRaffles() {
        val requests = ArrayList<Any>()
        if (PrefsUtils.raffleEnabled) {
            val getRafflesRpcRequest = GetRafflesRpcRequest()
            requests.add(getRafflesRpcRequest)
        }

        ApiManager.makeApiCall(apiService.batchDifferentRequest(requests), object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onSubscribe(d: Disposable) {
                pendingRequests.add(d)
            }

            override fun onNext(response: ArrayList<Any>) {
                binding.list.visibility = View.VISIBLE
                binding.loadingView.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false

                // Each reply entry is turned into a JSON tree, read first as a base response only
                // to get its id, then parsed again as the response type for that id.
                for (o in response) {
                    val element = Gson().toJsonTree(o)
                    val baseResponse = Gson().fromJson(element.asJsonObject, BaseJsonRpcResponse::class.java)

                    if (baseResponse.id == GetRafflesRpcRequest.REQUEST_ID) {
                        val rafflesStampResponse = element.asJsonObject
                        val getRafflesRpcResponse = Gson().fromJson(rafflesStampResponse, GetRafflesRpcResponse::class.java)

                        // The adapter is left unchanged when the result is missing or the fragment
                        // is detached.
                        if (getRafflesRpcResponse.result != null && context != null) {
                            val raffles = ArrayList<ViewType<*>>()

                            var i = 0

                            // Instant-money rows come first. Positions are 1-based and counted
                            // separately per list: two instant and three supported raffles give
                            // positions 1, 2 and then 1, 2, 3. Each instant raffle overwrites the
                            // raffle field, so it ends as the last one.
                            getRafflesRpcResponse.result!!.activeInstantMoneyRaffles.forEachIndexed { index, it ->
                                i = index + 1
                                raffle = it
                                val viewType = NewRaffleViewType(it, this@PrizesFragment)
                                viewType.position = i
                                raffles.add(
                                        viewType
                                )
                            }

                            var count = 0
                            getRafflesRpcResponse.result!!.supportedActive.forEachIndexed { index, it ->
                                count = index + 1
                                // A supported raffle is stored only while the field is still null,
                                // so only the first one can be stored.
                                if (raffle == null) {
                                    raffle = it
                                }
                                val viewType = RaffleViewType(it, this@PrizesFragment)
                                viewType.position = count
                                raffles.add(
                                        viewType
                                )
                            }

                            // Replaces the adapter items with the newly built list in one call.
                            adapter.setItems(raffles)
                        }
                    }
                }
            }

            // Stops the spinner and shows a network error; the list and loading views keep their
            // current visibility.
            override fun onError(e: Throwable) {
                binding.swipeRefresh.isRefreshing = false
                MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
            }
        })
    }

    /**
     * Copies the recorded row fields at send time, then batches a stamp request and a raffle
     * request for the same raffle id.
     */
    private fun fetchRaffleDetails(raffle: Raffle) {
        val targetRaffleViewType = raffleViewType
        val targetNewRaffleViewType = newRaffleViewType
        val requests = ArrayList<Any>()
        val getStampRequest = GetRaffleStampRpcRequest(raffle.id)
        requests.add(getStampRequest)

        val getRaffleRequest = GetRaffleRpcRequest(raffle.id)
        requests.add(getRaffleRequest)

        ApiManager.makeApiCall(apiService.batchDifferentRequest(requests), object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onSubscribe(d: Disposable) {
                pendingRequests.add(d)
            }

            override fun onNext(response: ArrayList<Any>) {
                // Defaults used when a reply is missing: stamp 0 and the raffle passed in. Replies
                // are matched by id and applied after the loop, so their order in the batch does
                // not matter.
                var stamp = 0
                var currentRaffle: Raffle? = raffle

                for (o in response) {
                    val element = Gson().toJsonTree(o)
                    val baseResponse = Gson().fromJson(element.asJsonObject, BaseJsonRpcResponse::class.java)
                    if (baseResponse.id == GetRaffleStampRpcRequest.REQUEST_ID) {
                        val rafflesStampResponse = element.asJsonObject
                        val getRaffleStampRpcResponse = Gson().fromJson(rafflesStampResponse, GetRaffleStampRpcResponse::class.java)

                        // error 1073 asks the user to sign up first
                        if (getRaffleStampRpcResponse.hasError() && getRaffleStampRpcResponse.errorCode == 1073) {
                            showSignUpDialog()
                        }

                        if (getRaffleStampRpcResponse.result != null) {
                            if (binding.userBalanceView != null) {
                                // A positive reward total delays the balance refresh by 3000 ms: 0
                                // tickets and 50 cents sum to 50 and take the delayed path, while
                                // 0 and 0 refresh at once. With no stamp result there is no
                                // refresh.
                                if (getRaffleStampRpcResponse.result?.reward != null
                                        && (getRaffleStampRpcResponse.result?.reward!!.ticketsCount + getRaffleStampRpcResponse.result?.reward!!.usdCents) > 0) {
                                    Handler().postDelayed(Runnable { binding.userBalanceView.refresh() }, 3000)
                                } else {
                                    binding.userBalanceView.refresh()
                                }
                            }

                        }

                        // A missing result leaves the stamp at 0.
                        stamp = getRaffleStampRpcResponse.result?.stamp ?: 0
                    } else if (baseResponse.id == GetRaffleRpcRequest.REQUEST_ID) {
                        val requestResponse = ApiHelper.getResponse(o, GetRaffleRpcResponse::class.java)
                        // If the raffle reply has no result this becomes null, replacing the
                        // raffle passed in.
                        currentRaffle = requestResponse.result?.raffle
                    }
                }

                // At most one of these two values is non-null, as set by getStamp.
                targetRaffleViewType?.updateStamp(stamp, currentRaffle)
                targetNewRaffleViewType?.updateStamp(stamp, currentRaffle)
            }

            // Only a message is shown; no row receives updateStamp.
            override fun onError(e: Throwable) {
                MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
            }
        })
    }

    /**
     * isAdded guards requireActivity, which throws when the fragment is detached; in that case no
     * dialog is shown.
     */
    override fun showSignUpDialog() {
        if (isAdded) {
            val dialog = SignUpDialogFragment.newInstance(SignUpDialogFragment.Companion.Type.UNLOCK_SECTION, callback)
            dialog.show(requireActivity().supportFragmentManager, SignUpDialogFragment.TAG)
        }
    }

    companion object {
        /**
         * Row index that scrollToTop moves to.
         */
        private const val defaultIndex = 0

        fun newInstance(): PrizesFragment {
            return PrizesFragment()
        }
    }
}
