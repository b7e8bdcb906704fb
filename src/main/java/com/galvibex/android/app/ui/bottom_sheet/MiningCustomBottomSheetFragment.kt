/*
 * Shows a mining bottom sheet in Compose, hosted inside a translucent DialogFragment. The
 * composable content picks one of three views, a claim countdown, a claim panel or the upgrades
 * sheet, from two shared MutableState flags plus the pro status and claim cooldown that
 * MiningViewModel exposes. The caller supplies the Mining through newInstance or show, and
 * onViewCreated copies it into the view model. Closing by drag hides the sheet before the dialog
 * is dismissed. Tapping the ad button registers adObserver, which unregisters itself once the ad
 * finishes and, if rewarded, reports it and reopens mining.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.AppController
import android.content.Intent
import com.galvibex.android.app.compose.view.mining.ClaimCustomView
import com.galvibex.android.app.compose.view.mining.CountdownToClaimView
import com.galvibex.android.app.compose.view.mining.MiningCustomCallback
import com.galvibex.android.app.compose.view.mining.MiningCustomUpgradeBottomSheet
import com.galvibex.android.app.helper.RewardedVideoHelper
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.activity.ShopActivity
import com.galvibex.android.feature.mining.model.Mining
import com.galvibex.android.app.ui.fragment.dialog.BaseDialogFragment
import com.galvibex.android.app.viewModel.MiningCustomUpgradeViewModel
import com.galvibex.android.app.viewModel.MiningViewModel
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MiningCustomBottomSheetContent(
    fragment: MiningCustomBottomSheetFragment,
    sheetState: SheetState,
    showClaimBottomSheet: MutableState<Boolean>,
    showMiningUpgrades: MutableState<Boolean>,
    viewModel: MiningViewModel,
    upgradeViewModel: MiningCustomUpgradeViewModel
) {
    // The observeAsState initial values apply until the LiveData emits: a non-pro user, and a
    // cooldown of 0.
    val isProUser = viewModel.isProUser.observeAsState(false)
    val claimableCooldown = viewModel.claimableCooldown.observeAsState(initial = 0)

    // This sets state during composition: a pro user whose cooldown has run down to 0 or below
    // gets the claim sheet forced open on every recomposition.
    if (isProUser.value == true && claimableCooldown.value <= 0) {
        showClaimBottomSheet.value = true
    }

    // The claim sheet takes precedence, so if both flags are true, only the claim views are shown
    // and the upgrades sheet is not.
    if (showClaimBottomSheet.value) {
        if (isProUser.value == true) {
            // A detached fragment has a null context, so nothing is rendered in that case; `it` is
            // also the context used to start the shop.
            fragment.context?.let {
                // A remaining cooldown of 30 shows the countdown with 30, while 0 or a negative
                // value shows the claim panel.
                if (claimableCooldown.value > 0) {
                    // For pro users, onClaimed passes true to claim, unlike the non-pro countdown
                    // below.
                    CountdownToClaimView(
                        modifier = Modifier.fillMaxWidth(),
                        claimableCooldown = claimableCooldown.value,
                        onClosed = { showClaimBottomSheet.value = false },
                        onClaimed = { viewModel.claim(true) },
                        showPackDetailsVisibility = true
                    )
                } else {
                    // The observer is registered before the ad is shown so no state change is
                    // missed; because observeForever ignores lifecycles, adObserver must remove
                    // itself. If the helper is null, the ad is still requested but nothing is
                    // observed.
                    ClaimCustomView(
                        modifier = Modifier.fillMaxWidth(),
                        onClaim = { viewModel.claim() },
                        onWatchAd = {
                            AppController.rewardedVideoHelper?.stateListener?.observeForever(fragment.adObserver)
                            viewModel.showRewardedVideo(fragment.requireActivity())
                        },
                        onUpgrade = { it.startActivity(Intent(it, ShopActivity::class.java)) },
                        onBoost = {
                            if (viewModel.mining?.getState() == Mining.Companion.State.DURING_MINING_SESSION) {
                                // Boosting happens only while the mining session is running;
                                // otherwise the tap is ignored.
                                viewModel.boost()
                            }
                        }
                    )
                }
            }
        } else {
            // No cooldown is passed here, so the view's own default applies.
            CountdownToClaimView(
                modifier = Modifier.fillMaxWidth(),
                onClosed = {
                    showClaimBottomSheet.value = false
                },
                onClaimed = { viewModel.claim() },
                showPackDetailsVisibility = true
            )
        }
    } else if (showMiningUpgrades.value) {
        // The effect runs once each time this branch enters composition, and it loads upgrades
        // only when the view model already holds a Mining.
        LaunchedEffect(Unit) { viewModel.mining?.let { upgradeViewModel.loadData(it) } }
        // Clearing the flag in onDismiss removes this sheet from composition on the next
        // recomposition.
        MiningCustomUpgradeBottomSheet(
            viewModel = upgradeViewModel,
            activity = fragment.activity,
            sheetState = sheetState,
            onDismiss = {
                Log.d(MiningCustomBottomSheetFragment.TAG, "onBackListener: ")
                showMiningUpgrades.value = false
            },
            onboardingStep = null,
            onUpgrade = null)
    }
}

/**
 * Mining and showUpgrades are plain fields rather than arguments, so an instance recreated by the
 * system starts with a null mining; onViewCreated then dismisses it.
 */
