/*
 * Builds the custom mining bottom sheet. It layers a gradient and village background, the village
 * itself, a header with balance and help toggle, the mining card, an optional prize pool and a
 * bottom action button. MiningCustomBottomSheetContent observes MiningViewModel LiveData and, once
 * loading ends, passes the current Mining to the child composables, which choose what to show from
 * its state. It also drives an onboarding flow through onboardingStep and onOnboardingStepChange:
 * UpgradeButton when a session first runs, UpgradesCloseButton after the upgrade button is tapped,
 * MiningCloseButton five seconds after the upgrades sheet closes, and None when the header closes
 * the sheet. Clicks leave through the given callbacks, and the only local state is the "How it
 * works" and tooltip flags.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.common.AppButton
import com.galvibex.android.core.ui.compose.LoadingView
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.app.model.mining.MiningUpgrade
import com.galvibex.android.app.ui.bottom_sheet.MiningCustomBottomSheetFragment
import com.galvibex.android.app.ui.common.button.clickEffect
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.viewModel.MiningViewModel
import kotlinx.coroutines.delay

/**
 * Main BottomSheet content for custom mining with village design
 * Shows mining card, village components, and mining controls
 */
@Composable
fun MiningCustomBottomSheetContent(
    model: MiningViewModel,
    activity: FragmentActivity,
    onClose: () -> Unit,
    callback: MiningCustomCallback,
    showUpgrades: Boolean,
    onShowUpgradesConsumed: () -> Unit,
    onStartMining: () -> Unit,
    onOpenUpgrades: () -> Unit,
    onClaim: () -> Unit,
    onRefreshNeeded: (() -> Unit)?,
    onboardingStep: MiningOnboardingStep?,
    onOnboardingStepChange: ((MiningOnboardingStep) -> Unit)?,
    isUpgradeSheetVisible: Boolean) {
    // Starts as true, so the loading view shows until the LiveData emits. The card, prize pool and
    // button only appear after it turns false.
    val isLoading by model.isLoading.observeAsState(true)
    // Seeded with currentMining(), so mining already has a value before the first emission and is
    // read below without a null check.
    val mining by model.mining.observeAsState(model.currentMining())
    val average = model.availableUpgrades
    // Toggled by the header help button and cleared by tapping the backdrop. showTooltips follows
    // it through the effect further down.
    var showHowItWorks by remember { mutableStateOf(false) }
    var showTooltips by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }

    // Re-runs whenever loading finishes or the state changes. A loaded mining in
    // BEFORE_FIRST_MINING_SESSION triggers onStartMining without any tap, and the card further
    // down is also hidden in that state.
    LaunchedEffect(isLoading, mining.state) {
        if (!isLoading) {
            if (mining.state == Mining.Companion.State.BEFORE_FIRST_MINING_SESSION) {
                onStartMining()
            }
        }
    }

    // Start the onboarding once, the first time a mining session is running
    LaunchedEffect(isLoading, mining.state) {
        if (isLoading) return@LaunchedEffect
        if (mining.state != Mining.Companion.State.DURING_MINING_SESSION) return@LaunchedEffect

        val prefs = UnchangingPrefsUtils
        val key = "showed_mining_custom_onboarding"
        val alreadyShown = prefs.getBoolean(key, false)
        // The flag is written before the onboardingStep check. So if another step is active when a
        // session first runs, that session still marks the hint as shown and it is not offered
        // again.
        prefs.putBoolean(key, true)
        if (alreadyShown) return@LaunchedEffect

        // Only show onboarding if we're not already in an onboarding flow
        if (onboardingStep != MiningOnboardingStep.None) {
            // A null onboardingStep also differs from None and stops here, so the hint only starts
            // when the step is explicitly None.
            return@LaunchedEffect
        }

        // Show onboarding hint when mining starts
        onOnboardingStepChange?.invoke(MiningOnboardingStep.UpgradeButton)
    }

    // Once the upgrades sheet is closed during the upgrades step, switch to the close button step after 5 seconds
    LaunchedEffect(onboardingStep, isUpgradeSheetVisible) {
        // Keyed on both values, so reopening the upgrades sheet or changing step during the delay
        // cancels this coroutine and the step does not advance. Only five uninterrupted seconds
        // with the sheet hidden moves the flow to MiningCloseButton.
        if (onboardingStep == MiningOnboardingStep.UpgradesCloseButton && !isUpgradeSheetVisible) {
            android.util.Log.d("MiningOnboarding", "Starting 5s timer for MiningCloseButton")
            delay(5000) // 5 seconds
            android.util.Log.d("MiningOnboarding", "Timer finished, changing to MiningCloseButton")
            onOnboardingStepChange?.invoke(MiningOnboardingStep.MiningCloseButton)
        }
    }

    // Show the tooltips shortly after "How it works" is opened, hide them right away when it closes
    LaunchedEffect(showHowItWorks) {
        // Closing clears the tooltips at once. Because the key change cancels a pending delay,
        // opening and closing within 500 ms never shows them; staying open shows them after 500
        // ms.
        if (!showHowItWorks) {
            showTooltips = false
        } else {
            delay(500)
            showTooltips = true
        }
    }

    // Colors for the sheet's top-to-bottom background gradient, drawn under the village image.
    val gradientColors = listOf(
        colorResource(id = R.color.nav_bg_top_bar),
        colorResource(id = R.color.nav_bg_center_color),
        colorResource(id = R.color.nav_bg_tab_bar)
    )

    // Children are drawn in declaration order, but the zIndex values below lift some layers over
    // the village wherever they are declared. The backdrop uses 5; the header, card, prize pool
    // and button use 10.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp, bottomStart = 0.dp, bottomEnd = 0.dp))
            .background(Brush.verticalGradient(gradientColors)),
        contentAlignment = Alignment.TopStart
    ) {
        // Village background image
        Image(
            painter = painterResource(id = R.drawable.img_village_background),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp, bottomStart = 0.dp, bottomEnd = 0.dp)),
            contentScale = ContentScale.Crop
        )

        // Dark gradient at the top fading to transparent
        val narGradient = listOf(
            Color.Black.copy(alpha = 0.8f),
            Color.Transparent
        )
        // A 228dp band fading from 80% black to transparent, placed behind the header.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(228.dp)
                .background(Brush.verticalGradient(narGradient))
        )
        // MAIN CONTENT
        if (isLoading) {
            // Only this replaces the village while loading. The header below is not gated by
            // isLoading and stays visible.
            LoadingView(Modifier.fillMaxSize())
        } else {
            val currentMining = mining

            // The village has no zIndex, so it sits below the backdrop and every overlay.
            MiningVillageArea(
                mining = currentMining,
                upgrades = model.upgrades,
                callback = callback,
                onRefreshNeeded = onRefreshNeeded
            )
        }

        // "How it works" backdrop; tapping it closes the overlay
        AnimatedVisibility(
            visible = showHowItWorks,
            enter = fadeIn(tween(300)),
            exit = fadeOut(tween(300)),
            modifier = Modifier.zIndex(5f)
        ) {
            // Full-size tap catcher at zIndex 5, and with indication null it shows no ripple. The
            // header, card and button sit at zIndex 10, so they stay above it and keep taking taps
            // while the overlay is open; the help button can therefore also close it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // Clearing the flag also hides the tooltips at once through the effect
                        // keyed on showHowItWorks.
                        showHowItWorks = false
                    }
            )
        }

        // Remembered without keys because the lambda only flips a delegated state variable. The
        // same instance can then be handed to MiningHeader on every recomposition.
        val toggleHowItWorks = remember { { showHowItWorks = !showHowItWorks } }

        // Closing from the header also ends the onboarding
        val onHeaderClose = remember(onOnboardingStepChange, onClose) {
            {
                // Resets the onboarding to None before onClose runs, so a sheet closed from the
                // header leaves no step pending.
                onOnboardingStepChange?.invoke(MiningOnboardingStep.None)
                onClose()
            }
        }

        // TOP OVERLAY OVER VILLAGE: balance bar and help button
        MiningHeader(
            activity = activity,
            onHelp = toggleHowItWorks,
            showHelp = showHowItWorks,
            modifier = Modifier.zIndex(10f),
            onboardingStep = onboardingStep,
            onBack = onHeaderClose
        )


        // CARD AT THE CENTER OF THE VILLAGE - only when not loading
        if (!isLoading) {
            val currentMining = mining

            // The card is hidden while the mining is still in BEFORE_FIRST_MINING_SESSION, the
            // state the first effect answers with onStartMining.
            if (currentMining.state != Mining.Companion.State.BEFORE_FIRST_MINING_SESSION) {
                MiningCardWithTooltips(
                    mining = currentMining,
                    callback = callback,
                    showUpgrades = showHowItWorks,
                    showTooltip = showTooltips,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .offset(y = 64.dp)
                        .zIndex(10f)
                )
            }

            // The prize pool appears only for a mining with a partner. It is raised 146dp above
            // the bottom edge so it sits over the button.
            if (!isLoading && currentMining.partner != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .offset(y = (-146).dp)
                        .zIndex(10f)
                ) {
                    MiningPrizePool(currentMining, Modifier, false)
                }
            }


        }

        // BOTTOM BUTTON - only when not loading
        if (!isLoading) {
            val currentMining = mining

            // Tapping the upgrade button moves the onboarding on to the upgrades sheet
            val onUpgradeClick = remember(onOnboardingStepChange, onboardingStep, onOpenUpgrades) {
                {
                    // The lambda is remembered with onboardingStep as a key, so this check reads
                    // the current step rather than one captured earlier. A tap during
                    // UpgradeButton moves the flow to UpgradesCloseButton before the upgrades
                    // open.
                    if (onboardingStep == MiningOnboardingStep.UpgradeButton) {
                        onOnboardingStepChange?.invoke(MiningOnboardingStep.UpgradesCloseButton)
                    }
                    onOpenUpgrades()
                }
            }

            // Receives the wrapped upgrade click so that taps can advance the onboarding. Start
            // and claim go straight to the parent callbacks.
            MiningBottomButton(
                mining = currentMining,
                availableUpgrades = average,
                showUpgrades = showUpgrades,
                onShowUpgradesConsumed = onShowUpgradesConsumed,
                onStartMining = onStartMining,
                onOpenUpgrades = onUpgradeClick,
                onClaim = onClaim,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .zIndex(10f),
                showHowItWorks = showHowItWorks,
                showTooltips = showTooltips,
                onboardingStep = onboardingStep
            )
        }
    }
}

