/*
 * Shows an integration report screen for the mediators the SDK knows about. In onCreate it picks a
 * real or a "not initialized" view model, caches its view references, and starts two coroutines
 * that collect the view model's initialization status and mediation list. Each mediation list
 * rebuilds a row of equal-width tab buttons, and the first tab is clicked automatically. A tab
 * click asks the view model for that mediation's details, then fills the network list, the version
 * labels and a floating button that opens a debugger chosen per mediator. The status flow switches
 * between loading, content and error layouts, and onDestroy cancels the coroutines before clearing
 * the view model.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.xmediator.core.R
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.debug.DeveloperSettingsHelper
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.action.GetInitializationStatus
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.action.GetMediationsInfo
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.presentation.LoomitIntegrationReportContract
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.presentation.LoomitIntegrationReportNotInitialized
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.presentation.LoomitIntegrationReportViewModel
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.presentation.MediationInfoUI
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.presentation.adapter.IntegrationReportAdapter
import com.weldedor.android.xmediator.core.debuggingsuite.main.view.DebuggingSuiteActivity
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.InitializationStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.MediatorDebugger
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.debuggingSuite
import com.weldedor.android.xmediator.core.debuggingsuite.utils.configureActionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Every lateinit field below is assigned in onCreate before the collectors start, so touching one
 * before onCreate runs throws UninitializedPropertyAccessException.
 */
internal class IntegrationReportActivity : Activity() {
    private lateinit var loadingSpinner: ProgressBar
    /**
     * Holds either the real view model or the not-initialized variant; the rest of the class only
     * uses the contract, so both must expose the same flows and lookup.
     */
    private lateinit var viewModel: LoomitIntegrationReportContract
    private lateinit var adapter: IntegrationReportAdapter
    /**
     * Created in onCreate from the dispatcher provider's main dispatcher and cancelled in
     * onDestroy; both flow collectors run on it and change views directly.
     */
    private lateinit var mainScope: CoroutineScope
    private lateinit var mainContent: LinearLayout
    private lateinit var floatingButton: Button
    private lateinit var initErrorTextView: TextView
    /**
     * This container and missingMediatorAdapterTextView are shown alternately by onTabClick,
     * depending on whether the selected mediation's adapter is missing.
     */
    private lateinit var mediatorAdapterInfoContainer: RelativeLayout
    private lateinit var missingMediatorAdapterTextView: TextView

    companion object {
        fun launch(context: Context) {
            XMediatorLogger.info(Category.debuggingSuite) {
                creationMessage()
            }
            context.startActivity(
                Intent(
                    context,
                    IntegrationReportActivity::class.java,
                )
            )
        }

        /**
         * Kept as a separate function so the logger lambda builds the text only when the message
         * is actually logged.
         */
        internal fun creationMessage() = "Creating IntegrationReportActivity..."
    }

