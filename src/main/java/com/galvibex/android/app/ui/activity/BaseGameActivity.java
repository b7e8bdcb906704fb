/*
 * Decides when and which ad the game screen loads and shows, keeps the ad and gameplay counters,
 * and loads the texts used for sharing. onCreate reads remote config and preferences into fields.
 * loadAd picks a native or interstitial path from the developer's or the game's ad type;
 * loadNativeAd and loadInterstitialAd either keep the ad for later or show it through canShowAd
 * and showAd. hideAd and the interstitial dismiss callback preload the next ad and then call the
 * subclass's onAdClosed. The flags canRequestAd, isAdTimeLimitReached, isRewardAd and
 * isNativeAdAllowed link these steps, while the shown-ad and play counters live in preferences.
 * Sharing texts come from cache, or from the API when the cache is empty or holds another
 * language, and are then written back.
 */
package com.galvibex.android.app.ui.activity;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.RequiresApi;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTouch;

import com.facebook.login.widget.LoginButton;
import com.galvibex.android.app.R;
import com.galvibex.android.app.cache.CacheLoader;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.request.GetSharingTextsRequest;
import com.galvibex.android.app.client.response.GetSharingTextsResponse;
import com.galvibex.android.app.client.rpc.ads.AdSaveRequest;
import com.galvibex.android.app.event.general.SharingTextsLoadFailedEvent;
import com.galvibex.android.app.persistence.event.BaseCacheEvent;
import com.galvibex.android.app.persistence.event.SharingTextsCacheEvent;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.PreferenceStore;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.core.utils.RemoteConfig;
import com.galvibex.android.app.helper.ads.AdEventListener;
import com.galvibex.android.app.helper.listener.AnimationEndListener;
import com.galvibex.android.app.helper.SyncHelper;
import com.galvibex.android.app.helper.AdLayoutHelper;
import com.galvibex.android.app.model.BattleCreateData;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Genre;
import com.galvibex.android.app.model.GroupParent;
import com.galvibex.android.app.model.NewBattle;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.model.SharingText;
import com.galvibex.android.app.model.SuggestedGame;
import com.galvibex.android.app.service.CacheLoaderIntentService;
import com.galvibex.android.app.service.CacheWriterIntentService;
import com.galvibex.android.app.service.LogAdClickedActionIntentService;
import com.galvibex.android.app.ui.activity.base.BaseActivity2;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.ui.fragment.base.BaseSuccessFragment;
import com.galvibex.android.app.ui.fragment.dialog.BaseConfirmDialogFragment;
import com.galvibex.android.app.ui.fragment.sheet.GameMenuBottomSheet;
import com.galvibex.android.app.ui.fragment.sheet.ShareGameFromGameBottomSheet;
import com.galvibex.android.app.view.AnimatedPlayButton;
import com.galvibex.android.app.view.BattleFirstPlayDialogView;
import com.galvibex.android.app.view.BattleRankingDialogView;
import com.galvibex.android.app.view.BattleSentDialogView;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.ButtonsContainer;
import com.galvibex.android.app.view.GameOverlayView;
import com.galvibex.android.app.view.TimerCircularView;
import com.galvibex.android.app.view.UserProgressView;
import com.galvibex.android.app.view.box.CheaterBoxView;
import com.galvibex.android.app.view.box.RankingsBoxView;
import com.galvibex.android.app.view.box.TierBoxView;
import com.mopub.mobileads.DefaultInterstitialAdListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.CustomMoPubStaticNativeAdRenderer;
import com.mopub.nativeads.FacebookNative;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.GooglePlayServicesNative;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Base Logic for Game Activity
 */

public abstract class BaseGameActivity extends BaseActivity2 implements GameMenuBottomSheet.Listener {

