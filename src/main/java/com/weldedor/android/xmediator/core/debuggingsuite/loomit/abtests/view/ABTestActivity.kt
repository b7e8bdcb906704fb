/*
 * Builds the A/B test screen: a RecyclerView fed by ABTestViewModel's abTests flow, plus an
 * empty-state text. onCreate checks DIComponent.isInitialized before anything else. If the SDK has
 * not started, it shows a message and leaves viewModel null, so group taps do nothing. Otherwise
 * it builds the view model on one ABTestService and launches two main-thread coroutines: one
 * collects lists into the adapter and one loads them. Group taps go through ABTestDialogHelper,
 * and only a confirmation sets the restart banner and launches the force or reset.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.xmediator.core.R
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.action.ForceABTestGroup
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.action.GetABTests
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.action.ResetABTestGroup
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.presentation.ABGroupUI
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.presentation.ABTestViewModel
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.presentation.adapter.ABTestAdapter
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.presentation.RestartBannerState
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.presentation.RestartBannerStateStore
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.action.GetInitializationStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.debuggingSuite
import com.weldedor.android.xmediator.core.debuggingsuite.utils.configureActionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The suite's A/B tests: each test with the server's group and its groups. Tapping a group forces
 * it on this device (after a confirmation; the main screen then asks for a restart); tapping the
 * forced group undoes it. Before the SDK has started there is nothing to list.
 */
internal class ABTestActivity : Activity() {

    /**
     * Created in onCreate and cancelled in onDestroy, which stops the collection and any force or
     * reset still pending.
     */
    private lateinit var mainScope: CoroutineScope
    /**
     * Stays null when the SDK has not started; selectGroup returns early in that case.
     */
    private var viewModel: ABTestViewModel? = null
    private val adapter = ABTestAdapter()

    companion object {
        fun launch(context: Context) {
            XMediatorLogger.info(Category.debuggingSuite) { createPageMessage() }
            context.startActivity(Intent(context, ABTestActivity::class.java))
        }

        fun createPageMessage(): String = "Creating ABTestActivity..."
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.com_weldedor_layout_activity_ab_test)
        configureActionBar(R.string.com_weldedor_string_ab_testing_label, true)
        mainScope = CoroutineScope(Dispatchers.Main)
        // The non-null assertion fails at once if the layout lacks this view.
        val list = findViewById<RecyclerView>(R.id.abTestList)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Set before the init check, so it is wired even on the missing-init path; selectGroup
        // guards the null view model itself.
        adapter.onGroupClickListener = ::selectGroup
        val empty = findViewById<TextView>(R.id.abTestEmpty)!!
        // Returns before any view model exists; the list stays without data and the empty text
        // carries the missing-init message.
        if (!DIComponent.isInitialized) {
            empty.setText(R.string.com_weldedor_string_sdk_integrations_missing_init)
            return
        }
        // The same service instance feeds all three actions, so a force or reset acts on what
        // GetABTests reads back.
        val service = DIComponent.abTestServiceLazy.value
        val model = ABTestViewModel(
            GetInitializationStatus(DIComponent.debuggingSuiteRepository),
            GetABTests(service),
            ForceABTestGroup(service),
            ResetABTestGroup(service),
        )
        viewModel = model
        // Runs until mainScope is cancelled; the empty text is shown only while the latest list
        // has no tests.
        mainScope.launch {
            model.abTests.collect {
                adapter.updateData(it)
                empty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        // Needs its own coroutine, because the collect above suspends for as long as the flow
        // keeps running.
        mainScope.launch { model.loadABTests() }
    }

    private fun selectGroup(abTestId: Int, group: ABGroupUI) {
        val model = viewModel ?: return
        // Tapping the group already forced asks to reset the test instead of forcing it again.
        if (group.isForced) {
            ABTestDialogHelper.showResetGroupDialog(this) {
                // Set as soon as the user confirms, without waiting for the reset coroutine to
                // finish or succeed.
                RestartBannerStateStore.setState(RestartBannerState.AFTER_RESET)
                mainScope.launch { model.resetABTest(abTestId) }
            }
        } else {
            ABTestDialogHelper.showForceGroupDialog(this, group.name) {
                RestartBannerStateStore.setState(RestartBannerState.AFTER_FORCE_SET)
                // The original group name is passed here; only the dialog shows it uppercased.
                mainScope.launch { model.forceGroup(abTestId, group.name) }
            }
        }
    }

    override fun onDestroy() {
        // viewModel is null when the SDK had not started, so only a built model is cleared; the
        // scope is cancelled afterwards.
        viewModel?.onCleared()
        mainScope.cancel()
        super.onDestroy()
    }
}