    @Suppress("MagicNumber")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.com_weldedor_layout_activity_integration_report_loomit)
        configureActionBar(
            R.string.com_weldedor_string_integration_report_label,
            true,
        )
        this.mainScope = CoroutineScope(DispatcherProvider().mainDispatcher.value)
        // Without an initialized SDK there is nothing to report
        this.viewModel = if (DIComponent.isInitialized) {
            LoomitIntegrationReportViewModel(
                GetMediationsInfo(DIComponent.networkStatusService),
                GetInitializationStatus(DIComponent.debuggingSuiteRepository),
            )
        } else {
            LoomitIntegrationReportNotInitialized()
        }

        // requireViewById throws if the id is absent from the inflated layout, so every id used
        // here must exist in the layout set above.
        val recyclerView: RecyclerView = requireViewById(R.id.recyclerView)
        adapter = IntegrationReportAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        loadingSpinner = requireViewById(R.id.loadingSpinner)
        mainContent = requireViewById(R.id.mainContent)
        floatingButton = requireViewById(R.id.fabDebugger)
        initErrorTextView = requireViewById(R.id.tvErrorInitialization)
        mediatorAdapterInfoContainer = requireViewById(R.id.sdkInfoContainer)
        missingMediatorAdapterTextView = requireViewById(R.id.tvMissingAdapter)

        // The two flows are collected in separate coroutines because collect suspends until its
        // flow ends or the scope is cancelled; a single coroutine would never reach the second
        // collect.
        this.mainScope.launch {
            viewModel.initializationStatus.collect {
                XMediatorLogger.debug(Category.debuggingSuite) {
                    loadingStatusMessage()
                }
                updateInitializationState(it)
            }
        }

        this.mainScope.launch {
            // Each emission rebuilds all tabs, so a later list replaces the previous tabs rather
            // than adding to them.
            viewModel.mediationInfo.collect { mediations ->
                XMediatorLogger.debug(Category.debuggingSuite) {
                    mediatorsMessage()
                }
                populateTabs(mediations)
            }
        }
    }

    internal fun loadingStatusMessage() = "loading initializationStatus"

    internal fun mediatorsMessage() = "loading viewmodel mediators"

    override fun onDestroy() {
        // The scope is cancelled before the view model is cleared, so no collector can touch views
        // or the view model after teardown.
        mainScope.cancel()
        viewModel.onCleared()
        super.onDestroy()
    }

    @Suppress("UnsafeCallOnNullableType")
    private fun populateTabs(mediations: List<MediationInfoUI>) {
        val container = requireViewById<LinearLayout>(R.id.tabContainer)
        // Old tabs are removed first; without this, every emission of the mediation list would
        // append a duplicate row.
        container.removeAllViews()

        container.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_background_color))

        val colorStateList = createColorStateList()

        // The same mediation object is passed twice, once for the label and icon and once as the
        // payload the click listener hands to onTabClick.
        mediations.forEachIndexed { index, mediation ->
            val button = createTabButton(mediation, index, colorStateList, mediation)
            container.addView(button)
        }

        // Clicking the first tab fills the details for it right away; for example, a list of three
        // mediations gives three buttons and loads the first one's data. An empty list shows the
        // error screen instead.
        if (container.childCount > 0) {
            (container.getChildAt(0) as Button).performClick()
        } else {
            showInitializationError()
        }
    }

    @Suppress("MagicNumber")
    private fun createColorStateList(): ColorStateList {
        // ColorStateList uses the first state set that matches, so the selected entry must come
        // before the not-selected one to get the selected tint.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_selected)
        )
        val selectedColor = ContextCompat.getColor(this, R.color.tab_selected_tint)
        val unselectedColor = ContextCompat.getColor(this, R.color.tab_unselected_tint)

        val colors = intArrayOf(
            selectedColor,
            unselectedColor,
        )

        return ColorStateList(states, colors)
    }

    @Suppress("LongMethod")
    private fun createTabButton(
        mediation: MediationInfoUI,
        index: Int,
        colorStateList: ColorStateList,
        mediationsInfo: MediationInfoUI,
    ): Button {
        return Button(this).apply {
            text = mediation.name

            // Width 0 with weight 1 gives each tab an equal share of the row, for example a
            // quarter of the width each for four tabs.
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f,
            )

            background = ContextCompat.getDrawable(context, R.drawable.com_weldedor_tab_selector)

            setTextColor(colorStateList)
            textSize = 12f
            isAllCaps = false
            gravity = Gravity.CENTER
            setPadding(0, 0, 0, 0)
            // Clearing the state list animator and elevation removes the raised, shadowed look of
            // a default Button so the tab sits flat on the row.
            stateListAnimator = null
            elevation = 0f

            val drawable =
                mediation.icon?.let { icon ->
                    ContextCompat.getDrawable(context, icon.resourceName)
                }

            val iconSizePx = resources.getDimensionPixelSize(R.dimen.tab_icon_size)
            val iconMarginTopPx = resources.getDimensionPixelSize(R.dimen.tab_icon_top_margin)
            // wrap and mutate give this button its own drawable state, so setting bounds does not
            // change other users of the same resource. The bounds shift the icon down by the top
            // margin; for example, size 24 and margin 4 give (0, 4, 24, 28).
            val wrappedDrawable = drawable?.let {
                DrawableCompat.wrap(it).mutate().apply {
                    setBounds(
                        0,
                        iconMarginTopPx,
                        iconSizePx,
                        iconSizePx + iconMarginTopPx,
                    )
                }
            }

            // setCompoundDrawables uses the bounds already set on the drawable, which is why they
            // are set beforehand; a null drawable leaves the tab with text only.
            setCompoundDrawables(
                null,
                wrappedDrawable,
                null,
                null,
            )

            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.tab_icon_padding)

            // The first tab starts selected, which matches the automatic click that populateTabs
            // performs on child 0.
            isSelected = index == 0

            setOnClickListener { view ->
                onTabClick(this@IntegrationReportActivity, mediationsInfo, view)
            }
        }
    }

    @Suppress("UnsafeCallOnNullableType")
    private fun onTabClick(context: IntegrationReportActivity, mediationInfoUI: MediationInfoUI, view: View) {
        with(context) {
            val container = requireViewById<LinearLayout>(R.id.tabContainer)

            // Every tab is deselected before the clicked view is selected, so exactly one tab
            // shows the selected tint.
            for (i in 0 until container.childCount) {
                val tabView = container.getChildAt(i)
                tabView.isSelected = false
            }

            view.isSelected = true

            // The lookup uses the mediation's name; a null result switches the whole screen to the
            // error layout.
            val sdkInfo = viewModel.getMediationInfo(mediationInfoUI.name)
            if (sdkInfo == null) {
                context.showInitializationError()
            } else {
                with(context) {
                    // The network list is updated before the branches, so it also changes when the
                    // adapter is missing.
                    adapter.updateData(sdkInfo.networks)
                    mediatorAdapterInfoContainer.visibility = View.VISIBLE

                    // A missing adapter hides the version container and shows a text such as
                    // "Missing X adapter" built from the mediation's name.
                    if (sdkInfo.missingAdapter) {
                        mediatorAdapterInfoContainer.visibility = View.GONE
                        missingMediatorAdapterTextView.visibility = View.VISIBLE
                        missingMediatorAdapterTextView.text = "Missing ${sdkInfo.name} adapter"
                    } else {
                        mediatorAdapterInfoContainer.visibility = View.VISIBLE
                        missingMediatorAdapterTextView.visibility = View.GONE

                        val network = requireViewById<TextView>(R.id.tvMediationSdkVersion)
                        val networkAdapterVersion = sdkInfo.sdkVersion
                        // The SDK version label is shown only for a non-null, non-empty version;
                        // otherwise it is removed from the layout.
                        if (networkAdapterVersion != null && networkAdapterVersion.isNotEmpty()) {
                            network.visibility = View.VISIBLE
                            network.text = sdkInfo.sdkVersion
                        } else {
                            network.visibility = View.GONE
                        }

                        val networkAdapter = requireViewById<TextView>(R.id.tvMediationAdapterVersion)
                        // For the X3M debugger the adapter version label is always hidden,
                        // whatever adapterVersion holds.
                        if (sdkInfo.debugger == MediatorDebugger.X3M) {
                            networkAdapter.visibility = View.GONE
                        } else {
                            val networkAdapterVersion = sdkInfo.adapterVersion
                            if (networkAdapterVersion != null && networkAdapterVersion.isNotEmpty()) {
                                networkAdapter.visibility = View.VISIBLE
                                networkAdapter.text = sdkInfo.adapterVersion
                            } else {
                                networkAdapter.visibility = View.GONE
                            }
                        }
                    }
                    // Runs in both branches, so the floating button follows the selected tab even
                    // when its adapter is missing.
                    updateFloatingButton(sdkInfo)
                }
            }
        }
    }

    /**
     * Hides the spinner, content and button together, leaving only the error text on screen.
     */
    private fun showInitializationError() {
        loadingSpinner.visibility = View.GONE
        mainContent.visibility = View.GONE
        floatingButton.visibility = View.GONE
        initErrorTextView.visibility = View.VISIBLE
    }

    @Suppress("MagicNumber")
    private fun updateFloatingButton(mediationInfo: MediationInfoUI) {
        // A missing adapter disables the button, but it stays visible whenever a debugger is set.
        floatingButton.isEnabled = !mediationInfo.missingAdapter
        floatingButton.isAllCaps = false
        floatingButton.setTextColor(ContextCompat.getColor(this, R.color.fab_text_color_new))

        val logoDrawable =
            mediationInfo.icon?.let { icon ->
                ContextCompat.getDrawable(this, icon.resourceName)
            }

        val iconSizePx = resources.getDimensionPixelSize(R.dimen.fab_drawable_icon_size)
        // Same wrap and mutate as for the tab icons, but the bounds start at the origin and form a
        // square of the floating action button icon size.
        val tintedDrawable = logoDrawable?.let {
            DrawableCompat.wrap(it).mutate().apply {
                setBounds(
                    0,
                    0,
                    iconSizePx,
                    iconSizePx,
                )
            }
        }

        floatingButton.setCompoundDrawables(tintedDrawable, null, null, null)
        floatingButton.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.fab_drawable_padding)

        val debugger = mediationInfo.debugger
        // Without a debugger there is nothing to open, so the button is hidden and its click
        // action is cleared.
        if (debugger == null) {
            floatingButton.visibility = View.GONE
            floatingButton.setOnClickListener(null)
            return
        }
        floatingButton.visibility = View.VISIBLE
        // The when covers five debugger values, and each one opens its own debugger or test suite
        // from this activity.
        floatingButton.setOnClickListener {
            when (debugger) {
                MediatorDebugger.MAX -> DeveloperSettingsHelper.openMaxMediationDebugger(this)
                MediatorDebugger.X3M -> DebuggingSuiteActivity.launch(this)
                MediatorDebugger.LEVELPLAY -> DeveloperSettingsHelper.openLevelPlayTestSuite(this)
                MediatorDebugger.ADMOB -> DeveloperSettingsHelper.openGoogleAdInspector(this)
                MediatorDebugger.FAIRBID -> DeveloperSettingsHelper.openFairbidTestSuite(this)
            }
        }
    }

    private fun updateInitializationState(status: InitializationStatus) {
        XMediatorLogger.debug(Category.debuggingSuite) {
            describeInitializationStatus(status)
        }

        // Succeeded and Failed get dedicated layouts; any other status counts as still loading.
        when (status) {
            InitializationStatus.Succeeded -> {
                mainContent.visibility = View.VISIBLE
                // The status and mediation flows may emit in either order, so the button is shown
                // only if updateFloatingButton has already attached a listener. If it has not, it
                // stays hidden until a tab click makes it visible.
                floatingButton.visibility = if (floatingButton.hasOnClickListeners()) View.VISIBLE else View.GONE
                loadingSpinner.visibility = View.GONE
                initErrorTextView.visibility = View.GONE
            }

            InitializationStatus.Failed -> {
                showInitializationError()
            }

            else -> {
                // Show loading state
                loadingSpinner.visibility = View.VISIBLE
                mainContent.visibility = View.GONE
                floatingButton.visibility = View.GONE
                initErrorTextView.visibility = View.GONE
            }
        }
    }

    /**
     * Used only as the debug log text for each status change and built lazily inside the logger
     * lambda.
     */
    internal fun describeInitializationStatus(status: InitializationStatus) = "loading initializationStatus: $status"
}