/**
 * Village area with layered positioning for the village components
 */
@Composable
fun MiningVillageArea(
    mining: Mining,
    upgrades: ArrayList<MiningUpgrade>,
    callback: MiningCustomCallback,
    onRefreshNeeded: (() -> Unit)?
) {
    // Upgrades whose level changed since they were last shown
    val filteredUpgrades = remember(upgrades) {
        // Keeps upgrades whose level moved since oldUpgradeLevel was recorded. For example, old 2
        // with current 3 is kept, old 3 with current 3 is dropped, and old -1 is dropped whatever
        // the current level. The result is recomputed only when the upgrades key changes.
        ArrayList(upgrades.filter { upgrade ->
            upgrade.oldUpgradeLevel != -1 && upgrade.oldUpgradeLevel != upgrade.currentUpgradeLevel
        })
    }

    // Automatically refresh data when changes are detected
    LaunchedEffect(filteredUpgrades.isNotEmpty()) {
        // Keyed on the boolean rather than the list. onRefreshNeeded therefore fires on first
        // composition when changes exist and each time the set goes from empty to non-empty, not
        // for every new list that stays non-empty.
        if (filteredUpgrades.isNotEmpty()) {
            onRefreshNeeded?.invoke()
        }
    }

    // Adapts MiningCustomCallback to the fragment's Callback interface by forwarding its three
    // calls. It is remembered per callback, so MiningVillage receives the same object across
    // recompositions.
    val miningCallback = remember(callback) {
        object : MiningCustomBottomSheetFragment.Callback {
            override fun boost() {
                callback.boost()
            }

            override fun claim() {
                callback.claim()
            }

            override fun onMiningSessionEnd() {
                callback.onMiningSessionEnd()
            }
        }
    }

    // Move village slightly lower visually
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 50.dp + 26.dp)
            .offset(y = 50.dp + 30.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Main village component
        if (mining.hasVillage()) {
            // Drawn only when hasVillage() is true; otherwise the area stays empty. The outer box
            // is shifted down 80dp and trimmed 76dp at the bottom, and the village is then
            // centered and raised 30dp inside it.
            MiningVillage(
                mining,
                upgrades,
                filteredUpgrades,
                Modifier
                    .align(Alignment.Center)
                    .offset(y = (-30).dp),
                miningCallback
            )
        }
    }
}

