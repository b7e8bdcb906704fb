/*
 * Shows one TextView with the picked network's name, fed by the MainMenuContract from
 * DIComponent.createMainMenuViewModel. onCreate starts collecting selectedNetwork on the main
 * dispatcher. onStart then asks the view model to reload, so the text is read again each time the
 * screen comes back into view. onDestroy cancels the collection first and then clears the view
 * model.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.main.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.drabenex.xmediator.core.R
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.main.presentation.MainMenuContract
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.debuggingSuite
import com.weldedor.android.xmediator.core.debuggingsuite.utils.configureActionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The X3M mediation's own debugging screen (opened from the integration report's floating button):
 * the network the in-app network testing selected, if any.
 */
internal class DebuggingSuiteActivity : Activity() {

    private lateinit var viewModel: MainMenuContract
    private lateinit var mainScope: CoroutineScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selected = TextView(this).apply { id = R.id.com_weldedor_network_name }
        setContentView(selected)
        configureActionBar(R.string.com_weldedor_string_title_debugging_suite)
        // Assigned here in onCreate, before onStart and onDestroy read the lateinit field.
        viewModel = DIComponent.createMainMenuViewModel()
        mainScope = CoroutineScope(DispatcherProvider().mainDispatcher.value)
        // The collection keeps running while the activity is stopped and ends only when mainScope
        // is cancelled.
        mainScope.launch {
            viewModel.selectedNetwork.collect { network ->
                selected.text = network?.let { "Selected network: ${it.name}" } ?: "No network selected"
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Called from onStart rather than onResume, so the pick is re-read whenever the activity
        // becomes visible, including after returning from another screen.
        viewModel.onResume()
    }

    override fun onDestroy() {
        // The collector stops before the view model's own scope is cancelled.
        mainScope.cancel()
        viewModel.onCleared()
        super.onDestroy()
    }

    companion object {
        fun launch(context: Context) {
            XMediatorLogger.info(Category.debuggingSuite) { "Creating DebuggingSuiteActivity..." }
            context.startActivity(Intent(context, DebuggingSuiteActivity::class.java))
        }
    }
}
