/*
 * Runs the load cycle of one game in a web view. onCreate builds a GameWebView, a GameLiveData and
 * a GameController that share them, reads the intent into the played* fields and then calls
 * loadGame. loadGame first turns a battle id into a game id through loadBattle when needed, and
 * asks game.get for the game. openGame then loads the local index.html, or starts a download whose
 * EventBus events come back through onDownloadEvent. Each step reports a GameLiveData state, and
 * onGameState maps those states to the progress, error and play-button views. All the static start
 * overloads build their intent with intent() and differ only in the extras they add.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.client.ApiManager;
import com.galvibex.android.app.client.request.BattleDetailsRequest;
import com.galvibex.android.app.client.response.BattleDetailsResponse;
import com.galvibex.android.app.client.rpc.request.NewSaveGameplayRpcRequest;
import com.galvibex.android.app.client.rpc.response.GetGameRpcResponse;
import com.galvibex.android.core.network.rpc.response.SaveGameplayRpcResponse;
import com.galvibex.android.app.helper.listener.ApiCallback;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.GroupParent;
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.app.model.NewMetadataGame;
import com.galvibex.android.app.model.QuestGameObject;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.service.DownloadGameIntentService;
import com.galvibex.android.app.utility.FileUtils;
import com.galvibex.android.app.utility.game.GameApiInterface;
import com.galvibex.android.app.utility.game.GameController;
import com.galvibex.android.app.utility.game.GameLiveData;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.view.BuyEarlyAccessGameBottomSheet;
import com.galvibex.android.app.view.BuyItemInGameBottomSheet;
import com.galvibex.android.app.view.BuyPremiumGameBottomSheet;
import com.galvibex.android.app.view.game.GameControllersView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galvibex.android.core.network.rpc.request.GetGameRpcRequest;
import com.galvibex.gamewebview.GameCallback;
import com.galvibex.gamewebview.GameWebView;
import com.galvibex.gamewebview.SendMessageHelper;
import com.octo.android.robospice.persistence.exception.SpiceException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The older game screen: plays one game (or a battle's game) in the game web view. The game comes
 * from the intent (a Game, its id, a battle or a battle's id); its details are read with game.get,
 * its package is downloaded and unpacked (DownloadGameIntentService) and index.html is opened in
 * the web view, whose bridge GameController answers. A finished gameplay is saved with
 * game.saveGameplay. A score's replay (its author, photo and score) and the score's init data can
 * come with the intent; the author shows as the player to beat. BaseGameActivity binds the screen's
 * older views (boxes, ads, purchase sheets) and opens the game menu.
 */
