package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.BaseJsonRpcRequest
import com.galvibex.android.app.client.rpc.request.GetGamesRpcRequest
import com.galvibex.android.app.client.rpc.request.GetUserRpcRequest
import com.galvibex.android.app.client.rpc.response.GetGamesRpcResponse
import com.galvibex.android.app.client.rpc.response.GetUserRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.app.ui.fragment.dialog.InAppMessageDialogFragment
import com.galvibex.android.app.view.NoScrollableViewPager
import com.galvibex.android.app.view.TabBar
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.feature.mining.MiningEntry
import com.galvibex.android.feature.withdraw.api.WithdrawBindings
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/**
 * The Home screen: the pages behind the tab bar (play, shop, raffles or tasks, cards or lucky
 * game, withdraw or referral), two Compose layers over them for sheets and overlays, and the
 * trending games list that Home loads on opening along with the user. Each feature adds the member
 * that opens it when it comes in.
 */
@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity(), TabBar.OnTabSelectedListener, InAppMessageDialogFragment.Callback {

    /** Opens the mining sheets (Hilt injects it, from the graph's singleton). */
    @Inject
    lateinit var miningEntry: MiningEntry

    /** The withdraw flow's entry (Hilt injects it, from the graph's singleton). */
    @Inject
    lateinit var withdrawBindings: WithdrawBindings

    @JvmField
    var mTabBar: TabBar? = null

    @JvmField
    var mPager: NoScrollableViewPager? = null

    @JvmField
    var rootView: RelativeLayout? = null

    @JvmField
    var interstitialContainer: FrameLayout? = null

    private var composeView: ComposeView? = null
    private var overlayComposeView: ComposeView? = null

    @JvmField
    var isInForeground = false

    /** Came here from a registration (the splash's sign-up). */
    var isRegistration = false
        private set

    /** The game the user picked before Home opened (the splash's first-game chooser), if any. */
    var selectedGame: NewGame? = null
        private set

    var hasInGameRewards = false
        private set

    private val trendingGames = MutableStateFlow<ArrayList<NewGame>>(arrayListOf())
    private val trendingGamesLoading = MutableStateFlow(false)
    private val allTrendingGamesLoaded = MutableStateFlow(false)

    @JvmField
    val trendingGamesStateFlow: StateFlow<ArrayList<NewGame>> = trendingGames

    @JvmField
    val trendingGamesLoadingStateFlow: StateFlow<Boolean> = trendingGamesLoading

    @JvmField
    val allTrendingGamesLoadedStateFlow: StateFlow<Boolean> = allTrendingGamesLoaded

    /** Set while a further page of trending games is on its way, so only one is asked at a time. */
    @JvmField
    var increaseGamesPagination = false

    @JvmField
    var trendingGamesOffset = 0

    @JvmField
    var trendingGamesLimit = TRENDING_PAGE_SIZE

    private var promoShopItemsCallback: PromoShopItemsCallback? = null

    val pagerAdapter: BaseHomeActivity.MyAdapter?
        get() = adapter

    override fun getLayoutResId() = R.layout.activity_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTabBar = findViewById(R.id.tabBar)
        mPager = findViewById(R.id.viewPager)
        rootView = findViewById(R.id.rootView)
        interstitialContainer = findViewById(R.id.interstitialContainer)
        composeView = findViewById(R.id.composeView)
        overlayComposeView = findViewById(R.id.overlayComposeView)

        isRegistration = intent.getBooleanExtra(EXTRA_REGISTRATION, false)
        val pages = MyAdapter(supportFragmentManager)
        for (position in 0 until TabBar.PAGE_COUNT) {
            pages.addFragment(createPage(position))
        }
        adapter = pages
        mPager!!.adapter = pages
        mPager!!.offscreenPageLimit = TabBar.PAGE_COUNT
        mTabBar!!.listener = this

        readExtras(intent)
        refreshHome()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        readExtras(intent)
    }

    override fun onResume() {
        super.onResume()
        isInForeground = true
        hideSystemUi()
    }

    override fun onPause() {
        isInForeground = false
        super.onPause()
    }

    /** The page behind a tab; the cashless variant has its own pages on the shared tabs. */
    private fun createPage(position: Int): Fragment {
        val cashless = com.galvibex.android.app.utility.Utility.isCashless()
        return when (position) {
            TabBar.SHOP -> com.galvibex.android.app.ui.fragment.ShopFragment.newInstance()
            TabBar.RAFFLES_OR_TASKS -> if (cashless) com.galvibex.android.app.ui.fragment.TasksFragment.newInstance() else com.galvibex.android.app.ui.fragment.PrizesFragment.newInstance()
            TabBar.PLAY -> if (cashless) com.galvibex.android.app.ui.fragment.CashLessPlayFragment.newInstance(isRegistration) else com.galvibex.android.app.ui.fragment.PlayFragment.newInstance()
            TabBar.CARDS_OR_LUCKY_GAME -> if (cashless) com.galvibex.android.app.ui.fragment.LuckyGameFragment.newInstance() else com.galvibex.android.feature.cards.ui.CardsFragment.newInstance()
            else -> if (cashless) com.galvibex.android.app.ui.fragment.ReferralFragment.newInstance() else com.galvibex.android.feature.withdraw.ui.WithdrawHostFragment.newInstance()
        }
    }

    /** Registration flag, the picked game and the tab to open ("extra_move_to_spin": raffles). */
    private fun readExtras(intent: Intent) {
        isRegistration = intent.getBooleanExtra(EXTRA_REGISTRATION, false)
        hasInGameRewards = intent.getBooleanExtra(EXTRA_HAS_IN_GAME_REWARDS, false)
        @Suppress("DEPRECATION")
        selectedGame = intent.getParcelableExtra(EXTRA_GAME)
        val tab = if (intent.getStringExtra(EXTRA_ACTION) == ACTION_MOVE_TO_SPIN) TabBar.RAFFLES_OR_TASKS else TabBar.PLAY
        mTabBar?.clickedOnTab(tab)
    }

    override fun onTabSelected(position: Int) {
        mPager?.setCurrentItem(position, false)
    }

    override fun tabBar(): TabBar = mTabBar!!

    fun getTabBar(): TabBar = mTabBar!!

    // The screen the battle-energy overlay reports its energy refills from
    fun getSource(): String = "home"

    fun getComposeView(): ComposeView = composeView!!

    fun getOverlayComposeView(): ComposeView = overlayComposeView!!

    /**
     * Shows content on the Compose layer above the pages and overlay above everything; null hides
     * a layer and drops what it showed.
     */
    fun showComposeContent(content: (@Composable () -> Unit)?, overlay: (@Composable () -> Unit)?) {
        show(getComposeView(), content)
        show(getOverlayComposeView(), overlay)
    }

    private fun show(view: ComposeView, content: (@Composable () -> Unit)?) {
        if (content == null) {
            view.setContent {}
            view.visibility = View.GONE
        } else {
            view.setContent(content)
            view.visibility = View.VISIBLE
        }
    }

    /** Home runs full screen: the system bars come back on a swipe and hide again. */
    fun hideSystemUi() {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    /** Loads what Home shows: the user (balances, level) and the first page of trending games. */
    fun refreshHome() {
        trendingGamesOffset = 0
        allTrendingGamesLoaded.value = false
        increaseGamesPagination = true
        val requests = arrayListOf<BaseJsonRpcRequest>()
        requests.add(GetUserRpcRequest())
        requests.add(trendingGamesRequest())
        sendRequests(requests)
    }

    private fun trendingGamesRequest(): BaseJsonRpcRequest {
        trendingGamesLoading.value = true
        return GetGamesRpcRequest(
            Pagination(trendingGamesLimit, trendingGamesOffset), null, GetGamesRpcRequest.TRENDING, null, true
        )
    }

    /** Sends one batch; each reply is handled by its request id. */
    fun sendRequests(requests: ArrayList<BaseJsonRpcRequest>) {
        ApiManager.makeApiCall(
            apiService.batchDifferentRequest(requests),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onSubscribe(disposable: Disposable) {
                    pendingRequests.add(disposable)
                }

                override fun onNext(response: ArrayList<Any>) {
                    for (reply in response) {
                        when (ApiHelper.getResponseId(reply)) {
                            GetUserRpcRequest.REQUEST_ID -> onUser(ApiHelper.getResponse(reply, GetUserRpcResponse::class.java))
                            GetGamesRpcRequest.REQUEST_ID -> onTrendingGames(ApiHelper.getResponse(reply, GetGamesRpcResponse::class.java))
                        }
                    }
                }

                override fun onError(t: Throwable) {
                    Timber.e(t)
                    increaseGamesPagination = false
                    trendingGamesLoading.value = false
                }
            })
    }

    private fun onUser(response: GetUserRpcResponse) {
        val user = response.result ?: return
        val profile = Profile(user)
        Profile.loggedInUser = profile
        prefsHelper().setInt(profile.level, "pref_user_level")
        prefsHelper().setInt(profile.experience, "pref_user_exp")
    }

    private fun onTrendingGames(response: GetGamesRpcResponse) {
        val page = response.result?.games ?: arrayListOf()
        val games = if (trendingGamesOffset == 0) arrayListOf() else ArrayList(trendingGames.value)
        games.addAll(page)
        trendingGames.value = games
        trendingGamesOffset += page.size
        allTrendingGamesLoaded.value = page.size < trendingGamesLimit
        increaseGamesPagination = false
        trendingGamesLoading.value = false
    }

    fun setPromoShopItemsCallback(callback: PromoShopItemsCallback?) {
        promoShopItemsCallback = callback
    }

    override fun onBackPressed() {
        // Back from another tab returns to Play first; from Play it leaves the app as usual.
        if (mTabBar != null && mTabBar!!.selectedTab != TabBar.PLAY) {
            mTabBar!!.clickedOnTab(TabBar.PLAY)
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    /** The Play page, told to reload what it shows. */
    interface PlayFragmentInterface {
        fun refresh()
    }

    /** Marks the raffles pages (raffles, lucky game); each gives the raffle it shows first. */
    interface RafflesInterface {
        fun getRaffle(): com.galvibex.android.app.model.Raffle?
    }

    /** Told the shop items Home's promotions offer. */
    interface PromoShopItemsCallback {
        fun onPromoShopItemsLoaded(items: ArrayList<ShopItem>)
    }

    /** The follow-ups shown after a game or on opening (sign-posts), one kind a feature. */
    enum class SignPostType {
        CARDS,
        DAILY_REWARD,
        DRAW,
        LEADERBOARD,
        LOTTO,
        MINING,
        MINI_MISSION_NEW_GAME,
        MINI_MISSION_NEW_GAME_2,
        MINI_MISSION_NEW_GAME_3,
        MISSION,
        PIGGY_BANK,
        RAFFLE,
        STANDALONE_GAME_OVER,
        TASKS,
        WHEEL_OF_FORTUNE,
        WOF
    }

    companion object {
        const val EXTRA_REGISTRATION = "extra_registration"
        const val EXTRA_GAME = "extra_game"
        const val EXTRA_HAS_IN_GAME_REWARDS = "extra_has_in_game_rewards"
        const val EXTRA_ACTION = "extra_action"
        const val ACTION_MOVE_TO_SPIN = "extra_move_to_spin"

        /** Games asked for a page of the trending list. */
        const val TRENDING_PAGE_SIZE = 20

        /** Opens Home on a new task, the screens before it closed (after a sign-in). */
        @JvmStatic
        fun navigateTo(context: Context, registration: Boolean, game: NewGame?, hasInGameRewards: Boolean) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra(EXTRA_REGISTRATION, registration)
            intent.putExtra(EXTRA_HAS_IN_GAME_REWARDS, hasInGameRewards)
            if (game != null) intent.putExtra(EXTRA_GAME, game as Parcelable)
            context.startActivity(intent)
        }

        @JvmStatic
        fun navigateTo(context: Context, registration: Boolean) = navigateTo(context, registration, null, false)

        /** Opens Home with an action, e.g. [ACTION_MOVE_TO_SPIN] for the raffles tab. */
        @JvmStatic
        fun navigateTo(context: Context, action: String) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra(EXTRA_ACTION, action)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context) = navigateTo(context, false)

        @JvmStatic
        fun start(context: Context, registration: Boolean) = navigateTo(context, registration)
    }

    // The lives dialogs' calls. The out-of-lives dialog's shop button and the lives sheet's
    // "get extra lives" open the shop; a rewarded life reads the balances again
    fun openShop() {
        mTabBar?.clickedOnTab(TabBar.SHOP)
    }

    // The older mining custom-upgrade sheet's locked premium upgrade opens the shop at a section
    fun openShop(scrollTo: com.galvibex.android.app.ui.fragment.ShopFragment.ScrollTo) {
        openShop()
        supportFragmentManager.fragments.filterIsInstance<com.galvibex.android.app.ui.fragment.ShopFragment>().firstOrNull()?.scrollTo(scrollTo)
    }

    // The raffle screen's "keep playing" opens the games.
    fun showGamesTab() {
        mTabBar?.clickedOnTab(TabBar.PLAY)
    }

    fun subscribeRealtimeData() {
        refreshHome()
    }

    fun onLivesInfoAction() {
        openShop()
    }

    fun onLivesRewarded() {
        refreshHome()
    }

    // What the streak sheets call on Home
    /** The sheets and dialogs Home shows now. */
    fun bottomSheetFragments(): List<androidx.fragment.app.DialogFragment> =
        supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()

    // What the draw, tasks and season sheets call on Home
    /** Opens a draw in the draw sheet. */
    fun openDraw(draw: com.galvibex.android.app.model.Draw) {
        com.galvibex.android.app.ui.bottom_sheet.DrawBottomSheetFragment.show(draw, this)
    }

    /** Shows a claimed reward (its tokens, or the pack they came in) in the claim-reward dialog. */
    fun showClaimedReward(reward: com.galvibex.android.app.model.ClaimedReward) {
        onRewardClaimed(reward.virtualToken ?: arrayListOf(), reward.assetPack)
    }

    /**
     * A reward claimed in a sheet, shown in the claim-reward dialog. The dialog reads the core's
     * models of the same reply, so the app's tokens and pack are read into those.
     */
    fun onRewardClaimed(virtualTokens: ArrayList<com.galvibex.android.app.model.VirtualToken>, assetPack: com.galvibex.android.app.model.AssetPack?) {
        val gson = com.google.gson.Gson()
        val tokens = ArrayList(virtualTokens.map { gson.fromJson(gson.toJson(it), com.galvibex.android.core.model.VirtualToken::class.java) })
        val pack = assetPack?.let { gson.fromJson(gson.toJson(it), com.galvibex.android.core.model.AssetPack::class.java) }
        com.galvibex.android.core.ui.fragment.ClaimRewardDialogFragment.newInstance(pack, tokens)
            .show(supportFragmentManager, com.galvibex.android.core.ui.fragment.ClaimRewardDialogFragment.TAG)
    }

    // What the post-game sheets call on Home
    /** The daily check-in sheet claimed [day]: its reward is shown in the claim-reward dialog. */
    fun openStreakCongratulationsFragment(day: com.galvibex.android.core.model.DailyCheckinDay) {
        val reward = day.rewardOrdinary
        com.galvibex.android.core.ui.fragment.ClaimRewardDialogFragment.newInstance(reward.assetPack, ArrayList(listOfNotNull(reward.virtualToken)))
            .show(supportFragmentManager, com.galvibex.android.core.ui.fragment.ClaimRewardDialogFragment.TAG)
    }

    // What the play page calls on Home
    /** Starts the game screen; when a game ends, Home's user loads again (the page reloads on resume). */
    private val gameLauncher: androidx.activity.result.ActivityResultLauncher<Intent> =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
            refreshHomeViews()
        }

    fun getGameLauncher(): androidx.activity.result.ActivityResultLauncher<Intent> = gameLauncher

    /** Reads the user again (balances, level) for the views Home shows over the pages. */
    fun refreshHomeViews() {
        sendRequests(arrayListOf(GetUserRpcRequest()))
    }

    /** The wheel lives on the raffles page (as [ACTION_MOVE_TO_SPIN] opens it). */
    fun showWheelSection() {
        mTabBar?.clickedOnTab(TabBar.RAFFLES_OR_TASKS)
    }

    /** Opens the lotto list sheet. */
    fun showLottoSection() {
        com.galvibex.android.feature.lotto.ui.LottoListBottomSheetFragment.show(this)
    }

    // Where an in-app message's button leads (FirebaseInAppMessagesUtils hands its routes to Home)
    override fun openGame(gameId: Int) {
        NewGameActivity.navigateTo(this, NewGame().apply { id = gameId }, gameLauncher)
    }

    override fun openReferral() {
        com.galvibex.android.app.ui.bottom_sheet.ReferralBottomSheetFragment.show(this)
    }

    /** Starts the play page's current mission, as its Play button does. */
    override fun openFirstGameMission() {
        (adapter?.getItem(TabBar.PLAY) as? com.galvibex.android.app.ui.fragment.BasePlayFragment<*, *>)?.tryStartGame()
    }

    override fun openWheelOfFortune() = showWheelSection()

    override fun openWeeklyDraw() {
        com.galvibex.android.app.ui.bottom_sheet.DrawsBottomSheetFragment.show(this)
    }

    override fun openPrizeSection() {
        mTabBar?.clickedOnTab(TabBar.RAFFLES_OR_TASKS)
    }

    override fun openLottoDetail() = showLottoSection()

    override fun openRaffleDetail() {
        com.galvibex.android.app.ui.bottom_sheet.RafflesBottomSheetFragment.show(this)
    }

    // The app has no daily leaderboard sheet to open
    override fun openDailyLeaderboard() {}

    // The message display reports the click itself
    override fun clickedOnButton(campaignId: String) {}

    /** Opens the tasks page (the cashless play bar's tasks button). */
    fun openTasks() {
        mTabBar?.clickedOnTab(TabBar.RAFFLES_OR_TASKS)
    }

    /** Opens the mining list (the play bar's town button). */
    fun openMining() {
        miningEntry.showMiningList(this, null)
    }

    // What the sheets opened from Home call on it
    /** A sheet opened from Home's action panel closed: Home reads the user again (its balances may have changed). */
    fun onBottomSheetDismissed() {
        refreshHomeViews()
    }

    // The other user's profile page opens the user's highscores through Home's game launcher, as the
    // screens started from Home return to it (the name the callers read it under)
    val screenNameHelper: androidx.activity.result.ActivityResultLauncher<Intent>
        get() = gameLauncher

    // The sheets' back (the asset leaderboard's) goes through Home's own back handling
    fun navigateBack() {
        @Suppress("DEPRECATION")
        onBackPressed()
    }
}
