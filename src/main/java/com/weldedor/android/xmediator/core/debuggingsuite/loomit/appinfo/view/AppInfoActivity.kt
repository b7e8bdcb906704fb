/*
 * Shows the app-info screen of the debugging suite. onCreate picks a presenter, then runs two
 * coroutines on a main-dispatcher scope. One collects appInfoUI into the TextViews, and the other
 * passes shareAppInfo emissions to ShareAppInfoCollector. The share menu item forwards taps to the
 * presenter. onDestroy cancels the scope before calling presenter.onCleared. The companion's
 * launch writes the isLoomit extra that onCreate reads back.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.drabenex.xmediator.core.R
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.presentation.AppInfoContract
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.presentation.AppInfoNotInitialized
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.presentation.AppInfoUI
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.presentation.AppInfoViewModel
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.action.GetAppInfo
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.debuggingSuite
import com.weldedor.android.xmediator.core.debuggingsuite.utils.configureActionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AppInfoActivity : Activity() {

    /**
     * Assigned in onCreate; onDestroy and the menu handler rely on it, so touching it before
     * onCreate would throw UninitializedPropertyAccessException.
     */
    private lateinit var presenter: AppInfoContract
    /**
     * One scope per activity instance; cancelling it in onDestroy stops both collectors at once.
     */
    private lateinit var mainScope: CoroutineScope
    /**
     * Falls back to false when the launching intent carries no extra; only configureActionBar
     * consumes it.
     */
    private var isLoomit: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainScope = CoroutineScope(DispatcherProvider().mainDispatcher.value)
        // Reads the same key that the companion's launch writes, so both sides must keep
        // IS_LOOMIT_KEY in step.
        isLoomit = intent.getBooleanExtra(IS_LOOMIT_KEY, false)
        setContentView(R.layout.com_weldedor_layout_activity_app_info)
        configureActionBar(
            R.string.com_weldedor_string_app_info_label,
            isLoomit,
        )
        // The container's dependencies are requested only once the SDK has started. Otherwise
        // AppInfoNotInitialized stands in as the presenter.
        presenter = if (DIComponent.isInitialized) {
            AppInfoViewModel(
                GetAppInfo(
                    context = DIComponent.application,
                    debuggingSuiteRepository = DIComponent.debuggingSuiteRepository,
                    xIfaProvider = DIComponent.xIfaProvider,
                    consentRepository = DIComponent.consentInformationRepository,
                    testDeviceSettingsRepository = DIComponent.testDeviceSettingsRepository,
                    userPropertiesService = DIComponent.getUserPropertiesServiceExternal(),
                ),
            )
        } else {
            AppInfoNotInitialized()
        }
        // Every emission rewrites all fields; requireViewById throws if the layout lacks any of
        // these ids.
        mainScope.launch {
            presenter.appInfoUI.collect {
                XMediatorLogger.debug(Category.debuggingSuite) { appInfoLogMessage(it) }
                requireViewById<TextView>(R.id.app_key).text = it.appKey
                requireViewById<TextView>(R.id.sdk_version).text = it.sdkVersion
                requireViewById<TextView>(R.id.app_version).text = it.appVersion
                // Title and value are toggled together, so a null Unity version hides both rows
                // rather than leaving an empty label.
                if (it.unityPackageVersion != null) {
                    requireViewById<TextView>(R.id.title_unity_package_version).visibility =
                        View.VISIBLE
                    requireViewById<TextView>(R.id.unity_package_version).apply {
                        visibility = View.VISIBLE
                        text = it.unityPackageVersion
                    }
                } else {
                    requireViewById<TextView>(R.id.title_unity_package_version).visibility = View.GONE
                    requireViewById<TextView>(R.id.unity_package_version).visibility = View.GONE
                }
                requireViewById<TextView>(R.id.bundle_id).text = it.bundleId
                requireViewById<TextView>(R.id.user_id).text = it.userId
                requireViewById<TextView>(R.id.ifa_id).text = it.ifa
                requireViewById<TextView>(R.id.xifa_id).text = it.xIfa
                requireViewById<TextView>(R.id.debug_settings).text = it.debugSetting
            }
        }
        // A separate launch is needed because collect suspends for as long as its flow runs;
        // collecting both flows in one coroutine would block the second behind the first.
        mainScope.launch {
            presenter.shareAppInfo.collect(ShareAppInfoCollector(this@AppInfoActivity))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.com_weldedor_menu_share, menu)
        return true
    }

    override fun onDestroy() {
        // Cancelling first stops the collectors before the presenter is cleared, so neither keeps
        // collecting through onCleared.
        mainScope.cancel()
        presenter.onCleared()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Consumes only the share item; every other id falls through to the framework default.
        if (item.itemId == R.id.action_share) {
            presenter.onShareClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        private const val IS_LOOMIT_KEY = "isLoomit"

        /**
         * Logs just four fields, leaving user id, advertising ids and debug settings out of the
         * log.
         */
        private fun appInfoLogMessage(appInfoUI: AppInfoUI): String = with(appInfoUI) {
            "App info -> appKey: $appKey, " +
                "SDK Version: $sdkVersion, " +
                "App Version: $appVersion, " +
                "Bundle ID: $bundleId"
        }

        /**
         * Entry point for other screens: builds an explicit intent and starts it from the given
         * context, carrying the flag under IS_LOOMIT_KEY.
         */
        fun launch(context: Context, isLoomit: Boolean) {
            XMediatorLogger.info(Category.debuggingSuite) { "Creating AppInfoActivity... isLoomit: $isLoomit" }
            val intent = Intent(context, AppInfoActivity::class.java)
            intent.putExtra(IS_LOOMIT_KEY, isLoomit)
            context.startActivity(intent)
        }
    }
}