public class GameActivity extends BaseGameActivity implements GameApiInterface, BuyPremiumGameBottomSheet.Callback,
        BuyEarlyAccessGameBottomSheet.Callback, BuyItemInGameBottomSheet.Callback {

    public static final String EXTRA_GAME = "extra_game";
    /**
     * Besides the callers, this key is read from the download service's event data and passed to
     * the battle creation screen.
     */
    public static final String EXTRA_GAME_ID = "extra_game_id";
    public static final String EXTRA_GAME_PAD_ID = "extra_game_pad_id";
    public static final String EXTRA_SCREEN_NAME = "extra_screen_name";
    public static final String EXTRA_BATTLE = "extra_battle";
    public static final String EXTRA_BATTLE_ID = "extra_battle_id";
    public static final String EXTRA_BATTLE_JOINED = "extra_battle_joined";
    public static final String EXTRA_BATTLE_GAME_IDS = "extra_battle_game_ids";
    public static final String EXTRA_GROUP_PARENTS = "extra_group_parents";
    public static final String EXTRA_REPLAY_SCORE_ID = "extra_replay_score_id";
    public static final String EXTRA_REPLAY_PHOTO = "extra_replay_photo";
    public static final String EXTRA_REPLAY_NAME = "extra_replay_name";
    public static final String EXTRA_REPLAY_SCORE = "extra_replay_score";
    public static final String EXTRA_INIT_DATA = "extra_init_data";

    /* ### how the app opens the screen ### */

    public static void start(Context context, Game game, ScreenName screenName) {
        // The cast picks the GroupParent[] overload; a bare null would be ambiguous with the
        // private overload that takes an Intent.
        start(context, game, screenName, (GroupParent[]) null);
    }

    public static void start(Context context, Game game, ScreenName screenName, GroupParent[] groupParents) {
        // The cast selects the Parcelable putExtra, which matches the getParcelableExtra in
        // readIntent.
        context.startActivity(intent(context, screenName, groupParents).putExtra(EXTRA_GAME, (Parcelable) game));
    }

    public static void start(Context context, Game game, String source) {
        // Only the source is known here; the other two ScreenName fields stay null.
        start(context, game, new ScreenName(source, null, null));
    }

    public static void start(Context context, Game game, String source, int position) {
        start(context, game, new ScreenName(source, null, null, position));
    }

    /** A game by its id. */
    public static void startById(Context context, int gameId, ScreenName screenName, GroupParent[] groupParents) {
        context.startActivity(intent(context, screenName, groupParents).putExtra(EXTRA_GAME_ID, gameId));
    }

    public static void start(Context context, int gameId, ScreenName screenName, GroupParent[] groupParents) {
        startById(context, gameId, screenName, groupParents);
    }

    public static void start(Context context, int gameId, String source, GroupParent[] groupParents) {
        startById(context, gameId, new ScreenName(source, null, null), groupParents);
    }

    /** A battle by its id: the battle's details name its game. */
    public static void start(Context context, String battleId, ScreenName screenName) {
        // No game id is put, so playedGameId stays 0 and loadGame resolves the battle through
        // loadBattle first.
        context.startActivity(intent(context, screenName, null).putExtra(EXTRA_BATTLE_ID, battleId));
    }

    public static void start(Context context, int battleId, ScreenName screenName) {
        // The screen keeps battle ids as text and parses them back to a number in loadBattle.
        start(context, String.valueOf(battleId), screenName);
    }

    /** Its callers pass the battle's id (the battle lists and a story's battle). */
    public static void startWithGameId(Context context, String battleId, ScreenName screenName) {
        start(context, battleId, screenName);
    }

    public static void startWithGameId(Context context, int battleId, ScreenName screenName) {
        start(context, String.valueOf(battleId), screenName);
    }

    /** A battle the user just joined (true) or plays again (false). */
    public static void start(Context context, Battle battle, boolean joined) {
        context.startActivity(intent(context, new ScreenName("battle detail", null, null), null)
                .putExtra(EXTRA_BATTLE, (Parcelable) battle)
                .putExtra(EXTRA_BATTLE_JOINED, joined));
    }

    /** A battle just created with its games. */
    public static void start(Context context, Battle battle, int[] gameIds) {
        context.startActivity(intent(context, new ScreenName("battle create", null, null), null)
                .putExtra(EXTRA_BATTLE, (Parcelable) battle)
                .putExtra(EXTRA_BATTLE_JOINED, true)
                .putExtra(EXTRA_BATTLE_GAME_IDS, gameIds));
    }

    /** A game with a score's init data (the story the user opened). */
    public static void start(Context context, String initData, Game game, ScreenName screenName) {
        // The extras go into a throwaway Intent so the private overload can merge them into the
        // real one with putExtras.
        start(context, game, screenName, new Intent().putExtra(EXTRA_INIT_DATA, initData));
    }

    public static void start(Context context, String initData, Game game, String source) {
        start(context, initData, game, new ScreenName(source, null, null));
    }

    public static void startGame(Context context, String initData, Game game, String source) {
        start(context, initData, game, source);
    }

    public static void startWithInitDataAndGame(Context context, String initData, Game game, ScreenName screenName) {
        start(context, initData, game, screenName);
    }

    /** A game with a score's replay: its author is the player to beat. */
    public static void startWithReplay(Context context, int scoreId, String photo, String name, int score,
                                       String initData, Game game, ScreenName screenName) {
        // The replay keys and the init data share one throwaway intent, which is merged after
        // EXTRA_GAME.
        start(context, game, screenName, replay(scoreId, photo, name, score).putExtra(EXTRA_INIT_DATA, initData));
    }

    public static void startWithReplay(Context context, int scoreId, String photo, String name, int score,
                                       int gameId, String source) {
        startReplay(context, scoreId, photo, name, score, gameId, new ScreenName(source, null, null));
    }

    public static void startWithStoryAndGame(Context context, int scoreId, String photo, String name, int score,
                                             String initData, Game game, ScreenName screenName) {
        startWithReplay(context, scoreId, photo, name, score, initData, game, screenName);
    }

    public static void startReplay(Context context, int scoreId, String photo, String name, int score,
                                   String initData, Game game, ScreenName screenName) {
        startWithReplay(context, scoreId, photo, name, score, initData, game, screenName);
    }

    public static void startReplay(Context context, int scoreId, String photo, String name, int score,
                                   Game game, String source) {
        // No init data is added here, so readIntent leaves initData null.
        start(context, game, new ScreenName(source, null, null), replay(scoreId, photo, name, score));
    }

    public static void startReplay(Context context, int scoreId, String photo, String name, int score,
                                   int gameId, ScreenName screenName) {
        // Only a game id is sent, so the toolbar title is set only once game.get answers, and the
        // lock state is not computed in readIntent.
        context.startActivity(intent(context, screenName, null)
                .putExtra(EXTRA_GAME_ID, gameId)
                .putExtras(replay(scoreId, photo, name, score)));
    }

    public static void startReplay(Context context, int scoreId, String photo, String name, int score,
                                   int gameId, String source) {
        startReplay(context, scoreId, photo, name, score, gameId, new ScreenName(source, null, null));
    }

    public static void start(Context context, int scoreId, String photo, String name, int score, Game game, String source) {
        startReplay(context, scoreId, photo, name, score, game, source);
    }

    /**
     * The callers' extras are merged last; putExtras copies every key from the given intent into
     * this one.
     */
    private static void start(Context context, Game game, ScreenName screenName, Intent extras) {
        context.startActivity(intent(context, screenName, null)
                .putExtra(EXTRA_GAME, (Parcelable) game)
                .putExtras(extras));
    }

    /**
     * All four replay keys are always set. showReplayAuthor shows the ghost only for a non-empty
     * name, so a null name hides it.
     */
    private static Intent replay(int scoreId, String photo, String name, int score) {
        return new Intent()
                .putExtra(EXTRA_REPLAY_SCORE_ID, scoreId)
                .putExtra(EXTRA_REPLAY_PHOTO, photo)
                .putExtra(EXTRA_REPLAY_NAME, name)
                .putExtra(EXTRA_REPLAY_SCORE, score);
    }

    /**
     * A null screen name makes readIntent fall back to "game". A null or empty group parents array
     * adds no extra.
     */
    private static Intent intent(Context context, ScreenName screenName, GroupParent[] groupParents) {
        Intent intent = new Intent(context, GameActivity.class);
        if (screenName != null) {
            intent.putExtra(EXTRA_SCREEN_NAME, (Parcelable) screenName);
        }
        if (groupParents != null && groupParents.length > 0) {
            intent.putExtra(EXTRA_GROUP_PARENTS, groupParents);
        }
        return intent;
    }

    /* ### the screen ### */

    protected GameWebView gameWebView;
    /**
     * Shared by the controller, the gamepad view and this screen. Its state and score reach the
     * views through observers registered in onCreate.
     */
    protected GameLiveData gameLiveData;
    protected GameController gameController;
    /** The game as the backend describes it (game.get); null until it answered. */
    protected NewGame playedGame;
    /**
     * 0 means not known yet; loadGame then needs playedBattleId to find the game.
     */
    protected int playedGameId;
    protected Battle playedBattle;
    /**
     * Text because it comes either from a Battle's numeric id or from a string extra.
     */
    protected String playedBattleId;
    protected ScreenName openedFrom;
    protected String initData;
    /**
     * Set while the download service works on this game. openGame then starts no second download,
     * and onDestroy knows a download needs cancelling.
     */
    private boolean downloading;
    /**
     * True only between onSharingStarted and onSharingFinished, so the game is resumed only after
     * this screen paused it for sharing.
     */
    private boolean sharing;

    private TextView toolbarTitle;
    private TextView toolbarScore;
    private View playButton;
    private View loadingError;
    private TextView loadingErrorText;
    private View progressLayout;
    private TextView progressText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarScore = findViewById(R.id.toolbar_title_score);
        playButton = findViewById(R.id.button_play);
        loadingError = findViewById(R.id.layout_game_loading_error);
        loadingErrorText = findViewById(R.id.text_loading_failed);
        progressLayout = findViewById(R.id.layout_play_progress);
        progressText = findViewById(R.id.text_progress);

        // Built in code and inserted at index 0 of the container, so the views already in the
        // layout draw above it.
        gameWebView = new GameWebView(this, null);
        gameWebView.configure(null);
        FrameLayout container = findViewById(R.id.layout_main_container);
        container.addView(gameWebView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gameLiveData = new GameLiveData();
        // The controller takes the web view, the live data and this screen as its API interface,
        // so all three must exist first; attachGame then connects the page's bridge to the
        // controller.
        gameController = new GameController(gameWebView, gameLiveData, this);
        gameWebView.attachGame(gameController, new GameCallback(gameController, gameWebView));
        // Observed with this activity as the lifecycle owner, so updates follow the screen's
        // lifecycle.
        gameLiveData.getState().observe(this, this::onGameState);
        // The game's gamepad (by its gamepad id) below the game; its buttons go to the page.
        ((GameControllersView) findViewById(R.id.game_controllers)).setData(this, gameLiveData, gameController, findViewById(R.id.layout_game_content));
        gameLiveData.getScore().observe(this, score -> toolbarScore.setText(String.valueOf(score)));

        // The play button is visible only in the loaded and game-over states (see onGameState), so
        // a restart happens only on a loaded page.
        playButton.setOnClickListener(v -> gameController.restart(null));
        findViewById(R.id.button_reload_on_error).setOnClickListener(v -> loadGame());
        findViewById(R.id.btn_game_menu).setOnClickListener(v -> showGameMenu());
        showReplayAuthor();
        // Registered before loadGame so no download event for this game is missed; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Must run before loadGame, which relies on playedGameId and playedBattleId.
        readIntent(getIntent());
        loadGame();
    }

    private void readIntent(Intent intent) {
        // Uses get() instead of getParcelableExtra because the value can be a ScreenName or a
        // plain string.
        Object screen = intent.getExtras() != null ? intent.getExtras().get(EXTRA_SCREEN_NAME) : null;
        // The launcher shortcut names the screen as plain text.
        openedFrom = screen instanceof ScreenName ? (ScreenName) screen
                : new ScreenName(screen != null ? screen.toString() : "game", null, null);
        initData = intent.getStringExtra(EXTRA_INIT_DATA);
        playedBattle = intent.getParcelableExtra(EXTRA_BATTLE);
        // A Battle object wins over the id extra; for example, a battle with id 42 gives "42".
        playedBattleId = playedBattle != null ? String.valueOf(playedBattle.getId()) : intent.getStringExtra(EXTRA_BATTLE_ID);
        Game game = intent.getParcelableExtra(EXTRA_GAME);
        // Order for the game id: the Game extra, then the battle's first game, then EXTRA_GAME_ID,
        // with 0 if none is there.
        if (game != null) {
            this.game = game;
            playedGameId = game.getId();
            // An early-access or premium game not unlocked yet shows its unlock button.
            isGameLocked = AppUtils.isGameLocked(game);
            mButtonGameLocked.setVisibility(isGameLocked ? View.VISIBLE : View.GONE);
            toolbarTitle.setText(game.getName());
        } else if (playedBattle != null && !playedBattle.getGames().isEmpty()) {
            // An empty games list falls through to the id extra.
            playedGameId = playedBattle.getGames().get(0).getId();
        } else {
            playedGameId = intent.getIntExtra(EXTRA_GAME_ID, 0);
        }
    }

    /** The replay's author, the player whose score this gameplay plays against. */
    private void showReplayAuthor() {
        // Read from the launching intent, so the ghost is set up once per screen start.
        String name = getIntent().getStringExtra(EXTRA_REPLAY_NAME);
        View ghost = findViewById(R.id.layout_ghost);
        if (TextUtils.isEmpty(name)) {
            ghost.setVisibility(View.GONE);
            return;
        }
        ghost.setVisibility(View.VISIBLE);
        // Sets the flag that toggleGhost flips from the game menu.
        isGhostEnabled = true;
        ((TextView) findViewById(R.id.text_profile_ghost)).setText(name);
        ((TextView) findViewById(R.id.text_score_ghost)).setText(String.valueOf(getIntent().getIntExtra(EXTRA_REPLAY_SCORE, 0)));
    }

    /** Reads the game (first the battle, when only its id came) and opens it. */
    protected void loadGame() {
        // Hides an earlier error at once; the state set next brings the other views in line
        // through onGameState.
        loadingError.setVisibility(View.GONE);
        gameLiveData.setState(GameLiveData.State.DOWNLOADING_DATA);
        // Taken only when no game id is known but a battle id is. loadBattle sets playedGameId and
        // calls back here, which then skips this branch.
        if (playedGameId == 0 && !TextUtils.isEmpty(playedBattleId)) {
            loadBattle();
            return;
        }
        // Every call sends a new game.get request, so the retry button and an unlock both read the
        // game again.
        ApiManager.makeApiCall(mNewApiService.getGame(new GetGameRpcRequest(playedGameId)), new ApiManager.SimpleCallback<GetGameRpcResponse>() {
            @Override
            public void onNext(GetGameRpcResponse response) {
                // A missing result counts as a failed download. A transport error instead shows
                // the network message.
                if (response.getResult() == null) {
                    gameLiveData.setState(GameLiveData.State.DOWNLOADING_GAME_FAILED);
                    return;
                }
                playedGame = response.getResult().getGame();
                // The base screen's Game is rebuilt from the backend's NewGame so it matches what
                // is played.
                game = new Game(playedGame);
                gameLiveData.setGame(playedGame);
                toolbarTitle.setText(playedGame.getName());
                // playedGame is set just above, and openGame and gameUrl both need it.
                openGame();
            }

            @Override
            public void onError(Throwable t) {
                gameLiveData.setState(GameLiveData.State.GAME_OVER_NO_INTERNET);
            }
        });
    }

    private void loadBattle() {
        int battleId;
        try {
            // The request takes a number; text that does not parse ends the load with the failed
            // state.
            battleId = Integer.parseInt(playedBattleId);
        } catch (NumberFormatException e) {
            gameLiveData.setState(GameLiveData.State.DOWNLOADING_GAME_FAILED);
            return;
        }
        getRequestManager().execute(new BattleDetailsRequest(battleId, 0, 0), new ApiCallback<BattleDetailsResponse>(this) {
            @Override
            public void onRequestSuccess(BattleDetailsResponse response) {
                Battle battle = response != null ? response.getBattle() : null;
                // A battle without games gives nothing to play, so it fails the same way as a
                // missing battle.
                if (battle == null || battle.getGames().isEmpty()) {
                    gameLiveData.setState(GameLiveData.State.DOWNLOADING_GAME_FAILED);
                    return;
                }
                playedBattle = battle;
                // Setting the id before calling loadGame again keeps that call off the battle
                // branch.
                playedGameId = battle.getGames().get(0).getId();
                loadGame();
            }

            @Override
            public void onRequestFailure(SpiceException e) {
                gameLiveData.setState(GameLiveData.State.GAME_OVER_NO_INTERNET);
            }
        });
    }

    /** Opens the unpacked game, or has its package downloaded first. */
    private void openGame() {
        // If the package is already on disk it is opened now. Its state keeps the progress layout
        // visible until the page reports that it loaded.
        if (DownloadGameIntentService.isDownloaded(playedGame)) {
            gameLiveData.setState(GameLiveData.State.DOWNLOADING_GAME_SUCCESS);
            gameController.loadGame(gameUrl());
            return;
        }
        gameLiveData.setState(GameLiveData.State.DOWNLOADING_GAME);
        // A second openGame during a download only sets the state; the running download's events
        // complete it.
        if (!downloading) {
            downloading = true;
            DownloadGameIntentService.start(this, playedGame);
        }
    }

    protected String gameUrl() {
        // The folder comes from FileUtils for the game's id, with index.html appended, as a file
        // URL.
        return "file://" + FileUtils.getGameFolderPath(playedGame.getId()) + "/index.html";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadGameIntentService.DownloadEvent event) {
        // Events for another game, events before game.get answered and events without data are
        // skipped. A missing id reads as -1 and so does not match a real one.
        if (playedGame == null || event.getData() == null || event.getData().getInt(EXTRA_GAME_ID, -1) != playedGame.getId()) {
            return;
        }
        switch (event.getResultCode()) {
            case DownloadGameIntentService.RESULT_PROGRESS:
                // Only the text changes; the state stays DOWNLOADING_GAME, so the progress layout
                // stays visible.
                progressText.setText(getString(R.string.text_game_k_download_progress, event.getData().getInt("key_progress")));
                break;
            case DownloadGameIntentService.RESULT_FAILED:
                // Clearing the flag lets the retry button start a new download.
                downloading = false;
                gameLiveData.setState(GameLiveData.State.DOWNLOADING_GAME_FAILED);
                break;
            case DownloadGameIntentService.RESULT_FINISHED:
                downloading = false;
                gameLiveData.setState(GameLiveData.State.DOWNLOADING_GAME_SUCCESS);
                // Ends the same way as the already-downloaded path in openGame.
                gameController.loadGame(gameUrl());
                break;
        }
    }

    /** What shows for the game's state: the progress while it loads, the play button once it can start. */
    private void onGameState(GameLiveData.State state) {
        // The three groups share no state, so at most one of progress, play button and error is
        // shown; states in no group, such as a running game, hide all three.
        boolean loading = state == GameLiveData.State.DOWNLOADING_DATA || state == GameLiveData.State.DOWNLOADING_GAME
                || state == GameLiveData.State.DOWNLOADING_GAME_SUCCESS || state == GameLiveData.State.LOADING_GAME;
        boolean failed = state == GameLiveData.State.DOWNLOADING_GAME_FAILED || state == GameLiveData.State.GAME_OVER_NO_INTERNET;
        boolean canPlay = state == GameLiveData.State.LOADED || state == GameLiveData.State.GAME_OVER_SUCCESS
                || state == GameLiveData.State.GAME_OVER_FAILED;
        progressLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        playButton.setVisibility(canPlay ? View.VISIBLE : View.GONE);
        loadingError.setVisibility(failed ? View.VISIBLE : View.GONE);
        if (failed) {
            // No internet gets the network message; every other failure gets the cannot-play
            // message.
            loadingErrorText.setText(state == GameLiveData.State.GAME_OVER_NO_INTERNET
                    ? R.string.msg_network_error : R.string.msg_cannot_play_game);
        }
        if (state == GameLiveData.State.EXTRA_LIFE) {
            // The older screen offers no extra life: the gameplay ends and is saved.
            gameController.getExtraLife(false);
        }
    }

    /* ### the game's calls to the backend (GameController) ### */

    @Override
    public void saveScore(boolean calledFromSaveState, String saveState, String replayData, String replayVariant, boolean battleEnded) {
        // The gameplay id is the stored counter plus one; for example, a stored 41 gives 42. Only
        // a final save stores it, so save-state calls reuse the id that the next final save will
        // take.
        int gameplayId = prefsHelper().getInt("pref_gameplay_id") + 1;
        if (!calledFromSaveState) {
            prefsHelper().saveInt(gameplayId, "pref_gameplay_id");
        }
        QuestGameObject objects = gameLiveData.getQuestGameObjects();
        // The order follows the request's constructor. A null save state is sent as "", a missing
        // release as 0 and a missing screen as "game", and each save gets a new random UUID.
        NewSaveGameplayRpcRequest save = new NewSaveGameplayRpcRequest(
                playedGame.getId(),
                playedGame.getRelease() != null ? playedGame.getRelease().number : 0,
                gameLiveData.currentScore(),
                gameLiveData.currentPlayTime(),
                saveState != null ? saveState : "",
                replayVariant,
                replayData,
                now(),
                new NewMetadataGame(null, gameplayId, null, null),
                calledFromSaveState,
                openedFrom.getScreen() != null ? openedFrom.getScreen() : "game",
                "",
                objects.gameplayOrigin(),
                objects.completedQuestMissionId(),
                objects.getQuestId(),
                objects.getLevelMission() != null ? objects.getLevelMission().getId() : null,
                UUID.randomUUID().toString(),
                gameController.getCompletedGameLevelRewardIds(),
                null);
        // Only a final save moves the game to a game-over state; save-state calls leave the game's
        // state alone whatever the answer.
        ApiManager.makeApiCall(mNewApiService.saveGameplay(save), new ApiManager.SimpleCallback<SaveGameplayRpcResponse>() {
            @Override
            public void onNext(SaveGameplayRpcResponse response) {
                if (!calledFromSaveState) {
                    gameLiveData.setState(response.hasError() ? GameLiveData.State.GAME_OVER_NO_INTERNET : GameLiveData.State.GAME_OVER_FAILED);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (!calledFromSaveState) {
                    gameLiveData.setState(GameLiveData.State.GAME_OVER_NO_INTERNET);
                }
            }
        });
    }

    @Override
    public void getPlayerData(int messageId, Integer userID) {
        // Replies with only the page's message id, so the page gets an answer to its call without
        // player data.
        gameController.getSendMessageHelper().sendResponse(new SendMessageHelper.Response.Builder().setMessageId(messageId));
    }

    @Override
    public void getPlayerReplay(int messageId, int userID) {
        gameController.getSendMessageHelper().sendResponse(new SendMessageHelper.Response.Builder().setMessageId(messageId));
    }

    @Override
    public void getPlayerSaveState(int messageId, int userID) {
        // The reply carries the controller's save state under the page's message id.
        gameController.getSendMessageHelper().sendResponse(
                new SendMessageHelper.Response.Builder().setMessageId(messageId).setSaveData(gameController.getSaveStateData()));
    }

    @Override
    public void logEvent(String eventName, String eventValue) {
    }

    @Override
    public void claimBattles() {
    }

    private static String now() {
        // The format is ISO 8601 with an offset. Set to UTC, XXX prints Z.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /* ### what the sheets and views around the game call ### */

    /** The battle played, or null when the game is played alone. */
    public String getBattleId() {
        return playedBattleId;
    }

    public String getBattleTitle() {
        return playedBattle != null ? playedBattle.getName() : null;
    }

    /** The share sheet is open: the game waits. */
    public void onSharingStarted() {
        sharing = true;
        // onSharingFinished resumes the game only if it is still in the PAUSED state set by this
        // pause.
        gameController.pause();
    }

    public void onSharingFinished() {
        // Resumes only when this screen started sharing and the game is still paused, so a game
        // that ended meanwhile is not resumed.
        if (sharing && gameLiveData.getState().getValue() == GameLiveData.State.PAUSED) {
            gameController.continueGame();
        }
        sharing = false;
    }

    @Override
    public void showProgress() {
        super.showProgress();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
    }

    /** No ad is requested by this screen (it calls no loadAd), so none closes. */
    @Override
    protected void onAdClosed() {
    }

    /** The game menu's sounds row: the page is muted or plays its sounds again. */
    @Override
    public void toggleSounds() {
        // A null value counts as not muted, so the first toggle mutes.
        Boolean muted = gameLiveData.getMuted().getValue();
        gameController.mute(muted == null || !muted);
    }

    /** The game menu's ghost row: the replay's author shows or hides. */
    @Override
    public void toggleGhost() {
        isGhostEnabled = !isGhostEnabled;
        mLayoutGhost.setVisibility(isGhostEnabled ? View.VISIBLE : View.GONE);
    }

    /** Opens the battle creation for this game. */
    public void onCreateBattleClick() {
        // The target is named by class name; the creation screen gets the game id under this
        // screen's key.
        startActivity(new Intent().setClassName(this, "com.galvibex.android.app.ui.activity.BattleCreateActivity")
                .putExtra(EXTRA_GAME_ID, playedGameId));
    }

    /**
     * A locked game is offered in its buy sheet (early access or premium, by its tag); it opens
     * again once unlocked: its details are read again.
     */
    public void onUnlockGameClicked() {
        // The Game is read from the intent again, so a game opened by id or through a battle, with
        // no Game extra, goes straight to loadGame.
        Game locked = getIntent().getParcelableExtra(EXTRA_GAME);
        if (!isGameLocked || locked == null) {
            loadGame();
        } else if ("early_access".equals(locked.getTag())) {
            ((BuyEarlyAccessGameBottomSheet) mBuyEarlyAccessGameBottomSheet).setData(locked, this, false);
            // Expanded after setData so the sheet opens with this game's offer.
            bottomSheetEarlyAccess.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            ((BuyPremiumGameBottomSheet) mBuyPremiumGameBottomSheet).setData(locked, this, false);
            // Any tag other than early_access goes to the premium sheet.
            bottomSheetPremium.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /** The game is the user's now: the sheets close and the game is read again. */
    private void onGameUnlocked() {
        // Clearing the flag first makes a later onUnlockGameClicked reload the game instead of
        // opening a sheet again.
        isGameLocked = false;
        mButtonGameLocked.setVisibility(View.GONE);
        bottomSheetPremium.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetEarlyAccess.setState(BottomSheetBehavior.STATE_HIDDEN);
        loadGame();
    }

    @Override
    public void onBoughtPremiumGame() {
        onGameUnlocked();
    }

    @Override
    public void onBoughtEarlyAccessGame() {
        onGameUnlocked();
    }

    @Override
    public void gameIsAlreadyUnlocked() {
        onGameUnlocked();
    }

    /** A sheet's price is more than the user's gems: the sheet stays open, the user is told. */
    @Override
    public void noEnoughCoins() {
        Toaster.show(R.string.text_not_enough_gems);
    }

    @Override
    public void onCloseBuyPremiumButtonClick() {
        bottomSheetPremium.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onCloseBuyEarlyAccessButtonClick() {
        bottomSheetEarlyAccess.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onCloseButtonClick() {
        bottomSheetBuyItem.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /** The page's item is bought: the sheet closes and the user's gems are what the server left. */
    @Override
    public void onBoughtItem(int price, int coinsSum) {
        bottomSheetBuyItem.setState(BottomSheetBehavior.STATE_HIDDEN);
        // The stored gems are set to coinsSum as the server gave it; price is not subtracted here.
        prefs.putInt("pref_user_coins", coinsSum);
    }

    @Override
    protected void onPause() {
        // The page is paused every time the screen leaves the foreground.
        gameController.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no more events reach this screen; a download still running for it
        // is asked to cancel.
        EventBus.getDefault().unregister(this);
        if (downloading) {
            EventBus.getDefault().post(new DownloadGameIntentService.CancelDownloadEvent(true));
        }
        // Destroyed after the bus is unregistered, so no download event can call
        // gameController.loadGame on a destroyed view.
        gameWebView.destroy();
        super.onDestroy();
    }
}
