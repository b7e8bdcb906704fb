/*
 * Shows a bottom sheet dialog that summarizes a mining team and then loads that team's friends.
 * show() builds the fragment and sets its mining field directly. The system then calls onCreate,
 * onCreateDialog, onCreateView and onViewCreated in that order. onViewCreated fills the views from
 * mining, wires the touch and click listeners, observes the view model's loading flag, and sends a
 * batched request whose callback is given the same view model. Because mining is held only in a
 * field and not in the arguments bundle, a fragment the system recreates has a null mining and
 * dismisses itself.
 */
package com.galvibex.android.app.ui.bottom_sheet

import unnamed.setWindowBackgroundColor
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetMiningFriendsRpcRequest
import com.galvibex.android.app.databinding.BottomSheetMiningTeamBinding
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import com.galvibex.android.app.viewModel.MiningTeamLoadCallback
import com.galvibex.android.app.viewModel.MiningTeamViewModel
import kotlin.jvm.JvmStatic

class MiningTeamBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * Set by newInstance before the dialog is shown; every read below falls back to 0, an empty
     * text or a hidden layout when it is null.
     */
    var mining: Mining? = null
    lateinit var binding: BottomSheetMiningTeamBinding
    lateinit var viewModel: MiningTeamViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    /**
     * Applies the bottom sheet setup and a transparent window background to the dialog built with
     * the theme set in onCreate.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setUpBottomSheet(dialog)
        dialog.window?.setWindowBackgroundColor(Color.TRANSPARENT)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment; it must exist before onViewCreated observes loading and hands
        // it to MiningTeamLoadCallback.
        viewModel = ViewModelProvider(this).get(MiningTeamViewModel::class.java)
        binding = BottomSheetMiningTeamBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each tappable view gets the same listener class with its own integer code from 0 to 3.
        binding.inviteFriendsButton.setOnClickListener(MiningTeamShareClickListener(this, 0))
        binding.userBalanceActionBar.showCrossBtn(true, activity)

        binding.invitedUsersText.text = "+" + VirtualToken.getNumberAsAcronym(mining?.speed?.upgradeIncreaseMicroToken ?: 0L)
        ImageUtils.loadIcon(context, binding.infoIcon, mining?.currency?.icon)
        binding.increaseMiningRate.text = (mining?.miningUser?.activeMinersCount ?: 0).toString()
        // The total is the per-friend increase times the active miner count, e.g. 500 and 3 give
        // 1500 before getNumberAsAcronym formats it; the Int count widens to Long.
        binding.activeFriends.text =
            "+" + VirtualToken.getNumberAsAcronym((mining?.speed?.upgradeIncreaseMicroToken ?: 0L) * (mining?.miningUser?.activeMinersCount ?: 0))
        ImageUtils.loadIcon(context, binding.activeFriendsIcon, mining?.currency?.icon)

        // A null mining compares as not true, so the friends layout is hidden.
        if (mining?.isMaxRateSpeedReached() == true) {
            binding.friendsLayout.visibility = View.VISIBLE
        } else {
            binding.friendsLayout.visibility = View.GONE
        }
        binding.shareUrlText.text = Profile.loggedInUser?.shareUrl

        binding.shareIcon.setOnTouchListener(PressEffectListener(binding.shareIcon, PressEffectListener.Type.BUTTON_SOLID))
        binding.shareIcon.setOnClickListener(MiningTeamShareClickListener(this, 1))
        // The press effect is bound to shareIcon, so pressing the URL row animates the icon rather
        // than the row.
        binding.shareUrlLayout.setOnTouchListener(PressEffectListener(binding.shareIcon, PressEffectListener.Type.BUTTON_SOLID))
        binding.shareUrlLayout.setOnClickListener(MiningTeamShareClickListener(this, 2))

        binding.userBalanceFrame.setOnTouchListener(PressEffectListener(binding.userBalanceFrame, PressEffectListener.Type.BUTTON_SOLID))
        binding.userBalanceFrame.setOnClickListener(MiningTeamShareClickListener(this, 3))

        // A count above 0 means mining is non-null here, so the cap text is built from a real
        // value.
        if ((mining?.miningUser?.activeMinersCount ?: 0) > 0) {
            binding.increaseMiningRateIcon.setImageResource(R.drawable.ic_green_circles)
            binding.allFriendsReward.text = "/" + mining?.getUpgradeSpeedCapCount().toString()
        } else {
            binding.increaseMiningRateIcon.setImageResource(R.drawable.ic_red_circles)
            binding.allFriendsReward.text = ""
        }

        // Registered before postValue below, so the observer receives the true value once it is
        // delivered.
        viewModel.loading.observe(viewLifecycleOwner, BottomSheetActionHandler(this, 5))

        if (mining != null) {
            val miningId = mining!!.id
            viewModel.loading.postValue(true)

            val miningFriendsRequestList = ArrayList<GetMiningFriendsRpcRequest>()
            // One request with a fixed Pagination(20, 0), wrapped in a list because the service
            // call takes a batch.
            val pagination = Pagination(20, 0)
            miningFriendsRequestList.add(GetMiningFriendsRpcRequest(miningId, pagination))
            val batchRequest = viewModel.apiService().batchDifferentRequest(miningFriendsRequestList)
            ApiManager.makeApiCall(batchRequest, MiningTeamLoadCallback(viewModel))
        } else {
            // Without a Mining there is nothing to load, so the sheet closes.
            this.dismiss()
        }
    }

    companion object {

        val TAG: String = MiningTeamBottomSheetFragment::class.java.simpleName

        /**
         * Does nothing when activity is null.
         */
        fun show(activity: FragmentActivity?, mining: Mining) {
            activity?.supportFragmentManager?.let {
                val fragment = newInstance(mining)
                fragment.show(it, fragment.tag)
            }
        }

        @JvmStatic
        private fun newInstance(mining: Mining): MiningTeamBottomSheetFragment {
            val fragment = MiningTeamBottomSheetFragment()
            fragment.mining = mining
            fragment.dialog?.window?.setWindowBackgroundColor(Color.TRANSPARENT)
            return fragment
        }
    }

}