	protected static final String TAG = AppUtils.getTag(GameActivity.class);
	/**
	 * Static, so every instance shares the array filled once by AppUtils.getTimeouts when the
	 * class is loaded.
	 */
	protected static int[] sTimeouts = AppUtils.getTimeouts();
	protected final String screencapName = "screencap";
	protected boolean isSharingEnabled = false;
	/**
	 * onCreate replaces this with the stored pref_user_ban_status; a null, empty or "ok" value
	 * leaves the user treated as not banned.
	 */
	protected String userBanStatus = "ok";
	/**
	 * Last state applied by setReplayControlsVisible; calls that repeat it are skipped so the 200
	 * ms fades are not restarted.
	 */
	private boolean replayBottomVisible = false;
	protected boolean isScreencapRunning = false;
	/**
	 * These views are bound by ButterKnife from layout IDs; onCreate touches several of them right
	 * after super.onCreate, so binding has to be done by then.
	 */
	@BindView(R.id.layout_container)
	FrameLayout mLayoutMainContainer;
	@BindView(R.id.text_loading_failed)
	TextView mTextLoadingFailed;
	@BindView(R.id.layout_game_loading_error)
	LinearLayout mLayoutGameLoadingError;
	@BindView(R.id.windowRoot)
	FrameLayout mRoot;
	@BindView(R.id.title)
	TextView mToolbarTitle;
	@BindView(R.id.layout_play_with_progress)
	View mLayoutPlayWithProgress;
	@BindView(R.id.layout_following)
	RelativeLayout mLayoutFollowing;
	@BindView(R.id.btn_play)
	AnimatedPlayButton mButtonPlay;
	@BindView(R.id.progress_play)
	ProgressWheel mButtonPlayProgress;
	@BindView(R.id.view_game_overlay)
	View mGameDarkOverlay;
	@BindView(R.id.layout_overlay_boxes)
	GameOverlayView mOverlayBoxes;
	@BindView(R.id.btn_advertisement_close)
	ImageView mImageAdvertisementClose;
	@BindView(R.id.btn_replay)
	ImageView mBtnGameReplay;
	@BindView(R.id.text_ab_tier)
	TextView mToolbarTierText;
	@BindView(R.id.view_user_progress)
	UserProgressView mUserProgressView;
	@BindView(R.id.image_profile_ghost)
	BezelImageView mImageProfileGhost;
	@BindView(R.id.btn_game_resume)
	View mButtonGameResume;
	@BindView(R.id.text_nickname_ghost)
	TextView mTextProfileGhost;
	@BindView(R.id.layout_ghost)
	View mLayoutGhost;
	@BindView(R.id.text_score_ghost)
	TextView mTextScoreGhost;
	@BindView(R.id.box_battle_ranking)
	BattleRankingDialogView mBoxBattleRanking;
	@BindView(R.id.text_published)
	TextView mTextPublished;
	@BindView(R.id.layout_controls_wrapper)
	LinearLayout mGameButtonsWrapper;
	@BindView(R.id.text_loading_replay)
	TextView mTextReplayLoading;
	@BindView(R.id.image_replay_loading)
	ImageView mImageReplayLoading;
	@BindView(R.id.image_replay_loading_2)
	ImageView mImageReplayLoading2;
	@BindView(R.id.advertisement_bg)
	ImageView mAdvertisementBg;
	@BindView(R.id.text_advertisement_counter)
	TextView mTextAdCounter;
	@BindView(R.id.text_title_score_text)
	TextView mToolbarTitleScoreText;
	@BindView(R.id.layout_ab_highscore)
	LinearLayout mToolbarLayoutHighscore;
	@BindView(R.id.text_ab_high_score)
	TextView mToolbarHighScore;
	@BindView(R.id.layout_battle_game)
	RelativeLayout mOverlayBattleGame;
	@BindView(R.id.btn_paired_group)
	View mButtonPairedGroup;
	@BindView(R.id.image_paired_group)
	ImageView mPairedGroupImage;
	@BindView(R.id.image_paired_group_pulsing)
	ImageView mPairedGroupImagePulsing;
	@BindView(R.id.text_group_name)
	TextView mPairedGroupName;
	@BindView(R.id.layout_game_overlay)
	FrameLayout mOverlayGame;
	@BindView(R.id.layout_play_load_buttons)
	View mLayoutPlayLoadButtons;
	@BindView(R.id.text_title_score)
	TextView mToolbarTitleScore;
	@BindView(R.id.layout_ab_beaten_follower)
	LinearLayout mToolbarLayoutBeatenUser;
	@BindView(R.id.box_tiers)
	TierBoxView mBoxTiers;
	@BindView(R.id.layout_replay)
	View mLayoutReplay;
	@BindView(R.id.layout_paused_battle_game)
	FrameLayout mOverlayBattleGamePaused;
	@BindView(R.id.text_see_all_battles)
	TextView mTextBoxBattlesSeeAll;
	@BindView(R.id.layout_replay_logo)
	View mLayoutReplayLogo;
	@BindView(R.id.btn_locked_game)
	View mButtonGameLocked;
	@BindView(R.id.text_send_game_name)
	TextView mTextSendGameName;
	@BindView(R.id.layout_published)
	LinearLayout mLayoutPublished;
	@BindView(R.id.text_next_game_title)
	TextView mTextBattleNextGameTitle;
	@BindView(R.id.text_box_games_title)
	TextView mTextBoxGamesTitle;
	@BindView(R.id.btn_stop_ghost)
	View mBtnStopGhost;
	@BindView(R.id.image_ab_profile)
	BezelImageView mToolbarBeatenUserImage;
	@BindView(R.id.image_replay_not_started)
	View mImageReplayNotStarted;
	@BindView(R.id.layout_paused_game)
	LinearLayout mOverlayPausedGame;
	@BindView(R.id.text_box_battle_name)
	TextView mTextBoxBattleName;
	@BindView(R.id.layout_ab_tier)
	LinearLayout mToolbarLayoutTier;
	@BindView(R.id.layout_replay_hidden_bottom)
	View mLayoutReplayHiddenBottom;
	@BindView(R.id.box_battles)
	LinearLayout mBoxBattles;
	@BindView(R.id.list_battles)
	RecyclerView mListBattles;
	@BindView(R.id.image_game_small)
	BezelImageView mImageGameSmall;
	@BindView(R.id.layout_games_reload_failed)
	View mLayoutReloadGamesFailed;
	@BindView(R.id.layout_replay_loading_failed)
	View mLayoutReplayLoadFailed;
	@BindView(R.id.image_game_loading)
	ImageView mImageGameLoading;
	@BindView(R.id.image_webView_overlay)
	ImageView mImageWebViewOverlay;
	@BindView(R.id.progress_bar_games)
	ProgressWheel mLoadingGames;
	@BindView(R.id.list_games)
	RecyclerView mListGames;
	@BindView(R.id.btn_create_battle)
	View mBtnCreateBattle;
	@BindView(R.id.box_battle_first_play)
	BattleFirstPlayDialogView mBoxBattleFirstPlay;
	@BindView(R.id.text_replay_bottom_placeholder)
	TextView mTextReplayBottomPlaceholder;
	@BindView(R.id.progress_bar_battles)
	ProgressWheel mLoadingBattles;
	@BindView(R.id.box_battle_games)
	LinearLayout mBoxBattleGames;
	@BindView(R.id.list_battle_games)
	RecyclerView mListBattleGames;
	@BindView(R.id.box_battle_sent)
	BattleSentDialogView mBoxBattleSent;
	@BindView(R.id.layout_reload_games)
	View mLayoutReloadGames;
	@BindView(R.id.layout_battles_reload_failed)
	View mLayoutReloadBattlesFailed;
	@BindView(R.id.layout_advertisement)
	FrameLayout mLayoutAdvertisement;
	@BindView(R.id.layout_ad_placement)
	FrameLayout mLayoutAdPlacement;
	@BindView(R.id.overlay_shadow_bg)
	View mOverlayShadowBg;
	@BindView(R.id.text_progress)
	TextView mTextProgress;
	@BindView(R.id.btn_reload_on_error)
	ImageView mButtonReloadOnError;
	@BindView(R.id.layout_ghost_loaded)
	View mLayoutReplayLoaded;
	@BindView(R.id.text_battle_game_highscore)
	TextView mTextBattleHighscore;
	@BindView(R.id.box_games)
	LinearLayout mBoxGames;
	@BindView(R.id.text_ab_nickname)
	TextView mToolbarBeatenUserNickName;
	@BindView(R.id.layout_game_cost)
	View mViewGameCost;
	@BindView(R.id.text_play_battle_cost)
	TextView mTextPlayBattleCost;
	@BindView(R.id.text_game_cost)
	TextView mTextGameCost;
	@BindView(R.id.btn_game_restart)
	View mButtonGameRestart;
	@BindView(R.id.box_cheater)
	CheaterBoxView mBoxCheater;
	@BindView(R.id.buttons_controller)
	ButtonsContainer mButtonsController;
	@BindView(R.id.view_buy_premium_game)
	View mBuyPremiumGameBottomSheet;
	@BindView(R.id.view_buy_early_access_game)
	View mBuyEarlyAccessGameBottomSheet;
	@BindView(R.id.btn_login_facebook_hidden)
	LoginButton mButtonLoginFacebookHidden;
	@BindView(R.id.view_buy_item)
	View mBuyItemBottomSheet;
	@BindView(R.id.layout_reload_battles)
	View mLayoutReloadBattles;
	@BindView(R.id.layout_spend_energy)
	LinearLayout mSpendEnergyView;
	@BindView(R.id.btn_send)
	View mBtnSend;
	@BindView(R.id.btn_send_battle_detail)
	View mBtnSendBattle;
	@BindView(R.id.btn_white_play_bg)
	View mBtnWhitePlayBg;
	@BindView(R.id.btn_green_play_bg)
	View mBtnGreenPlayBg;
	@BindView(R.id.text_ad_debug)
	TextView mTextAdDebug;
	@BindView(R.id.box_rankings)
	RankingsBoxView mBoxRankings;

