/*
 * Shows the current quest slots as a list and, under it, the ticket reward for finishing the whole
 * set. The view model is created in onCreateView. onViewCreated then binds the views, registers
 * this fragment on viewModel.bottomSheet and sends one batch request holding a single
 * GetQuestSlotsRpcRequest, answered through MissionsApiCallback. loaded() reads
 * viewModel.questSlots and viewModel.ticketReward into the adapter and the reward label.
 * onDestroyView clears bottomSheet and the view references, so nothing touches a destroyed view.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.view_type.game.QuestViewType
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.model.Quest
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.viewModel.MissionsApiCallback
import com.galvibex.android.app.viewModel.MissionsViewModel
import com.galvibex.android.core.network.rpc.request.GetQuestSlotsRpcRequest

/**
 * The missions sheet: the quest slots of the current quest set (quest.getSlots), one row each, and
 * the tickets for completing the whole set. A tapped quest closes the sheet and opens Home on the
 * quest's game.
 */
class MissionsBottomSheetFragment : BaseBottomSheetDialogFragment(), QuestViewType.Callback, MissionsViewModel.Callback {

    /**
     * There is one adapter per fragment instance, created on first use. It outlives view
     * recreation, and each onViewCreated attaches it to the new RecyclerView.
     */
    private val adapter: ViewTypeAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ViewTypeAdapter()
    }

    /**
     * This is assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MissionsViewModel

    /**
     * These are nullable because onDestroyView sets them to null. If loaded() runs after that, the
     * safe call on setReward does nothing.
     */
    private var recyclerView: RecyclerView? = null
    private var setReward: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built in onCreateDialog, so it goes here in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        configureDialog(dialog)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(MissionsViewModel::class.java)
        return inflater.inflate(R.layout.bottom_sheet_missions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setReward = view.findViewById(R.id.setReward)
        recyclerView = ViewCompat.requireViewById<RecyclerView>(view, R.id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            it.adapter = adapter
        }
        // The view model holds this fragment only while its view exists; onDestroyView sets it
        // back to null.
        viewModel.bottomSheet = this
        ApiManager.makeApiCall(
            viewModel.apiService().batchDifferentRequest(arrayListOf<Any>(GetQuestSlotsRpcRequest())),
            MissionsApiCallback(viewModel)
        )
    }

    override fun onDestroyView() {
        viewModel.bottomSheet = null
        recyclerView = null
        setReward = null
        super.onDestroyView()
    }

    override fun loaded() {
        // Each slot becomes a row whose callback is this fragment, so a tap on a quest comes back
        // to openQuest.
        adapter.items = viewModel.questSlots.map { QuestViewType(it, this) }
        setReward?.text = getString(R.string.missions_set_reward, AppUtils.formatTickets(viewModel.ticketReward))
    }

    override fun openQuest(item: Quest) {
        // A detached fragment has no context, so the method returns before dismissing.
        // dismissAllowingStateLoss also works after the host has saved its state.
        val context = context ?: return
        dismissAllowingStateLoss()
        HomeActivity.navigateTo(context, false, item.game, false)
    }

    companion object {
        const val TAG = "MissionsBottomSheetFragment"

        @JvmStatic
        fun newInstance(): MissionsBottomSheetFragment = MissionsBottomSheetFragment()
    }
}