/**
 * Mining card with tooltips and state-based visibility
 */
@Composable
fun MiningCardWithTooltips(
    mining: Mining,
    callback: MiningCustomCallback,
    showUpgrades: Boolean,
    showTooltip: Boolean,
    modifier: Modifier
) {
    // The same forwarding adapter as in MiningVillageArea, built here for MiningCard and
    // remembered per callback.
    val miningCallback = remember(callback) {
        object : MiningCustomBottomSheetFragment.Callback {
            override fun boost() {
                callback.boost()
            }

            override fun claim() {
                callback.claim()
            }

            override fun onMiningSessionEnd() {
                callback.onMiningSessionEnd()
            }
        }
    }

    // Fixed 240dp height with the card centered. The caller offsets this box 64dp from the top so
    // it starts below the 64dp header row.
    Box(
        modifier = modifier.height(240.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Top overlay - only show when showUpgrades is true and showTooltip is true
        AnimatedVisibility(
            visible = showUpgrades && showTooltip,
            enter = fadeIn(tween(300)),
            exit = fadeOut(tween(300)),
            modifier = Modifier.align(Alignment.TopCenter)
        ) {
        }

        // Main mining card
        MiningCard(
            mining,
            miningCallback,
            false,
            Modifier.align(Alignment.Center)
        )

        // Bottom overlay - only show when showUpgrades is true and showTooltip is true
        AnimatedVisibility(
            visible = showUpgrades && showTooltip,
            enter = fadeIn(tween(300)),
            exit = fadeOut(tween(300)),
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
        }
    }
}

/**
 * Main mining header on top of the village
 */
@Composable
fun MiningHeader(
    activity: FragmentActivity,
    onHelp: () -> Unit,
    showHelp: Boolean,
    modifier: Modifier,
    onboardingStep: MiningOnboardingStep?,
    onBack: () -> Unit
) {
    // Вычисляем showOnboardingCloseButton на основе onboardingStep
    val showOnboardingCloseButton = onboardingStep == MiningOnboardingStep.MiningCloseButton

    // Add logging for onboarding close button
    android.util.Log.d("MiningOnboarding", "MiningHeader: onboardingStep=${onboardingStep}, showOnboardingCloseButton=${showOnboardingCloseButton}")

    // The outer box lets the finger hint align to the left of the header row independently of the
    // row's own content.
    Box {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(64.dp)
        ) {
            // Right side: balance bar (BalanceView)
            Box(modifier = Modifier.align(Alignment.CenterEnd).padding(end = 40.dp).wrapContentSize()) {
                // The factory runs only when the view is first created. As a result, onCreate is
                // called once per AndroidView instance rather than on every recomposition.
                AndroidView(
                    factory = { context ->
                        BalanceView(context).apply {
                            // FragmentActivity is a LifecycleOwner, so this cast succeeds. The
                            // same activity also serves as the ViewModelStoreOwner.
                            val lifecycleOwner = activity as androidx.lifecycle.LifecycleOwner
                            val viewModelStoreOwner = activity
                            onCreate(lifecycleOwner, viewModelStoreOwner)
                        }
                    },
                    modifier = Modifier.wrapContentSize()
                )
            }
            // "How it works" toggle
            Image(
                painter = painterResource(id = if (showHelp) R.drawable.img_question_mark_green else R.drawable.img_question_mark_new),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(32.dp)
                    .clickEffect { onHelp() }
                    .size(32.dp)
                    .align(Alignment.CenterEnd)
            )
        }

        // Left side hint for the onboarding close button
        AnimatedVisibility(
            visible = showOnboardingCloseButton,
            modifier = Modifier.align(Alignment.CenterStart),
            enter = fadeIn(tween(300)),
            exit = fadeOut(tween(300))
        ) { FingerAnimation(Modifier) }
    }
}