	protected String pendingString;
	protected boolean isBattle;
	protected String gameReplayId;
	protected ScreenName screenName;
	protected GroupParent groupParent;
	protected String gameSource;
	protected int battleRank;
	/**
	 * adsEnabled through adLimitSession are read once from remote config in onCreate, and loadAd
	 * and canShowAd compare against them on every request.
	 */
	protected boolean adsEnabled;
	protected String adGamePlace;
	protected int adTimeout;
	protected int adShowIntervalGameplays;
	protected String adDefaultAdTypeGame;
	protected String adDefaultUnitInterstitial;
	protected String adDefaultUnitNative;
	protected int adMinUserLevel;
	protected int adMinGamePlays;
	protected int adLimitSession;
	/**
	 * Copied from the isNativeAvailable argument of the latest loadAd; onInterstitialLoaded also
	 * reads it, so when it is false a loaded interstitial is kept rather than shown at once.
	 */
	protected boolean isNativeAdAllowed;
	/**
	 * Stored by loadInterstitialAd and loadNativeAd; canShowAd lets it through only when it
	 * matches ads_game_place: true for "start", false for "gameover".
	 */
	protected boolean isRewardAd;
	/**
	 * Reset to null at the start of every loadAd and set again only for the mopub_banner_custom
	 * type.
	 */
	protected String adClickedAction;
	protected MediaProjectionManager mediaProjectionManager;
	protected MediaProjection mediaProjection;
	protected String screencapPath;
	protected int screencapSdk;
	protected ImageReader imageReader;
	protected String sharingTitle;
	protected BottomSheetBehavior bottomSheetPremium;
	protected BottomSheetBehavior bottomSheetBuyItem;
	protected ShareGameFromGameBottomSheet shareGameSheet;
	protected List<SharingText> sharingTexts;
	protected CacheLoader cacheLoader;
	protected Target bannerRequest;
	protected Target bannerRequestSecond;
	protected Bitmap bitmapFirst;
	protected Bitmap bitmapSecond;
	protected Display display;
	protected VirtualDisplay virtualDisplay;
	protected int screenWidth;
	protected int screenHeight;
	protected int screenDensity;
	protected int battleEnergyCount;
	/**
	 * Kept in a field so the registered listener stays reachable, since SharedPreferences holds
	 * its change listeners only weakly.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener battleEnergyCountListener;
	protected int repetitiveGameplayCount;
	protected int repetitiveGameplayExp;
	protected int repetitiveGameplayLimit;
	AdLayoutHelper adLayoutHelper;
	protected MenuItem menuItem;

	protected BaseDragDialogFragment dragDialog;
	protected BaseSuccessFragment successFragment;
	protected BaseConfirmDialogFragment dialogFragment;

	protected BattleCreateData battleCreateData;
	protected String battleKey;

	@BindView(R.id.advertisement_timer)
	TimerCircularView mAdTimer;
	/**
	 * Rendered native ad waiting to be shown or already on screen. While it is set, loadNativeAd
	 * makes no new request and showAd uses it before any interstitial; hideAd clears it.
	 */
	protected View adView;
	/**
	 * Cleared by the failure and dismiss callbacks, so the next loadInterstitialAd builds a new
	 * interstitial instead of reusing the old one.
	 */
	protected MoPubInterstitial interstitialAd;
	protected Game game;
	protected Timer adTimer;
	protected NewBattle battle = null;
	protected boolean isPaused = false;
	protected boolean isGameOver = false;
	protected boolean isLoading = false;
	protected List<Score> scoresList = new ArrayList<>();
	protected List<Score> scoresListSecond = new ArrayList<>();
	protected List<Genre> genres = new ArrayList<>();
	protected List<SuggestedGame> suggestedGames = new ArrayList<>();
	protected List<Score> scoresListBattle = new ArrayList<>();
	protected boolean isRewardPending = false;
	protected int gameMenuRank = -1;
	protected int gameMenuIndex = -1;
	/**
	 * Held as text but parsed with Integer.parseInt in sendGamePlayedEvent, so it must hold a
	 * whole number or that call throws NumberFormatException.
	 */
	protected String gameScore = "0";
	protected int battleScore = 0;
	protected boolean gameStarted = false;
	protected boolean isInterstitialLoading = false;
	protected boolean isAdVisible = false;
	protected boolean isSessionStarted = false;
	protected boolean isBattleStarted = false;
	protected boolean isGameLoaded = false;
	protected boolean isGameLocked = false;
	protected boolean isAdDisabled = false;
	protected boolean isReplayPlaying = false;
	protected boolean isGameOverState = false;
	protected boolean isBattleOver = false;
	protected boolean isReplayVisible = false;
	protected int heightOffset = 0;
	protected boolean isSoundOn = false;
	protected int adShownCount = 0;
	protected boolean isAdPending = false;
	protected boolean isPlayable = true;
	protected boolean isAdClosed = false;
	protected boolean isGhostEnabled = false;
	protected boolean isGameSaved = false;
	protected boolean isReplayHidden = false;
	protected boolean isShareEnabled = false;
	protected boolean isWatchingAd = false;
	protected boolean isLoginRequired = false;
	protected int loadRetryCount = 0;
	protected boolean isCacheLoading = false;
	protected boolean isBannedUser = false;
	protected boolean isLoadingEnabled = true;
	protected int replayCounter = 0;
	/**
	 * Both handlers are created by field initializers, so they attach to the Looper of the thread
	 * that builds the activity; adLoadHandler only ever carries adLoadTimeoutTask.
	 */
	protected Handler adHandler = new Handler();
	protected Handler adLoadHandler = new Handler();
	protected boolean isNativeAdRequested = false;
	protected boolean isAdShowing = false;
	/**
	 * Set by adLoadTimeoutTask 1500 ms after a native request. Once it is true, an ad that loads
	 * later is cached instead of shown right away.
	 */
	protected boolean isAdTimeLimitReached = false;
	protected boolean isInterstitialShown = false;
	/**
	 * Set to false only by startAdLoadTimer. The timeout, stopAdLoadTimer and every rejection path
	 * in canShowAd and loadAd set it back to true.
	 */
	protected boolean canRequestAd = true;
	/**
	 * Plays in this activity since the last ad shown; showAd resets it to 0 and canShowAd requires
	 * it to reach ads_min_game_plays.
	 */
	protected int sessionGameplays = 0;
	protected BottomSheetBehavior bottomSheetEarlyAccess;

	/**
	 * The loaded, clicked and shown callbacks log with game.getId(), and in a battle with the
	 * battle id as well, so game must be set before any interstitial callback arrives.
	 */
	protected MoPubInterstitial.InterstitialAdListener interstitialAdListener = new DefaultInterstitialAdListener() {
		@Override
		public void onInterstitialLoaded(MoPubInterstitial interstitial) {
			Timber.d("Banner loaded");
			LogAdClickedActionIntentService.logInterstitialLoaded(BaseGameActivity.this, game.getId(), (isBattle && battle != null ? battle.getId() : null));
			// The ad is shown at once only when the latest loadAd allowed it and no load timer has
			// run out. Otherwise the ready interstitial stays in interstitialAd for a later
			// loadInterstitialAd or showAd.
			if (isNativeAdAllowed && !isAdTimeLimitReached) {
				if (canShowAd(isRewardAd)) {
					showAd();
				}
			} else {
				Timber.d("Banner will be shown next possible time");
			}
		}

		@Override
		public void onInterstitialClicked(MoPubInterstitial interstitial) {
			Timber.d("onInterstitialClicked");
			LogAdClickedActionIntentService.logInterstitialClicked(BaseGameActivity.this, game.getId(), (isBattle && battle != null ? battle.getId() : null));
		}

		@Override
		public void onInterstitialShown(MoPubInterstitial interstitial) {
			Timber.d("onInterstitialShown");
			isInterstitialShown = true;
			LogAdClickedActionIntentService.logInterstitialShown(BaseGameActivity.this, game.getId(), (isBattle && battle != null ? battle.getId() : null));
		}

		@Override
		public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
			Timber.d("Unable to load banner");
			// Dropping the reference lets the next request make a fresh interstitial; canRequestAd
			// reopens requests at the same time.
			interstitialAd = null;
			canRequestAd = true;
			isInterstitialShown = false;
		}

