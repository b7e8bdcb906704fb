/*
 * Shows the user's raffles as a swipe-to-refresh list and claims raffle stamps through
 * LuckyGameViewModel. Making the fragment visible, or pulling to refresh, sends a raffles request,
 * and once the view model's loading value turns false the rows are rebuilt from viewModel.raffles.
 * A row's stamp press comes in through getStamp, which remembers the row and raffle and requests
 * both the stamp and the raffle. The view model then answers through claimedStamp, which updates
 * that row and may open a reward dialog after a delay. viewModel and binding are set only in
 * onCreateView, so the other methods need that call to have run first.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import click.ClaimClickListener
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.RaffleStampsRecyclerAdapter
import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.viewholder.prizes.RaffleViewType
import com.galvibex.android.app.client.rpc.request.GetRaffleRpcRequest
import com.galvibex.android.app.client.rpc.request.GetRaffleStampRpcRequest
import com.galvibex.android.core.network.rpc.request.GetRafflesRpcRequest
import com.galvibex.android.app.databinding.FragmentLuckyGameBinding
import com.galvibex.android.app.helper.NoAnimationAnimator
import com.galvibex.android.app.model.Raffle
import com.galvibex.android.app.model.RaffleReward
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.fragment.dialog.ClaimInstantRaffleRewardDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.SignUpDialogFragment
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import com.galvibex.android.app.viewModel.LuckyGameViewModel
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class LuckyGameFragment : Fragment(), LuckyGameViewModel.Callback, RaffleViewType.Callback,
    HomeActivity.RafflesInterface {

    lateinit var viewModel: LuckyGameViewModel
    lateinit var binding: FragmentLuckyGameBinding
    /**
     * Created on first use without locking, so it must only be touched from one thread; here that
     * is the UI thread, where the list and the observer run.
     */
    private val adapter: ViewTypeAdapter by lazy(LazyThreadSafetyMode.NONE) { ViewTypeAdapter() }
    /**
     * Row and raffle of the stamp request in flight, set by getStamp and read by claimedStamp;
     * raffleView is cleared after each answer, raffle is not.
     */
    private var raffleView: RaffleViewType? = null
    private var raffle: Raffle? = null
    /**
     * Read once, in onCreateView: true starts a load at once and switches the header to the
     * compact layout with a cross button.
     */
    var visibleHintPending = false

    /**
     * A false hint does nothing, and nothing happens while no activity is attached; the refresh
     * listener reuses this path by setting the hint to true.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (activity != null) {
                viewModel.loading.postValue(true)
                val requests = arrayListOf<Any>()
                requests.add(GetRafflesRpcRequest())
                viewModel.makeApiCalls(requests)
                PrefsUtils.setBoolean("show_raffles_info", false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(LuckyGameViewModel::class.java)
        binding = FragmentLuckyGameBinding.inflate(inflater, container, false)
        // Without a context the root is returned unbound, with no listeners, adapter or loading
        // observer attached.
        context ?: return binding.root
        binding.setFragment(this)

        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val positionOffset = binding.list.layoutManager as LinearLayoutManager

                // Pull-to-refresh is allowed only while row 0 is fully shown, so a downward drag
                // further down the list scrolls instead; -1, meaning no row is fully visible, also
                // disables it.
                when (positionOffset.findFirstCompletelyVisibleItemPosition()) {
                    0 -> binding.layoutSwipe.isEnabled = true
                    else -> binding.layoutSwipe.isEnabled = false
                }
            }
        })

        binding.userBalanceView.showPlusBtn()
        binding.userBalanceView.showProfile(false)

        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.list.setHasFixedSize(true)
        binding.list.adapter = adapter

        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.itemAnimator = NoAnimationAnimator()

        binding.layoutSwipe.setColorSchemeResources(R.color.primary)
        binding.layoutSwipe.setOnRefreshListener { userVisibleHint = true }

        binding.backgroundView.setOnTouchListener(PressEffectListener(binding.backgroundView, PressEffectListener.Type.BUTTON_SOLID))
        binding.backgroundView.setOnClickListener(ClaimClickListener(this, 20))

        // The end of loading stops the refresh spinner and rebuilds the raffle rows.
        viewModel.loading.observe(viewLifecycleOwner, Observer { onLoadingChanged(this, it) })
        viewModel.fragment = this

        // The pending layout uses a fixed 72 dp header, while the other branch adds the status bar
        // height to 66 dp.
        if (visibleHintPending) {
            userVisibleHint = true

            val params = binding.overlayFrame.layoutParams as LinearLayout.LayoutParams
            params.height = Utility.dpToPx(72)
            binding.overlayFrame.layoutParams = params

            binding.userBalanceView.showCrossBtn(true, activity)
            binding.informationButton.visibility = View.GONE

            val paramsProfile = binding.userBalanceView.layoutParams as FrameLayout.LayoutParams
            paramsProfile.setMargins(0, Utility.dpToPx(0), Utility.dpToPx(44), Utility.dpToPx(0))
            binding.userBalanceView.layoutParams = paramsProfile

            val paramsPlayBtn = binding.backgroundView.layoutParams as FrameLayout.LayoutParams
            paramsPlayBtn.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            paramsPlayBtn.setMargins(0, Utility.dpToPx(0), Utility.dpToPx(16), Utility.dpToPx(0))
            binding.backgroundView.layoutParams = paramsPlayBtn
        } else {
            val params = binding.overlayFrame.layoutParams as LinearLayout.LayoutParams
            params.height = Utility.dpToPx(66) + Utility.getStatusBarHeight(requireContext().resources)
            binding.overlayFrame.layoutParams = params
        }

        return binding.root
    }

    /**
     * Passed to the sign-up dialog; keepPlaying switches tabs only when the host is HomeActivity.
     */
    private val callback = object : SignUpDialogFragment.Callback {
        override fun keepPlaying() {
            if (activity is HomeActivity && activity != null) {
                (activity as HomeActivity).showGamesTab()
            }
        }
    }

    /**
     * A stamp of 0 with no reward means the raffle is full: only a message is shown and the row is
     * left as it is. Otherwise the stamp goes into the row's raffle first, and a non-null
     * updatedRaffle then replaces that raffle, so its own userStamps list is the one counted
     * below.
     */
    override fun claimedStamp(stamp: Int, reward: RaffleReward?, updatedRaffle: Raffle?) {
        if (stamp == 0 && reward == null) {
            MessageUtils.showMessage(R.string.msg_raffle_is_full)
        } else {
            raffleView?.let {
                it.raffle.userStamps.add(stamp)
                if (updatedRaffle != null) {
                    it.raffle = updatedRaffle
                    it.bindRaffle()
                }
                it.updateStamps()
                it.binding.stampButton.isEnabled = true
                it.binding.stampButton.isClickable = true
                // All stamps of this user are collected
                if (it.raffle.maxStampCountPerUser == it.raffle.userStamps.size) {
                    // For example, with a limit of 6 and a sixth stamp just added, the stamp
                    // controls are hidden and the full layout is shown.
                    it.binding.layoutFull.visibility = View.VISIBLE
                    it.binding.layoutStamps.visibility = View.GONE
                    it.binding.stampButton.visibility = View.GONE
                    it.binding.progressBar.visibility = View.GONE
                } else {
                    it.binding.layoutFull.visibility = View.GONE
                    it.binding.layoutStamps.visibility = View.VISIBLE
                    it.binding.stampButton.visibility = View.VISIBLE
                    it.binding.progressBar.visibility = View.GONE
                    it.animateStampButton()
                }
            }
        }
        // Cleared so that a later answer cannot touch this row; the next getStamp sets it again.
        raffleView = null

        // A reward only counts if tickets plus cents is above zero, so 0 tickets and 0 cents only
        // refreshes the balance. The same happens when no raffle has been stamped.
        if (raffle == null || reward == null || reward.ticketsCount + reward.usdCents <= 0) {
            binding.userBalanceView.refresh()
        } else {
            // 3000 ms later the reward opens in its claim dialog and the balance refreshes (the task
            // FragmentTaskRunnable's type 2 runs; that merged runnable stays out of the build).
            val stamped = raffle!!
            // The raffle is copied into a local first, so the delayed block uses the raffle
            // stamped now even if getStamp replaces the field within the 3000 ms.
            Handler().postDelayed({
                // The fragment may have been removed during the delay, and requireActivity would
                // then throw.
                if (!isAdded) return@postDelayed
                val manager = requireActivity().supportFragmentManager
                val dialog = ClaimInstantRaffleRewardDialogFragment.newInstance(reward, stamped)
                // show() throws once the host has saved its state; the dialog is then added
                // allowing state loss, so it is there when the user comes back.
                if (manager.isStateSaved) {
                    manager.beginTransaction().add(dialog, ClaimInstantRaffleRewardDialogFragment.TAG).commitAllowingStateLoss()
                } else {
                    dialog.show(manager, ClaimInstantRaffleRewardDialogFragment.TAG)
                }
                binding.userBalanceView.refresh()
            }, 3000L)
        }
    }

    /**
     * Ignored while the fragment is not added; the dialog gets the callback so keepPlaying can
     * move to the games tab.
     */
    override fun showSignUpDialog() {
        if (isAdded) {
            val fragment = SignUpDialogFragment.newInstance(SignUpDialogFragment.Companion.Type.UNLOCK_SECTION, callback)
            fragment.show(requireActivity().supportFragmentManager, SignUpDialogFragment.TAG)
        }
    }

    /**
     * Gives the first loaded raffle, or null when none are loaded or reading the list throws.
     */
    override fun getRaffle(): Raffle? {
        try {
            if (viewModel.raffles.isNotEmpty()) {
                return viewModel.raffles[0]
            }
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * Both requests go to the view model in one batch, the stamp request first and then a fresh
     * copy of the same raffle.
     */
    override fun getStamp(raffle: Raffle, raffleView: RaffleViewType?) {
        this.raffleView = raffleView
        this.raffle = raffle
        val requests = arrayListOf<Any>()
        requests.add(GetRaffleStampRpcRequest(raffle.id))
        requests.add(GetRaffleRpcRequest(raffle.id))
        viewModel.makeApiCalls(requests)
    }

    companion object {

        fun newInstance(): LuckyGameFragment {
            return LuckyGameFragment()
        }

        /**
         * The raffle list's observer. The cast accepts null. Only an explicit false rebuilds the
         * list; true and null leave it as it is.
         */
        @JvmStatic
        fun onLoadingChanged(fragment: LuckyGameFragment, isLoading: Boolean?) {
            // Runs on every false, so each finished load replaces all rows with new RaffleViewType
            // objects built from the view model's current list.
            if (isLoading == false) {
                fragment.binding.layoutSwipe.setRefreshing(false)
                val list = ArrayList<RaffleViewType>()
                fragment.binding.loadingView.visibility = View.GONE
                fragment.binding.list.visibility = View.VISIBLE
                fragment.viewModel.raffles.forEachIndexed { index, raffle ->
                    val raffleViewType = RaffleViewType()
                    raffleViewType.raffle = raffle
                    raffleViewType.listener = fragment
                    // Each row gets its own stamps adapter with six stamp slots and no context.
                    val raffleStampsRecyclerAdapter = RaffleStampsRecyclerAdapter(null)
                    raffleStampsRecyclerAdapter.context = null
                    raffleStampsRecyclerAdapter.stampCount = 6
                    raffleViewType.stampsAdapter = raffleStampsRecyclerAdapter
                    // Onboarding only applies to the first raffle. It shows only while the key
                    // holds false, and writing true right after keeps later rebuilds from showing it again.
                    val showOnboarding = index == 0 && !UnchangingPrefsUtils.getBoolean("show_raffle_onboarding", true)
                    raffleViewType.showOnboarding = showOnboarding
                    if (showOnboarding) {
                        UnchangingPrefsUtils.setBoolean("show_raffle_onboarding", true)
                    }
                    list.add(raffleViewType)
                }
                // The balance is refreshed after each rebuild, and setItems then replaces the
                // adapter's rows with the new list.
                fragment.binding.userBalanceView.refresh()
                fragment.adapter.setItems(list)
            }
        }
    }
}