/**
 * Main action button under the village: start mining, open upgrades or claim
 */
@Composable
fun MiningBottomButton(
    mining: Mining,
    availableUpgrades: Int,
    showUpgrades: Boolean,
    onShowUpgradesConsumed: () -> Unit,
    onStartMining: () -> Unit,
    onOpenUpgrades: () -> Unit,
    onClaim: () -> Unit,
    modifier: Modifier,
    showHowItWorks: Boolean,
    showTooltips: Boolean,
    onboardingStep: MiningOnboardingStep?
) {
    // Disabled only when the claim type is AUTOMATIC_AFTER_SESSION_END and maxToClaimReached() is
    // true. Every other combination, in any state, keeps the default state.
    val buttonState = if (mining.claimType == Mining.Companion.ClaimType.AUTOMATIC_AFTER_SESSION_END &&
        mining.maxToClaimReached()
    ) ButtonView.State.DISABLED else ButtonView.State.DEFAULT

    // Used as an expression without else, so every State must map to a label and an action. Both
    // pre-session states start mining, the running session opens upgrades, and the three end
    // states claim.
    val (text, onClick) = when (mining.state) {
        Mining.Companion.State.MINING_NOT_STARTED ->
            stringResource(id = R.string.button_start_mining) to onStartMining
        Mining.Companion.State.BEFORE_FIRST_MINING_SESSION ->
            stringResource(id = R.string.button_start_mining) to onStartMining
        Mining.Companion.State.DURING_MINING_SESSION ->
            stringResource(id = R.string.button_upgrade) to onOpenUpgrades
        Mining.Companion.State.MINING_SESSION_ENDED,
        Mining.Companion.State.FULLY_MINED,
        Mining.Companion.State.MINING_ENDED ->
            stringResource(id = R.string.text_claim) to onClaim
    }

    // Red badge on the upgrade button while upgrades are available
    val showUpgradeBadge = mining.state == Mining.Companion.State.DURING_MINING_SESSION && availableUpgrades > 0

    // Open the upgrades once when requested during a running session
    LaunchedEffect(showUpgrades, mining.state) {
        // onShowUpgradesConsumed runs first so the parent can clear showUpgrades. Because the
        // state is a key, a request made outside a running session waits until the state becomes
        // DURING_MINING_SESSION.
        if (showUpgrades && mining.state == Mining.Companion.State.DURING_MINING_SESSION) {
            onShowUpgradesConsumed()
            onOpenUpgrades()
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 16.dp)
    ) {
        AnimatedVisibility(
            visible = showHowItWorks && showTooltips,
            enter = fadeIn(tween(300)),
            exit = fadeOut(tween(300)),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = (-48).dp)
        ) {
        }

        // The label and action come from the state mapping above, and buttonState can disable the
        // button.
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            text = text,
            type = ButtonView.Type.GOLD,
            size = ButtonView.Size.DEFAULT,
            state = buttonState,
            onClick = onClick
        )

        // The finger pointer is rotated 100 degrees and placed 24dp in from the button's right end
        // while the onboarding waits at UpgradeButton.
        if (onboardingStep == MiningOnboardingStep.UpgradeButton) {
            FingerAnimation(
                Modifier
                    .align(Alignment.CenterEnd)
                    .offset(x = (-24).dp)
                    .rotate(100f)
            )
        }

        // The badge shows only during a running session with at least one available upgrade. It is
        // drawn after the button, so it lies over the button's top-right corner.
        if (showUpgradeBadge) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-16).dp, y = (-8).dp)
                    .size(24.dp)
                    .background(colorResource(id = R.color.icon_bg_7), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.img_red_badge),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
