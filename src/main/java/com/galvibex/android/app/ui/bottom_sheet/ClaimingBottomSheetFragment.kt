/*
 * Shows a bottom sheet listing what the user can claim and carries out each claim according to its
 * type. When the view is created it wires the close actions, attaches ClaimingObserver instances
 * to four view-model LiveData streams, then asks the view model to fetch everything. A claim
 * usually removes the item from ClaimingView, redraws the list with setData(1) and stores in prefs
 * whether anything is left; it then opens a follow-up dialog, sends RPC requests through the view
 * model, or both. When a child dialog closes, the sheet dismisses itself if nothing remains to
 * claim and otherwise refreshes its action bar.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.R
import com.galvibex.android.core.network.rpc.request.ClaimActivityRpcRequest
import com.galvibex.android.core.network.rpc.request.ClaimLottoRpcRequest
import com.galvibex.android.app.client.rpc.request.DrawGetWinnersRpcRequest
import com.galvibex.android.app.databinding.BottomSheetClaimingBinding
import com.galvibex.android.app.model.Activity
import com.galvibex.android.app.model.Activity.Companion.Type.DRAW_NO_WINNER
import com.galvibex.android.app.model.Activity.Companion.Type.DRAW_SECONDARY_WINNER
import com.galvibex.android.app.model.Activity.Companion.Type.DRAW_WINNER
import com.galvibex.android.app.model.Activity.Companion.Type.TASK_CODE_LOCKED
import com.galvibex.android.app.model.Activity.Companion.Type.TASK_GAMEE_COLLECT_CURRENCY
import com.galvibex.android.app.model.Activity.Companion.Type.TASK_GAMEE_MINING_UPGRADE_LEVEL
import com.galvibex.android.app.model.Activity.Companion.Type.TASK_GAMEE_STANDALONE_LEVEL
import com.galvibex.android.app.model.Activity.Companion.Type.TASK_INVITE_FRIENDS
import com.galvibex.android.app.model.Activity.Companion.Type.TASK_PLAYED_GAMEPLAY
import com.galvibex.android.app.model.Activity.Companion.Type.TASK_WATCH_AD
import com.galvibex.android.app.model.Activity.Companion.Type.TASK_WEB_VISIT
import com.galvibex.android.app.model.ClaimingData
import com.galvibex.android.app.ui.fragment.ClaimRaffleFragment
import com.galvibex.android.feature.cards.ui.CardPackClaimingDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.ClaimLottoDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.ClaimMiningDialogFragment
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.view.common.ClaimingView
import com.galvibex.android.app.viewModel.ClaimingViewModel
import unnamed.ComposeHelpers

/**
 * Implements ClaimingView's claim callback, the base sheet's dismiss callback and the lotto dialog
 * callback, so the list and child dialogs all report back here.
 */
class ClaimingBottomSheetFragment : BaseBottomSheetDialogFragment(), ClaimingView.Callback, BaseBottomSheetDialogFragment.DismissCallback, ClaimLottoDialogFragment.Callback {

    /**
     * Set in onCreateView, like viewModel below; reading either one earlier throws, and
     * ClaimingDismissCallback reads viewModel, so it must only fire after the view exists.
     */
    lateinit var binding: BottomSheetClaimingBinding
    lateinit var viewModel: ClaimingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog, or the custom
        // bottom sheet theme would not apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setUpBottomSheet(this)
            // The window is nullable, so the transparent background is applied only when the
            // dialog has one.
            window?.let { ComposeHelpers.setWindowBackgroundColor(it, Color.TRANSPARENT) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so the view model outlives configuration changes but is not
        // shared with the host activity.
        viewModel = ViewModelProvider(this)[ClaimingViewModel::class.java]

        // Inflates without the container, so the root is not attached here; the dialog hosts it.
        return BottomSheetClaimingBinding.inflate(LayoutInflater.from(context)).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionBar.showCrossBtn(true, activity)

        // Tapping the backdrop image or the action button both close the sheet.
        binding.backgroundImage.setOnClickListener{
            dismiss()
        }

        binding.actionButton.setOnClickListener{
            dismiss()
        }

        // Observers use viewLifecycleOwner so they stop delivering once the view, and with it the
        // binding, is destroyed. ClaimingObserver lays the list out when loading ends and shows the
        // lotto, draw and reward results.
        viewModel.loading.observe(viewLifecycleOwner, Observer(ClaimingObserver(this, 0)))
        viewModel.lottoResult.observe(viewLifecycleOwner, Observer(ClaimingObserver(this, 1)))
        viewModel.drawLiveData.observe(viewLifecycleOwner, Observer(ClaimingObserver(this, 2)))
        viewModel.claimedRewardLiveData.observe(viewLifecycleOwner, Observer(ClaimingObserver(this, 3)))

        // Called after the observers are registered; ClaimingDismissCallback calls it again to
        // reload the list.
        viewModel.fetchAll()
    }

