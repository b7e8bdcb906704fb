/*
 * Binds the views of a game screen's layout onto fields of a BaseGameActivity, and later releases
 * them. The constructor first lets BaseActivity_ViewBinding bind its own views. It then resolves
 * each view id under the source hierarchy with ButterKnife's Utils, stores each result in a field
 * of the target, and attaches one touch listener to the advertisement layout that forwards touches
 * to the activity. unbind reverses this: it nulls every field the constructor set, detaches that
 * listener, and hands over to the base class. The binding holds the target between those two calls
 * and can be unbound only once.
 */
package com.galvibex.android.app.ui.activity;

import android.annotation.SuppressLint;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;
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
import com.pnikosis.materialishprogress.ProgressWheel;
import butterknife.internal.Utils;

/**
 * Each instance serves exactly one target. The constructor binds it, and unbind is the only way to
 * release it. After unbind the instance cannot bind again, because nothing assigns target a second
 * time.
 */
public class BaseGameActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind. A null value here marks a binding that has
   * already been released, and unbind checks for exactly that.
   */
  private BaseGameActivity target;

  /**
   * Kept apart from target.mLayoutAdvertisement because unbind nulls that field before it removes
   * the touch listener, so it needs its own reference to the view.
   */
  private View advertisementView;

  /**
   * ClickableViewAccessibility is suppressed because the listener below handles raw touches
   * without ever calling performClick, which Android lint would otherwise report.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public BaseGameActivity_ViewBinding(BaseGameActivity target, View source) {
    // The base binding runs first, so its views are bound before any lookup in this class. If a
    // lookup below throws, the base bindings and any fields assigned so far stay assigned on the
    // activity.
    super(target, source);

    // Stored before any lookup so that unbind can reach the activity. The anonymous listener below
    // uses the constructor parameter, not this field, so clearing the field does not change what
    // the listener calls.
    this.target = target;

    // Each lookup searches source for the id and throws an IllegalStateException whose message
    // uses the quoted description if the id is absent. The AsType variant also casts the view and
    // fails in the same way if the view is of another class. The description string serves only
    // that error message.
    target.mGameButtonsWrapper = Utils.findRequiredViewAsType(source, R.id.layout_controls_wrapper, "field 'mGameButtonsWrapper'", LinearLayout.class);
    target.mButtonsController = Utils.findRequiredViewAsType(source, R.id.buttons_controller, "field 'mButtonsController'", ButtonsContainer.class);
    // findRequiredView without a type returns a plain View. The receiving field therefore holds a
    // View, and the activity must cast it before using anything beyond View's own methods.
    target.mLayoutReplayLogo = Utils.findRequiredView(source, R.id.layout_replay_logo, "field 'mLayoutReplayLogo'");
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.windowRoot, "field 'mRoot'", FrameLayout.class);
    target.mLayoutMainContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutMainContainer'", FrameLayout.class);
    target.mImageWebViewOverlay = Utils.findRequiredViewAsType(source, R.id.image_webView_overlay, "field 'mImageWebViewOverlay'", ImageView.class);
    target.mLayoutPlayWithProgress = Utils.findRequiredView(source, R.id.layout_play_with_progress, "field 'mLayoutPlayWithProgress'");
    target.mLayoutPlayLoadButtons = Utils.findRequiredView(source, R.id.layout_play_load_buttons, "field 'mLayoutPlayLoadButtons'");
    // AnimatedPlayButton and ProgressWheel are looked up from separate ids. The play button and
    // its progress indicator are therefore independent views that the activity shows and hides on
    // its own.
    target.mButtonPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'mButtonPlay'", AnimatedPlayButton.class);
    target.mButtonPlayProgress = Utils.findRequiredViewAsType(source, R.id.progress_play, "field 'mButtonPlayProgress'", ProgressWheel.class);
    target.mBtnWhitePlayBg = Utils.findRequiredView(source, R.id.btn_white_play_bg, "field 'mBtnWhitePlayBg'");
    target.mBtnGreenPlayBg = Utils.findRequiredView(source, R.id.btn_green_play_bg, "field 'mBtnGreenPlayBg'");
    target.mTextProgress = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'mTextProgress'", TextView.class);
    target.mLayoutFollowing = Utils.findRequiredViewAsType(source, R.id.layout_following, "field 'mLayoutFollowing'", RelativeLayout.class);
    target.mLayoutPublished = Utils.findRequiredViewAsType(source, R.id.layout_published, "field 'mLayoutPublished'", LinearLayout.class);
    target.mTextPublished = Utils.findRequiredViewAsType(source, R.id.text_published, "field 'mTextPublished'", TextView.class);
    target.mUserProgressView = Utils.findRequiredViewAsType(source, R.id.view_user_progress, "field 'mUserProgressView'", UserProgressView.class);
    target.mBuyEarlyAccessGameBottomSheet = Utils.findRequiredView(source, R.id.view_buy_early_access_game, "field 'mBuyEarlyAccessGameBottomSheet'");
    target.mBuyPremiumGameBottomSheet = Utils.findRequiredView(source, R.id.view_buy_premium_game, "field 'mBuyPremiumGameBottomSheet'");
    target.mBuyItemBottomSheet = Utils.findRequiredView(source, R.id.view_buy_item, "field 'mBuyItemBottomSheet'");
    target.mImageGameSmall = Utils.findRequiredViewAsType(source, R.id.image_game_small, "field 'mImageGameSmall'", BezelImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarTitleScore = Utils.findRequiredViewAsType(source, R.id.text_title_score, "field 'mToolbarTitleScore'", TextView.class);
    target.mToolbarTitleScoreText = Utils.findRequiredViewAsType(source, R.id.text_title_score_text, "field 'mToolbarTitleScoreText'", TextView.class);
    target.mToolbarBeatenUserImage = Utils.findRequiredViewAsType(source, R.id.image_ab_profile, "field 'mToolbarBeatenUserImage'", BezelImageView.class);
    target.mToolbarBeatenUserNickName = Utils.findRequiredViewAsType(source, R.id.text_ab_nickname, "field 'mToolbarBeatenUserNickName'", TextView.class);
    target.mToolbarHighScore = Utils.findRequiredViewAsType(source, R.id.text_ab_high_score, "field 'mToolbarHighScore'", TextView.class);
    target.mToolbarLayoutBeatenUser = Utils.findRequiredViewAsType(source, R.id.layout_ab_beaten_follower, "field 'mToolbarLayoutBeatenUser'", LinearLayout.class);
    target.mToolbarLayoutHighscore = Utils.findRequiredViewAsType(source, R.id.layout_ab_highscore, "field 'mToolbarLayoutHighscore'", LinearLayout.class);
    target.mToolbarLayoutTier = Utils.findRequiredViewAsType(source, R.id.layout_ab_tier, "field 'mToolbarLayoutTier'", LinearLayout.class);
    target.mToolbarTierText = Utils.findRequiredViewAsType(source, R.id.text_ab_tier, "field 'mToolbarTierText'", TextView.class);
    target.mButtonLoginFacebookHidden = Utils.findRequiredViewAsType(source, R.id.btn_login_facebook_hidden, "field 'mButtonLoginFacebookHidden'", LoginButton.class);
    target.mLayoutGameLoadingError = Utils.findRequiredViewAsType(source, R.id.layout_game_loading_error, "field 'mLayoutGameLoadingError'", LinearLayout.class);
    target.mOverlayBoxes = Utils.findRequiredViewAsType(source, R.id.layout_overlay_boxes, "field 'mOverlayBoxes'", GameOverlayView.class);
    target.mLayoutReplayHiddenBottom = Utils.findRequiredView(source, R.id.layout_replay_hidden_bottom, "field 'mLayoutReplayHiddenBottom'");
    target.mTextReplayBottomPlaceholder = Utils.findRequiredViewAsType(source, R.id.text_replay_bottom_placeholder, "field 'mTextReplayBottomPlaceholder'", TextView.class);
    target.mOverlayGame = Utils.findRequiredViewAsType(source, R.id.layout_game_overlay, "field 'mOverlayGame'", FrameLayout.class);
    target.mTextSendGameName = Utils.findRequiredViewAsType(source, R.id.text_send_game_name, "field 'mTextSendGameName'", TextView.class);
    target.mBoxGames = Utils.findRequiredViewAsType(source, R.id.box_games, "field 'mBoxGames'", LinearLayout.class);
    target.mBoxBattles = Utils.findRequiredViewAsType(source, R.id.box_battles, "field 'mBoxBattles'", LinearLayout.class);
    target.mBoxBattleGames = Utils.findRequiredViewAsType(source, R.id.box_battle_games, "field 'mBoxBattleGames'", LinearLayout.class);
    // The three battle dialog views are bound by their concrete class, so the layout must place
    // exactly these classes, or subclasses of them, at these ids, or the cast fails.
    target.mBoxBattleFirstPlay = Utils.findRequiredViewAsType(source, R.id.box_battle_first_play, "field 'mBoxBattleFirstPlay'", BattleFirstPlayDialogView.class);
    target.mBoxBattleRanking = Utils.findRequiredViewAsType(source, R.id.box_battle_ranking, "field 'mBoxBattleRanking'", BattleRankingDialogView.class);
    target.mBoxBattleSent = Utils.findRequiredViewAsType(source, R.id.box_battle_sent, "field 'mBoxBattleSent'", BattleSentDialogView.class);
    // Only the RecyclerView instances are bound here. This class attaches no adapter or layout
    // manager, and a RecyclerView shows no items until the activity supplies them.
    target.mListGames = Utils.findRequiredViewAsType(source, R.id.list_games, "field 'mListGames'", RecyclerView.class);
    target.mListBattles = Utils.findRequiredViewAsType(source, R.id.list_battles, "field 'mListBattles'", RecyclerView.class);
    target.mListBattleGames = Utils.findRequiredViewAsType(source, R.id.list_battle_games, "field 'mListBattleGames'", RecyclerView.class);
    target.mTextBoxBattlesSeeAll = Utils.findRequiredViewAsType(source, R.id.text_see_all_battles, "field 'mTextBoxBattlesSeeAll'", TextView.class);
    target.mTextBoxBattleName = Utils.findRequiredViewAsType(source, R.id.text_box_battle_name, "field 'mTextBoxBattleName'", TextView.class);
    target.mBtnGameReplay = Utils.findRequiredViewAsType(source, R.id.btn_replay, "field 'mBtnGameReplay'", ImageView.class);
    target.mBtnCreateBattle = Utils.findRequiredView(source, R.id.btn_create_battle, "field 'mBtnCreateBattle'");
    target.mBtnSend = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend'");
    target.mBtnSendBattle = Utils.findRequiredView(source, R.id.btn_send_battle_detail, "field 'mBtnSendBattle'");
    // The box views are custom classes. The cast succeeds only if the inflated view at each id is
    // that class or a subclass of it.
    target.mBoxTiers = Utils.findRequiredViewAsType(source, R.id.box_tiers, "field 'mBoxTiers'", TierBoxView.class);
    target.mBoxCheater = Utils.findRequiredViewAsType(source, R.id.box_cheater, "field 'mBoxCheater'", CheaterBoxView.class);
    target.mBoxRankings = Utils.findRequiredViewAsType(source, R.id.box_rankings, "field 'mBoxRankings'", RankingsBoxView.class);
    target.mImageGameLoading = Utils.findRequiredViewAsType(source, R.id.image_game_loading, "field 'mImageGameLoading'", ImageView.class);
    target.mTextBoxGamesTitle = Utils.findRequiredViewAsType(source, R.id.text_box_games_title, "field 'mTextBoxGamesTitle'", TextView.class);
    target.mButtonReloadOnError = Utils.findRequiredViewAsType(source, R.id.btn_reload_on_error, "field 'mButtonReloadOnError'", ImageView.class);
    target.mTextLoadingFailed = Utils.findRequiredViewAsType(source, R.id.text_loading_failed, "field 'mTextLoadingFailed'", TextView.class);
    target.mLayoutReplay = Utils.findRequiredView(source, R.id.layout_replay, "field 'mLayoutReplay'");
    target.mImageReplayLoading = Utils.findRequiredViewAsType(source, R.id.image_replay_loading, "field 'mImageReplayLoading'", ImageView.class);
    target.mImageReplayLoading2 = Utils.findRequiredViewAsType(source, R.id.image_replay_loading_2, "field 'mImageReplayLoading2'", ImageView.class);
    target.mImageProfileGhost = Utils.findRequiredViewAsType(source, R.id.image_profile_ghost, "field 'mImageProfileGhost'", BezelImageView.class);
    target.mTextProfileGhost = Utils.findRequiredViewAsType(source, R.id.text_nickname_ghost, "field 'mTextProfileGhost'", TextView.class);
    target.mTextScoreGhost = Utils.findRequiredViewAsType(source, R.id.text_score_ghost, "field 'mTextScoreGhost'", TextView.class);
    target.mLayoutReloadGames = Utils.findRequiredView(source, R.id.layout_reload_games, "field 'mLayoutReloadGames'");
    target.mLayoutReloadBattles = Utils.findRequiredView(source, R.id.layout_reload_battles, "field 'mLayoutReloadBattles'");
    target.mTextReplayLoading = Utils.findRequiredViewAsType(source, R.id.text_loading_replay, "field 'mTextReplayLoading'", TextView.class);
    target.mLayoutReplayLoaded = Utils.findRequiredView(source, R.id.layout_ghost_loaded, "field 'mLayoutReplayLoaded'");
    target.mBtnStopGhost = Utils.findRequiredView(source, R.id.btn_stop_ghost, "field 'mBtnStopGhost'");
    target.mLayoutReplayLoadFailed = Utils.findRequiredView(source, R.id.layout_replay_loading_failed, "field 'mLayoutReplayLoadFailed'");
    target.mLayoutGhost = Utils.findRequiredView(source, R.id.layout_ghost, "field 'mLayoutGhost'");
    target.mImageReplayNotStarted = Utils.findRequiredView(source, R.id.image_replay_not_started, "field 'mImageReplayNotStarted'");
    target.mLayoutReloadGamesFailed = Utils.findRequiredView(source, R.id.layout_games_reload_failed, "field 'mLayoutReloadGamesFailed'");
    target.mLayoutReloadBattlesFailed = Utils.findRequiredView(source, R.id.layout_battles_reload_failed, "field 'mLayoutReloadBattlesFailed'");
    // Both loading indicators are ProgressWheel widgets from the materialishprogress library,
    // bound by type in the same way as the platform views.
    target.mLoadingGames = Utils.findRequiredViewAsType(source, R.id.progress_bar_games, "field 'mLoadingGames'", ProgressWheel.class);
    target.mLoadingBattles = Utils.findRequiredViewAsType(source, R.id.progress_bar_battles, "field 'mLoadingBattles'", ProgressWheel.class);
    target.mOverlayShadowBg = Utils.findRequiredView(source, R.id.overlay_shadow_bg, "field 'mOverlayShadowBg'");
    target.mTextPlayBattleCost = Utils.findRequiredViewAsType(source, R.id.text_play_battle_cost, "field 'mTextPlayBattleCost'", TextView.class);
    // The advertisement layout needs both a field and a listener, so it is looked up once as a
    // plain View and cast separately. Its description names the field and the method together, so
    // an error for a missing id mentions both.
    View view = Utils.findRequiredView(source, R.id.layout_advertisement, "field 'mLayoutAdvertisement' and method 'disableAdvertisementOutsideTouch'");
    // castView throws an IllegalStateException if the view is not a FrameLayout. Because of that,
    // the listener is attached only after this cast has succeeded.
    target.mLayoutAdvertisement = Utils.castView(view, R.id.layout_advertisement, "field 'mLayoutAdvertisement'", FrameLayout.class);
    // Saved before the listener is set, so unbind can still reach the view after it has nulled
    // mLayoutAdvertisement.
    advertisementView = view;
    // Every touch event delivered to the advertisement layout goes through this listener to the
    // activity.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The activity's boolean becomes onTouch's result. With true, the event counts as consumed
        // and the layout's own onTouchEvent does not see it. With false, the layout's onTouchEvent
        // runs, and if that does not consume the event either, dispatch moves on to other views.
        return target.disableAdvertisementOutsideTouch();
      }
    });
    // The lookups from here on follow the same required rule. A failure at this point throws with
    // the advertisement listener already attached.
    target.mAdvertisementBg = Utils.findRequiredViewAsType(source, R.id.advertisement_bg, "field 'mAdvertisementBg'", ImageView.class);
    target.mAdTimer = Utils.findRequiredViewAsType(source, R.id.advertisement_timer, "field 'mAdTimer'", TimerCircularView.class);
    target.mTextAdCounter = Utils.findRequiredViewAsType(source, R.id.text_advertisement_counter, "field 'mTextAdCounter'", TextView.class);
    target.mImageAdvertisementClose = Utils.findRequiredViewAsType(source, R.id.btn_advertisement_close, "field 'mImageAdvertisementClose'", ImageView.class);
    target.mTextAdDebug = Utils.findRequiredViewAsType(source, R.id.text_ad_debug, "field 'mTextAdDebug'", TextView.class);
    target.mLayoutAdPlacement = Utils.findRequiredViewAsType(source, R.id.layout_ad_placement, "field 'mLayoutAdPlacement'", FrameLayout.class);
    target.mSpendEnergyView = Utils.findRequiredViewAsType(source, R.id.layout_spend_energy, "field 'mSpendEnergyView'", LinearLayout.class);
    // The paused overlay and its resume and restart buttons are bound only as views. No click
    // listener is attached to them here.
    target.mOverlayPausedGame = Utils.findRequiredViewAsType(source, R.id.layout_paused_game, "field 'mOverlayPausedGame'", LinearLayout.class);
    target.mButtonGameResume = Utils.findRequiredView(source, R.id.btn_game_resume, "field 'mButtonGameResume'");
    target.mButtonGameRestart = Utils.findRequiredView(source, R.id.btn_game_restart, "field 'mButtonGameRestart'");
    target.mButtonPairedGroup = Utils.findRequiredView(source, R.id.btn_paired_group, "field 'mButtonPairedGroup'");
    target.mPairedGroupImage = Utils.findRequiredViewAsType(source, R.id.image_paired_group, "field 'mPairedGroupImage'", ImageView.class);
    target.mPairedGroupImagePulsing = Utils.findRequiredViewAsType(source, R.id.image_paired_group_pulsing, "field 'mPairedGroupImagePulsing'", ImageView.class);
    target.mPairedGroupName = Utils.findRequiredViewAsType(source, R.id.text_group_name, "field 'mPairedGroupName'", TextView.class);
    target.mViewGameCost = Utils.findRequiredView(source, R.id.layout_game_cost, "field 'mViewGameCost'");
    target.mButtonGameLocked = Utils.findRequiredView(source, R.id.btn_locked_game, "field 'mButtonGameLocked'");
    target.mTextGameCost = Utils.findRequiredViewAsType(source, R.id.text_game_cost, "field 'mTextGameCost'", TextView.class);
    // The battle overlays are bound as RelativeLayout and FrameLayout, so any change to their root
    // tag in the layout must be matched here.
    target.mOverlayBattleGame = Utils.findRequiredViewAsType(source, R.id.layout_battle_game, "field 'mOverlayBattleGame'", RelativeLayout.class);
    target.mTextBattleNextGameTitle = Utils.findRequiredViewAsType(source, R.id.text_next_game_title, "field 'mTextBattleNextGameTitle'", TextView.class);
    target.mTextBattleHighscore = Utils.findRequiredViewAsType(source, R.id.text_battle_game_highscore, "field 'mTextBattleHighscore'", TextView.class);
    target.mOverlayBattleGamePaused = Utils.findRequiredViewAsType(source, R.id.layout_paused_battle_game, "field 'mOverlayBattleGamePaused'", FrameLayout.class);
    // This is the last binding. When the constructor returns normally, every field assigned above
    // is non-null, because a required lookup either returns a view or throws.
    target.mGameDarkOverlay = Utils.findRequiredView(source, R.id.view_game_overlay, "field 'mGameDarkOverlay'");
  }

  /**
   * After this method returns, every field bound in the constructor is null on the activity, so
   * any later dereference of them throws a NullPointerException.
   */
  @Override
  public void unbind() {
    // Copied into a local variable so the field can be cleared right away while the method still
    // has the activity to clear.
    BaseGameActivity target = this.target;
    // A second call finds target already null and throws here. That stops it from nulling fields
    // again or calling setOnTouchListener on an advertisementView that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so if a later step throws, a repeated call is still rejected
    // by the check above.
    this.target = null;

    // Nulling each field removes the activity's references to the views. The order follows the
    // constructor, and the code does not depend on it.
    target.mGameButtonsWrapper = null;
    target.mButtonsController = null;
    target.mLayoutReplayLogo = null;
    target.mRoot = null;
    target.mLayoutMainContainer = null;
    target.mImageWebViewOverlay = null;
    target.mLayoutPlayWithProgress = null;
    target.mLayoutPlayLoadButtons = null;
    target.mButtonPlay = null;
    target.mButtonPlayProgress = null;
    target.mBtnWhitePlayBg = null;
    target.mBtnGreenPlayBg = null;
    target.mTextProgress = null;
    target.mLayoutFollowing = null;
    target.mLayoutPublished = null;
    target.mTextPublished = null;
    target.mUserProgressView = null;
    target.mBuyEarlyAccessGameBottomSheet = null;
    target.mBuyPremiumGameBottomSheet = null;
    target.mBuyItemBottomSheet = null;
    target.mImageGameSmall = null;
    target.mToolbarTitle = null;
    target.mToolbarTitleScore = null;
    target.mToolbarTitleScoreText = null;
    target.mToolbarBeatenUserImage = null;
    target.mToolbarBeatenUserNickName = null;
    target.mToolbarHighScore = null;
    target.mToolbarLayoutBeatenUser = null;
    target.mToolbarLayoutHighscore = null;
    target.mToolbarLayoutTier = null;
    target.mToolbarTierText = null;
    target.mButtonLoginFacebookHidden = null;
    target.mLayoutGameLoadingError = null;
    target.mOverlayBoxes = null;
    target.mLayoutReplayHiddenBottom = null;
    target.mTextReplayBottomPlaceholder = null;
    target.mOverlayGame = null;
    target.mTextSendGameName = null;
    target.mBoxGames = null;
    target.mBoxBattles = null;
    target.mBoxBattleGames = null;
    target.mBoxBattleFirstPlay = null;
    target.mBoxBattleRanking = null;
    target.mBoxBattleSent = null;
    target.mListGames = null;
    target.mListBattles = null;
    target.mListBattleGames = null;
    target.mTextBoxBattlesSeeAll = null;
    target.mTextBoxBattleName = null;
    target.mBtnGameReplay = null;
    target.mBtnCreateBattle = null;
    target.mBtnSend = null;
    target.mBtnSendBattle = null;
    target.mBoxTiers = null;
    target.mBoxCheater = null;
    target.mBoxRankings = null;
    target.mImageGameLoading = null;
    target.mTextBoxGamesTitle = null;
    target.mButtonReloadOnError = null;
    target.mTextLoadingFailed = null;
    target.mLayoutReplay = null;
    target.mImageReplayLoading = null;
    target.mImageReplayLoading2 = null;
    target.mImageProfileGhost = null;
    target.mTextProfileGhost = null;
    target.mTextScoreGhost = null;
    target.mLayoutReloadGames = null;
    target.mLayoutReloadBattles = null;
    target.mTextReplayLoading = null;
    target.mLayoutReplayLoaded = null;
    target.mBtnStopGhost = null;
    target.mLayoutReplayLoadFailed = null;
    target.mLayoutGhost = null;
    target.mImageReplayNotStarted = null;
    target.mLayoutReloadGamesFailed = null;
    target.mLayoutReloadBattlesFailed = null;
    target.mLoadingGames = null;
    target.mLoadingBattles = null;
    target.mOverlayShadowBg = null;
    target.mTextPlayBattleCost = null;
    // The field is nulled here, before the listener is removed. That is why the removal below goes
    // through advertisementView rather than through target.
    target.mLayoutAdvertisement = null;
    target.mAdvertisementBg = null;
    target.mAdTimer = null;
    target.mTextAdCounter = null;
    target.mImageAdvertisementClose = null;
    target.mTextAdDebug = null;
    target.mLayoutAdPlacement = null;
    target.mSpendEnergyView = null;
    target.mOverlayPausedGame = null;
    target.mButtonGameResume = null;
    target.mButtonGameRestart = null;
    target.mButtonPairedGroup = null;
    target.mPairedGroupImage = null;
    target.mPairedGroupImagePulsing = null;
    target.mPairedGroupName = null;
    target.mViewGameCost = null;
    target.mButtonGameLocked = null;
    target.mTextGameCost = null;
    target.mOverlayBattleGame = null;
    target.mTextBattleNextGameTitle = null;
    target.mTextBattleHighscore = null;
    target.mOverlayBattleGamePaused = null;
    target.mGameDarkOverlay = null;

    // Removing the listener takes the anonymous class, which holds the captured activity, off the
    // advertisement view.
    advertisementView.setOnTouchListener(null);
    // Nulled after use, so this binding no longer references the advertisement view.
    advertisementView = null;

    // The base class is unbound last, after all of this class's references are gone. It is never
    // reached when the check at the top throws.
    super.unbind();
  }
}
