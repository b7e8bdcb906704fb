/*
 * Builds the cards screen in Compose: a balance bar with a help icon, two tabs whose content is
 * held as movable content, a pull-to-refresh wrapper, an activation notification and a currency
 * gain tooltip. Screen-local state lives in remember blocks: the selected tab, the balance bar
 * reference, the refresh flags and the notification flags. Loading flags and events come from the
 * view model's LiveData through observeAsState. Callbacks are remembered so they keep their
 * identity across recompositions and share the same MutableState objects that child views read.
 * readSelectedTab reads the tab index here and in CardDetailCallback.
 */
package com.galvibex.android.app.ui.fragment

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.layout.j_2
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.contextmenu.provider.b
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.cards.CardActivationNotification
import com.galvibex.android.app.compose.view.cards.CardActivationNotificationType
import com.galvibex.android.app.compose.view.cards.CardsTabs
import com.galvibex.android.app.compose.view.cards.CardsViewModelActionLambda
import com.galvibex.android.app.compose.view.cards.CurrencyGainTooltipOverlay
import com.galvibex.android.app.compose.view.draw.ComposableContentLambda
import com.galvibex.android.app.ui.common.button.clickEffect
import com.galvibex.android.app.view.UserBalanceActionBar
import com.galvibex.android.app.viewModel.CardActivationNotificationEvent
import com.galvibex.android.app.viewModel.CardsViewModel

/**
 * isFragmentVisible gates both the inventory load and which tab counts as visible. onBack is
 * passed only to the active cards content.
 */
