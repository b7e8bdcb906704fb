/*
 * Draws the Compose UI for many bottom sheet dialog fragments from one callable object. The
 * fragment passes itself and an integer kind to the constructor, and invoking the object sends
 * control to one private render method per fragment type. Most render methods remember a sheet
 * state and a dismiss action keyed on the fragment. They then host a Material 3 ModalBottomSheet
 * with a transparent container and no drag handle, and hand the body to a separate content object.
 * The rest call a view composable directly. The mining sheet observes its view model's LiveData,
 * mirrors it into local flags through effects, and can show up to three more sheets besides its
 * main one.
 */
package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.foundation.lazy.layout.j_2
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.DialogFragment

import com.galvibex.android.app.compose.view.PaymentMethodUnavailableBottomSheet
import com.galvibex.android.app.compose.view.ShopItemInfoAboutContentBottomSheet
import com.galvibex.android.app.compose.view.dailyCheckin
import com.galvibex.android.app.compose.view.dailyCheckinBanner
import com.galvibex.android.app.compose.view.assetLeaderboard.leaderboardList
import com.galvibex.android.app.compose.view.assetLeaderboard.rankingList
import com.galvibex.android.app.compose.view.draw.drawBottomSheetContent
import com.galvibex.android.app.compose.view.mining.MiningOnboardingStep
import com.galvibex.android.app.model.mining.Mining

/**
 * Compose content of the bottom sheet fragments; [kind] selects which
 * fragment's sheet is drawn for [fragment].
 */
