/*
 * Hosts one game session in a web view and runs the screens around it. newInstance packs the
 * arguments, and onCreateView copies them into the view model and wires the toolbar, overlays,
 * popups and timer to the shared game live data and controller. Game state flows back through
 * observers, and a successful game over starts the post-game chain. The progress dialog, streak
 * overlay and signposts share the single compose view. bottomSheetQueue and dialogQueue are
 * drained one dialog at a time by NewGameFragmentDismissProgressDialogCallback until closeGame
 * finishes the activity. The helper callback classes read and write this fragment's public fields,
 * so those fields are shared state.
 */
package com.galvibex.android.app.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.TextAdapter
import com.galvibex.android.app.compose.view.progress.ProgressDialog
import com.galvibex.android.app.databinding.FragmentNewGameBinding
import com.galvibex.android.feature.shop.model.BuyInGameItemData as ItemForGems
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.Quest
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.model.Streak
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.galvibex.android.app.ui.activity.base.BillingBaseActivity
import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.galvibex.android.feature.shop.ui.ShopBottomSheetFragment
import com.galvibex.android.app.ui.fragment.dialog.BaseDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.BuyInGameItemDialogFragment
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.utility.game.ScreenControllerInterface
import com.galvibex.android.app.viewModel.NewGameViewModel
import com.galvibex.gamewebview.GameWebView