@Composable
fun CardsScreen(
    viewModel: CardsViewModel,
    isFragmentVisible: Boolean,
    onBack: (() -> Unit)?
) {
    Log.d("CardsScreen", "RECOMPOSE: isFragmentVisible=$isFragmentVisible")
    
    // Selected tab index
    val selectedTab = remember { mutableStateOf(0) }
    
    // Only the selected tab's content is treated as visible
    val isActiveTabVisible = isFragmentVisible && selectedTab.value == 0
    val isOtherTabVisible = isFragmentVisible && selectedTab.value == 1
    val context = LocalContext.current
    // This is null when the context is not a FragmentActivity. In that case the balance bar and
    // help icon are not built, and the callbacks below receive null.
    val activity = context as? FragmentActivity

    // Stat bar state
    val userBalanceActionBar = remember { mutableStateOf<UserBalanceActionBar?>(null) }
    
    // Card activation notification state
    val activationNotification by viewModel.activationEventLiveData.observeAsState()
    // Starts hidden. The effect below sets it to true, and the state object itself is handed to
    // the dismiss action further down.
    val showNotification = remember { mutableStateOf(false) }
    val notificationType = remember {
        mutableStateOf<CardActivationNotificationType>(
            CardActivationNotificationType.Success
        )
    }
    
    // Update notification when activation event changes
    LaunchedEffect(activationNotification) {
        // A null event leaves the current notification untouched. The effect is keyed on the event
        // value, so it runs again only when LiveData delivers a value that is not equal to the
        // previous one; posting an equal event again does not show it again.
        activationNotification?.let { event ->
            notificationType.value = when (event) {
                is CardActivationNotificationEvent.Success -> CardActivationNotificationType.Success
                is CardActivationNotificationEvent.Error -> CardActivationNotificationType.Error(event.errorMessage)
            }
            showNotification.value = true
        }
    }
    
    // Currency gain tooltip state
    val burnedTokens by viewModel.burnedTokensLiveData.observeAsState()

    // Callbacks
    val onGetPackClick = remember(activity, viewModel) {
        // This is rebuilt only when activity or viewModel changes, so children see the same
        // instance across recompositions.
        CardsScreenAction(activity, viewModel)
    }
    
    val onCardClick = remember(activity, viewModel) {
        androidx.compose.foundation.text.contextmenu.provider.d(
            viewModel,
            userBalanceActionBar,
            selectedTab,
            activity
        )
    }
    
    val onBurnAllDuplicatesClick = remember(viewModel) {
        // Keyed only on viewModel. userBalanceActionBar is the same remembered state object on
        // every recomposition, so it needs no key.
        CardsScreenToShopInvoker(
            0,
            viewModel,
            userBalanceActionBar
        )
    }

    // Loading & pull-to-refresh state
    val isLoading by viewModel.isLoadingLiveData.observeAsState(false)
    var isRefreshing by remember { mutableStateOf(false) }
    
    // Track if a pull-to-refresh is active to differentiate between automatic and manual loading
    val isPullToRefreshTriggered = remember { mutableStateOf(false) }
    
    LaunchedEffect(isLoading) {
        // Check if we're doing a pull-to-refresh to differentiate between automatic and manual loading
        if (isPullToRefreshTriggered.value) {
            // Example: a pull sets the flag. isLoading turns true, so isRefreshing becomes true.
            // isLoading then turns false, so isRefreshing becomes false and the flag is cleared. A
            // later automatic load with the flag cleared leaves isRefreshing false.
            isRefreshing = isLoading
            
            // Reset the flag when loading completes
            if (!isLoading) {
                isPullToRefreshTriggered.value = false
            }
        }
    }

    // Load inventory when the fragment is visible and the "Active Cards" tab (index 0) is selected
    LaunchedEffect(isFragmentVisible, selectedTab.value) { 
        // Keyed on both values, so the inventory reloads each time the fragment becomes visible
        // again or the user switches back to tab 0. Selecting tab 1 triggers nothing here.
        if (isFragmentVisible && readSelectedTab(selectedTab) == 0) {
            viewModel.loadInventory()
        }
    }

    // The refresh indicator only follows loading started by pull-to-refresh
    val onRefresh = remember(viewModel) {
        // It receives the flag and tab state objects themselves rather than their values, so
        // whatever it reads or sets is the live state at the moment it is invoked.
        CardsRefreshAction(
            viewModel,
            isPullToRefreshTriggered,
            selectedTab
        )
    }
    val mutableState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = onRefresh
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            // Add pull-to-refresh functionality
            .pullRefresh(
                state = mutableState
            ),
        contentAlignment = Alignment.TopStart
    )
    {
        // Background
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.nav_bg_top_bar)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // These 44.dp plus the 56.dp stat bar add up to the 100.dp top padding of the refresh
            // indicator, which places the indicator just below the bar.
            Spacer(modifier = Modifier.height(44.dp))

            // Stat bar
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .zIndex(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // With no FragmentActivity this block is skipped and userBalanceActionBar stays
                // null. Every refresh() call made through it in the code shown is then a no-op,
                // because each one uses a safe call.
                activity?.let {
                    // remember without keys creates this value once. AndroidView uses its factory
                    // only when the view is first created.
                    val factory = remember {
                        b(
                            userBalanceActionBar,
                            10
                        )
                    }

                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 16.dp)
                            .wrapContentSize()
                    ) {
                        // The 24.dp end padding leaves room for the 24.dp help icon, which is
                        // aligned to the same end of this box.
                        AndroidView(
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(end = 24.dp),
                            factory = factory,
                        )

                        val painter = painterResource(R.drawable.img_question_mark_new)

                        val onClick = remember(activity) {
                            ActivityAction(activity, 1)
                        }

                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.CenterEnd)
                                .clickEffect(onClick)
                        )
                    }
                }
            }

            // Tabs and tab content
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 16.dp)
            ) {
                // The index is read once per composition and used for both the tab row and the
                // content switch, so the two always agree.
                val selectedTabIndex = readSelectedTab(selectedTab)

                val factory = remember {
                    b(
                        selectedTab,
                        11
                    )
                }

                // Tabs
                CardsTabs(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onTabSelected = factory,
                    selectedTabIndex = selectedTabIndex
                )

                // Tab content
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    colorResource(R.color.nav_bg_top_bar),
                                    colorResource(R.color.nav_bg_center_color),
                                    colorResource(R.color.nav_bg_tab_bar)
                                )
                            )
                        )
                ) {
                    val scrollState = rememberScrollState()
                    // Both content blocks are remembered without keys, so they capture the
                    // viewModel and callbacks from the first composition. scrollState is
                    // remembered outside them, in this Box, so it is kept while tab 1 is shown.
                    val activeCardsMovableContent = remember {
                        movableContentOf(
                            ComposableContentLambda(
                                scrollState,
                                viewModel,
                                onBack,
                                activity,
                                onGetPackClick,
                                onCardClick,
                                userBalanceActionBar,
                            )
                        )
                    }

                    val onOtherRarityTabInvoker = remember {
                        movableContentOf(
                            j_2(
                                4,
                                viewModel,
                                onCardClick,
                                onGetPackClick,
                                onBurnAllDuplicatesClick
                            )
                        )
                    }

                    // Any index other than 0 or 1 renders no tab content, only the fade strip
                    // below.
                    when (selectedTabIndex) {
                        0 -> {
                            activeCardsMovableContent(isActiveTabVisible)
                        }

                        1 -> {
                            onOtherRarityTabInvoker(isOtherTabVisible)
                        }
                    }

                    // Gradient fade at the top of tab content
                    Box(
                        modifier = Modifier
                            .height(16.dp)
                            .fillMaxWidth()
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        colorResource(R.color.nav_bg_top_bar),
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
            refreshing = isRefreshing,
            state = mutableState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 100.dp) // Position below stat bar
        )
        
        // Card Activation Notification
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .zIndex(10f) // Above other content
        ) {
            val onDismissNotification = remember(viewModel) {
                CardsScreenAction(
                    viewModel,
                    showNotification
                )
            }
            CardActivationNotification(
                visible = showNotification.value,
                type = notificationType.value,
                modifier = null,
                onDismiss = onDismissNotification
            )
        }

        // Currency gain tooltip overlay
        val onDismissTooltip = remember(viewModel) {
            CardsViewModelActionLambda(viewModel, 1)
        }
        // zIndex 9 places the tooltip above the tabs and below the notification, which uses 10.
        CurrencyGainTooltipOverlay(
            burnedTokens = burnedTokens,
            onDismiss = onDismissTooltip,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = 16.dp)
                .zIndex(9f)
        )
    }
}

/**
 * Reading .value inside a composable or effect subscribes that scope, so it recomposes or
 * relaunches when the tab changes. CardDetailCallback calls this outside composition only to get
 * the current index.
 */
fun readSelectedTab(state: MutableState<Int>): Int {
    return state.value
}