    override fun claim(claimingData: ClaimingData) {

        when (claimingData.type) {
            ClaimingData.Type.RAFFLE -> {
                // The non-null assertion throws if RAFFLE data arrives without a raffle.
                val raffle = claimingData.raffle!!

                ClaimRaffleFragment().apply {
                    this.raffle = raffle
                    callback = this@ClaimingBottomSheetFragment

                    // Shown only while the fragment is attached to an activity; otherwise no
                    // dialog appears, but the raffle is still removed below.
                    this@ClaimingBottomSheetFragment.activity?.supportFragmentManager?.let {
                        show(it, tag)
                    }

                }

                // The raffle is removed at once, without waiting for its dialog; the pref mirrors
                // whether the list still holds anything.
                binding.claimingView.removeRaffle(claimingData.raffle!!)
                binding.claimingView.setData(1)
                PrefsUtils.setBoolean("user_can_claim", binding.claimingView.isAnythingToClaim())
            }

            ClaimingData.Type.LOTTO -> {
                // The id is read before removal so the request still targets the claimed lotto.
                val id = claimingData.lotto!!.id

                binding.claimingView.removeLotto(claimingData.lotto!!)
                binding.claimingView.setData(1)
                PrefsUtils.setBoolean("user_can_claim", binding.claimingView.isAnythingToClaim())

                // makeApiCalls takes a batch of requests of mixed types; here the batch holds one
                // lotto claim.
                val baseJsonRpcRequestList = ArrayList<Any>()
                baseJsonRpcRequestList.add(ClaimLottoRpcRequest(ClaimLottoRpcRequest.Params(id), ClaimLottoRpcRequest.REQUEST_ID))
                viewModel.makeApiCalls(baseJsonRpcRequestList)

            }

            ClaimingData.Type.CARD_PACK -> {
                // A pack with no currency id is ignored: nothing is shown and the list is not
                // changed.
                claimingData.cardPack?.currency?.id ?: return
                // The cards' dialog reads the core's model of the same pack.
                val gson = com.google.gson.Gson()
                // Converts by a JSON round trip, so fields are matched by their serialized names
                // and anything the core VirtualToken lacks is dropped.
                val pack = gson.fromJson(gson.toJson(claimingData.cardPack), com.galvibex.android.core.model.VirtualToken::class.java)

                CardPackClaimingDialogFragment.showWithPackToOpen(requireActivity(), pack) {
                    // Removal happens in the completion lambda, so the pack stays in the list
                    // until the cards dialog reports back.
                    binding.claimingView.removeCardPack(claimingData.cardPack!!)
                    binding.claimingView.setData(1)
                    PrefsUtils.setBoolean("user_can_claim", binding.claimingView.isAnythingToClaim())
                }

            }

            ClaimingData.Type.ACTIVITY -> {
                // The type checks are separate ifs; a type that matches none of them sends no
                // request but is still removed from the list below.
                if (claimingData.activity?.type == Activity.Companion.Type.MINING) {
                    ClaimMiningDialogFragment.newInstance(claimingData.activity!!)
                            .show(requireActivity().supportFragmentManager, ClaimMiningDialogFragment.TAG)
                    // Removed from the view model's own claimable list as well as from the view,
                    // so a refresh does not show it again.
                    viewModel.claimableActivities.remove(claimingData.activity!!)
                    val baseJsonRpcRequestList = ArrayList<Any>()
                    baseJsonRpcRequestList.add(ClaimActivityRpcRequest(claimingData.activity!!.id))
                    viewModel.makeApiCalls(baseJsonRpcRequestList)
                }

                if (claimingData.activity?.type == DRAW_WINNER || claimingData.activity?.type == DRAW_SECONDARY_WINNER || claimingData.activity?.type == DRAW_NO_WINNER) {
                    viewModel.claimableActivities.remove(claimingData.activity!!)
                    val baseJsonRpcRequestList = ArrayList<Any>()
                    baseJsonRpcRequestList.add(ClaimActivityRpcRequest(claimingData.activity!!.id))

                    // Falls back to draw id 0 when the metadata or its draw id is missing; the
                    // claim and the winners lookup travel in one batch.
                    val drawId = claimingData.activity?.metadata?.drawId ?: 0
                    baseJsonRpcRequestList.add(DrawGetWinnersRpcRequest(drawId))
                    viewModel.makeApiCalls(baseJsonRpcRequestList)
                }

                if (claimingData.activity?.type == Activity.Companion.Type.LEADERBOARD_FINISHED) {
                    // Leaderboard, referral and task activities are claimed through the view
                    // model's claimActivity rather than a raw request batch.
                    viewModel.claimActivity(claimingData.activity!!)
                }

                if (claimingData.activity?.type == Activity.Companion.Type.REFERRAL) {
                    viewModel.claimActivity(claimingData.activity!!)
                }

                if (claimingData.activity?.type == TASK_PLAYED_GAMEPLAY || claimingData.activity?.type == TASK_WEB_VISIT || claimingData.activity?.type == TASK_INVITE_FRIENDS || claimingData.activity?.type == TASK_CODE_LOCKED || claimingData.activity?.type == TASK_WATCH_AD || claimingData.activity?.type == TASK_GAMEE_COLLECT_CURRENCY || claimingData.activity?.type == TASK_GAMEE_STANDALONE_LEVEL || claimingData.activity?.type == TASK_GAMEE_MINING_UPGRADE_LEVEL) {
                    viewModel.claimActivity(claimingData.activity!!)
                }

                // Throws if an ACTIVITY item has no activity; every activity, matched or not, is
                // removed here.
                binding.claimingView.removeActivity(claimingData.activity!!)
                binding.claimingView.setData(1)
                PrefsUtils.setBoolean("user_can_claim", binding.claimingView.isAnythingToClaim())
            }

            // Tournaments and a missing type are ignored and the list stays as it is.
            ClaimingData.Type.TOURNAMENTS, null -> {}
        }
    }

