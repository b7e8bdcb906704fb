/*
 * Builds the cards screen: a header, two tabs of card grids, a pull-to-refresh indicator, and
 * overlays for activation notices and currency gains, all fed from CardsViewModel LiveData. Local
 * Compose state holds the selected tab, the pull-to-refresh cycle and notification visibility.
 * Click lambdas are remembered, handed down to the grids, and open fragments on the nearest
 * FragmentActivity. The inventory loads when the screen becomes visible on the first tab and on a
 * pull. handleTokenClick either opens a card pack dialog or reloads at once, resetting rarity
 * cards before loadAvatar on both paths.
 */
package com.galvibex.android.feature.cards.ui

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.cards.AvatarPart
import com.galvibex.android.core.model.getTokenInt
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import kotlinx.coroutines.launch

/**
 * isFragmentVisible gates both the inventory load and the visibility flag passed to each grid.
 * When navigationCallbacks is null, premium status reads as false and the navigation calls made
 * here are skipped.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun CardsScreen(
    viewModel: CardsViewModel,
    isFragmentVisible: Boolean,
    navigationCallbacks: CardsFragment.NavigationCallbacks?
) {
    // Tab index: 0 is active cards and 1 is all cards; any other value renders no grid.
    val selectedTab = remember { mutableStateOf(0) }
    // Set only when no FragmentActivity is found, as a fallback holder for the card and mode that
    // would otherwise open the bottom sheet fragment.
    val selectedCard = remember { mutableStateOf<Pair<AvatarPart, AvatarCardDetailMode>?>(null) }
    // Both burn flags are reset on every card click, so a new detail view starts with no pending
    // burn and no leftover animation.
    val isBurningCard = remember { mutableStateOf(false) }
    val showBurnCardAnimation = remember { mutableStateOf(false) }

    val onBurnAllDuplicatesClick: () -> Unit = remember(viewModel, navigationCallbacks) {
        {
            // The snapshot is taken at click time, before burnAllDuplicates runs, so
            // BurnAllDuplicatesCallback can diff it against the reloaded inventory. A null
            // inventory gives an empty set, and then no card can be reported as burned.
            val cardIdsBeforeBurn = viewModel.inventory.value.orEmpty().map { it.id }.toSet()
            viewModel.burnAllDuplicates(
                BurnAllDuplicatesCallback(navigationCallbacks, viewModel, cardIdsBeforeBurn)
            )
        }
    }

    val cardDetailSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    // Clears selectedCard only after hide() returns inside the coroutine, so the sheet content
    // stays in place while it animates out.
    val dismissCardDetail: () -> Unit = remember(coroutineScope, cardDetailSheetState) {
        {
            coroutineScope.launch {
                cardDetailSheetState.hide()
                selectedCard.value = null
            }
        }
    }

    // A grid counts as visible only while the fragment is visible and its own tab is selected. For
    // example, a visible fragment on tab 1 makes only isAllCardsVisible true.
    val isActiveCardsVisible = isFragmentVisible && selectedTab.value == 0
    val isAllCardsVisible = isFragmentVisible && selectedTab.value == 1
    val premiumUser = navigationCallbacks?.hasPremium() ?: false
    val activationNotification by viewModel.selectedAvatar.observeAsState()
    val showNotification = remember { mutableStateOf(false) }
    val notificationType = remember { mutableStateOf<CardActivationNotificationType>(CardActivationNotificationType.Success) }

    // Handle card activation notifications
    LaunchedEffect(activationNotification) {
        // Runs whenever the observed event changes. A null event shows nothing, and an error event
        // carries its message into the notification type. An event equal to the previous one does
        // not restart the effect.
        activationNotification?.let { event ->
            notificationType.value = when (event) {
                is CardActivationNotificationEvent.Success -> CardActivationNotificationType.Success
                is CardActivationNotificationEvent.Error -> CardActivationNotificationType.Error(event.errorMessage)
            }
            showNotification.value = true
        }
    }

    val previewAvatarValues by viewModel.previewAvatar.observeAsState()

    val onOpenPremiumShop: () -> Unit = remember(navigationCallbacks, viewModel) {
        {
            navigationCallbacks?.onOpenPremiumShop { viewModel.resetRarityCards() }
        }
    }

    // Walk the context wrappers until a FragmentActivity is found
    val context = LocalContext.current
    // Recomputed on each recomposition. It ends with null once the chain reaches a context that is
    // not a ContextWrapper, which disables the fragment-based sheets and the pack dialog below.
    val activity: FragmentActivity? = run {
        var ctx: Context = context
        while (ctx is ContextWrapper) {
            if (ctx is FragmentActivity) {
                return@run ctx
            }
            ctx = ctx.baseContext
        }
        null
    }

    val onOpenPackClick: () -> Unit = remember(viewModel, activity) {
        {
            // The token is read when the click happens, not when the lambda was remembered; with
            // no activity or no token, the click does nothing.
            val token = viewModel.cardPackToken.value
            if (activity != null && token != null) {
                handleTokenClick(activity, token, viewModel)
            }
        }
    }

    // premiumUser is among the keys, so a change in premium status rebuilds the lambda and later
    // sheets receive the current flag.
    val onCardClick: (AvatarPart, AvatarCardDetailMode) -> Unit =
        remember(activity, premiumUser, viewModel, navigationCallbacks) {
            { part, mode ->
                isBurningCard.value = false
                showBurnCardAnimation.value = false
                if (activity != null) {
                    AvatarCardDetailBottomSheetFragment.show(
                        activity,
                        part,
                        mode,
                        premiumUser,
                        CardClickCallback(viewModel, navigationCallbacks)
                    )
                } else {
                    selectedCard.value = part to mode
                }
            }
        }

    // Remembered without keys, so it keeps the viewModel and navigationCallbacks from the first
    // composition even if later ones differ.
    val onActivateCard: (AvatarPart, AvatarCardDetailMode) -> Unit = remember {
        { part, _ ->
            viewModel.activatePart(part, CardsScreenActivateCallback(navigationCallbacks))
        }
    }

    val isLoading by viewModel.loadingState.observeAsState(false)
    val isRefreshing = remember { mutableStateOf(false) }
    // Marks a user pull, so the spinner follows loadingState only for pull-triggered loads and not
    // for loads started elsewhere.
    val isPullToRefreshTriggered = remember { mutableStateOf(false) }

    // Handle pull to refresh state based on loading state
    LaunchedEffect(isLoading) {
        if (isPullToRefreshTriggered.value) {
            // Example: a pull sets the flag; loading goes true, so the spinner shows; loading then
            // goes false, which hides the spinner and clears the flag.
            isRefreshing.value = isLoading
            if (!isLoading) {
                isPullToRefreshTriggered.value = false
            }
        }
    }

    // Load inventory when the fragment is visible and the first tab is selected
    LaunchedEffect(isFragmentVisible, selectedTab.value) {
        // Also fires on the first composition, so becoming visible on tab 0, or switching back to
        // it, reloads the inventory.
        if (isFragmentVisible && selectedTab.value == 0) {
            viewModel.loadInventory()
        }
    }

    // Handle pull to refresh
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = {
            isPullToRefreshTriggered.value = true
            if (selectedTab.value == 0) {
                // A pull reloads the inventory on tab 0 and the avatar data on any other tab.
                // isRefreshing is not set here; it waits for loadingState to change.
                viewModel.loadInventory()
            } else {
                viewModel.loadAvatar()
            }
        }
    )

    // Later children of this Box draw over earlier ones, and zIndex 10 versus 9 keeps the
    // activation notification above the currency tooltip.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState, enabled = true)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = getBottomSheetGradientColors()
                    )
                )
        ) {
            Spacer(modifier = Modifier.height(44.dp))

            // Both values are built once per navigationCallbacks instance rather than on every
            // recomposition; a null result hides that part of the header.
            val headerContent = remember(navigationCallbacks) { navigationCallbacks?.buildHeaderContent() }
            val questionMarkDrawable = remember(navigationCallbacks) { navigationCallbacks?.questionMarkDrawable() }

            // Header
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .zIndex(1f)
            ) {
                if (headerContent != null) {
                    // The 56 dp end padding keeps the header content clear of the question mark,
                    // which takes 32 dp plus 16 dp of padding, 48 dp in all.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = if (questionMarkDrawable != null) 56.dp else 0.dp)
                            .align(Alignment.Center)
                    ) {
                        headerContent()
                    }
                }
                if (questionMarkDrawable != null) {
                    Image(
                        painter = painterResource(questionMarkDrawable),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 16.dp)
                            .size(32.dp)
                            .bounceClick {
                                // Opens the info sheet with the same burn-all-duplicates action
                                // the active grid uses; without an activity, the tap does nothing.
                                if (activity != null) {
                                    CardsInfoBottomSheetFragment.show(activity, onBurnAllDuplicatesClick)
                                }
                            }
                    )
                }
            }

            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // Tabs
                CardsTabs(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onTabSelected = { selectedTab.value = it },
                    selectedTabIndex = selectedTab.value
                )

                // Cards content
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = getBottomSheetGradientColors()
                            )
                        )
                ) {
                    // Held outside the movable content, so the active grid's scroll position is
                    // owned by this Box rather than by the grid itself.
                    val scrollState = rememberScrollState()
                    // Remembered without keys, so the lambdas and premiumUser captured here come
                    // from the first composition. Visibility is a parameter, so it can change
                    // without rebuilding the content. Activation here uses
                    // ActiveCardsActivateCallback instead of onActivateCard.
                    val activeCardsMovableContent = remember {
                        movableContentOf { isVisible: Boolean ->
                            ActiveCardsGrid(
                                viewModel = viewModel,
                                isVisible = isVisible,
                                scrollState = scrollState,
                                premiumUser = premiumUser,
                                navigationCallbacks = navigationCallbacks,
                                onBurnAllDuplicatesClick = onBurnAllDuplicatesClick,
                                onOpenPremiumShop = onOpenPremiumShop,
                                onCardClick = onCardClick,
                                onActivateCard = { part ->
                                    viewModel.activatePart(part, ActiveCardsActivateCallback(navigationCallbacks))
                                }
                            )
                        }
                    }
                    val allCardsMovableContent = remember {
                        movableContentOf { isVisible: Boolean ->
                            CardsGrid(
                                viewModel = viewModel,
                                isVisible = isVisible,
                                premiumUser = premiumUser,
                                onCardClick = onCardClick,
                                onOpenPremiumShop = onOpenPremiumShop,
                                onOpenPackClick = onOpenPackClick,
                                onActivateCard = onActivateCard
                            )
                        }
                    }

                    // Only the selected tab's grid is composed.
                    when (selectedTab.value) {
                        0 -> activeCardsMovableContent(isActiveCardsVisible)
                        1 -> allCardsMovableContent(isAllCardsVisible)
                    }

                    // Fade below the tabs
                    Box(
                        modifier = Modifier
                            .height(16.dp)
                            .fillMaxWidth()
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        colorResource(R.color.navigation_bg_header),
                                        Color.Transparent
                                    )
                                )
                            )
                    )
                }
            }
        }

        // Pull to refresh indicator
        PullRefreshIndicator(
            refreshing = isRefreshing.value,
            state = pullRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 100.dp)
        )

        // Card activation notification overlay
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .zIndex(10f)
        ) {
            // Dismissing only hides the overlay; the view model's selectedAvatar value is left
            // unchanged.
            CardActivationNotification(
                visible = showNotification.value,
                type = notificationType.value,
                onDismiss = {
                    showNotification.value = false
                }
            )
        }

        // Currency gain tooltip overlay
        CurrencyGainTooltipOverlay(
            virtualTokens = previewAvatarValues,
            onDismiss = { viewModel.resetState() },
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = 16.dp)
                .zIndex(9f)
        )
    }
}

// Handle token click - show CardPackClaimingDialogFragment if quantity > 0
fun handleTokenClick(
    activity: FragmentActivity,
    token: VirtualToken,
    model: CardsViewModel
) {
    // Any quantity of 0 or less skips the dialog and takes the immediate reload path.
    val quantity = token.getTokenInt()
    if (quantity > 0) {
        // Show card pack opening dialog
        CardPackClaimingDialogFragment.showWithPackToOpen(activity, token) {
            // Runs from the dialog's callback, so with a quantity such as 3, nothing reloads until
            // the dialog invokes it.
            model.resetRarityCards()
            model.loadAvatar()
        }
    } else {
        // Load cards only
        model.resetRarityCards()
        // With no packs to open, the rarity cards are reset and the avatar is reloaded straight
        // away.
        model.loadAvatar()
    }
}
