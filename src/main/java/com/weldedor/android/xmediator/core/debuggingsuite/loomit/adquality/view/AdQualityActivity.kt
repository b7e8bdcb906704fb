/*
 * Shows the ad quality debugging screen. launch starts it with an isLoomit flag, and onCreate
 * reads that flag, inflates the layout, picks a view model, looks up the views and collects the
 * view model's UI state on a coroutine scope. Each emitted state shows exactly one of three
 * containers (enabled, disabled, not initialized), and the enabled state also fills in name and
 * version texts and rebuilds one button per integration tool. The view model and scope are created
 * in onCreate and released in onDestroy, which clears the view model before cancelling the scope
 * that stops the collection. Fields are nullable because onCreate can return before setting any of
 * them, and every later use goes through a safe call.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.adquality.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.drabenex.xmediator.core.R
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.domain.adquality.infrastructure.service.AdQualityServiceProvider
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.adquality.presentation.AdQualityContract
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.adquality.presentation.AdQualityNotInitialized
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.adquality.presentation.AdQualityUI
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.adquality.presentation.AdQualityViewModel
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.adquality.presentation.IntegrationTool
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.debuggingSuite
import com.weldedor.android.xmediator.core.debuggingsuite.utils.checkSdkInitializedOrFinish
import com.weldedor.android.xmediator.core.debuggingsuite.utils.configureActionBar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AdQualityActivity : Activity() {

    /**
     * Read from the launch intent in onCreate and passed to configureActionBar; stays false if the
     * extra is absent.
     */
    private var isLoomit: Boolean = false
    /**
     * Chosen once in onCreate, either the real view model or AdQualityNotInitialized; both are
     * used only through AdQualityContract.
     */
    private var viewModel: AdQualityContract? = null
    /**
     * Owns the collection coroutine; cancelled in onDestroy so collection does not outlive the
     * activity.
     */
    private var scope: CoroutineScope? = null

    // UI Elements that might exist!
    // LinearLayout? instead of LinearLayout since they might or might not exist either
    private var enabledContainer: LinearLayout? = null
    private var disabledContainer: View? = null
    private var notInitializedContainer: View? = null
    private var adName: TextView? = null
    private var sdkVersion: TextView? = null
    private var adapterVersion: TextView? = null
    /**
     * Cleared and refilled on each Enabled state, hidden when the tool list is empty.
     */
    private var integrationToolsContainer: LinearLayout? = null

    companion object {

        /**
         * Logs the flag, then stores it under the "isLoomit" extra key, which must match the key
         * onCreate reads back.
         */
        fun launch(context: Context, isLoomit: Boolean) {
            XMediatorLogger.info(Category.debuggingSuite) { buildCreationMessage(isLoomit) }
            val intent = Intent(context, AdQualityActivity::class.java)
            intent.putExtra("isLoomit", isLoomit)
            context.startActivity(intent)
        }

        private fun buildCreationMessage(isLoomit: Boolean): String {
            return "Creating AdQualityActivity... isLoomit: $isLoomit"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the check fails, nothing below runs, so the view model, scope and views all stay
        // null.
        if (!checkSdkInitializedOrFinish(this)) return

        isLoomit = intent.getBooleanExtra("isLoomit", false)
        setContentView(R.layout.com_weldedor_layout_activity_ad_quality)
        configureActionBar(R.string.com_weldedor_string_button_ad_quality, isLoomit)
        scope = CoroutineScope(DispatcherProvider().mainDispatcher.value)
        // The real view model needs the ad quality service from DI, so it is built only when ad
        // quality is initialized.
        viewModel = if (DIComponent.isAdQualityInitialized()) {
            AdQualityViewModel(
                AdQualityServiceProvider.service,
                DIComponent.debuggingSuiteRepository,
            )
        } else {
            AdQualityNotInitialized()
        }

        // Looked up after setContentView; an id missing from the layout leaves its field null, and
        // its updates are then skipped.
        enabledContainer = findViewById(R.id.adQualityEnabledContainer)
        disabledContainer = findViewById(R.id.adQualityDisabledContainer)
        notInitializedContainer = findViewById(R.id.adQualityNotInitializedContainer)
        adName = findViewById(R.id.adQualityName)
        sdkVersion = findViewById(R.id.adQualitySdkVersion)
        adapterVersion = findViewById(R.id.adQualityAdapterVersion)
        integrationToolsContainer = findViewById(R.id.integrationToolsContainer)

        // Collection runs until the scope is cancelled in onDestroy; each state shows one
        // container and hides the other two.
        scope?.launch {
            viewModel?.adQualityUI?.collect { uiState ->
                when (uiState) {
                    is AdQualityUI.Enabled -> {
                        enabledContainer?.visibility = View.VISIBLE
                        disabledContainer?.visibility = View.GONE
                        notInitializedContainer?.visibility = View.GONE

                        adName?.text = uiState.name
                        sdkVersion?.text = uiState.sdkVersion
                        adapterVersion?.text = uiState.adapterVersion
                        // Runs on every Enabled emission, not only the first, so the buttons
                        // always match the latest tool list.
                        renderIntegrationTools(uiState.integrationTools)
                    }
                    is AdQualityUI.Disabled -> {
                        enabledContainer?.visibility = View.GONE
                        disabledContainer?.visibility = View.VISIBLE
                        notInitializedContainer?.visibility = View.GONE
                    }
                    is AdQualityUI.NotInitialized -> {
                        enabledContainer?.visibility = View.GONE
                        disabledContainer?.visibility = View.GONE
                        notInitializedContainer?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun renderIntegrationTools(tools: List<IntegrationTool>) {
        // Old buttons are removed first so that a repeated Enabled state does not stack
        // duplicates.
        integrationToolsContainer?.removeAllViews()

        if (tools.isEmpty()) {
            integrationToolsContainer?.visibility = View.GONE
            return
        }

        integrationToolsContainer?.visibility = View.VISIBLE

        // Converts 16 dp to pixels, truncating toward zero; for example, density 2.75 gives 44 px.
        val spacing = (16 * resources.displayMetrics.density).toInt()

        tools.forEach { tool ->
            val button = Button(ContextThemeWrapper(this, R.style.DebuggingSuiteLoomitTheme_Button))
            button.text = tool.title
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // Top margin only, applied to every button including the first, so the list starts one
            // spacing below the container's top.
            layoutParams.setMargins(0, spacing, 0, 0)
            button.layoutParams = layoutParams
            // Clicking runs the tool's action on the main thread.
            button.setOnClickListener { runTool(tool, it) }
            integrationToolsContainer?.addView(button)
        }
    }

    /**
     * The View argument only mirrors the click listener's shape and is never read.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun runTool(tool: IntegrationTool, view: View) {
        tool.action()
    }

    override fun onDestroy() {
        // Clears the view model before cancelling the scope, then lets the base class finish
        // teardown.
        viewModel?.onCleared()
        scope?.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's home item closes this screen, and other items fall through to the
        // default handling.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
