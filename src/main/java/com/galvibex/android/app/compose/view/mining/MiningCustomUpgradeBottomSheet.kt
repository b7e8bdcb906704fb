/*
 * Renders the upgrade list for a mining session as a rounded, gradient-backed sheet, with a close
 * button and a nested detail sheet. Loading state and the upgrade list come from the view model's
 * LiveData, so the list is replaced by a spinner until loading turns false. Tapping a card stores
 * it in selectedUpgrade and raises showInfoBottomSheet, which opens
 * MiningUpgradeDescriptionBottomSheet. The card and the detail sheet share one onUpgradeClick
 * handler, which either buys through the view model or, during onboarding, hands the upgrade to
 * the caller. The onboarding step chooses where an animated finger pointer is drawn.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.core.ui.compose.LoadingView
import com.galvibex.android.app.model.mining.MiningUpgrade
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.viewModel.MiningCustomUpgradeViewModel
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MiningCustomUpgradeBottomSheet(
    viewModel: MiningCustomUpgradeViewModel,
    activity: FragmentActivity?,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onboardingStep: MiningOnboardingStep?,
    onUpgrade: ((MiningUpgrade) -> Unit)?
) {
    // Loading defaults to true and upgrades to an empty list, so the spinner shows until the
    // LiveData emits.
    val loading by viewModel.loading.observeAsState(true)
    val upgrades by viewModel.upgrades.observeAsState(emptyList())

    // Read as a plain property on each recomposition; it may be null, in which case cards get no
    // currency image.
    val mining = viewModel.mining

    val scope = rememberCoroutineScope()
    // Both flags survive recomposition and are cleared together when the detail sheet is
    // dismissed.
    val showInfoBottomSheet = remember { mutableStateOf(false) }
    val selectedUpgrade = remember { mutableStateOf<MiningUpgrade?>(null) }

    // Find first affordable upgrade index
    val firstAffordableIndex = upgrades.indexOfFirst { upgrade ->
        val isLocked = upgrade.unlockCondition?.unlocked == false
        val hasNoPrice = upgrade.price == null
        // An upgrade whose end time has passed is skipped; a missing end time means it never
        // expires.
        val isExpired = upgrade.endTimestamp?.let {
            DateUtils.parseTimestamp(it) < System.currentTimeMillis()
        } ?: false
        // A cooldown time still in the future blocks the upgrade; no cooldown value means it is
        // available.
        val isOnCooldown = upgrade.cooldownUntil?.let {
            DateUtils.parseTimestamp(it) > System.currentTimeMillis()
        } ?: false

        // If no upgrade passes every check, indexOfFirst returns -1, which never equals a list
        // index, so no finger pointer is drawn.
        !isLocked && !hasNoPrice && !isExpired && !isOnCooldown && upgrade.price?.haveEnough() == true
    }

    val gradientColors = listOf(
        colorResource(R.color.nav_bg_top_bar),
        colorResource(R.color.nav_bg_center_color),
        colorResource(R.color.nav_bg_tab_bar)
    )
        // Keyed on its four inputs, so the same lambda instance is reused until one of them
        // changes.
        val onUpgradeClick = remember(onboardingStep, onUpgrade, activity, viewModel) { k@{ upgrade: MiningUpgrade ->
            if (onboardingStep == MiningOnboardingStep.FirstAffordableUpgrade) {
                // During this onboarding step the purchase is skipped entirely; if onUpgrade is
                // null the click does nothing, and return@k leaves only this lambda.
                onUpgrade?.invoke(upgrade)
                return@k
            }
            // Initiate upgrade here
            viewModel.buyUpgrade(upgrade)
        } }

    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                spotColor = Color.Black.copy(alpha = 0.24f)
            )
            .background(
                brush = Brush.verticalGradient(gradientColors)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // A fixed 400dp box keeps the sheet from collapsing while the list is empty during
        // loading.
        if (loading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp),
                contentAlignment = Alignment.Center
            ) { LoadingView() }
        } else {
            // The interop connection lets the list's scrolling cooperate with a View-based
            // nested-scroll parent hosting this composable.
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .nestedScroll(rememberNestedScrollInteropConnection())
            ) {
                // The index is needed only to match firstAffordableIndex for the onboarding
                // pointer.
                itemsIndexed(upgrades) { index, upgrade ->
                    val currencyImage = mining?.currency?.image

                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {
                        // A card tap opens the detail sheet, while its upgrade action goes
                        // straight to the shared handler.
                        MiningUpgradeCard(
                            upgrade = upgrade,
                            title = currencyImage,
                            onClick = {
                                selectedUpgrade.value = upgrade
                                showInfoBottomSheet.value = true
                            },
                            onUpgradeClick = onUpgradeClick
                        )

                        // Prikaži finger pointer na prvom upgradeu koji se može kupiti
                        if (onboardingStep == MiningOnboardingStep.FirstAffordableUpgrade && index == firstAffordableIndex) {
                            // matchParentSize overlays the pointer on the card's area, centered
                            // vertically at its right edge, without changing the card's size.
                            Box(
                                modifier = Modifier.matchParentSize(),
                                contentAlignment = Alignment.CenterEnd
                            ) {
                                FingerAnimation(
                                    Modifier
                                        .offset(y = 16.dp)
                                        .rotate(100f)
                                )
                            }
                        }
                    }

                    // Added after every item, the last one included, so the list ends with 8dp of
                    // space.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }

        // Close X top-left
        Box(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(colorResource(R.color.tr_bg_6))
                    .clickable {
                        // hide() is a suspending animation, so it runs in a coroutine and
                        // onDismiss is called only after it completes; if the scope is cancelled
                        // first, onDismiss is not called.
                        scope.launch {
                            sheetState.hide()
                            onDismiss()
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.text_close),
                    modifier = Modifier.size(22.dp),
                    tint = colorResource(R.color.primary)
                )
            }

            // Close button pointer
            if (onboardingStep == MiningOnboardingStep.UpgradesCloseButton) {
                // Shown only in the close-button onboarding step, offset so it points at the 32dp
                // close circle.
                FingerAnimation(
                    modifier = Modifier
                        .offset(x = 4.dp, y = (-8).dp)
                        .rotate(100f),
                )
            }
        }

        // Bottom sheet za upgrade info
        if (showInfoBottomSheet.value && selectedUpgrade.value != null) {
            // Created inside the condition, so each opening gets a fresh state;
            // skipPartiallyExpanded makes it open fully expanded.
            val upgradeInfoSheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true
            )
            val upgradeInfoScope = rememberCoroutineScope()

            // Dismissing clears both the flag and the selection, so the next card tap starts from
            // a clean state.
            ModalBottomSheet(
                onDismissRequest = {
                    showInfoBottomSheet.value = false
                    selectedUpgrade.value = null
                },
                sheetState = upgradeInfoSheetState,
                containerColor = Color.Transparent,
                contentColor = Color.Transparent,
                scrimColor = Color.Black.copy(alpha = 0.5f),
                dragHandle = null
            ) {
                // The non-null check in the enclosing condition is what makes the !! hold here;
                // the mutable states are passed down so the detail sheet can close itself and
                // clear the selection.
                MiningUpgradeDescriptionBottomSheet(
                    upgrade = selectedUpgrade.value!!,
                    mining = mining,
                    sheetState = upgradeInfoSheetState,
                    onUpgrade = onUpgradeClick,
                    showInfoSheet = showInfoBottomSheet,
                    selectedUpgrade = selectedUpgrade
                )
            }
        }
    }
}
