/*
 * Shows a portrait screen that reports which mediation network adapters were found and which are
 * missing, driven by two flows from a presenter. onCreate builds a main-dispatcher coroutine
 * scope, gets the presenter from DIComponent, and launches one collector for share info and one
 * for network info. Each network info value either shows a single error message or rebuilds the
 * found and missing adapter lists. The share menu item forwards to the presenter, and onDestroy
 * cancels the scope before clearing the presenter.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.drabenex.xmediator.core.R
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.NetworkInfo
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.debuggingSuite
import com.weldedor.android.xmediator.core.debuggingsuite.shared.view.RemoteImageView
import com.weldedor.android.xmediator.core.debuggingsuite.shared.view.setNetworkImageUrlByName
import com.weldedor.android.xmediator.core.debuggingsuite.utils.configureActionBar
import com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.presentation.IntegrationReportContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class IntegrationReportActivity : Activity() {

    /**
     * Assigned only in onCreate, so the menu handler and onDestroy rely on onCreate having run
     * first; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: IntegrationReportContract
    /**
     * Owned by this activity: every collector started here lives in it and ends when onDestroy
     * cancels it.
     */
    private lateinit var mainScope: CoroutineScope

    @SuppressLint
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // The scope uses the main dispatcher, so the collectors below can change views directly
        // without switching threads.
        mainScope = CoroutineScope(DispatcherProvider().mainDispatcher.value)
        setContentView(R.layout.com_weldedor_layout_activity_integration_report_x3m)

        // Before the SDK has started, a presenter not backed by GetNetworksInfo is used.
        presenter = DIComponent.createDebuggerSuitePresenter()

        configureActionBar(R.string.com_weldedor_string_integration_report_label)

        // collect suspends for as long as the flow runs, so each flow gets its own launch; a
        // single coroutine would never reach the networkInfo collector.
        mainScope.launch {
            presenter.shareInfo.collect(ShareInfoCollector(this@IntegrationReportActivity))
        }

        mainScope.launch {
            presenter.networkInfo.collect { networkInfo ->
                when (networkInfo) {
                    // Each error branch hides the missing-adapters section and shows one message
                    // in the shared error TextView.
                    NetworkInfo.SdkNotInitialized -> {
                        requireViewById<View>(R.id.x3m_missing_integrations_view).visibility = View.GONE
                        val errorMessageView: TextView = requireViewById(R.id.sdk_integrations_error_message)
                        errorMessageView.visibility = View.VISIBLE
                        errorMessageView.text = getString(R.string.com_weldedor_string_sdk_integrations_missing_init)
                    }

                    NetworkInfo.Failed -> {
                        requireViewById<View>(R.id.x3m_missing_integrations_view).visibility = View.GONE
                        val errorMessageView: TextView = requireViewById(R.id.sdk_integrations_error_message)
                        errorMessageView.visibility = View.VISIBLE
                        errorMessageView.text = getString(R.string.com_weldedor_string_sdk_integrations_init_failed)
                    }

                    is NetworkInfo.Success -> {
                        // An empty result reuses the error TextView with the "empty" text instead
                        // of rendering two empty lists.
                        if (networkInfo.hasNoAdapters()) {
                            requireViewById<View>(R.id.x3m_missing_integrations_view).visibility = View.GONE
                            val errorMessageView: TextView = requireViewById(R.id.sdk_integrations_error_message)
                            errorMessageView.visibility = View.VISIBLE
                            errorMessageView.text = getString(R.string.com_weldedor_string_sdk_integrations_empty)
                        } else {
                            // Both lists are rebuilt on every Success emission; the first call
                            // sets the error message visibility and the second sets the missing
                            // section's visibility.
                            renderSuccessfulAdapters(networkInfo.successAdapters)
                            renderMissingAdapters(networkInfo.missingAdapters)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.com_weldedor_menu_share, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_share -> {
                presenter.onShareClicked()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Clears the found-adapter list and refills it with one inflated row per adapter. An empty
     * list shows the "empty" message instead. For example, Success with 0 successful and 2 missing
     * adapters shows that message and also a missing section with 2 rows.
     */
    private fun renderSuccessfulAdapters(adapters: List<NetworkStatus.Successful>) {
        val listView = requireViewById<LinearLayout>(R.id.sdk_integrations)
        listView.removeAllViews()
        if (adapters.isEmpty()) {
            val errorMessageView: TextView = requireViewById(R.id.sdk_integrations_error_message)
            errorMessageView.visibility = View.VISIBLE
            errorMessageView.text = resources.getText(R.string.com_weldedor_string_sdk_integrations_empty)
        } else {
            requireViewById<TextView>(R.id.sdk_integrations_error_message).visibility = View.GONE
            // Rows are appended to the list after its earlier rows were removed above.
            adapters.forEach { adapter ->
                XMediatorLogger.debug(Category.debuggingSuite) { describeSuccessfulAdapter(adapter) }
                // Inflating against listView with attachToRoot false gives the row the parent's
                // layout params; the row is attached later by addView.
                val view = LayoutInflater.from(this)
                    .inflate(
                        R.layout.com_weldedor_layout_list_item_success_partner,
                        listView,
                        false
                    )
                view.requireViewById<TextView>(R.id.tv_network_name).text = adapter.name
                view.requireViewById<TextView>(R.id.tv_sdk_version).text = adapter.sdkVersion
                view.requireViewById<TextView>(R.id.tv_adapter_version).text = adapter.adapterVersion
                val imageView = view.requireViewById<RemoteImageView>(R.id.iv_network_image)
                imageView.setNetworkImageUrlByName(adapter.name)
                listView.addView(view)
            }
        }
    }

    /**
     * Rebuilds the missing-adapter list and shows or hides the whole missing section, depending on
     * whether any adapters are missing.
     */
    private fun renderMissingAdapters(adapters: List<NetworkStatus.MissingAdapter>) {
        val listView = requireViewById<LinearLayout>(R.id.adapter_missing_integrations)
        listView.removeAllViews()

        if (adapters.isEmpty()) {
            requireViewById<View>(R.id.x3m_missing_integrations_view).visibility = View.GONE
        } else {
            requireViewById<View>(R.id.x3m_missing_integrations_view).visibility = View.VISIBLE
            adapters.forEach { adapter ->
                XMediatorLogger.debug(Category.debuggingSuite) { describeMissingAdapter(adapter) }
                val view = LayoutInflater.from(this)
                    .inflate(
                        R.layout.com_weldedor_layout_list_item_missing_partner,
                        listView,
                        false
                    )
                view.requireViewById<TextView>(R.id.tv_network_name).text = adapter.name
                view.requireViewById<TextView>(R.id.tv_adapter_error).text = adapter.error
                val imageView = view.requireViewById<RemoteImageView>(R.id.iv_network_image)
                imageView.setNetworkImageUrlByName(adapter.name)
                listView.addView(view)
            }
        }
    }

    /**
     * Cancelling the scope first stops both collectors before the presenter is cleared, so no
     * emission reaches views during teardown.
     */
    override fun onDestroy() {
        mainScope.cancel()
        presenter.onCleared()
        super.onDestroy()
    }

    companion object {
        /**
         * Writes an info log line and then starts this activity from the given context with an
         * explicit Intent.
         */
        fun launch(context: Context) {
            XMediatorLogger.info(Category.debuggingSuite) { creationMessage() }
            context.startActivity(
                Intent(
                    context,
                    IntegrationReportActivity::class.java
                )
            )
        }

        /**
         * Builds the debug line logged for each found row; for example, name "Foo" with
         * adapterVersion "1.2" gives "Found Foo adapter version 1.2".
         */
        fun describeSuccessfulAdapter(adapter: NetworkStatus.Successful): String {
            return "Found ${adapter.name} adapter version ${adapter.adapterVersion}"
        }

        /**
         * Builds the debug line logged for each missing row; its error text goes only to the row
         * view, not to the log.
         */
        fun describeMissingAdapter(adapter: NetworkStatus.MissingAdapter): String {
            return "Missing adapter for ${adapter.name}"
        }

        /**
         * Gives the fixed text that launch logs before starting the activity.
         */
        fun creationMessage(): String {
            return "Creating IntegrationReportActivity..."
        }
    }
}