class MiningCustomBottomSheetFragment : BaseDialogFragment() {
    /**
     * Besides the value set by newInstance, this is overwritten whenever miningLiveData emits a
     * non-null value.
     */
    var mining: Mining? = null

    /**
     * Both view models are assigned in onCreate, and any access before that throws.
     */
    lateinit var viewModel: MiningViewModel
    lateinit var upgradeViewModel: MiningCustomUpgradeViewModel
    /**
     * This is read only once, as the initial value of the remembered upgrades flag, so later
     * changes do not affect an open sheet.
     */
    var showUpgrades: Boolean = false

    /**
     * Any state other than REWARDED or NOT_REWARDED leaves the observer registered, so it keeps
     * waiting for the ad's outcome.
     */
    val adObserver = object : Observer<RewardedVideoHelper.State> {
        override fun onChanged(it: RewardedVideoHelper.State) {
            when (it) {
                RewardedVideoHelper.State.REWARDED -> {
                    AppController.rewardedVideoHelper?.stateListener?.removeObserver(this)
                    // The report and the reopening run 1000 ms later on the main thread, and
                    // openMining is called only when the host is a HomeActivity.
                    Handler(Looper.getMainLooper()).postDelayed({
                        viewModel.reportRewardedVideo(viewModel.contentId)

                        (activity as? HomeActivity)?.openMining()
                    }, 1000)
                }

                // A skipped ad only unregisters the observer; nothing is reported.
                RewardedVideoHelper.State.NOT_REWARDED -> {
                    AppController.rewardedVideoHelper?.stateListener?.removeObserver(this)
                }

                else -> {
                    // DO NOTHING
                }
            }
        }
    }