class ContentLambda(
    val fragment: DialogFragment,
    val kind: Int,
) : @Composable () -> Unit {
    /**
     * Every ModalBottomSheet below uses a transparent container, so the sheet surface itself is
     * invisible and only what the content draws shows.
     */
    private val transparent = Color.Transparent
    /**
     * Black at half opacity, built once per instance and used as the dimming scrim for most
     * sheets. The level chest and rating sheets leave scrimColor at the library default.
     */
    private val scrim = Color.Black.copy(alpha = 0.5f)

    @Composable
    override fun invoke() {
        // Each branch casts fragment to the type its kind expects, so pairing a kind with a
        // different fragment class throws ClassCastException on first composition. Any kind not
        // listed, for example 25 or -1, falls to the else branch and is treated as a withdraw
        // sign-up fragment. Branch order does not matter because every kind is a distinct
        // constant.
        when (kind) {
            0 -> renderMiningCustomBottomSheet(fragment as MiningCustomBottomSheetFragment)
            15 -> renderPaymentMethodUnavailableSheet(fragment as PaymentMethodUnavailableBottomSheetFragment)
            22 -> renderTasksSheet(fragment as TasksBottomSheetFragment)
            12 -> renderHowToWinCashSheet(fragment as HowToWinCashBottomSheetFragment)
            4 -> renderBuyShopItemSheet(fragment as BuyShopItemBottomSheetFragment)
            13 -> renderLevelChestSheet(fragment as LevelChestBottomSheetFragment)
            18 -> renderReferralSheet(fragment as ReferralBottomSheetFragment)
            8 -> renderDrawSheet(fragment as DrawBottomSheetFragment)
            3 -> renderAvatarCardDetailSheet(fragment as AvatarCardDetailBottomSheetFragment)
            5 -> renderBuyShopItemInfoSheet(fragment as BuyShopItemInfoBottomSheetFragment)
            16 -> renderProfileSheet(fragment as ProfileBottomSheetFragment)
            14 -> renderPaymentMethodSheet(fragment as PaymentMethodSelectionBottomSheetFragment)
            21 -> renderStreakLossSheet(fragment as StreakLossBottomSheetFragment)
            17 -> renderRatingSheet(fragment as RatingBottomSheetFragment)
            7 -> renderDismissDoubleSheet(fragment as DismissDoubleBottomSheetFragment)
            11 -> renderHowStreakWorksSheet(fragment as HowStreakWorksBottomSheetFragment)
            23 -> renderUnlockEventSheet(fragment as UnlockEventComposeBottomSheetFragment)
            24 -> renderWelcomeGiftSheet(fragment as WelcomeGiftBottomSheetFragment)
            19 -> renderSeasonProgressSheet(fragment as SeasonProgressBottomSheetFragment)
            10 -> renderHowCardWorksSheet(fragment as HowCardWorksBottomSheetFragment)
            9 -> renderFeedbackSheet(fragment as FeedbackBottomSheetFragment)
            6 -> renderClaimingSheet(fragment as ClaimingBottomSheetFragment)
            20 -> renderStreakSheet(fragment as StreakBottomSheetFragment)
            1 -> renderLeaderboardSheet(fragment as AssetLeaderboardBottomSheetFragment)
            2 -> renderRankingSheet(fragment as AssetLeaderboardRankingBottomSheetFragment)
            else -> renderWithdrawSignUpSheet(fragment as WithdrawSignUpBottomSheetFragment)
        }
    }

    @Composable
    private fun renderLevelChestSheet(fragment: LevelChestBottomSheetFragment) {
        // skipPartiallyExpanded = true makes the sheet open straight to full height with no
        // half-expanded stop. Every sheet state in this class is built the same way.
        val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // rememberCoroutineScope keeps one scope across recompositions and cancels it when this
        // composable leaves composition, so work launched with it does not outlive the sheet.
        val coroutineScope = rememberCoroutineScope()
        // Keying remember on fragment keeps one action instance per fragment, so recomposition
        // does not hand ModalBottomSheet a new onDismissRequest object each time.
        val onDismiss = remember(fragment) { DismissDialogAction(fragment, 3) }

        // The same sheet state and scope go to the content renderer, so the body works on exactly
        // the state this host displays.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = bottomSheetState,
            containerColor = transparent,
            dragHandle = null,
            content = SheetContentRenderer(0, bottomSheetState, fragment, coroutineScope),
        )
    }

    @Composable
    private fun renderPaymentMethodSheet(fragment: PaymentMethodSelectionBottomSheetFragment) {
        val material3SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val material3OnDismiss = remember(fragment) { PaymentMethodSelectionAction(fragment, 0) }

        // contentColor = transparent sets the default content colour of the body to transparent,
        // so text or icons inside that rely on the inherited colour must set their own.
        ModalBottomSheet(
            onDismissRequest = material3OnDismiss,
            sheetState = material3SheetState,
            containerColor = transparent,
            contentColor = transparent,
            scrimColor = scrim,
            dragHandle = null,
            content = BottomSheetContent(fragment, 6),
        )
    }

    @Composable
    private fun renderPaymentMethodUnavailableSheet(fragment: PaymentMethodUnavailableBottomSheetFragment) {
        // A null payment method composes nothing. Because the remember calls sit inside the
        // branch, their actions are only created once a method name is present.
        val methodName = fragment.paymentMethod
        if (methodName != null) {
            // The waitlist and dismiss callbacks are the same action class, differing only in
            // their second argument.
            val onWaitlist = remember(fragment) { PaymentMethodUnavailableAction(fragment, 0) }
            val onDismiss = remember(fragment) { PaymentMethodUnavailableAction(fragment, 1) }
            PaymentMethodUnavailableBottomSheet(
                paymentMethod = methodName,
                onWaitlistRequested = onWaitlist,
                onDismiss = onDismiss,
            )
        }
    }

    @Composable
    private fun renderProfileSheet(fragment: ProfileBottomSheetFragment) {
        val material3SheetState1 = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // The profile menu action class also serves as the sheet's dismiss request here.
        val material3OnDismiss1 = remember(fragment) { ProfileMenuAction(fragment, 6) }

        ModalBottomSheet(
            onDismissRequest = material3OnDismiss1,
            sheetState = material3SheetState1,
            containerColor = transparent,
            contentColor = transparent,
            scrimColor = scrim,
            dragHandle = null,
            content = BottomSheetContent(fragment, 7),
        )
    }

    @Composable
    private fun renderRatingSheet(fragment: RatingBottomSheetFragment) {
        val bottomSheetState2 = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val coroutineScope2 = rememberCoroutineScope()
        val onDismiss2 = remember(fragment) { DismissDialogAction(fragment, 4) }

        ModalBottomSheet(
            onDismissRequest = onDismiss2,
            sheetState = bottomSheetState2,
            containerColor = transparent,
            dragHandle = null,
            content = SheetContentRenderer(coroutineScope2, fragment, bottomSheetState2),
        )
    }

    @Composable
    private fun renderReferralSheet(fragment: ReferralBottomSheetFragment) {
        val referralViewModel = fragment.viewModel
        val referralSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // observeAsState(true) reports true until the LiveData first delivers a value, so the
        // content sees loading before any data arrives. The State object itself, not its value, is
        // passed on, so only readers inside the content recompose when it changes.
        val isLoadingState = referralViewModel.loading.observeAsState(true)
        val onDismiss3 = remember(fragment) { ReferralSheetActions(fragment, 0) }

        ModalBottomSheet(
            onDismissRequest = onDismiss3,
            sheetState = referralSheetState,
            containerColor = transparent,
            contentColor = transparent,
            scrimColor = scrim,
            dragHandle = null,
            content = ReferralSeasonContentLambda(fragment, isLoadingState, 0),
        )
    }

    @Composable
    private fun renderSeasonProgressSheet(fragment: SeasonProgressBottomSheetFragment) {
        // A local visibility flag, true on first composition and kept by remember. The same State
        // goes to both the dismiss action and the content, so a write of false from either removes
        // the ModalBottomSheet from composition. The sheet state is remembered outside the if, so
        // it survives while hidden.
        val showState = remember { mutableStateOf(true) }
        val sheetState3 = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        if (showState.value) {
            val onDismiss4 = remember(fragment) { SeasonProgressDismiss(fragment, showState) }

            ModalBottomSheet(
                onDismissRequest = onDismiss4,
                sheetState = sheetState3,
                sheetGesturesEnabled = false,
                containerColor = transparent,
                contentColor = transparent,
                scrimColor = scrim,
                dragHandle = null,
                content = ReferralSeasonContentLambda(fragment, showState, 1),
            )
        }
    }

    @Composable
    private fun renderWelcomeGiftSheet(fragment: WelcomeGiftBottomSheetFragment) {
        val sheetState4 = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val onDismiss5 = remember(fragment) { WelcomeGiftSheetDismiss(fragment, 0) }

        ModalBottomSheet(
            onDismissRequest = onDismiss5,
            sheetState = sheetState4,
            containerColor = transparent,
            contentColor = transparent,
            scrimColor = scrim,
            dragHandle = null,
            content = BottomSheetContent(fragment, 10),
        )
    }

    @Composable
    private fun renderUnlockEventSheet(fragment: UnlockEventComposeBottomSheetFragment) {
        val eventSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val eventCoroutineScope = rememberCoroutineScope()
        val onDismiss6 = remember(fragment) { DismissDialogAction(fragment, 5) }

        ModalBottomSheet(
            onDismissRequest = onDismiss6,
            sheetState = eventSheetState,
            containerColor = transparent,
            contentColor = transparent,
            scrimColor = scrim,
            dragHandle = null,
            content = SheetContentRenderer(2, eventSheetState, fragment, eventCoroutineScope),
        )
    }

    @Composable
    private fun renderStreakLossSheet(fragment: StreakLossBottomSheetFragment) {
        val material3SheetState2 = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val material3OnDismiss2 = remember(fragment) { StreakLossDismissAction(fragment, 0) }

        ModalBottomSheet(
            onDismissRequest = material3OnDismiss2,
            sheetState = material3SheetState2,
            containerColor = transparent,
            contentColor = transparent,
            scrimColor = scrim,
            dragHandle = null,
            content = BottomSheetContent(fragment, 8),
        )
    }

    @Composable
    private fun renderTasksSheet(fragment: TasksBottomSheetFragment) {
        val material3SheetState3 = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val material3OnDismiss3 = remember(fragment) { TasksBottomSheetAction(fragment, 0) }

        ModalBottomSheet(
            onDismissRequest = material3OnDismiss3,
            sheetState = material3SheetState3,
            containerColor = transparent,
            contentColor = transparent,
            scrimColor = scrim,
            dragHandle = null,
            content = BottomSheetContent(fragment, 9),
        )
    }

    @Composable
    private fun renderFeedbackSheet(fragment: FeedbackBottomSheetFragment) {
        val material3SheetState4 = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val material3OnDismiss4 = remember(fragment) { FeedbackSheetDismiss(fragment, 0) }

        ModalBottomSheet(
            onDismissRequest = material3OnDismiss4,
            sheetState = material3SheetState4,
            containerColor = transparent,
            contentColor = transparent,
            scrimColor = scrim,
            dragHandle = null,
            content = BottomSheetContent(fragment, 2),
        )
    }

    @Composable
    private fun renderDismissDoubleSheet(fragment: DismissDoubleBottomSheetFragment) {
        val material3SheetState5 = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val material3OnDismiss5 = remember(fragment) { DismissDoubleSheetAction(fragment, 0) }

        ModalBottomSheet(
            onDismissRequest = material3OnDismiss5,
            sheetState = material3SheetState5,
            containerColor = transparent,
            contentColor = transparent,
            scrimColor = scrim,
            dragHandle = null,
            content = BottomSheetContent(fragment, 1),
        )
    }

    @Composable
    private fun renderBuyShopItemSheet(fragment: BuyShopItemBottomSheetFragment) {
        val buyItemSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val buyItemOnDismiss = remember(fragment) { BuyShopItemDismissAction(fragment, 0) }

        ModalBottomSheet(
            onDismissRequest = buyItemOnDismiss,
            sheetState = buyItemSheetState,
            containerColor = transparent,
            contentColor = transparent,
            scrimColor = scrim,
            dragHandle = null,
            content = BottomSheetContent(fragment, 0),
        )
    }

    @Composable
    private fun renderBuyShopItemInfoSheet(fragment: BuyShopItemInfoBottomSheetFragment) {
        // No sheet host here. The info composable receives the fragment's type and the dismiss
        // action and lays itself out.
        val itemType = fragment.type
        val materialOnDismiss = remember(fragment) { DismissDialogAction(fragment, 1) }
        ShopItemInfoAboutContentBottomSheet(itemType, materialOnDismiss)
    }

    @Composable
    private fun renderAvatarCardDetailSheet(fragment: AvatarCardDetailBottomSheetFragment) {
        val bottomSheetSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val bottomSheetCoroutineScope = rememberCoroutineScope()
        // Both flags start false and are shared by the dismiss action and the content, so whatever
        // one writes, the other reads on its next access.
        val isBurnableState = remember { mutableStateOf(false) }
        val showBurnDialogState = remember { mutableStateOf(false) }
        val materialOnDismiss1 = remember(fragment) {
            AvatarCardBurnAction(fragment, isBurnableState, showBurnDialogState, 0)
        }

        ModalBottomSheet(
            onDismissRequest = materialOnDismiss1,
            sheetState = bottomSheetSheetState,
            containerColor = transparent,
            contentColor = transparent,
            scrimColor = scrim,
            dragHandle = null,
            content = AvatarCardDetailContent(
                sheetState = bottomSheetSheetState,
                isBurnableState = isBurnableState,
                showBurnDialogState = showBurnDialogState,
                fragment = fragment,
                coroutineScope = bottomSheetCoroutineScope,
            ),
        )
    }

    @Composable
    private fun renderStreakSheet(fragment: StreakBottomSheetFragment) {
        // No sheet host here. The four view model values are read during composition and handed to
        // dailyCheckin unchanged.
        val streakViewModel = fragment.viewModel
        val streakDays = streakViewModel.days
        val streakCount = streakViewModel.streak
        val isPremium = streakViewModel.premium
        val isClaimedToday = streakViewModel.claimedToday

        dailyCheckin(streakDays, streakCount, isPremium, isClaimedToday)
    }

    @Composable
    private fun renderDrawSheet(fragment: DrawBottomSheetFragment) {
        // drawState.value is read during composition. A null draw composes nothing, and the
        // remember calls below only run once a draw is present.
        val currentDraw = fragment.drawState.value
        if (currentDraw != null) {
            // Fragment.activity is null while the fragment is not attached, and that value is
            // handed on as is.
            val fragmentActivity = fragment.activity
            val materialOnDismiss2 = remember(fragment) { DismissDialogAction(fragment, 2) }
            // Both suppliers are remembered with no key, so they last as long as this branch stays
            // composed, even if fragment changes. The click callbacks beside them are rebuilt per
            // fragment.
            val copyTicketSupplier = remember { DeferredValueSupplier(0) }
            val onCopyTicket = remember(fragment) { DrawSheetCallback(fragment, 0) }
            val copyDrawSupplier = remember { DeferredValueSupplier(1) }
            val onCopyDraw = remember(fragment) { DrawSheetCallback(fragment, 1) }

            drawBottomSheetContent(
                draw = currentDraw,
                activity = fragmentActivity,
                onDismiss = materialOnDismiss2,
                getTicketNumber = copyTicketSupplier,
                onTicketNumberClick = onCopyTicket,
                getDrawNumber = copyDrawSupplier,
                onDrawNumberClick = onCopyDraw,
            )
        }
    }

    @Composable
    private fun renderHowCardWorksSheet(fragment: HowCardWorksBottomSheetFragment) {
        val material3SheetState6 = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val material3OnDismiss6 = remember(fragment) { HowCardWorksSheetDismiss(fragment, 0) }

        ModalBottomSheet(
            onDismissRequest = material3OnDismiss6,
            sheetState = material3SheetState6,
            containerColor = transparent,
            contentColor = transparent,
            scrimColor = scrim,
            dragHandle = null,
            content = BottomSheetContent(fragment, 3),
        )
    }

    @Composable
    private fun renderHowStreakWorksSheet(fragment: HowStreakWorksBottomSheetFragment) {
        val material3SheetState7 = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val material3OnDismiss7 = remember(fragment) { DismissStreakSheetAction(fragment, 0) }

        ModalBottomSheet(
            onDismissRequest = material3OnDismiss7,
            sheetState = material3SheetState7,
            containerColor = transparent,
            contentColor = transparent,
            scrimColor = scrim,
            dragHandle = null,
            content = BottomSheetContent(fragment, 4),
        )
    }

    @Composable
    private fun renderHowToWinCashSheet(fragment: HowToWinCashBottomSheetFragment) {
        val material3SheetState8 = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val material3Actions = remember(fragment) { HowToWinCashActions(fragment, 1) }
        ModalBottomSheet(
            onDismissRequest = material3Actions,
            sheetState = material3SheetState8,
            containerColor = transparent,
            contentColor = transparent,
            scrimColor = scrim,
            dragHandle = null,
            content = BottomSheetContent(fragment, 5),
        )
    }

    @Composable
    private fun renderLeaderboardSheet(fragment: AssetLeaderboardBottomSheetFragment) {
        // Leaderboard data and rankings are read from the fragment and its view model and passed
        // straight to leaderboardList, together with a dismiss action.
        val leaderboard = fragment.assetLeaderboard
        val rankings = fragment.viewModel.rankings
        val onClick = remember(fragment) { DismissDialogAction(fragment, 0) }

        leaderboardList(leaderboard, rankings, onClick)
    }

    @Composable
    private fun renderRankingSheet(fragment: AssetLeaderboardRankingBottomSheetFragment) {
        val rankings1 = fragment.viewModel.rankings

        rankingList(rankings1)
    }

    @Composable
    private fun renderClaimingSheet(fragment: ClaimingBottomSheetFragment) {
        val claimingViewModel = fragment.viewModel
        val checkinBannerState = claimingViewModel.checkinBannerState
        // Claim and dismiss are the same action class with different second arguments. The
        // banner's last parameter is passed as null.
        val onClaim = remember(fragment) { ClaimingAction(fragment, 0) }
        val onDismiss7 = remember(fragment) { ClaimingAction(fragment, 1) }

        dailyCheckinBanner(checkinBannerState, onClaim, onDismiss7, null)
    }

    @Composable
    private fun renderWithdrawSignUpSheet(fragment: WithdrawSignUpBottomSheetFragment) {
        // accountExistsState.value is read during composition. The four actions differ only in the
        // integer given to WithdrawSignUpAction, and a method on the fragment itself draws the UI.
        val accountExists = fragment.accountExistsState.value
        val onSignUp = remember(fragment) { WithdrawSignUpAction(fragment, 1) }
        val onDismiss8 = remember(fragment) { WithdrawSignUpAction(fragment, 0) }
        val onFocused = remember(fragment) { WithdrawSignUpAction(fragment, 2) }
        val onNameChanged = remember(fragment) { WithdrawSignUpAction(fragment, 3) }
        fragment.withdrawSignUpSheet(accountExists, onSignUp, onDismiss8, onFocused, onNameChanged)
    }

    // ---- Mining ----

    @Composable
    private fun renderMiningCustomBottomSheet(fragment: MiningCustomBottomSheetFragment) {
        // One sheet state per sheet. The first backs the main sheet, which is always composed. The
        // other three back the sheets gated by availableState, disabledState and isRefreshState,
        // which each need their own state since more than one can be composed at once.
        val boosterSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val tutorialSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val withdrawSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val upgradeSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val miningCoroutineScope = rememberCoroutineScope()

        // Seeded once from fragment.showUpgrades. remember has no key, so later writes to that
        // field, including the effect below, do not update this State.
        val showUpgradesState = remember { mutableStateOf(fragment.showUpgrades) }
        // These three flags gate the extra sheets, and each starts false. The onboarding step
        // below starts at None. All four are shared with the content objects, which therefore read
        // and write the same values.
        val availableState = remember { mutableStateOf(false) }
        val disabledState = remember { mutableStateOf(false) }
        val isRefreshState = remember { mutableStateOf(false) }
        val miningOnboardingState = remember { mutableStateOf<MiningOnboardingStep>(MiningOnboardingStep.None) }

        val miningViewModel = fragment.viewModel
        // With no initial value, observeAsState yields null until the LiveData holds a Mining. The
        // effects below treat null as neither AVAILABLE nor UPGRADES.
        val miningState = miningViewModel.mining.observeAsState()

        // Restarts whenever the observed value changes by equality and copies whether its state is
        // UPGRADES back onto the fragment. A null value writes false. For example, a new Mining in
        // state UPGRADES sets fragment.showUpgrades to true. Effects run after composition, so the
        // frame that first sees the new value still reads the old field.
        LaunchedEffect(miningState.value) {
            val miningData = miningState.value
            fragment.showUpgrades = miningData?.state == Mining.Companion.State.UPGRADES
        }

        // Keyed on the state alone, so a new Mining with the same state does not rerun it.
        // disabledState becomes true for AVAILABLE or UPGRADES and false for any other state or
        // null. Since that flag also gates the third sheet, that sheet appears when the state
        // moves into either value.
        LaunchedEffect(miningState.value?.state) {
            val miningData = miningState.value
            disabledState.value = miningData?.state == Mining.Companion.State.AVAILABLE ||
                miningData?.state == Mining.Companion.State.UPGRADES
        }

        // Built once with no key. The callback is given isRefreshState, the flag that gates the
        // last sheet.
        val materialCallbacks = remember { fragment.createMiningCallback(FlagSetAction(isRefreshState, 4)) }
        // Keyed on the scope, the main sheet state and fragment. All three keep the same instance
        // for the life of this composition, so the action is in effect built once.
        val materialActions = remember(miningCoroutineScope, boosterSheetState, fragment) {
            SheetCoroutineAction(1, boosterSheetState, fragment, miningCoroutineScope)
        }
        val materialOnTutorialHidden = remember(fragment) {
            MiningCustomSheetAction(fragment, availableState, 6)
        }
        // Keyed on materialActions, so the main sheet's dismiss request wraps the same action
        // object the content receives.
        val onDismissRequest = remember(materialActions) { SheetCallbackInvoker(materialActions, 2) }

        // Despite the name, this is the main sheet's container colour, transparent like every
        // other sheet.
        val miningSheetScrimColor = transparent
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = boosterSheetState,
            containerColor = miningSheetScrimColor,
            contentColor = transparent,
            scrimColor = scrim,
            dragHandle = null,
            content = MiningCustomBottomSheetComposable(
                fragment,
                materialActions,
                materialCallbacks,
                materialOnTutorialHidden,
                showUpgradesState,
                disabledState,
                miningOnboardingState,
                availableState,
            ),
        )

        // Composed only while availableState is true. tutorialSheetState is remembered above the
        // if, so the same state is reused each time this sheet reappears.
        if (availableState.value) {
            val miningScrimColor = transparent
            // Despite the name, this holds a dismiss action, not a colour. It is the same action
            // class as materialOnTutorialHidden, given availableState with a different integer.
            val miningWhiteAlphaColor = remember(fragment) {
                MiningCustomSheetAction(fragment, availableState, 0)
            }
            ModalBottomSheet(
                onDismissRequest = miningWhiteAlphaColor,
                sheetState = tutorialSheetState,
                containerColor = miningScrimColor,
                contentColor = transparent,
                scrimColor = scrim,
                dragHandle = null,
                content = j_2(3, fragment, tutorialSheetState, availableState, miningOnboardingState),
            )
        }

        // Same shape as the block above, but gated by disabledState, which the second effect
        // drives from the mining state.
        if (disabledState.value) {
            val withdrawTransparent = Color.Transparent
            // Despite its name, this is the dismiss action for this sheet, tied to disabledState.
            val withdrawContainerColor = remember(fragment) {
                MiningCustomSheetAction(fragment, disabledState, 1)
            }
            ModalBottomSheet(
                onDismissRequest = withdrawContainerColor,
                sheetState = withdrawSheetState,
                containerColor = withdrawTransparent,
                contentColor = transparent,
                scrimColor = scrim,
                dragHandle = null,
                content = MiningCustomSheetContent(fragment, disabledState, 0),
            )
        }

        // Gated by isRefreshState, the flag also held by the callback built through
        // createMiningCallback and passed to the main content.
        if (isRefreshState.value) {
            val upgradeTransparent = Color.Transparent
            // Despite its name, this is the dismiss action for the last sheet, tied to
            // isRefreshState.
            val upgradeContainerColor = remember(fragment) {
                MiningCustomSheetAction(fragment, isRefreshState, 2)
            }
            ModalBottomSheet(
                onDismissRequest = upgradeContainerColor,
                sheetState = upgradeSheetState,
                containerColor = upgradeTransparent,
                contentColor = transparent,
                scrimColor = scrim,
                dragHandle = null,
                content = MiningCustomSheetContent(fragment, isRefreshState, 1),
            )
        }
    }
}