    override fun dialogClosed() {
        // Guards against callbacks that arrive after the fragment is detached, when the binding
        // may no longer be usable.
        if (!isAdded) {
            return
        }

        if (!binding.claimingView.isAnythingToClaim()) {
            // Allows state loss so the dismissal does not fail if it comes after the host activity
            // saved its state.
            dismissAllowingStateLoss()
        } else {
            binding.actionBar?.refresh()
        }
    }

    /**
     * Same rule as dialogClosed, for child sheets that report through DismissCallback.
     */
    override fun dismissed() {
        if (!isAdded) {
            return
        }

        if (!binding.claimingView.isAnythingToClaim()) {
            dismissAllowingStateLoss()
        } else {
            binding.actionBar?.refresh()
        }
    }

    companion object {

        val TAG = "ClaimingBottomSheetFragment"

        @JvmStatic
        fun newInstance(): ClaimingBottomSheetFragment {
            return ClaimingBottomSheetFragment().apply {
                this.dialog?.window?.let {
                    ComposeHelpers.setWindowBackgroundColor(it, Color.TRANSPARENT)
                }
            }
        }

        /**
         * Nothing is shown when activity is null; the dismiss callback is stored before showing so
         * it is in place when the sheet closes.
         */
        fun show(activity: FragmentActivity?, dismissCallback: BaseBottomSheetDialogFragment.DismissCallback) {
            newInstance()
                    .apply {
                        this.dismissCallback = dismissCallback
                        activity?.supportFragmentManager?.let {
                            this.show(it, this.tag)
                        }
                    }
        }
    }
}
