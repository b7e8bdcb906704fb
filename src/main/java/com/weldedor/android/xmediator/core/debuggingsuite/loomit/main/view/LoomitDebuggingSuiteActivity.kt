/*
 * Hosts the debugging suite's main screen: buttons that open the other tools, plus a banner that
 * shows a forced A/B test group and lets the user undo it. onCreate builds a
 * LoomitMainMenuViewModel when DIComponent is initialized and a LoomitMainMenuNotInitialized
 * otherwise. It then starts three coroutines on a main-thread scope, which collect the forced
 * test, the restart banner state and the loading flag. The banner is redrawn by
 * showForcedABTestGroup when the banner state emits or loading ends, and each redraw reads the
 * last forced test received. partnerContainerVisibility remembers the banner's visibility so that
 * showLoadingIndicator can restore it after loading.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.drabenex.xmediator.core.R
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.debug.DeveloperSettingsHelper
import com.weldedor.android.xmediator.core.debuggingsuite.debug.DeveloperSettingsScreen
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.presentation.EventViewerActivity
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.ABTestService
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.action.ResetABTestGroup
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.view.ABTestActivity
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.view.ABTestDialogHelper
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.view.AppInfoActivity
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.domain.GetABTestWithForcedGroupsAction
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.presentation.LoomitMainMenuContract
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.presentation.LoomitMainMenuNotInitialized
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.presentation.LoomitMainMenuViewModel
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.presentation.RestartBannerState
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.presentation.RestartBannerStateStore
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.view.IntegrationReportActivity
import com.weldedor.android.xmediator.core.debuggingsuite.main.presentation.ForcedABTestUI
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.view.PrivacySettingsActivity
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.MediatorIcon
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.debuggingSuite
import com.weldedor.android.xmediator.core.debuggingsuite.utils.configureActionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class LoomitDebuggingSuiteActivity : Activity() {

    private lateinit var viewModel: LoomitMainMenuContract
    private lateinit var mainScope: CoroutineScope
    /**
     * Latest value from viewModel.forcedAbTest, where null means no forced group. Assigning it
     * does not redraw anything; the banner only picks it up on the next banner-state emission or
     * when loading ends.
     */
    private var forcedABTest: ForcedABTestUI? = null

    private lateinit var containerSelectedPartner: View
    private lateinit var abTestForceMessage: TextView
    private lateinit var tvForcedGroup: TextView
    private lateinit var btnResetABTest: Button
    private lateinit var mediatorIconsContainer: LinearLayout
    // Visibility restored on the partner container once loading ends
    private var partnerContainerVisibility: Int = View.GONE

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as an application
         * context, to start this screen.
         */
        fun launch(context: Context) {
            XMediatorLogger.info(Category.debuggingSuite) { creationLogMessage() }
            val intent = Intent(context, LoomitDebuggingSuiteActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        fun creationLogMessage(): String = "Creating DebuggingSuiteActivity..."
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.com_weldedor_layout_activity_debugging_suite_loomit)
        configureActionBar(R.string.com_weldedor_string_title_debugging_suite, true, true)
        // The Main dispatcher keeps every collector on the UI thread, so they can touch views
        // directly. The scope is cancelled in onDestroy.
        mainScope = CoroutineScope(Dispatchers.Main)
        // abTestServiceLazy is only read when DIComponent reports it is initialized. Both actions
        // are built from the same ABTestService cast.
        viewModel = if (DIComponent.isInitialized) {
            LoomitMainMenuViewModel(
                GetABTestWithForcedGroupsAction(
                    DIComponent.abTestServiceLazy.value as ABTestService
                ),
                ResetABTestGroup(
                    DIComponent.abTestServiceLazy.value as ABTestService
                )
            )
        } else {
            LoomitMainMenuNotInitialized()
        }
        // Views must be bound before the collectors below can run, because they read the lateinit
        // view fields.
        bindViews()
        mainScope.launch {
            // This only stores the value. The redraw comes from the banner-state or loading
            // collectors.
            viewModel.forcedAbTest.collect {
                forcedABTest = it
            }
        }
        mainScope.launch {
            RestartBannerStateStore.state.collect {
                // Any banner-state change, including one made by this screen's reset flow,
                // rebuilds the banner from the stored forced test.
                showForcedABTestGroup()
            }
        }
        mainScope.launch {
            // While loading, the spinner shows and the banner is hidden. When loading finishes,
            // the banner is redrawn so it reflects the forced test fetched during the load.
            viewModel.isLoading.collect { isLoading ->
                showLoadingIndicator(isLoading)
                if (!isLoading) {
                    showForcedABTestGroup()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.com_weldedor_menu_close, menu)
        return true
    }

    override fun onDestroy() {
        // The view model is cleared first, then the scope is cancelled so no collector touches
        // views after destruction.
        viewModel.onCleared()
        mainScope.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_close -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the view model refreshes each time the screen becomes visible
        // again, for example after returning from ABTestActivity.
        viewModel.onResume()
    }

    private fun bindViews() {
        containerSelectedPartner = requireViewById(R.id.containerSelectedPartner)
        // Looked up inside the partner container rather than the whole layout.
        abTestForceMessage = containerSelectedPartner.requireViewById(R.id.ab_test_force_message)
        tvForcedGroup = requireViewById(R.id.forcedGroup)
        btnResetABTest = requireViewById(R.id.buttonResetABTest)
        mediatorIconsContainer = requireViewById(R.id.mediatorIconsContainer)

        requireViewById<View>(R.id.buttonAppInfo).setOnClickListener(onAppInfoClicked())
        requireViewById<View>(R.id.buttonIntegrationReport).setOnClickListener(onIntegrationReportClicked())
        requireViewById<View>(R.id.buttonABTesting).setOnClickListener(onABTestingClicked())
        // When the toggle is off, the event viewer button keeps its layout-defined visibility and
        // gets no click listener.
        if (XMediatorToggles.isDebuggingSuiteEventViewerEnabled) {
            requireViewById<View>(R.id.buttonEventViewer)
                .apply {
                    visibility = View.VISIBLE
                    setOnClickListener(onEventViewerClicked())
                }
        }
        requireViewById<View>(R.id.buttonPrivacySettings).apply {
            visibility = View.VISIBLE
            setOnClickListener(onPrivacySettingsClicked())
        }

        bindDeveloperSettingsText()
    }

    private fun bindDeveloperSettingsText() {
        // With the toggle off, the developer settings text keeps its layout defaults and gets no
        // listener.
        if (!XMediatorToggles.debuggingSuiteDeveloperSettings) return

        val developerSettingsText = requireViewById<TextView>(R.id.developerSettingsText).apply {
            visibility = View.VISIBLE
            // The label and accent colour are applied only when a custom country code is set. In
            // either case the text opens the developer settings screen.
            if (DeveloperSettingsHelper.customCountryCode != null) {
                text = getString(
                    R.string.developer_settings_label_country,
                    DeveloperSettingsHelper.customCountryCode
                )
                setTextColor(resources.getColor(R.color.com_weldedor_color_accent))
            }
        }
        developerSettingsText.setOnClickListener(onDeveloperSettingsClicked())
    }

    private fun onIntegrationReportClicked(): View.OnClickListener =
        View.OnClickListener {
            IntegrationReportActivity.launch(this)
        }

    private fun onAppInfoClicked(): View.OnClickListener =
        View.OnClickListener {
            AppInfoActivity.launch(this, true)
        }

    private fun onABTestingClicked(): View.OnClickListener =
        View.OnClickListener {
            ABTestActivity.launch(this)
        }

    private fun onEventViewerClicked(): View.OnClickListener =
        View.OnClickListener {
            EventViewerActivity.launch(this, true)
        }

    private fun onPrivacySettingsClicked(): View.OnClickListener =
        View.OnClickListener {
            PrivacySettingsActivity.launch(this, true)
        }

    private fun onDeveloperSettingsClicked(): View.OnClickListener =
        View.OnClickListener {
            DeveloperSettingsScreen.showIn(this, true)
        }

    /**
     * Captures the forced test that was bound at the time, so a tap resets that test's id.
     */
    private fun onResetABTestClicked(forcedABTest: ForcedABTestUI): View.OnClickListener =
        View.OnClickListener {
            showResetABTestDialog(forcedABTest)
        }

    private fun showResetABTestDialog(forcedABTest: ForcedABTestUI) {
        // In AFTER_FORCE_SET the reset runs at once without confirmation and the banner state is
        // cleared. Otherwise a confirmation dialog runs first, and on confirm the state becomes
        // AFTER_RESET. Once forcedABTest turns null, that state makes showForcedABTestGroup show
        // the restart-to-original banner.
        if (RestartBannerStateStore.state.value == RestartBannerState.AFTER_FORCE_SET) {
            RestartBannerStateStore.clear()
            mainScope.launch {
                viewModel.resetABTest(forcedABTest.abTestId)
            }
        } else {
            ABTestDialogHelper.showResetGroupDialog(this) {
                RestartBannerStateStore.setState(RestartBannerState.AFTER_RESET)
                mainScope.launch {
                    viewModel.resetABTest(forcedABTest.abTestId)
                }
            }
        }
    }

    private fun showLoadingIndicator(isLoading: Boolean) {
        requireViewById<ProgressBar>(R.id.progressBarLoading).let {
            it.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        // When loading ends, the banner gets back the visibility recorded by the last redraw
        // rather than being forced visible.
        containerSelectedPartner.visibility = if (isLoading) View.GONE else partnerContainerVisibility
    }

    private fun showForcedABTestGroup() {
        val state: RestartBannerState = RestartBannerStateStore.state.value
        val forcedABTest = forcedABTest
        // The cast requires the layout's containerSelectedPartner to be a LinearLayout; any other
        // view type throws here.
        val partnerLayout = containerSelectedPartner as LinearLayout
        // There are three outcomes. With no forced test and state AFTER_RESET, the banner is
        // yellow with the restart-to-original message and no group, icons or button. With no
        // forced test in any other state, the banner is hidden. With a forced test,
        // bindForcedGroupState draws it.
        if (forcedABTest == null) {
            if (state == RestartBannerState.AFTER_RESET) {
                partnerLayout.setBackgroundResource(R.drawable.com_weldedor_drawable_container_selected_partner_yellow)
                abTestForceMessage.setText(R.string.com_weldedor_string_ab_testing_banner_restart_to_original)
                tvForcedGroup.visibility = View.GONE
                // Clears icons left from an earlier forced-group bind.
                mediatorIconsContainer.removeAllViews()
                btnResetABTest.visibility = View.GONE
                containerSelectedPartner.visibility = View.VISIBLE
                partnerContainerVisibility = View.VISIBLE
            } else {
                containerSelectedPartner.visibility = View.GONE
                partnerContainerVisibility = View.GONE
            }
        } else {
            bindForcedGroupState(partnerLayout, abTestForceMessage, tvForcedGroup, btnResetABTest, mediatorIconsContainer, containerSelectedPartner, forcedABTest, state)
        }
    }

    private fun bindForcedGroupState(
        containerSelectedPartner: LinearLayout,
        abTestForceMessage: TextView,
        tvForcedGroup: TextView,
        btnResetABTest: Button,
        mediatorIconsContainer: LinearLayout,
        selectedPartnerContainer: View,
        forcedABTest: ForcedABTestUI,
        state: RestartBannerState
    ) {
        val formattedGroup = forcedABTest.group.uppercase()
        // The message, yellow background and button text change only in AFTER_FORCE_SET. In other
        // states those views keep whatever they held before.
        if (state == RestartBannerState.AFTER_FORCE_SET) {
            abTestForceMessage.setText(R.string.com_weldedor_string_ab_testing_banner_restart_to_force)
            containerSelectedPartner.setBackgroundResource(R.drawable.com_weldedor_drawable_container_selected_partner_yellow)
            btnResetABTest.text = getString(R.string.com_weldedor_string_ab_testing_undo_force_group, formattedGroup)
        }
        // The listener is replaced on each bind, so the button always resets the test shown most
        // recently.
        btnResetABTest.setOnClickListener(onResetABTestClicked(forcedABTest))
        btnResetABTest.visibility = View.VISIBLE
        tvForcedGroup.text = formattedGroup
        tvForcedGroup.visibility = View.VISIBLE

        val partners: List<MediatorIcon> = forcedABTest.mediators
        // Each mediator's resourceName is used directly as a drawable resource id for
        // setImageResource.
        val icons: List<Int> = partners.map { it.resourceName }
        val dp = resources.displayMetrics.density
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Icon sizes are in dp and converted to pixels with the screen density. At density 2.0 in
        // portrait, icons are 40*2 = 80 px with a 16 px gap; in landscape they are 48 px.
        val sizeDp = if (isLandscape) 24 else 40
        val sizePx = (sizeDp * dp).toInt()
        val marginPx = (8 * dp).toInt()
        // Removing existing icons first stops repeated redraws from stacking duplicates.
        mediatorIconsContainer.removeAllViews()
        icons.forEachIndexed { index, resId ->
            val iv = ImageView(this)
            iv.setImageResource(resId)
            val lp = LinearLayout.LayoutParams(sizePx, sizePx)
            // The gap goes only between icons, never before the first one.
            if (index > 0) lp.marginStart = marginPx
            iv.layoutParams = lp
            mediatorIconsContainer.addView(iv)
        }
        selectedPartnerContainer.visibility = View.VISIBLE
        // Recorded so that showLoadingIndicator restores the banner as visible after the next
        // load.
        partnerContainerVisibility = View.VISIBLE
    }
}