		@Override
		public void onInterstitialDismissed(MoPubInterstitial interstitial) {
			Timber.d("onInterstitialDismissed");
			interstitialAd = null;
			canRequestAd = true;
			isInterstitialShown = false;
			// Preloads the next ad for the same placement with immediate display off, so it is
			// cached and not popped up, then lets the subclass react to the close.
			loadAd(isRewardAd, false);
			onAdClosed();
		}
	};

	/**
	 * Drives the countdown text while a native ad is on screen; the close image stays hidden until
	 * onTimerEnded fades it in through hideAdTimer.
	 */
	private TimerCircularView.Callback adTimerCallback = new TimerCircularView.Callback() {
		@Override
		public void onTimerStarted(int seconds) {
			mTextAdCounter.setText("" + seconds);
			// Despite its name, this restores the timer and counter to full opacity and hides the
			// close image, undoing the fades left by the previous ad's hideAdTimer.
			showAdCloseButton();
		}

		@Override
		public void onTimerUpdate(int seconds) {
			mTextAdCounter.setText("" + seconds);
		}

		@Override
		public void onTimerEnded() {
			mTextAdCounter.setText("0");
			hideAdTimer();
		}
	};

	// Runs when an ad did not load within the load limit time
	protected final Runnable adLoadTimeoutTask = new Runnable() {
		@Override
		public void run() {
			Timber.d("Ad load timer limit invoked");
			// Only the flags change. An ad still in flight lands in adView or interstitialAd when
			// it arrives, and both load callbacks check this flag before showing it.
			isAdTimeLimitReached = true;
			canRequestAd = true;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Below Lollipop screencapSdk keeps its default of 0; MediaProjection, the type of the
		// screencap fields, exists only from that API level on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			screencapSdk = 9;
		}

		// The key strings must match the remote config entries exactly, character for character,
		// or the lookups read different keys.
		repetitiveGameplayCount = RemoteConfig.Companion.getIntValue("repetetive_gameplay_count");
		repetitiveGameplayExp = RemoteConfig.Companion.getIntValue("repetetive_gameplay_exp");
		repetitiveGameplayLimit = RemoteConfig.Companion.getIntValue("repetetive_gameplay_limit");
		Timber.d("Current repetitive values (count, exp) [%s, %s]", repetitiveGameplayCount, repetitiveGameplayExp);

		adsEnabled = (RemoteConfig.Companion.getIntValue("ads_enabled") == 1);
		adGamePlace = RemoteConfig.Companion.getStringValue("ads_game_place");
		int playBattleCost = RemoteConfig.Companion.getIntValue("battle_energy_join_cost");
		// A configured cost of 0 or less falls back to 4, so the label reads "-4"; a cost of 6
		// reads "-6".
		mTextPlayBattleCost.setText("-" + (playBattleCost > 0 ? playBattleCost : 4));
		adTimeout = RemoteConfig.Companion.getIntValue("ads_timeout");
		adShowIntervalGameplays = RemoteConfig.Companion.getIntValue("ads_show_interval_gameplays");
		adDefaultAdTypeGame = RemoteConfig.Companion.getStringValue("ads_default_ad_type_game");
		adDefaultUnitInterstitial = RemoteConfig.Companion.getStringValue("ads_default_ad_unit_interstitial_android");
		adDefaultUnitNative = RemoteConfig.Companion.getStringValue("ads_default_ad_unit_native_android");
		adMinUserLevel = RemoteConfig.Companion.getIntValue("ads_min_user_lvl");
		adMinGamePlays = RemoteConfig.Companion.getIntValue("ads_min_game_plays");
		adLimitSession = RemoteConfig.Companion.getIntValue("ads_limit_session");

		// Let's read user status
		userBanStatus = prefs.getString("pref_user_ban_status", null);
		// Any stored status other than null, empty or "ok" marks the user as banned and swaps the
		// tiers box for the cheater box, which receives that status.
		if (!TextUtils.isEmpty(userBanStatus) && !TextUtils.equals(userBanStatus, "ok")) {
			isBannedUser = true;
			mBoxTiers.setVisibility(View.GONE);
			mBoxCheater.setVisibility(View.VISIBLE);
			mBoxCheater.setData(this, userBanStatus);
		} else {
			isBannedUser = false;
		}

		battleEnergyCount = prefs.getInt("pref_battle_energy_count");

		// Refreshes battleEnergyCount whenever this one key changes, so later reads see the
		// current value without going back to preferences.
		battleEnergyCountListener = (sharedPreferences, key) -> {
			if (TextUtils.equals(key, "pref_battle_energy_count")) {
				battleEnergyCount = prefs.getInt("pref_battle_energy_count");
			}
		};
		prefs.getPreferences().registerOnSharedPreferenceChangeListener(battleEnergyCountListener);

		shareGameSheet = ShareGameFromGameBottomSheet.newInstance();
		// BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params
		// carry a BottomSheetBehavior, so each purchase view must be set up that way in the
		// layout; all three sheets start hidden.
		bottomSheetEarlyAccess = BottomSheetBehavior.from(mBuyEarlyAccessGameBottomSheet);
		bottomSheetEarlyAccess.setState(BottomSheetBehavior.STATE_HIDDEN);
		bottomSheetPremium = BottomSheetBehavior.from(mBuyPremiumGameBottomSheet);
		bottomSheetPremium.setState(BottomSheetBehavior.STATE_HIDDEN);
		bottomSheetBuyItem = BottomSheetBehavior.from(mBuyItemBottomSheet);
		bottomSheetBuyItem.setState(BottomSheetBehavior.STATE_HIDDEN);
		adLayoutHelper = new AdLayoutHelper();
		// Asks for the cached sharing texts under key_sharing_texts; onCacheLoaded handles the
		// SharingTextsCacheEvent that carries them.
		CacheLoaderIntentService.startLoad(this, "key_sharing_texts", BaseCacheEvent.Type.STORY_TEXTS);

		// Height is 164 dp converted by AppUtils.dpToPx plus heightOffset, which starts at 0.
		// Changing the params directly works here because the first layout pass has not run yet.
		mLayoutPlayWithProgress.getLayoutParams().height = AppUtils.dpToPx(164) + heightOffset;
	}

	/** What the screen does once an ad it showed is closed. */
	protected abstract void onAdClosed();

	/**
	 * Inserts the helper's view at index 0 with MATCH_PARENT size, so it fills the main container
	 * and lies beneath all of its other children.
	 */
	protected void addAdView() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		adLayoutHelper.init(this);
		mLayoutMainContainer.addView(adLayoutHelper.getView(), 0, params);
	}

	/**
	 * Checks placement first, then the developer's or game's ad type, then four counters; every
	 * rejection sets canRequestAd back to true. Example: with ads_game_place "gameover" and
	 * isRewardAd false, ads enabled, type "mopub_banner", interval 3 with appPlays 3, limit 2 with
	 * shownAds 1, minimum level 2 with level 5, and minimum plays 1 with sessionGameplays 1, every
	 * check passes and it returns true. With place "start" and isRewardAd false it returns false
	 * at once.
	 */
	protected final boolean canShowAd(boolean isRewardAd) {
		boolean isStart = adGamePlace.equals("start");
		boolean isOver = adGamePlace.equals("gameover");
		if (isStart && !isRewardAd) {
			Timber.d("Ad should be before game and this is called after game");
			canRequestAd = true;
			return false;
		}

		if (isOver && isRewardAd) {
			Timber.d("Ad should be before game over and this is called before game");
			canRequestAd = true;
			return false;
		}

		// Unlike loadAd, a null type is not turned into an empty string here; TextUtils.isEmpty
		// below rejects it.
		String developerAds;
		if (game.getDeveloper() == null) {
			developerAds = game.getAdType();
			Timber.d("Developer of current game is null");
		} else {
			Timber.d("Developer of current game is available");
			developerAds = game.getDeveloper().getAds();
		}

		int appPlays = PreferenceStore.getInt("pref_ads_interval_session_gameplays");
		int shownAds = PreferenceStore.getInt("pref_ads_shown_session_limit");
		int userLevel;
		// With no logged-in user the level counts as 1, so an ads_min_user_lvl above 1 blocks ads
		// for guests.
		if (Profile.isUserAvailable()) {
			userLevel = Profile.getLoggedInUser().getLevel();
		} else {
			userLevel = 1;
		}

		Timber.d("Firebase : Interval plays : %s, Shown ads : %s, Game plays : %s", adShowIntervalGameplays, adLimitSession, adMinGamePlays);
		Timber.d("Application plays : %s, Shown ads : %s, Game plays : %s", appPlays, shownAds, sessionGameplays);

		if (adsEnabled && !TextUtils.isEmpty(developerAds) && !developerAds.equalsIgnoreCase("disabled")) {
			// All four limits must hold together: appPlays and shownAds are read fresh from
			// preferences on each call, and sessionGameplays comes from this activity.
			if (appPlays >= adShowIntervalGameplays && shownAds < adLimitSession && userLevel >= adMinUserLevel && sessionGameplays >= adMinGamePlays) {
				Timber.d("Ads are enabled");
				return true;
			} else {
				Timber.d("Ads cannot be shown because don't match rules from firebase");
				canRequestAd = true;
				return false;
			}
		} else {
			Timber.d("Ads are disabled for this developer / in firebase / is reached session limit");
			canRequestAd = true;
			return false;
		}
	}

	/**
	 * Reuses an interstitial already held, even one still loading, and shows it only if canShowAd
	 * passes and showAd finds it ready. Otherwise it creates a new one and loads it, and the
	 * outcome arrives in interstitialAdListener. No load timer starts here, so
	 * isAdTimeLimitReached keeps its last value.
	 */
	protected final void loadInterstitialAd(String adUnit, boolean isRewardAd) {
		this.isRewardAd = isRewardAd;

		if (interstitialAd != null) {
			Timber.d("There is currently cached interstitial advertisement");
			if (canShowAd(isRewardAd)) {
				showAd();
			}
			return;
		}

		// interstitialAd is set to null in following cases (onInterstitialDismissed, onInterstitialFailed)
		interstitialAd = new MoPubInterstitial(this, adUnit);
		interstitialAd.setInterstitialAdListener(interstitialAdListener);
		interstitialAd.load();
	}

	/**
	 * Takes the settings from the developer when the game has one, else from the game itself.
	 * "disabled" in any case stops the request; "off" uses the remote-config default type and
	 * unit; a known backend type maps to a native or interstitial unit; any other value, including
	 * a null turned into an empty string, counts as disabled. Example: "mopub_native_custom" with
	 * an empty unit id is treated as disabled.
	 */
	protected final void loadAd(boolean isRewardAd, boolean isNativeAvailable) {
		if (!adsEnabled) {
			Timber.d("Ads are disabled so we won't make request for them");
			return;
		}

		String developerAds;
		String developerAdUnit;

		adClickedAction = null;

		// Stored even for interstitial requests, because onInterstitialLoaded reads it to decide
		// whether to show at once.
		isNativeAdAllowed = isNativeAvailable;

		if (game.getDeveloper() == null) {
			developerAds = game.getAdType();
			developerAdUnit = game.getAdUnitId();
			Timber.d("Developer of current game is null");
		} else {
			Timber.d("Developer of current game is available");
			developerAds = game.getDeveloper().getAds();
			developerAdUnit = game.getDeveloper().getAdUnitId();
		}

		boolean isAdsDisabled = false;
		if (developerAds == null) {
			developerAds = "";
		}
		if (developerAds.equalsIgnoreCase("disabled")) {
			Timber.d("Ads are disabled for this developer");
			isAdsDisabled = true;
		} else if (developerAds.equals("off")) {
			Timber.d("Ads are off so will be used default ad units from firebase");
			// A default type other than "native" or "interstitial" requests nothing on this path.
			if (adDefaultAdTypeGame.equals("native")) {
				Timber.d("Firebase type native");
				loadNativeAd(adDefaultUnitNative, isRewardAd, isNativeAvailable);
			} else if (adDefaultAdTypeGame.equals("interstitial")) {
				Timber.d("Firebase type interstitial");
				loadInterstitialAd(adDefaultUnitInterstitial, isRewardAd);
			}
		} else {
			Timber.d("Will be used ad units from backend");
			// Java matches switch labels by value, so placing default first does not change which
			// cases match.
			switch (developerAds) {
				default:
					isAdsDisabled = true;
					break;
				case "mopub_banner_custom":
					Timber.d("Ad type mopub_banner_custom");
					loadInterstitialAd(developerAdUnit, isRewardAd);
					// The only branch that sets adClickedAction; every other type leaves it null
					// after the reset above.
					adClickedAction = AdSaveRequest.NETWORK_ADMOB;
					break;
				case "mopub_native_custom":
					Timber.d("Ad type mopub_native_custom");
					if (TextUtils.isEmpty(developerAdUnit)) {
						Timber.d("Backend didn't provide unit id for ads");
						isAdsDisabled = true;
					} else {
						loadNativeAd(developerAdUnit, isRewardAd, isNativeAvailable);
					}
					break;
				case "mopub_native_internal":
					Timber.d("Ad type mopub_native_internal");
					loadNativeAd(AppUtils.getNativeInternalAdUnit(), isRewardAd, isNativeAvailable);
					break;
				case "mopub_native_external":
					Timber.d("Ad type mopub_native_external");
					loadNativeAd(AppUtils.getNativeExternalAdUnit(), isRewardAd, isNativeAvailable);
					break;
				case "mopub_banner":
					Timber.d("Ad type mopub_banner");
					loadInterstitialAd(AppUtils.getBannerAdUnit(), isRewardAd);
					break;
			}
		}

		// A disabled or unknown type reopens requests and clears the shown flag, so the next
		// loadAd can try again.
		if (isAdsDisabled) {
			Timber.d("Ads are disabled or backend returned unknown type");
			canRequestAd = true;
			isInterstitialShown = false;
		}
	}

	/**
	 * Writes a two-line summary of the remote limits and the current counters into mTextAdDebug,
	 * then sets the view GONE, so the text is kept but not displayed.
	 */
	private void showAdDebugInfo(int appPlays, int shownAds, int gamePlays) {
		String firebaseInfo = String.format("Firebase: interval plays : %s, max ads :%s, min plays: %s", adShowIntervalGameplays, adLimitSession, adMinGamePlays);
		String localValues = String.format("app_plays : %s, shown ads :%s, game plays: %s", appPlays, shownAds, gamePlays);
		mTextAdDebug.setText(firebaseInfo + "\n" + localValues);
		mTextAdDebug.setVisibility(View.GONE);
	}

	/**
	 * @param show show replay controls (true) or will force hide them (false)
	 */
	protected final void setReplayControlsVisible(boolean show) {
		// A hidden replay always wins: the bottom layout is hidden and replayBottomVisible is left
		// as it was.
		if (isReplayHidden) {
			AppUtils.hideViews(mLayoutReplayHiddenBottom);
			return;
		}

		if (replayBottomVisible == show) return;
		replayBottomVisible = show;

		if (show) {
			AppUtils.showViews(mLayoutReplayHiddenBottom);
			AppUtils.animateAlpha(mLayoutReplayHiddenBottom, 200, new float[]{0f, 1f});
			mTextReplayBottomPlaceholder.setText(getString(R.string.text_tap_to_show_controls));
			AppUtils.startAnimator(mUserProgressView, R.animator.anim_publish_slide_up);
		} else {
			// The hide path hides the view only when the 200 ms fade ends, so the fade stays
			// visible; the placeholder text switches to the opposite action and the progress view
			// slides the other way.
			AppUtils.animateAlphaWithListener(mLayoutReplayHiddenBottom, 200, new AnimationEndListener() {
				@Override
				public void onAnimationEnd(Animator animation) {
					AppUtils.hideViews(mLayoutReplayHiddenBottom);
				}
			}, new float[]{1f, 0f});
			mTextReplayBottomPlaceholder.setText(getString(R.string.text_tap_to_hide_controls));
			AppUtils.startAnimator(mUserProgressView, R.animator.anim_publish_slide_down);
		}
	}

	/**
	 * Shows or hides at once with no animation and leaves replayBottomVisible untouched, even
	 * though setReplayControlsVisible uses that flag to skip repeats.
	 */
	protected final void setReplayBottomHidden(boolean hide) {
		if (hide) {
			AppUtils.hideViews(mLayoutReplayHiddenBottom);
		} else {
			AppUtils.showViews(mLayoutReplayHiddenBottom);
		}
	}

	/**
	 * Never interrupts a running game: with gameStarted true the ad stays cached. A native adView
	 * is placed in the in-app layout with a countdown; otherwise only a ready interstitial is
	 * shown. Counters are reset and the load timer stopped only when something was actually
	 * displayed.
	 */
	protected final void showAd() {
		if (gameStarted) {
			Timber.d("User started game already so ad will be shown next possible time");
			return;
		}

		boolean isDisplayed = false;

		showAdDebugInfo(PreferenceStore.getInt("pref_ads_interval_session_gameplays"), PreferenceStore.getInt("pref_ads_shown_session_limit"), sessionGameplays);
		if (adView != null) {
			mLayoutAdPlacement.addView(adView);
			isDisplayed = true;
			mAdTimer.set(adTimerCallback, adTimeout);
			AppUtils.showViews(mLayoutAdvertisement);
			mAdTimer.start();
		} else {
			if (interstitialAd != null && interstitialAd.isReady()) {
				interstitialAd.show();
				isDisplayed = true;
			}
		}

		// Example: with ads_show_interval_gameplays 3, the reset to 0 below means three more
		// incrementGameplays calls before canShowAd passes again, while the shown count has gone
		// up by one toward ads_limit_session.
		if (isDisplayed) {
			incrementAdsShown();
			stopAdLoadTimer();
			isAdShowing = true;
			isInterstitialShown = true;
			sessionGameplays = 0;
	// Reset app session gameplays
			prefs.putInt("pref_ads_interval_session_gameplays", 0);
		}
	}

	/**
	 * Dismisses only a native ad. With adView null it returns without preloading or calling
	 * onAdClosed; closing an interstitial goes through onInterstitialDismissed instead.
	 */
	protected final void hideAd() {
		if (adView != null) {
			AppUtils.hideViews(mLayoutAdvertisement);
			if (mLayoutAdPlacement.getChildCount() > 0) {
				mLayoutAdPlacement.removeView(adView);
			}
			adView = null;
			isAdShowing = false;
		} else {
			return;
		}
		// Preloads with isRewardAd false and immediate display off, so the next ad is cached until
		// showAd runs, and only then notifies the subclass.
		loadAd(false, false);
		onAdClosed();
	}

	/**
	 * Runs when the countdown ends: the timer and counter fade out over 300 ms while the close
	 * image, set to alpha 0 first, fades in so the user can dismiss the ad.
	 */
	private void hideAdTimer() {
		AppUtils.animateAlpha(mAdTimer, 300, new float[]{1f, 0f});

		AppUtils.animateAlpha(mTextAdCounter, 300, new float[]{1f, 0f});

		mImageAdvertisementClose.setAlpha(0f);
		AppUtils.showViews(mImageAdvertisementClose);
		AppUtils.animateAlpha(mImageAdvertisementClose, 300, new float[]{0f, 1f});
	}

	public void showAdCloseButton() {
		mAdTimer.setAlpha(1f);
		mTextAdCounter.setAlpha(1f);

		AppUtils.hideViews(mImageAdvertisementClose);
	}

	/**
	 * Reads through PreferenceStore and writes through prefs under the same key. canShowAd
	 * compares this count with ads_limit_session.
	 */
	protected final void incrementAdsShown() {
		// +1 shown ad
		int shownAds = PreferenceStore.getInt("pref_ads_shown_session_limit");
		prefs.putInt("pref_ads_shown_session_limit", shownAds + 1);
	}

	/**
	 * Raises the app-wide play count that canShowAd compares with ads_show_interval_gameplays;
	 * sessionGameplays is not touched here.
	 */
	protected final void incrementGameplays() {
		// +1 session gameplays
		int appPlays = PreferenceStore.getInt("pref_ads_interval_session_gameplays");
		prefs.putInt("pref_ads_interval_session_gameplays", appPlays + 1);
	}

	/**
	 * The game, battle, rank and flags are passed as they stand at call time; the sheet is tagged
	 * with this activity's class name in the fragment manager.
	 */
	protected final void showGameMenu() {
		GameMenuBottomSheet
				.newInstance(this.game, this.battle, this.isBattle, "in_game_menu", this.gameMenuRank, this.isPlayable, this.isGhostEnabled, this.isGameLocked)
				.show(getSupportFragmentManager(), this.getClass().toString());
	}

	@Override
	public void shareGame(String storyText) {
		// Needs both a logged-in user and a game, otherwise it returns silently; the screen name
		// records the game-over or game-start state along with the chosen story text.
		String gameScreenName = this.isGameOverState ? "game_over" : "game_start";
		if (Profile.getLoggedInUser() == null || this.game == null) {
			return;
		}

		ShareActivity.startForGame(this,
				ShareActivity.ShareType.TYPE_SHARE_GAME, this.game, 0,
				new ScreenName("game detail", gameScreenName, storyText));
	}

	/**
	 * Static nested receiver, so it holds no reference to an activity instance; it only logs where
	 * a shared game was sent.
	 */
	public static class GameShareReceiver extends BroadcastReceiver {

		@Override
		@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
		public void onReceive(final Context context, final Intent intent) {
			Timber.d("onReceive for API >= 22");
			Bundle extras;
			if ((extras = intent.getExtras()) != null) {
				// The platform chooser fills EXTRA_CHOSEN_COMPONENT from API 22 when it was
				// started with an IntentSender aimed at this receiver; without it nothing is
				// logged.
				ComponentName componentName = (ComponentName) extras.get(Intent.EXTRA_CHOSEN_COMPONENT);
				if (componentName != null) {
					String gameName = intent.getStringExtra("extra_game_name");
					String screenName = intent.getStringExtra("extra_screen");
					// The destination is written as package and class joined by a slash, for
					// example "com.example/com.example.ShareActivity".
					String destination = componentName.getPackageName() + "/" + componentName.getClassName();
					Timber.d("Component: (%s)", destination);
					Analytics.logGameShared(gameName, screenName, destination, 0, "");
				}
			}
		}
	}

	/**
	 * Releases the interstitial but keeps the reference, so interstitialAd is still non-null
	 * afterward and isAdAvailable keeps returning true.
	 */
	protected void destroyInterstitialAd() {
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
	}

	/**
	 * Gives a native request 1500 ms to arrive before it may be shown right away, and closes
	 * canRequestAd until the timeout, stopAdLoadTimer or a rejection reopens it.
	 */
	protected void startAdLoadTimer() {
		adLoadHandler.postDelayed(adLoadTimeoutTask, 1500);
		canRequestAd = false;
		isAdTimeLimitReached = false;
		Logger.debug(TAG, "Ad load limit timer is executed");
	}

	protected void stopAdLoadTimer() {
		adLoadHandler.removeCallbacks(adLoadTimeoutTask);
		canRequestAd = true;
		Logger.debug(TAG, "Ad Timer is stopped");
	}

	/**
	 * attempt must be a decimal integer string, or parseInt throws NumberFormatException before
	 * anything is logged. battleScore goes out as the high score, the first-replay and first-game
	 * flags are always false, and SyncHelper is then told a battle game was played.
	 */
	protected final void sendBattleGamePlayedEvent(String attempt) {
		trackGamePlayed(game != null ? game.getName() : "Not Available",
				genres != null && genres.size() > 0 ? genres.get(0).getName() : "Not Available", Integer.parseInt(attempt),
				battleScore, screenName, false, false, "normal");
		Logger.debug(TAG, "[Battle game played event] is sent");
		SyncHelper.onBattleGamePlayed(prefs);
	}

	protected final void sendGameReplayEvent(String replayType) {
		Timber.d("[Game replay launched] is sent");
		// Missing game or genre data is sent as "Not Available"; only the first genre is reported.
		Analytics.logGameReplayLaunched(game != null ? game.getName() : "Not Available", genres != null && genres.size() > 0 ?
				genres.get(0).getName() : "Not Available", "gamee-app", replayType, gameReplayId);
	}

	protected final void sendGamePlayedEvent(boolean isFirstReplay, boolean isFirstGame, String avd) {
		// The current score string doubles as the attempt value, and battleScore is passed as the
		// high score, as in the battle event.
		int attempt = Integer.parseInt(gameScore);
		trackGamePlayed(game != null ? game.getName() : "Not Available", genres != null && genres.size() > 0 ?
				genres.get(0).getName() : "Not Available", attempt, battleScore, screenName, isFirstReplay, isFirstGame, avd);
		Logger.debug(TAG, "[Game played event] is sent");
	}

	/**
	 * Logs game played event with all necessary info
	 */
	private void trackGamePlayed(String gameName, String genreName, int attempt, long highScore, ScreenName screenName, boolean isFirstReplay, boolean isFirstGame, String avd) {
		// battleRank and the "battle" or "game" type come from activity fields, not from
		// parameters, so they reflect the state when the event is sent.
		Analytics.logGamePlayed(gameName, genreName, attempt, highScore, screenName, isFirstReplay, isFirstGame, avd, this.battleRank, this.isBattle ? "battle" : "game");
	}

	/**
	 * An interstitial counts even if it is still loading or not ready, since only the reference is
	 * checked.
	 */
	protected final boolean isAdAvailable() {
		return (adView != null) || (interstitialAd != null);
	}

	/**
	 * Keeps at most one native ad: while adView is set it returns without a request. Otherwise it
	 * builds a request whose load callback logs the load, renders the ad into adView and shows it
	 * only when isNativeAvailable is true and the 1500 ms timer has not fired. Two renderers are
	 * registered on the same layout, and the load timer starts right after the request.
	 */
	protected void loadNativeAd(String adUnitId, boolean isRewardAd, boolean isNativeAvailable) {
		this.isRewardAd = isRewardAd;

		if (adView != null) {
			Timber.d("There is currently cached advertisement which will be shown next possible time");
			return;
		}

		MoPubNative moPubNative = new MoPubNative(this, adUnitId, new MoPubNative.MoPubNativeNetworkListener() {
			@Override
			public void onNativeLoad(NativeAd nativeAd) {
				String clickSource = AdSaveRequest.NETWORK_DEFAULT;
				if (nativeAd.getBaseNativeAd() instanceof GooglePlayServicesNative.GooglePlayServicesNativeAd) {
					clickSource = AdSaveRequest.NETWORK_ADMOB;
				}
				if (nativeAd.getBaseNativeAd() instanceof BaseNativeAd || nativeAd.getBaseNativeAd() instanceof FacebookNative.FacebookVideoEnabledNativeAd) {
					clickSource = AdSaveRequest.NETWORK_AUDIENCE;
				}
				String finalClickSource = clickSource;
				LogAdClickedActionIntentService.logAdAction(BaseGameActivity.this, AdSaveRequest.ACTION_LOADED,
						AdSaveRequest.PLACEMENT_GAME, AdSaveRequest.FORMAT_NATIVE, finalClickSource, game.getId(), (isBattle && battle != null ? battle.getId() : null));
				Timber.d("onNativeLoad invoked");

				if (nativeAd == null) {
					Timber.d("NativeAd is null");
					return;
				}

				// Setup the Native Ad View
				adView = nativeAd.createAdView(BaseGameActivity.this, null);
				nativeAd.renderAdView(adView);
				nativeAd.prepare(adView);

				if (isNativeAvailable && !isAdTimeLimitReached) {
					Timber.d("Ad was invoked in load limit time");
					if (canShowAd(isRewardAd)) {
						showAd();
					}
				} else {
					Timber.d("Ad was loaded after time limit so will be shown next possible time");
				}
			}

			@Override
			public void onNativeFail(NativeErrorCode errorCode) {
				// Failure only logs; canRequestAd stays false until the load timer's task sets it
				// back to true.
				Timber.d("onNativeFail invoked");
			}
		});

		// Maps the views in section_game_advertisement to the parts of a native ad; the same
		// layout is bound again below for the Google Play Services renderer.
		ViewBinder viewBinder = new ViewBinder.Builder(R.layout.section_game_advertisement)
				.mainImageId(R.id.image_main)
				.iconImageId(R.id.image_icon)
				.textId(R.id.text_subtitle)
				.titleId(R.id.text_title)
				.callToActionId(R.id.btn_action)
				.privacyInformationIconImageId(R.id.image_sponsored)
				.build();

		// Clicks and impressions from this renderer are logged as NETWORK_AUDIENCE, and the ones
		// from the renderer below as NETWORK_ADMOB.
		moPubNative.registerAdRenderer(new CustomMoPubStaticNativeAdRenderer(viewBinder, new AdEventListener() {
			@Override
			public void onAdClicked() {
				Timber.d("oAdClicked (Audience Network)");
				LogAdClickedActionIntentService.logAdAction(BaseGameActivity.this, AdSaveRequest.ACTION_CLICKED,
						AdSaveRequest.PLACEMENT_GAME, AdSaveRequest.FORMAT_NATIVE, AdSaveRequest.NETWORK_AUDIENCE, game.getId(), (isBattle && battle != null ? battle.getId() : null));
			}

			@Override
			public void onAdImpressed() {
				Timber.d("onAdImpressed (Audience Network)");
				LogAdClickedActionIntentService.logAdAction(BaseGameActivity.this, AdSaveRequest.ACTION_IMPRESSED,
						AdSaveRequest.PLACEMENT_GAME, AdSaveRequest.FORMAT_NATIVE, AdSaveRequest.NETWORK_AUDIENCE, game.getId(), (isBattle && battle != null ? battle.getId() : null));
			}
		}));

		ViewBinder adMobBinder = new ViewBinder.Builder(R.layout.section_game_advertisement)
				.mainImageId(R.id.image_main)
				.iconImageId(R.id.image_icon)
				.textId(R.id.text_subtitle)
				.titleId(R.id.text_title)
				.callToActionId(R.id.btn_action)
				.privacyInformationIconImageId(R.id.image_sponsored)
				.build();

		moPubNative.registerAdRenderer(new GooglePlayServicesAdRenderer(adMobBinder, new AdEventListener() {
			@Override
			public void onAdClicked() {
				Timber.d("onAdClick (AdMob)");
				LogAdClickedActionIntentService.logAdAction(BaseGameActivity.this, AdSaveRequest.ACTION_CLICKED,
						AdSaveRequest.PLACEMENT_GAME, AdSaveRequest.FORMAT_NATIVE, AdSaveRequest.NETWORK_ADMOB, game.getId(), (isBattle && battle != null ? battle.getId() : null));
			}

			@Override
			public void onAdImpressed() {
				Timber.d("onAdImpressed (AdMob)");
				LogAdClickedActionIntentService.logAdAction(BaseGameActivity.this, AdSaveRequest.ACTION_IMPRESSED,
						AdSaveRequest.PLACEMENT_GAME, AdSaveRequest.FORMAT_NATIVE, AdSaveRequest.NETWORK_ADMOB, game.getId(), (isBattle && battle != null ? battle.getId() : null));
			}
		}));

		moPubNative.makeRequest(AppUtils.getAdRequestParameters());
		// Resets the timer flags for this request, so each new native request gets its own 1500 ms
		// window.
		startAdLoadTimer();
	}

	/**
	 * Runs on the main thread. It downloads when the cached list is null or empty or when the
	 * saved language differs from AppUtils.getLanguage ignoring case; otherwise it prepares and
	 * keeps the cached list.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCacheLoaded(SharingTextsCacheEvent event) {
		boolean isLocaleChanged = !PreferenceStore.getString("pref_sharing_texts_language", "").equalsIgnoreCase(AppUtils.getLanguage());
		if (event.getItems() == null || event.getItems().size() == 0 || isLocaleChanged) {
			Logger.debug(TAG, "Sharing texts are not cached yet or user changed language so will be downloaded");
			downloadSharingTexts();
		} else {
			Logger.debug(TAG, "Sharing texts are cached already so will be loaded");
			List<SharingText> sharingTexts = event.getItems();
			AppUtils.prepareSharingTexts(sharingTexts);
			this.sharingTexts = sharingTexts;
		}
	}

	/**
	 * On success it prepares and keeps the list, writes a copy to the cache and saves the current
	 * language, which onCacheLoaded compares next time. The subscription is handed to
	 * addDisposable, and a failure posts SharingTextsLoadFailedEvent.
	 */
	private void downloadSharingTexts() {
		GetSharingTextsRequest request = new GetSharingTextsRequest();
		ApiClient.execute(api.getSharingTexts(request), new ApiClient.ResponseCallback() {
			@Override
			public void onNext(Object response) {
				GetSharingTextsResponse object = (GetSharingTextsResponse) response;
				Timber.d("Sharing texts obtained successfully");
				List<SharingText> sharingTexts = object.getSharingTexts();
				AppUtils.prepareSharingTexts(sharingTexts);

				BaseGameActivity.this.sharingTexts = sharingTexts;
				// The new ArrayList gives the cache writer its own copy of the list, separate from
				// the one now held in sharingTexts.
				CacheWriterIntentService.saveCache(BaseGameActivity.this, "key_sharing_texts", new ArrayList<>(sharingTexts));
				// Save sharing texts language to check next time in cache loaded callback about currently cached ones
				prefs.putString("pref_sharing_texts_language", AppUtils.getLanguage());
			}

			@Override
			public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
				BaseGameActivity.this.addDisposable(disposable);
			}

			@Override
			public void onError(Throwable e) {
				Timber.e("Unable to obtain sharing texts");
				org.greenrobot.eventbus.EventBus.getDefault().post(new SharingTextsLoadFailedEvent());
			}
		});
	}

	/**
	 * Returning true consumes every touch on the ad overlay, so taps around the ad never reach the
	 * game views beneath it.
	 */
	@OnTouch(R.id.layout_advertisement)
	boolean disableAdvertisementOutsideTouch() {
		return true;
	}

}
