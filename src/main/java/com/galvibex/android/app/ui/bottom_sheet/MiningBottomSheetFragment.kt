/*
 * Builds the sheet's views in code, wires each button to a view model call, and redraws them from
 * every Mining the view model's live data delivers. The companion's show sets mining and the
 * dismiss callback before the sheet is shown. onViewCreated then passes that mining to the view
 * model, draws it at once and asks for a fresh load, so the passed event stays on screen until the
 * backend's answer replaces it. setMiningData is the one place that turns a state into button
 * visibility.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.client.rpc.request.UpgradeMiningRpcRequest
import com.galvibex.android.app.viewModel.MiningViewModel
import com.galvibex.android.feature.mining.model.Mining

/**
 * The sheet of one mining event: its name and state, and the event's actions (start a session,
 * claim, upgrade speed or storage), each through [MiningViewModel]. The state is read from the
 * event the backend answers after every action.
 */
class MiningBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * Set in onCreateView, so it is ready before onViewCreated and before any button can be
     * clicked.
     */
    lateinit var viewModel: MiningViewModel

    /**
     * Set by show before the sheet is attached, then replaced by each event setMiningData
     * receives.
     */
    var mining: Mining? = null

    /** As the callers hand it on (MiningEntry's forceOpen); no part of this sheet reads it yet. */
    var isMineAvailableWhenUnlocked = false

    private lateinit var nameText: TextView
    private lateinit var stateText: TextView
    private lateinit var startButton: Button
    private lateinit var claimButton: Button
    private lateinit var speedButton: Button
    private lateinit var storageButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, or the theme is not
        // applied.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        configureDialog(dialog)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The provider is scoped to this fragment, so the view model lives as long as the sheet
        // and not the activity.
        viewModel = ViewModelProvider(this).get(MiningViewModel::class.java)
        val context = requireContext()
        nameText = TextView(context).apply { id = R.id.miningTitle }
        stateText = TextView(context).apply { id = R.id.miningState }
        startButton = Button(context).apply {
            id = R.id.startMiningButton
            setText(R.string.button_start_mining)
            setOnClickListener { viewModel.startMining() }
        }
        claimButton = Button(context).apply {
            id = R.id.claimMiningButton
            setText(R.string.text_claim)
            setOnClickListener { viewModel.claim() }
        }
        speedButton = Button(context).apply {
            id = R.id.upgradeSpeedButton
            setText(R.string.text_speed_up_the_mining)
            setOnClickListener { viewModel.upgrade(UpgradeMiningRpcRequest.UPGRADE_TYPE_SPEED) }
        }
        // Speed and storage use the same upgrade call and differ only in the request's type
        // constant.
        storageButton = Button(context).apply {
            id = R.id.upgradeStorageButton
            setText(R.string.title_upgrade_mining_capacity)
            setOnClickListener { viewModel.upgrade(UpgradeMiningRpcRequest.UPGRADE_TYPE_STORAGE) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(nameText, stateText, startButton, claimButton, speedButton, storageButton).forEach { addView(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing through viewLifecycleOwner stops updates when the view is destroyed, even if
        // the fragment object lives on.
        viewModel.miningLiveData.observe(viewLifecycleOwner) { setMiningData(it) }
        // A null mining leaves the views blank until the first live data value arrives.
        mining?.let {
            viewModel.mining = it
            setMiningData(it)
        }
        // The load's answer reaches the screen only through the observer registered above.
        viewModel.loadData(true)
    }

    private fun setMiningData(mining: Mining) {
        this.mining = mining
        nameText.text = mining.name
        val state = mining.getState()
        stateText.text = state.name
        // BEFORE_FIRST_MINING_SESSION shows only start, DURING_MINING_SESSION only claim,
        // MINING_SESSION_ENDED both, and any other state neither.
        val running = state == Mining.Companion.State.DURING_MINING_SESSION
        val canStart = state == Mining.Companion.State.BEFORE_FIRST_MINING_SESSION ||
            state == Mining.Companion.State.MINING_SESSION_ENDED
        startButton.visibility = if (canStart) View.VISIBLE else View.GONE
        claimButton.visibility = if (running || state == Mining.Companion.State.MINING_SESSION_ENDED) View.VISIBLE else View.GONE
        // The upgrade buttons stay visible in every state and are only disabled once their limit
        // is maxed.
        speedButton.isEnabled = !mining.isSpeedMaxed()
        storageButton.isEnabled = !mining.isStorageMaxed()
    }

    companion object {
        const val TAG = "MiningBottomSheetFragment"

        /**
         * A null activity shows nothing. The callback runs when the sheet is dismissed.
         */
        @JvmStatic
        fun show(
            activity: FragmentActivity?,
            mining: Mining,
            isMineAvailableWhenUnlocked: Boolean = false,
            callback: DismissCallback? = null
        ) {
            // A null activity skips the whole block, so no sheet is created and the callback never
            // runs.
            activity?.let {
                MiningBottomSheetFragment().apply {
                    this.mining = mining
                    this.isMineAvailableWhenUnlocked = isMineAvailableWhenUnlocked
                    this.dismissCallback = callback
                    // Inside apply, this show is the dialog fragment's show(FragmentManager,
                    // String), not the companion's.
                    show(it.supportFragmentManager, TAG)
                }
            }
        }
    }
}