class NewGameFragment : BaseGameFragment(), ScreenControllerInterface,
    GameWebView.Callback {

    lateinit var binding: FragmentNewGameBinding

    /**
     * Gates the post-game chain: NewGameFragmentDismissProgressDialogCallback does nothing while
     * this is false. It is set by the Continue path and by a successful game over.
     */
    var continueClicked: Boolean = false
    /**
     * Read from the arguments in onCreateView and handed to the game overlay layout.
     */
    private var playAgain: Boolean = false
    var shouldShowWelcome: Boolean = true
    /**
     * Rewards gathered from the claim-reward dialogs; ComposeView converts them to the app-model
     * VirtualToken for the progress dialog.
     */
    var rewards = ArrayList<VirtualToken>()

    lateinit var adapter: TextAdapter

    /**
     * Bottom sheets shown one per dismissal, all of them before any entry of dialogQueue.
     * onContinueClicked replaces both lists with fresh ones before refilling them.
     */
    var bottomSheetQueue: ArrayList<androidx.fragment.app.DialogFragment> = ArrayList()
    var dialogQueue: ArrayList<BaseDialogFragment> = ArrayList()

    /**
     * One shared instance, so queued sheets, signposts and the game-over observer all drive the
     * same drain logic.
     */
    val dismissProgressDialogCallback: BaseBottomSheetDialogFragment.DismissCallback = NewGameFragmentDismissProgressDialogCallback(this)
    /**
     * Receives the progress dialog's buttons and also holds the flag that blocks overlapping
     * mining requests.
     */
    val progressDialogCallback = NewGameFragmentProgressDialogCallback(this)

    companion object {
        // Stores each value under the key that onCreateView reads back. game and screenName must
        // be non-null, because onCreateView reads both with !!. quest and algorithm may be null.
        fun newInstance(
            game: NewGame,
            quest: Quest?,
            screenName: ScreenName?,
            algorithm: String?,
            firstGameplay: Boolean = false,
            playAgain: Boolean = false
        ): NewGameFragment {
            val fragment = NewGameFragment()
            val b = Bundle()
            b.putParcelable("extra_game", game)
            b.putParcelable("extra_quest", quest)
            b.putParcelable("extra_screen_name", screenName)
            b.putString("extra_algorithm", algorithm)
            b.putBoolean("first_gameplay", firstGameplay)
            b.putBoolean("play_again", playAgain)
            fragment.arguments = b

            return fragment
        }

        // Clears and hides the shared compose view. With isDismissed true it also calls the
        // dismiss callback, which can proceed now that the view is hidden. onContinueClicked
        // passes false and calls that callback itself once the queues are filled.
        fun hideProgressOverlay(fragment: NewGameFragment, isDismissed: Boolean) {
            // resets the composable content
            fragment.binding.compose.setContent {}
            fragment.binding.compose.visibility = View.GONE

            if (isDismissed) {
                fragment.dismissProgressDialogCallback.dismissed()
            }
        }

        // Marks the mini mission as just finished and puts the progress dialog into the compose
        // view. A null streak counts as not at max, so !isAtMaxStreak reaches the dialog as true.
        fun showStreakOverlay(fragment: NewGameFragment) {
            val streak = fragment.viewModel.gameLiveData.streak
            val isAtMaxStreak = streak != null && streak.isAtMaxStreak()
            fragment.viewModel.gameLiveData.game.justFinishedMiniMission = true
            fragment.binding.compose.setContent {
                ComposeView(fragment, streak, isAtMaxStreak)
            }
            fragment.binding.compose.visibility = View.VISIBLE
        }

        // Builds a new ArrayList of app-model VirtualToken on every composition, copying currency,
        // amount and asset pack id. The experience count falls back to 0 when the mini mission has
        // no reward.
        @Composable
        fun ComposeView(fragment: NewGameFragment, streak: Streak?, isAtMaxStreak: Boolean) {
            // The post-game progress dialog; the streak is passed only for mini missions.
            ProgressDialog(
                0, 0, null, fragment.progressDialogCallback, false,
                fragment.viewModel.nextDraw, fragment.viewModel.leaderboard,
                if (fragment.viewModel.gameLiveData.questGameObjects.isMiniMission()) streak else null,
                !isAtMaxStreak,
                ArrayList(fragment.rewards.map { com.galvibex.android.app.model.VirtualToken(it.currency, it.amountMicroToken, it.assetPackId) }),
                false,
                fragment.viewModel.gameLiveData.questGameObjects.miniMission.reward?.expsCount ?: 0
            )
        }
    }

    /**
     * The steps run in a fixed order. The session is created and stored in gameWebView first. The
     * arguments are then copied into the view model before setupGame and the two loads are called.
     * The interfaces are attached before the child layouts receive the live data.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(NewGameViewModel::class.java)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_game, container, false)

        // Without a context, the bare inflated view is returned: no session is created and nothing
        // below is set up.
        if (context == null) {
            return binding.root
        }
        binding.webView.createGameSession()
        gameWebView = binding.webView

        // Throws if extra_game or, two lines below, extra_screen_name was stored as null.
        viewModel.game = requireArguments().getParcelable<NewGame>("extra_game")!!
        viewModel.quest = requireArguments().getParcelable("extra_quest")
        viewModel.screenName = requireArguments().getParcelable<ScreenName>("extra_screen_name")!!
        viewModel.algorithm = requireArguments().getString("extra_algorithm")
        viewModel.firstGameplay = requireArguments().getBoolean("first_gameplay")
        playAgain = requireArguments().getBoolean("play_again")
        viewModel.setupGame(viewLifecycleOwner, binding.webView)
        // Records this game's id in shared preferences under pref_last_played_game.
        viewModel.sharedPrefsHelper.saveInt(viewModel.game.id, "pref_last_played_game")

        viewModel.screenControllerInterface = this
        // The host activity must be a BillingBaseActivity, or this cast throws.
        viewModel.billingInterface = (activity as BillingBaseActivity).billingInterface
        viewModel.gameDataCallback = this

        viewModel.loadInGamePurchase()
        viewModel.loadGameData()

        binding.webView.setCallback(this)

        binding.toolbar.setData(viewLifecycleOwner, viewModel.gameLiveData, viewModel.gameController, this, viewModel.firstGameplay)
        binding.bottomDialogs.setData(viewLifecycleOwner, viewModel.gameLiveData, viewModel.gameController, this)
        binding.gameOverlayLayout.setData(viewLifecycleOwner, viewModel.gameLiveData, viewModel.gameController, this, playAgain, activity)
        binding.popups.setData(viewLifecycleOwner, viewModel.gameLiveData, viewModel.gameController, this)
        binding.timerLayout.setData(viewLifecycleOwner, viewModel.gameLiveData, viewModel.gameController, this)

        // The score-message list starts hidden, but incomeMessage still adds entries to its
        // adapter.
        binding.scoreMessages.visibility = View.GONE

        // Starts with an empty list, which incomeMessage appends to.
        adapter = TextAdapter().apply {
            context = requireContext()
            items = ArrayList()
        }
        binding.scoreMessages.adapter = adapter
        binding.scoreMessages.setHasFixedSize(false)
        binding.scoreMessages.layoutManager = LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.VERTICAL }
        (binding.scoreMessages.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Each value from unsupportedGameeJsVersion is appended to the score-message list like any
        // other incoming message.
        viewModel.gameLiveData.unsupportedGameeJsVersion.observe(viewLifecycleOwner, Observer {
            this@NewGameFragment.incomeMessage(it)
        })

        // The banner on load and after a failed game, the reward of a finished mission.
        val stateCallback = NewGameStateCallback(this, 1)
        viewModel.gameLiveData.state.observe(viewLifecycleOwner, Observer { stateCallback(it) })

        // A second observer on the same state. On a successful game over it sets continueClicked
        // and starts the drain, so the game closes at once if both queues are empty and the
        // compose view is hidden.
        viewModel.gameLiveData.state.observe(viewLifecycleOwner, Observer {
            if (it == GameLiveData.State.GAME_OVER_SUCCESS) {
                continueClicked = true
                dismissProgressDialogCallback.dismissed()
            }
        })

        return binding.root
    }

    /**
     * Pauses a running game, resumes a paused one and calls getExtraLife(false) in the EXTRA_LIFE
     * state. Any other state, including a null value, closes the game.
     */
    fun handleGameState() {
        when (viewModel.gameLiveData.state.value) {
            GameLiveData.State.STARTED -> {
                viewModel.gameController.pause()
            }
            GameLiveData.State.PAUSED -> {
                viewModel.gameController.continueGame()
            }
            GameLiveData.State.EXTRA_LIFE -> {
                viewModel.gameController.getExtraLife(false)
            }
            else -> closeGame()
        }
    }

    /**
     * A pending level-up comes first. The flag is cleared before LevelUpFragment is added, so its
     * dismiss callback, which calls closeGame again, gets past this check the second time and
     * reaches the result and finish steps. Without an activity, the level-up step is skipped.
     */
    override fun closeGame() {
        if (activity != null) {
            val baseActivity = activity as BaseActivity
            val dialogDismissCallback = object : BaseBottomSheetDialogFragment.DismissCallback {
                override fun dismissed() {
                    closeGame()
                }
            }

            if (PrefsUtils.getBoolean2("pref_show_lvl_up", false)) {
                PrefsUtils.setBoolean("pref_show_lvl_up", false)

                val levelUpFragment = LevelUpFragment()
                baseActivity.levelUpFragment = levelUpFragment
                levelUpFragment.oldLevel = PrefsUtils.getInt2("pref_old_lvl")
                levelUpFragment.newLevel = PrefsUtils.getInt2("pref_new_lvl")
                levelUpFragment.levelReward = PrefsUtils.getInt2("pref_lvl_reward")
                levelUpFragment.dismissCallback = dialogDismissCallback

                // commitAllowingStateLoss lets the add go through even after the activity's state
                // has been saved.
                baseActivity.supportFragmentManager.beginTransaction().apply {
                    this.add(android.R.id.content, baseActivity.levelUpFragment!!)
                    this.commitAllowingStateLoss()
                }

                return
            }
        }

        // Report the played mini missions back to the calling activity
        if (viewModel.gameLiveData.questGameObjects.isMiniMission()) {
            // A result is set only after a successful game, or in the LOADED state once at least
            // one gameplay has happened. For example, LOADED with gameplays 0 finishes without
            // setting a result.
            if (viewModel.gameLiveData.state.value == GameLiveData.State.GAME_OVER_SUCCESS ||
                (viewModel.gameLiveData.state.value == GameLiveData.State.LOADED && viewModel.gameLiveData.gameplays > 0)
            ) {
                val intent = Intent()
                intent.putParcelableArrayListExtra("mini_missions", viewModel.gameLiveData.questGameObjects.miniMissions)
                intent.putExtra("played_game", viewModel.gameLiveData.game as Parcelable)
                activity?.setResult(Activity.RESULT_OK, intent)
            }
        }

        activity?.finish()
    }

    /**
     * showProgress is ignored; the data is reloaded the same way either way.
     */
    override fun reloadGameData(showProgress: Boolean) {
        viewModel.loadGameData()
    }

    override fun refreshUserBalance() {
        binding.popups.refreshUserBalance()
    }

    override fun changeGame() {
        // The change-game dialog lives in the top compose view; its callbacks hide that view again.
        binding.topCompose.visibility = View.VISIBLE
        binding.topCompose.setContent {
            // ChangeGameComposable returns a composable, which is invoked here.
            ChangeGameComposable(this@NewGameFragment, 0)()
        }
    }

    /**
     * Posts to the UI thread, so this can be called from any thread. When the fragment has no
     * activity, the message is dropped. notifyDataSetChanged rebinds the whole list for each
     * message.
     */
    override fun incomeMessage(s: String) {
        activity?.runOnUiThread {
            adapter.items.add(s)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Switches the view model to the next quest in place. The game is rebuilt from the quest, the
     * screen name is fixed to game/quest and the algorithm is cleared. New mini missions are then
     * requested.
     */
    override fun loadNextQuest(quest: Quest) {
        viewModel.quest = quest
        viewModel.game = NewGame(quest)
        viewModel.screenName = ScreenName("game", "quest", null)
        viewModel.algorithm = null
        viewModel.getNewMiniMissions()
    }

    override fun getNewQuests() {
        viewModel.getNewQuests()
    }

    override fun getNewMiniMissions() {
        viewModel.getNewMiniMissions()
    }

    /**
     * Does nothing when detached or when the game has no code.
     */
    override fun shareGame() {
        if (activity != null && viewModel.gameLiveData.game.code != null) {
            Utility.shareCode(requireActivity(), viewModel.gameLiveData.game.code!!)
        }
    }

    /**
     * Gems are read from preferences, 0 if unset. With 50 gems, a price of 50 buys through the
     * view model. With 49 gems, the shop sheet opens instead and buyType records UNLOCK_MISSION.
     */
    override fun buyNewQuests(gemsPrice: Int) {
        val userGems = PrefsUtils.getIntWithDefault("pref_user_gems", 0)
        var shouldPurchaseWithGems = false
        if (userGems >= gemsPrice) {
            shouldPurchaseWithGems = true
        }

        if (shouldPurchaseWithGems) {
            viewModel.buyNewQuests()
        } else {
            buyType = BaseGameFragment.BuyType.UNLOCK_MISSION
            shopBottomSheet = ShopBottomSheetFragment.newInstance(viewModel.gemItems, this)
            shopBottomSheet?.show(requireActivity().supportFragmentManager, ShopBottomSheetFragment.TAG)
        }
    }

    override fun buyItemForGemsResult(i: Int) {}

    /**
     * Opens BuyInGameItemDialogFragment for the given item, with null as its second argument.
     */
    override fun purchaseItemWithGems(gems: ItemForGems) {
        val dialog = BuyInGameItemDialogFragment.newInstance(gems, null)
        dialog.show(requireActivity().supportFragmentManager, BuyInGameItemDialogFragment.TAG)
    }
}