    companion object {

        /**
         * Used both as the fragment manager tag and as the log tag.
         */
        val TAG = "MiningCustomBottomSheetFragment"

        @JvmStatic
        fun newInstance(mining: Mining, showUpgrades: Boolean = false): MiningCustomBottomSheetFragment {
            return MiningCustomBottomSheetFragment().apply {
                this.mining = mining
                this.showUpgrades = showUpgrades
            }
        }

        /**
         * A null activity does nothing, and a finishing or destroyed activity returns before any
         * transaction. Any exception thrown by show is caught and printed instead of propagating.
         */
        @JvmStatic
        fun show(
            activity: FragmentActivity?,
            mining: Mining,
            showUpgrades: Boolean = false,
            dismissCallback: BaseBottomSheetDialogFragment.DismissCallback? = null
        ) {
            val bottomSheet = newInstance(mining, showUpgrades).apply {
                this.dismissCallback = dismissCallback
            }

            try {

                activity?.apply {
                    val fm = supportFragmentManager

                    if (isFinishing || isDestroyed) {
                        return
                    }

                    bottomSheet.show(fm, TAG)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    interface Callback {
        fun claim()
        fun boost()
        fun onMiningSessionEnd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A translucent, untitled theme leaves all drawing to the Compose sheet.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
        // ViewModelProvider(this) scopes both view models to this fragment, so they are not shared
        // with the host activity.
        viewModel = ViewModelProvider(this).get(MiningViewModel::class.java)
        upgradeViewModel = ViewModelProvider(this).get(MiningCustomUpgradeViewModel::class.java)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle rather than when the
            // view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // With skipPartiallyExpanded, the sheet is either fully expanded or hidden.
                val sheetState = rememberModalBottomSheetState(
                    skipPartiallyExpanded = true,
                )
                val coroutineScope = rememberCoroutineScope()

                val currentMining = viewModel.miningLiveData.observeAsState()
                val showClaimBottomSheet = remember { mutableStateOf(false) }
                // remember keeps the user's toggling across recompositions.
                val showMiningUpgrades = remember { mutableStateOf(showUpgrades) }

                // Keep the fragment's mining in sync with the latest value
                LaunchedEffect(currentMining.value) {
                    currentMining.value?.let { mining = it }
                }

                // Close the claim sheet for mining states without a claim
                LaunchedEffect(currentMining.value) {
                    val state = currentMining.value?.getState()
                    // For any other state, the flag is left as it is.
                    if (state == Mining.Companion.State.DURING_MINING_SESSION ||
                        state == Mining.Companion.State.MINING_NOT_STARTED ||
                        state == Mining.Companion.State.BEFORE_FIRST_MINING_SESSION
                    ) {
                        showClaimBottomSheet.value = false
                    }
                }

                // remember keeps one lambda across recompositions. invokeOnCompletion also runs if
                // the hide animation is cancelled, so dismiss always follows.
                val dismissWithAnimation = remember {
                    {
                        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { dismiss() }
                    }
                }

                // Back press never reaches onDismissRequest (material3 1.3 has no switch for
                // outside taps). A drag-down does, and it animates the sheet away before dismissing.
                ModalBottomSheet(
                    sheetState = sheetState, onDismissRequest = {
                        dismissWithAnimation()
                    },
                    containerColor = Color.Transparent,
                    dragHandle = {},
                    properties = androidx.compose.material3.ModalBottomSheetProperties(
                        shouldDismissOnBackPress = false,
                    ),
                ) {
                    // The surface rounds only the top corners and stays transparent, so the
                    // content draws its own background.
                    androidx.compose.material3.Surface(
                        shape = RoundedCornerShape(
                            topStart = 16.dp, topEnd = 16.dp
                        ),
                        color = Color.Transparent
                    ) {
                        MiningCustomBottomSheetContent(
                            fragment = this@MiningCustomBottomSheetFragment,
                            sheetState = sheetState,
                            showClaimBottomSheet = showClaimBottomSheet,
                            showMiningUpgrades = showMiningUpgrades,
                            viewModel = viewModel,
                            upgradeViewModel = upgradeViewModel
                        )
                    }
                }
            }
        }
    }

    /**
     * Both outcomes depend on mining having been set before the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (mining != null) {
            viewModel.mining = mining!!
            // postValue delivers false to observers later on the main thread, not synchronously.
            viewModel.loading.postValue(false)
            viewModel.setSessionRunning(true)
            viewModel.miningLiveData.observe(viewLifecycleOwner, Observer {
            })
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Routes boost to the supplied lambda, claim to the view model's no-argument claim, and
     * session end to setSessionRunning(false).
     */
    fun createMiningCallback(onBoost: () -> Unit): MiningCustomCallback {
        return object : MiningCustomCallback {
            override fun boost() {
                onBoost()
            }

            override fun claim() {
                viewModel.claim()
            }

            override fun onMiningSessionEnd() {
                viewModel.setSessionRunning(false)
            }
        }
    }

    /**
     * registerForActivityResult has to be called before the fragment reaches CREATED, which is why
     * it is a property initializer.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Billing is set up by the host (BillingBaseActivity.onCreate); a denial does
                // nothing.
            }
        }

    /**
     * When a dismiss is requested through this hook, nothing happens.
     */
    override fun onDismissRequested() {
        // do nothing
    }
}
