/*
 * Shows one battle and lets the user act on it: the battle id from the launch intent drives a
 * details request, and a reply with an author, ranks and exactly three games and three game ranks
 * is bound to the views, while any other outcome shows the error text. Click listeners and the
 * Facebook and Twitter callbacks are registered in setupListeners before any data arrives, so most
 * handlers read the battle field only when clicked and assume it is set. A once-per-second
 * countdown runs while the battle is open; it stops in onPause and is reposted in onResume, which
 * also reloads the details after any pause. From the screen the user can join or play, follow or
 * unfollow the author, invite followers, share text or a generated image, and post a story to
 * Facebook or Twitter, linking those accounts when needed. The dialogShown flag survives
 * recreation so the results dialog is offered once, and connectingSocial ties a login started here
 * to the request that links the account.
 */
package com.galvibex.android.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.task.ImageGenerationCallbacks;
import com.galvibex.android.app.task.ImageGenerationTask;
import com.galvibex.android.app.task.BattleImageWorker;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.BattleImageHelper;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.client.request.BattleDetailsRequest;
import com.galvibex.android.app.client.request.InvitePlayersToBattleRequest;
import com.galvibex.android.app.client.request.JoinBattleRequest;
import com.galvibex.android.app.client.request.SetBattleStoryRequest;
import com.galvibex.android.app.client.request.UnfollowUserRequest;
import com.galvibex.android.app.client.request.UploadFileRequest;
import com.galvibex.android.app.client.request.FollowUserRequest;
import com.galvibex.android.app.client.response.BattleDetailsResponse;
import com.galvibex.android.app.client.response.FollowUserResponse;
import com.galvibex.android.app.client.response.InvitePlayersToBattleResponse;
import com.galvibex.android.app.client.response.JoinBattleResponse;
import com.galvibex.android.app.client.response.RegisterResponse;
import com.galvibex.android.app.client.response.SetBattleStoryResponse;
import com.galvibex.android.app.client.response.UnfollowUserResponse;
import com.galvibex.android.app.client.response.UploadFileResponse;
import com.galvibex.android.app.common.FontUtils;
import com.galvibex.android.app.common.ShareConstants;
import com.galvibex.android.app.helper.AppBarLayoutHelper;
import com.galvibex.android.app.helper.ShareCallback;
import com.galvibex.android.app.helper.listener.ActivityContinueListener;
import com.galvibex.android.app.helper.listener.ShareToggleListener;
import com.galvibex.android.app.helper.listener.ActivityShareListener;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.BaseActivity2;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.ui.fragment.base.BasePublishFragment;
import com.galvibex.android.app.ui.fragment.dialog.BattleGoodResultsDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.BattleLameResultsDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.BattleStoryDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.UnFollowDialogFragment;
import com.galvibex.android.app.view.BezelImageView;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.util.Random;

/**
 * Besides being a screen, the activity serves as the listener for the story dialog (continue,
 * story submitted or closed, social switches, Twitter login) and for the unfollow confirmation, so
 * those dialogs call back into the methods at the end of the class.
 */
public class BattleDetailsActivity extends BaseActivity2 implements ActivityContinueListener, ActivityShareListener, BattleStoryDialogFragment.SharingListener, UnFollowDialogFragment.UnFollowListener {

    /**
     * Tag passed to every Logger call in this class.
     */
    private static final String TAG = AppUtils.makeLogTag(BattleDetailsActivity.class);

    @BindView(R.id.swipe_behind)
    NestedScrollView mContent;
    @BindView(R.id.layout_type)
    View mLayoutTypes;
    @BindView(R.id.button_action)
    FloatingActionButton mButtonAction;
    @BindView(R.id.button_facebook_hidden)
    LoginButton mButtonFacebookHidden;
    @BindView(R.id.button_twitter_hidden)
    TwitterLoginButton mButtonTwitterHidden;
    @BindView(R.id.toolbar_content)
    RelativeLayout mToolbarContent;
    @BindView(R.id.appbar_behind)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.text_battle_promo)
    TextView mTextPromo;

    @BindView(R.id.text_place)
    TextView mTextPlace;
    @BindView(R.id.text_time)
    TextView mTextTime;
    @BindView(R.id.text_distance)
    TextView mTextDistance;
    @BindView(R.id.text_author)
    TextView mTextAuthor;
    @BindView(R.id.layout_author)
    RelativeLayout mLayoutAuthor;
    @BindView(R.id.text_peoples_count)
    TextView mTextPeopleCount;
    /**
     * Shows battle.getReceivedDiamonds(); its parent layout is hidden when that count is zero.
     */
    @BindView(R.id.text_instability)
    TextView mTextHamsters;
    /**
     * Shows battle.getMaxDiamonds().
     */
    @BindView(R.id.text_instability_top)
    TextView mTextHamstersTop;
    @BindView(R.id.layout_instability)
    LinearLayout mLayoutHamsters;
    @BindView(R.id.button_share)
    View mButtonShare;
    @BindView(R.id.button_share_results)
    View mButtonShareResults;
    @BindView(R.id.button_follow)
    TextView mButtonFollowAuthor;
    @BindView(R.id.button_followed)
    TextView mButtonFollowedAuthor;
    @BindView(R.id.loading_circle)
    ProgressBar mLoading;
    @BindView(R.id.text_error)
    TextView mTextError;
    @BindView(R.id.image_battle_promo)
    ImageView mImageBattlePromo;
    @BindView(R.id.image_profile)
    BezelImageView mImageProfile;
    @BindView(R.id.image_author)
    BezelImageView mImageAuthor;
    @BindView(R.id.text_points)
    TextView mTextPoints;
    @BindView(R.id.text_featured)
    TextView mTextFeatured;
    @BindView(R.id.text_ending_soon)
    TextView mTextEndingSoon;
    @BindView(R.id.text_nearby)
    TextView mTextNearby;
    @BindView(R.id.text_popular)
    TextView mTextPopular;
    @BindView(R.id.text_inviter)
    TextView mTextInviter;

    @BindView(R.id.image_profile_crown)
    ImageView mImageProfileCrown;
    @BindView(R.id.text_time_title)
    TextView mTextTimeTitle;

    @BindView(R.id.layout_players)
    View mLayoutPlayers;

    // Join
    @BindView(R.id.layout_join_games)
    LinearLayout mLayoutGamesJoin;
    @BindView(R.id.layout_active_games)
    LinearLayout mLayoutGamesPlayed;
    @BindView(R.id.image_join_game_1)
    BezelImageView mImageGame1Join;
    @BindView(R.id.image_join_game_2)
    BezelImageView mImageGame2Join;
    @BindView(R.id.image_join_game_3)
    BezelImageView mImageGame3Join;
    @BindView(R.id.text_join_game_name_1)
    TextView mTextGameName1Join;
    @BindView(R.id.text_join_game_name_2)
    TextView mTextGameName2Join;
    @BindView(R.id.text_join_game_name_3)
    TextView mTextGameName3Join;

    @BindView(R.id.layout_players_played)
    LinearLayout mLayoutProfile;
    @BindView(R.id.layout_game_1)
    LinearLayout mLayoutGame1;
    @BindView(R.id.layout_game_2)
    LinearLayout mLayoutGame2;
    @BindView(R.id.layout_game_3)
    LinearLayout mLayoutGame3;
    @BindView(R.id.image_game_1)
    ImageView mImageGame1;
    @BindView(R.id.image_game_2)
    ImageView mImageGame2;
    @BindView(R.id.image_game_3)
    ImageView mImageGame3;
    @BindView(R.id.text_game_name_1)
    TextView mTextGameName1;
    @BindView(R.id.text_game_name_2)
    TextView mTextGameName2;
    @BindView(R.id.text_game_name_3)
    TextView mTextGameName3;
    @BindView(R.id.text_game_rank_1)
    TextView mTextGameRank1;
    @BindView(R.id.text_game_rank_2)
    TextView mTextGameRank2;
    @BindView(R.id.text_game_rank_3)
    TextView mTextGameRank3;
    @BindView(R.id.text_game_score_1)
    TextView mTextGameScore1;
    @BindView(R.id.text_game_score_2)
    TextView mTextGameScore2;
    @BindView(R.id.text_game_score_3)
    TextView mTextGameScore3;
    @BindView(R.id.text_game_points_1)
    TextView mTextGamePoints1;
    @BindView(R.id.text_game_points_2)
    TextView mTextGamePoints2;
    @BindView(R.id.text_game_points_3)
    TextView mTextGamePoints3;
    @BindView(R.id.layout_current_standings)
    FrameLayout mLayoutCurrentStandings;
    /**
     * Created in onCreate before setupListeners registers the share dialog and hidden Facebook
     * button against it; onActivityResult forwards results here so those callbacks fire.
     */
    private CallbackManager callbackManager;

    /**
     * Read from the intent extra with 0 as default, then overwritten with battle.getId() each time
     * bindBattleData runs.
     */
    private int battleId;
    /**
     * Copied from the battle author in bindBattleData; the follow and unfollow requests send this
     * id.
     */
    private int authorId;
    /**
     * Stays null until a details reply passes the completeness checks in loadBattleDetails; the
     * listeners set up in setupListeners read it at click time.
     */
    private Battle battle;
    private ShareDialog shareDialog;
    /**
     * Posts updateTimeRunnable; removeCallbacks on it in onPause stops the countdown.
     */
    private Handler handler = new Handler();
    /**
     * Picks one of ShareConstants.SHARE_TEXTS for each share.
     */
    private Random random = new Random();

    /**
     * Set in every onPause and cleared at the end of onResume, so only a resume that follows a
     * pause reloads the battle; the first resume relies on the load started in onCreate.
     */
    private boolean needsReload = false;
    /**
     * Saved and restored through the instance state so the results dialog for a finished battle is
     * not offered again after the activity is recreated.
     */
    private boolean dialogShown = false;
    /**
     * timerRunning marks that the countdown was started for a running battle; timerPaused marks
     * that onPause removed its pending post and onResume must repost it.
     */
    private boolean timerRunning = false;
    private boolean timerPaused = false;
    /**
     * Holds the last unfollow or results dialog; the Twitter login callback hands credentials to
     * it when it is added and implements ShareCallback.
     */
    private androidx.fragment.app.DialogFragment currentDialog;
    /**
     * When true, clicks on the author row are ignored.
     */
    private boolean authorClickBlocked = false;

    /**
     * Image job started by shareWithImage; its cleanUp is called once the upload finishes or
     * fails.
     */
    private ImageGenerationCallbacks storyImageTask;
    /**
     * True only between a social switch triggering a hidden login button and the matching connect
     * listener answering; the login callbacks link the account only while it is set.
     */
    private boolean connectingSocial = false;

    /**
     * Story dialog shown by onContinue; the connect listeners switch its Facebook or Twitter
     * toggle back off when linking fails.
     */
    private BasePublishFragment publishFragment;
    private boolean pendingFlag = false;

    /**
     * shareFacebook, shareTwitter and storyText keep the choices last passed to onStorySubmitted.
     */
    private boolean shareFacebook;
    private boolean shareTwitter;

    private boolean authorFollowed = false;

    private String storyText;

    /**
     * Image job started by shareBattle for the non-native share path.
     */
    private ImageGenerationCallbacks shareImageTask;
    private String dialogTag;
    /**
     * Chooses between the text-only share and the generated-image share in shareBattle and
     * startShareIntent; starts false.
     */
    private boolean useNativeShare = false;
    /**
     * Updated by the first offset listener; when COLLAPSED, the distance text acts as a back
     * button instead of opening the map.
     */
    private AppBarLayoutHelper.State appBarState = AppBarLayoutHelper.State.EXPANDED;

    /**
     * Captured in onCreateOptionsMenu; bindBattleData can run before the menu exists, so it checks
     * both for null.
     */
    private MenuItem friendsMenuItem;
    private MenuItem shareMenuItem;

    /**
     * Opens the screen for a battle object already in hand, passing its id and name.
     */
    public static void openBattle(Context context, Battle battle) {
        openBattleById(context, battle.getId(), battle.getName());
    }

    /**
     * Packs the id and name into the extras read by onCreate and starts the activity from the
     * given context.
     */
    public static void openBattleById(Context context, int battleId, String battleName) {
        Intent i = new Intent(context, BattleDetailsActivity.class);
        i.putExtra("extra_battle_id", battleId);
        i.putExtra("extra_battle_name", battleName);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records the onCreate moment for the Firebase Performance app start trace before the base
        // class runs.
        AppStartTrace.setLauncherActivityOnCreateTime("com.galvibex.android.app.ui.activity.BattleDetailsActivity");
        super.onCreate(savedInstanceState);

        setHomeAsUpEnabled(false);
        // A recreated activity keeps its earlier dialogShown value so the results dialog is not
        // offered twice.
        if (savedInstanceState != null) {
            dialogShown = savedInstanceState.getBoolean("extra_dialog_is_shown");
        }

        setActionBarColor(AppUtils.getColor(R.color.white));
        // Must exist before setupListeners, which registers the share dialog and hidden login
        // button callbacks on it.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        // A missing extra leaves 0, which loadBattleDetails treats as impossible to load and
        // answers with the error view.
        battleId = getIntent().getIntExtra("extra_battle_id", 0);

        setToolbarTitle("");
        setupListeners();
        // With no network nothing is requested here; after a pause onResume retries because
        // needsReload is then true.
        if (AppUtils.isNetworkAvailable()) {
            loadBattleDetails(battleId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battle_details;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // The Facebook SDK and the Twitter login button both need the raw result to finish their
        // flows; without these forwards their callbacks in setupListeners never run.
        super.onActivityResult(requestCode, resultCode, data);

        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (mButtonTwitterHidden != null) {
            mButtonTwitterHidden.onActivityResult(requestCode, resultCode, data);
        }


        switch (requestCode) {
            // 24028 is the request code used when onOptionsItemSelected starts
            // AddPeopleToBattleActivity; the result carries the chosen follower ids and an
            // all-followers flag, and the progress shown here is hidden by invitePlayers'
            // callbacks.
            case 24028: {
                if (resultCode == Activity.RESULT_OK) {
                    int[] ids = data.getIntArrayExtra("extra_followers_ids");
                    boolean all = data.getBooleanExtra("extra_all_followers", false);
                    if (battle != null) {
                        showProgress();
                        invitePlayers(battle.getId(), ids, all);
                    }
                }
            }
            break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_battle_detail, menu);
        // Kept so bindBattleData can show the invite item and move the share item between the bar
        // and the overflow.
        friendsMenuItem = menu.findItem(R.id.action_friends);
        shareMenuItem = menu.findItem(R.id.action_share);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled items return true, even when the friends action does nothing because the
        // battle has not loaded.
        switch (item.getItemId()) {
            case R.id.action_friends: {
                if (battle != null) {
                    Intent i = AddPeopleToBattleActivity.createIntent(BattleDetailsActivity.this, battle.getId());
                    startActivityForResult(i, 24028);
                }
            }
            break;

            case R.id.action_share: {
                shareBattle();
            }
            break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored before calling the base class so the flag is written into the same bundle.
        outState.putBoolean("extra_dialog_is_shown", dialogShown);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        dialogShown = savedInstanceState.getBoolean("extra_dialog_is_shown");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.galvibex.android.app.ui.activity.BattleDetailsActivity");
        // Reloads only if a pause happened and the network is up, refreshing rank, players and
        // time after returning from another screen.
        super.onResume();

        if (needsReload && AppUtils.isNetworkAvailable()) {
            loadBattleDetails(battleId);
        }

        // A paused countdown is reposted after 1 ms so the time text updates right away, and the
        // runnable then reschedules itself every second.
        if (timerRunning && timerPaused) {
            handler.postDelayed(updateTimeRunnable, 1);
            timerPaused = false;
        }

        needsReload = false;
        setScreenActive(true);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the countdown while the screen is not in the foreground and notes that onResume
        // must restart it.
        if (timerRunning) {
            handler.removeCallbacks(updateTimeRunnable);
            timerPaused = true;
        }

        needsReload = true;
    }

    /**
     * Configures the collapsing toolbar and registers every click and social callback once; the
     * listeners read the battle field when clicked, not when registered.
     */
    private void setupListeners() {
        // Below Lollipop the distance text gets no bottom padding; from Lollipop on it gets 16 dp.
        int padding = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 0 : AppUtils.dpToPx(16);

        mTextDistance.setPadding(0, 0, 0, padding);
        // A blank title stands until bindBattleData sets the battle name.
        mCollapsingToolbarLayout.setTitle(" ");
        mCollapsingToolbarLayout.setExpandedTitleMargin(AppUtils.dpToPx(16), 0, 0, AppUtils.dpToPx(38));
        mCollapsingToolbarLayout.setCollapsedTitleTypeface(FontUtils.getTypeface(this, AppUtils.getString(R.string.font_medium)));

        // First offset listener: records the app bar state for the distance text click and
        // reapplies the default elevation on each change.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayoutHelper() {
            @Override
            protected void onStateChanged(State state, int verticalOffset, int maxVerticalOffset) {
                appBarState = state;
                float elevation = AppUtils.getDimension(BattleDetailsActivity.this, R.dimen.default_elevation);
                ViewCompat.setElevation(mAppBarLayout, elevation);
            }
        });

        mLayoutAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when the battle has no author or author clicks are blocked.
                if (battle.getAuthor() == null || authorClickBlocked) {
                    return;
                }

                // With no logged-in user the id is 0, so the profile is opened as someone else's.
                int myId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
                int profileId = battle.getAuthor().getId();

                ProfileActivity.start(BattleDetailsActivity.this, myId == profileId, profileId);
            }
        });

        mLayoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Results count as the user's own for battles they own or of type "local"; the
                // same rule is used for the players row and the game rows.
                boolean myResults = battle.isMyBattle() || battle.getType().equals("local");
                AppUtils.openBattleLeaderboard(BattleDetailsActivity.this, battleId, battle.getName(), myResults);
            }
        });

        // The distance text does two jobs: back navigation when the app bar is collapsed,
        // otherwise a map of the battle location with its name and address.
        mTextDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appBarState == AppBarLayoutHelper.State.COLLAPSED) {
                    onBackPressed();
                } else {
                    if (battle != null && battle.getLocation() != null) {
                        double lat = battle.getLocation().getLatitude();
                        double lng = battle.getLocation().getLongitude();
                        String address = battle.getLocation().getName();

                        AppUtils.showBattleOnMap(BattleDetailsActivity.this, lat, lng, battle.getName(), address);
                    }
                }
            }
        });

        mLayoutPlayers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean myResults = battle.isMyBattle() || battle.getType().equals("local");
                AppUtils.openBattleLeaderboard(BattleDetailsActivity.this, battleId, battle.getName(), myResults);
            }
        });

        mButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareBattle();
            }
        });

        mButtonShareResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareBattle();
            }
        });

        mLayoutCurrentStandings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openBattleLeaderboard(BattleDetailsActivity.this, battle.getId(), battle.getName(), false);
            }
        });

        // Second offset listener fades the type badges and distance text twice as fast as the bar
        // moves: an offset of 50 out of 200 gives 0.25 × 2 = 0.5, so both are drawn at half
        // opacity, and at 100 out of 200 they reach zero.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayoutHelper() {
            @Override
            protected void onStateChanged(AppBarLayoutHelper.State state, int verticalOffset, int maxVerticalOffset) {
                float alpha = (((float) verticalOffset) / maxVerticalOffset) * 2;
                mLayoutTypes.setAlpha(1f - alpha);
                mTextDistance.setAlpha(1f - alpha);
            }
        });

        // Anonymous users get a dialog instead of play; a battle not yet played is joined first,
        // with progress shown until the join request answers; a played battle goes straight to
        // GameActivity with join set to false, and this screen finishes.
        mButtonAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Profile.getLoggedInUser() != null && Profile.getLoggedInUser().isAnonymous()) {
                    // cannot join/play games if user is anonymous
                    AppUtils.showAnonymousUserDialog(BattleDetailsActivity.this);
                } else if (!battle.isBattlePlayed()) {
                    showProgress();
                    joinBattle(battle);
                } else {
                    GameActivity.start(BattleDetailsActivity.this, battle, false);
                    finish();
                }
            }
        });

        // Game rows 1 to 3 open results for the game at index 0, 1 and 2; loadBattleDetails only
        // binds battles with exactly three games, so these indexes exist once data is shown.
        mLayoutGame1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean myResults = battle.isMyBattle() || battle.getType().equals("local");
                Game game = battle.getGames().get(0);
                BattleGameResultsActivity.start(BattleDetailsActivity.this, battle.getId(), battle.getName(), game.getName(), game.getId(), myResults);
            }
        });
        mLayoutGame2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean myResults = battle.isMyBattle() || battle.getType().equals("local");
                Game game = battle.getGames().get(1);
                BattleGameResultsActivity.start(BattleDetailsActivity.this, battle.getId(), battle.getName(), game.getName(), game.getId(), myResults);
            }
        });
        mLayoutGame3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean myResults = battle.isMyBattle() || battle.getType().equals("local");
                Game game = battle.getGames().get(2);
                BattleGameResultsActivity.start(BattleDetailsActivity.this, battle.getId(), battle.getName(), game.getName(), game.getId(), myResults);
            }
        });

        // A completed Facebook share is confirmed with a toast and logged as a finished share;
        // cancelling does nothing and an error shows the network error message.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toaster.show(AppUtils.getString(R.string.msg_battle_shared));
                Analytics.logShare("fb", "finished");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }
        });

        // Twitter login result: credentials go to the current dialog when it is added and
        // implements ShareCallback, otherwise they link the account only if a switch started the
        // login; with neither, the session is only logged.
        mButtonTwitterHidden.setCallback(new Callback<TwitterSession>() {

            @Override
            public void success(Result<TwitterSession> result) {
                Logger.info(TAG, "Twitter is connected");

                TwitterAuthToken authToken = result.data.getAuthToken();
                String accountId = Long.toString(result.data.getUserId());

                if (currentDialog != null && currentDialog.isAdded() && currentDialog instanceof ShareCallback) {
                    ((ShareCallback) currentDialog).onTwitterConnected(authToken.token, authToken.secret, accountId);
                } else if (connectingSocial) {
                    connectTwitter(authToken.token, authToken.secret, accountId, twitterConnectListener);
                }
            }

            @Override
            public void failure(TwitterException exception) {
                Logger.error(TAG, "Unable to connect with Twitter");
            }
        });

        // Facebook login result: the account is linked with the SDK's current token only when a
        // switch in the story dialog started the login.
        mButtonFacebookHidden.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Logger.info(TAG, "Facebook is connected");
                if (connectingSocial) {
                    connectFacebook(AccessToken.getCurrentAccessToken().getToken(), facebookConnectListener);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }
        });
    }

    /**
     * Requires a battle with an author, ranks and three entries in both the games and game ranks
     * lists, which loadBattleDetails checks before calling; runs on every successful load and
     * refreshes all views.
     */
    private void bindBattleData() {
        battleId = battle.getId();
        authorId = battle.getAuthor().getId();
        authorFollowed = battle.getAuthor().isFollowing();

        updateFollowButtons();
        // A zero-length animation makes the toolbar content fully opaque at once.
        mToolbarContent.animate().alpha(1f).setDuration(0);

        // Badges follow a precedence of featured, ending soon, nearby, inviter: a lower badge is
        // only set when no higher one applies. Example: a "friends" battle that is neither
        // featured nor ending soon has nearby false and inviter true, so the inviter badge shows
        // the author's name.
        boolean nearby = !battle.isFeatured() && !battle.isEndingSoon() && !battle.getType().equals("friends");
        boolean inviter = battle.getType().equals("friends") && !battle.isFeatured() && !battle.isEndingSoon();
        mTextFeatured.setVisibility(battle.isFeatured() ? View.VISIBLE : View.GONE);
        if (!battle.isFeatured()) {
            // The ending soon badge stays hidden once the battle is over.
            mTextEndingSoon.setVisibility(battle.isEndingSoon() && !battle.isBattleOver() ? View.VISIBLE : View.GONE);
            if (!battle.isEndingSoon()) {
                mTextNearby.setVisibility(nearby ? View.VISIBLE : View.GONE);
                if (!nearby) {
                    mTextInviter.setVisibility(inviter ? View.VISIBLE : View.GONE);
                    mTextInviter.setText(battle.getAuthor().getFullName());
                }
            }
        }
        ImageLoader.loadImage(mImageBattlePromo, battle.getPromoImage(), R.drawable.img_battle_photo_placeholder, R.drawable.img_battle_photo_placeholder);
        mCollapsingToolbarLayout.setTitle(battle.getName());

        String authorName = battle.getAuthor() != null ? battle.getAuthor().getFullName() : "";

        mTextAuthor.setText(authorName);
        mTextAuthor.setVisibility(!TextUtils.isEmpty(authorName) ? View.VISIBLE : View.GONE);

        mTextPeopleCount.setText(battle.getPlayersCount() + "");

        // A battle with a location shows its formatted distance, or the public label if that
        // formats to empty; a battle without one shows the private label.
        String distance = AppUtils.formatDistance(battle.getDistance());
        if (TextUtils.isEmpty(distance)) {
            distance = AppUtils.getString(R.string.text_public);
        }
        mTextDistance.setText(battle.getLocation() != null ? distance : AppUtils.getString(R.string.text_private));

        // A finished battle shows the ended title with its finish date; a running one shows time
        // left, which updateTimeRunnable then refreshes.
        mTextTimeTitle.setText(battle.isBattleOver() ? AppUtils.getString(R.string.text_ended) : AppUtils.getString(R.string.text_left));
        if (battle.isBattleOver()) {
            mTextTime.setText(DateFormatter.formatDate(battle.getFinish()));
        } else {
            mTextTime.setText(DateFormatter.formatTimeLeft(battle.getFinish()));
        }

        String playerAvatar = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getPhoto() : null;
        ImageLoader.loadAvatar(mImageProfile, playerAvatar, R.drawable.ic_avatar_placeholder);
        // The crown over the user's avatar appears only once the battle is over.
        mImageProfileCrown.setVisibility(battle.isBattleOver() ? View.VISIBLE : View.GONE);

        String authorAvatar = battle.getAuthor() != null ? battle.getAuthor().getPhoto() : null;
        ImageLoader.loadAvatar(mImageAuthor, authorAvatar, R.drawable.ic_avatar_placeholder);

        // Rank 0 or lower means the user has no place yet, so the place text is hidden.
        int ownRank = battle.getRanks().getBattle();
        mTextPlace.setText(AppUtils.formatRank(ownRank));
        mTextPlace.setVisibility(ownRank > 0 ? View.VISIBLE : View.GONE);

        // Rank, score and points for each of the three games come from the game rank at the same
        // index as the game shown beside it.
        mTextGameRank1.setText(AppUtils.formatRank(battle.getRanks().getGames().get(0).getRank()));
        mTextGameRank2.setText(AppUtils.formatRank(battle.getRanks().getGames().get(1).getRank()));
        mTextGameRank3.setText(AppUtils.formatRank(battle.getRanks().getGames().get(2).getRank()));

        mTextGameScore1.setText(battle.getRanks().getGames().get(0).getScore() + "");
        mTextGameScore2.setText(battle.getRanks().getGames().get(1).getScore() + "");
        mTextGameScore3.setText(battle.getRanks().getGames().get(2).getScore() + "");

        int game1Points = battle.getRanks().getGames().get(0).getPoints();
        int game2Points = battle.getRanks().getGames().get(1).getPoints();
        int game3Points = battle.getRanks().getGames().get(2).getPoints();

        mTextGamePoints1.setText(game1Points + "pt");
        mTextGamePoints2.setText(game2Points + "pt");
        mTextGamePoints3.setText(game3Points + "pt");

        // The total is the plain sum of the three game points, e.g. 120 + 80 + 0 gives "200pt".
        int points = game1Points + game2Points + game3Points;
        mTextPoints.setText(points + "pt");

        Game game1 = battle.getGames().get(0);
        Game game2 = battle.getGames().get(1);
        Game game3 = battle.getGames().get(2);

        ImageLoader.loadGameImage(mImageGame1, game1.getImage());
        ImageLoader.loadGameImage(mImageGame2, game2.getImage());
        ImageLoader.loadGameImage(mImageGame3, game3.getImage());

        ImageLoader.loadGameImage(mImageGame1Join, game1.getImage());
        ImageLoader.loadGameImage(mImageGame2Join, game2.getImage());
        ImageLoader.loadGameImage(mImageGame3Join, game3.getImage());

        mTextGameName1.setText(game1.getName());
        mTextGameName2.setText(game2.getName());
        mTextGameName3.setText(game3.getName());

        mTextGameName1Join.setText(game1.getName());
        mTextGameName2Join.setText(game2.getName());
        mTextGameName3Join.setText(game3.getName());

        // Not joined: the join games strip shows. Joined: the profile row shows, and the played
        // games strip shows only once the battle has been played too.
        mLayoutGamesJoin.setVisibility(!battle.isJoined() ? View.VISIBLE : View.GONE);
        mLayoutGamesPlayed.setVisibility(battle.isJoined() && battle.isBattlePlayed() ? View.VISIBLE : View.GONE);
        mLayoutProfile.setVisibility(battle.isJoined() ? View.VISIBLE : View.GONE);

        // Inviting is offered only for a running battle the user has played that they own or that
        // is "local"; when the invite item shows, share moves to the overflow, otherwise share
        // stays on the bar.
        boolean showInvitePeople = !battle.isBattleOver() && battle.isBattlePlayed()
                && (battle.isMyBattle() || battle.getType().equals("local"));
        if (friendsMenuItem != null) {
            friendsMenuItem.setVisible(showInvitePeople);
        }

        if (shareMenuItem != null) {
            shareMenuItem.setShowAsAction(showInvitePeople ? MenuItem.SHOW_AS_ACTION_NEVER : MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        String description = battle.getPromoDescription();
        // The promo description is parsed as HTML; an empty description hides the promo text.
        CharSequence promoText = !TextUtils.isEmpty(description) ? Html.fromHtml(description) : "";

        mTextPromo.setText(promoText);
        mTextPromo.setVisibility(!TextUtils.isEmpty(description) ? View.VISIBLE : View.GONE);

        mTextHamsters.setText(battle.getReceivedDiamonds() + "");
        mLayoutHamsters.setVisibility(battle.getReceivedDiamonds() > 0 ? View.VISIBLE : View.GONE);
        mTextHamstersTop.setText(battle.getMaxDiamonds() + "");

        // Running and played shows the share button, over shows the share results button; the
        // action button disappears when the battle is over, and current standings show until the
        // user has played.
        mButtonShare.setVisibility(!battle.isBattleOver() && battle.isBattlePlayed() ? View.VISIBLE : View.GONE);
        mButtonShareResults.setVisibility(battle.isBattleOver() ? View.VISIBLE : View.GONE);
        mButtonAction.setVisibility(battle.isBattleOver() ? View.GONE : View.VISIBLE);
        mLayoutCurrentStandings.setVisibility(!battle.isBattlePlayed() ? View.VISIBLE : View.GONE);

        // The countdown starts one second after binding and only for a running battle.
        if (!battle.isBattleOver()) {
            handler.postDelayed(updateTimeRunnable, 1000);
            timerRunning = true;
        }

        Profile profile = Profile.getLoggedInUser();
        // When the logged-in user is the author both follow buttons are hidden; otherwise follow
        // sends the request and followed asks for confirmation first.
        if (profile != null && profile.getId() == authorId) {
            // author = self - disable follow functionality
            AppUtils.hideViews(mButtonFollowAuthor, mButtonFollowedAuthor);
        } else {
            mButtonFollowAuthor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    followAuthor();
                }
            });
            mButtonFollowedAuthor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showUnfollowDialog();
                }
            });
        }
    }

    /**
     * The dialog reports a confirmed unfollow through onUnfollowClick; it is kept in currentDialog
     * like the results dialogs.
     */
    private void showUnfollowDialog() {
        currentDialog = UnFollowDialogFragment.newInstance(battle.getAuthor().getFullName(), battle.getAuthor().getPhoto());
        currentDialog.show(getSupportFragmentManager(), UnFollowDialogFragment.TAG);
    }

    /**
     * Defeated players are the player count minus the user's place, clamped to 0 when the place
     * exceeds the count: place 3 of 10 gives 7, place 12 of 10 gives 0. Earning any diamonds picks
     * the good results dialog, otherwise the lame one; the dialog is built either way but shown
     * only while the activity is not finishing and the user has a place above 0.
     */
    private void showResultsDialog(Battle battle) {
        int coins = battle.getReceivedDiamonds();
        int place = battle.getRanks().getBattle();
        int playersCount = battle.getPlayersCount();

        int defeated = place > playersCount ? 0 : playersCount - place;

        if (coins > 0) {
            currentDialog = BattleGoodResultsDialogFragment.newInstance(place, defeated, coins, battle);
            dialogTag = BattleGoodResultsDialogFragment.TAG;
        } else {
            currentDialog = BattleLameResultsDialogFragment.newInstance(place, defeated, battle);
            dialogTag = BattleLameResultsDialogFragment.TAG;
        }

        if (!this.isFinishing() && place > 0) {
            currentDialog.show(getSupportFragmentManager(), dialogTag);
        }
    }

    private void onBattleEnded(Battle battle) {
        showResultsDialog(battle);
    }


    /**
     * Text-only mode formats a random share text with a link built from the share URL, user id and
     * battle id. Image mode needs all five images loaded, then builds an image from their bitmaps:
     * a finished battle uses ImageGenerationTask, which also gets defeated players and diamonds,
     * while a running one uses BattleImageWorker. When the image is ready, the text is formatted
     * with an image share link and the share sheet opens.
     */
    private void shareBattle() {
        if (useNativeShare) {
            // With no logged-in user the id sent in the link is 0.
            int myId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;

            String text = AppUtils.pickRandom(ShareConstants.SHARE_TEXTS, random);
            String shareLink = battle.getShareUrl();
            String link = AppUtils.buildShareUrl(shareLink, myId, battle.getId());

            startShareIntent(String.format(text, link), myId, battle.getId());
        } else {
            // Checked before the drawables are cast to BitmapDrawable to read their bitmaps.
            boolean enabled = AppUtils.areImagesLoaded(mImageProfile, mImageGame1, mImageGame2, mImageGame3, mImageBattlePromo);
            if (!enabled) {
                Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
                return;
            }

            Bitmap profileBitmap = ((BitmapDrawable) mImageProfile.getDrawable()).getBitmap();
            Bitmap game1Bitmap = ((BitmapDrawable) mImageGame1.getDrawable()).getBitmap();
            Bitmap game2Bitmap = ((BitmapDrawable) mImageGame2.getDrawable()).getBitmap();
            Bitmap game3Bitmap = ((BitmapDrawable) mImageGame3.getDrawable()).getBitmap();
            Bitmap promoBitmap = ((BitmapDrawable) mImageBattlePromo.getDrawable()).getBitmap();

            int id = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
            int ownRank = battle.getRanks().getBattle();
            String battleName = battle.getName();
            int players = battle.getPlayersCount();
            // Same defeated-players rule as showResultsDialog: place 3 of 10 gives 7, and a place
            // above the player count gives 0.
            int defeated = ownRank > players ? 0 : players - ownRank;
            int diamonds = battle.getReceivedDiamonds();
            String authorName = battle.getAuthor() != null ? battle.getAuthor().getNickName() : "";
            String endTime = battle.getFinish();

            // A null bitmap from any of the five images stops the share with the same wait
            // message.
            if (profileBitmap != null && game1Bitmap != null && game2Bitmap != null && game3Bitmap != null && promoBitmap != null) {
                // Copied into a final local so the generation listener below can use it.
                final int finalId = id;
                if (battle.isBattleOver()) {
                    shareImageTask = new ImageGenerationTask(BattleDetailsActivity.this, finalId, battleId, profileBitmap, game1Bitmap, game2Bitmap, game3Bitmap,
                            promoBitmap, ownRank, battleName, defeated, authorName, players, endTime, diamonds);
                } else {
                    shareImageTask = new BattleImageWorker(BattleDetailsActivity.this, finalId, battleId, profileBitmap, game1Bitmap, game2Bitmap, game3Bitmap,
                            promoBitmap, ownRank, battleName, authorName, players, endTime);
                }
                shareImageTask.setListener(new ImageGenerationCallbacks.ImageGenerationListener() {
                    @Override
                    public void onGenerationStarted() {
                        Logger.info(TAG, "Image generation started");
                    }

                    @Override
                    public void onImageGenerated(String imagePath) {
                        Logger.info(TAG, "Image is generated: " + imagePath);

                        String text = AppUtils.pickRandom(ShareConstants.SHARE_TEXTS, random);
                        String shareLink = battle.getShareUrl();
                        String link = AppUtils.buildImageShareUrl(shareLink, finalId, battle.getId());

                        startShareIntent(String.format(text, link), finalId, battle.getId());
                    }
                });
                shareImageTask.execute();
            } else {
                Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
            }
        }
    }

    /**
     * In image mode the intent carries the URI that BattleImageHelper gives for this user and
     * battle next to the text; otherwise text only. Every call is logged as a native share, tagged
     * finished or running.
     */
    private void startShareIntent(String link, int userId, int battleId) {
        if (!useNativeShare) {
            startActivity(AppUtils.createShareIntent(link, BattleImageHelper.getImageUri(BattleDetailsActivity.this, userId, battleId)));
        } else {
            startActivity(AppUtils.createShareIntent(link));
        }
        Analytics.logShare("native", battle != null && battle.isBattleOver() ? "finished" : "running");
    }

    /**
     * Used for story sharing: it returns without notice if the images are not loaded, always
     * builds the finished-battle image with ImageGenerationTask, and hands the file to
     * uploadShareImage once generated.
     */
    private void shareWithImage(final String message, final boolean facebook, final boolean twitter) {
        boolean enabled = AppUtils.areImagesLoaded(mImageProfile, mImageGame1, mImageGame2, mImageGame3, mImageBattlePromo);
        if (!enabled) {
            return;
        }

        Bitmap profileBitmap = ((BitmapDrawable) mImageProfile.getDrawable()).getBitmap();
        Bitmap game1Bitmap = ((BitmapDrawable) mImageGame1.getDrawable()).getBitmap();
        Bitmap game2Bitmap = ((BitmapDrawable) mImageGame2.getDrawable()).getBitmap();
        Bitmap game3Bitmap = ((BitmapDrawable) mImageGame3.getDrawable()).getBitmap();
        Bitmap promoBitmap = ((BitmapDrawable) mImageBattlePromo.getDrawable()).getBitmap();

        int id = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
        int place = battle.getRanks().getBattle();
        String battleName = battle.getName();
        int playersCount = battle.getPlayersCount();
        // Same defeated-players rule as elsewhere: the player count minus the place, or 0 when the
        // place is larger.
        int defeated = place > playersCount ? 0 : playersCount - place;
        String authorName = battle.getAuthor() != null ? battle.getAuthor().getNickName() : "";
        String endlTime = battle.getFinish();
        int receivedDiamonds = battle.getReceivedDiamonds();


        if (profileBitmap != null && game1Bitmap != null && game2Bitmap != null && game3Bitmap != null && promoBitmap != null) {
            storyImageTask = new ImageGenerationTask(BattleDetailsActivity.this, id, battleId, profileBitmap, game1Bitmap, game2Bitmap, game3Bitmap,
                    promoBitmap, place, battleName, defeated, authorName, playersCount, endlTime, receivedDiamonds);
            storyImageTask.setListener(new ImageGenerationCallbacks.ImageGenerationListener() {
                @Override
                public void onGenerationStarted() {
                    Logger.info(TAG, "Image generation started");
                }

                @Override
                public void onImageGenerated(String imagePath) {
                    Logger.info(TAG, "Image is generated: " + imagePath);
                    uploadShareImage(imagePath, message, facebook, twitter);
                }
            });
            storyImageTask.execute();
        }
    }

    /**
     * Reads the logged-in user's id directly, so a user must be signed in. After a successful
     * upload the link combines the battle share URL with the returned file URL and is posted to
     * each chosen network; the image job is cleaned up after success or failure.
     */
    private void uploadShareImage(final String path, final String message, final boolean facebook, final boolean twitter) {
        int userId = Profile.getLoggedInUser().getId();

        getSpiceManager().execute(new UploadFileRequest(path, userId, battle.getId()), new ActivityRequestListener<UploadFileResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException e) {
                Logger.error(TAG, "Unable to upload image on amazon");
                if (storyImageTask != null) {
                    storyImageTask.cleanUp();
                }
            }

            @Override
            public void onRequestSuccess(UploadFileResponse response) {
                super.onRequestSuccess(response);
                Logger.info(TAG, "Image uploaded on amazon successfully");
                String link = AppUtils.buildFileShareUrl(battle.getShareUrl(), response.getFileUrl());

                if (facebook) {
                    AppUtils.shareOnFacebook(message, link);
                }
                if (twitter) {
                    AppUtils.shareOnTwitter(message, link);
                }
                if (storyImageTask != null) {
                    storyImageTask.cleanUp();
                }
            }
        });
    }

    /**
     * Sends the battle id with the device location, or 0,0 without fine location permission.
     * Failure, a null reply or an incomplete battle shows the error text and hides loading,
     * content, app bar and action button; a complete battle is bound and shown.
     */
    private void loadBattleDetails(int id) {
        // An id of 0 means no battle id came with the intent.
        if (id == 0) {
            // cannot obtain battle details
            Logger.error(TAG, "Unable to obtain battle details");
            AppUtils.showViews(mTextError);
            AppUtils.hideViews(mLoading, mContent, mAppBarLayout, mButtonAction);
        }

        double lat = 0;
        double lng = 0;

        if (AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            lat = AppUtils.getLatitude();
            lng = AppUtils.getLongitude();
        }

        getSpiceManager().execute(new BattleDetailsRequest(id, lat, lng), new ActivityRequestListener<BattleDetailsResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException e) {
                Logger.error(TAG, "Unable to obtain battle details");
                AppUtils.showViews(mTextError);
                AppUtils.hideViews(mLoading, mContent, mAppBarLayout, mButtonAction);
            }

            @Override
            public void onRequestSuccess(BattleDetailsResponse response) {
                super.onRequestSuccess(response);
                Logger.info(TAG, "Battle details obtained successfully");
                if (response == null) {
                    AppUtils.showViews(mTextError);
                    AppUtils.hideViews(mLoading, mContent, mAppBarLayout, mButtonAction);
                } else {
                    battle = response.getBattle();
                    // bindBattleData and the game row listeners index games and game ranks 0 to 2,
                    // so any reply without exactly three of each is shown as an error instead of
                    // being bound.
                    if (battle == null || battle.getGames() == null
                            || battle.getAuthor() == null || battle.getRanks() == null
                            || battle.getRanks().getGames() == null
                            || battle.getGames().size() != 3
                            || battle.getRanks().getGames().size() != 3) {
                        // battle data is incomplete
                        AppUtils.showViews(mTextError);
                        AppUtils.hideViews(mLoading, mContent, mAppBarLayout, mButtonAction);
                    } else {
                        bindBattleData();
                        AppUtils.showViews(mContent, mAppBarLayout);
                        AppUtils.hideViews(mLoading, mTextError);
                        // The results dialog for a finished battle is offered only on the first
                        // successful load; the flag is saved across recreation.
                        if (!dialogShown && battle.isBattleOver()) {
                            BattleDetailsActivity.this.onBattleEnded(battle);
                            dialogShown = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * A "local" battle with a location sends its coordinates; any other battle sends nulls, which
     * is why boxed Doubles are used. Progress is hidden on every outcome; a non-null reply logs
     * the join type, starts GameActivity in join mode and finishes this screen.
     */
    private void joinBattle(final Battle battle) {
        final boolean isLocal = battle.getType().equals("local");

        Double lat = isLocal && battle.getLocation() != null ? battle.getLocation().getLatitude() : null;
        Double lng = isLocal && battle.getLocation() != null ? battle.getLocation().getLongitude() : null;

        getSpiceManager().execute(new JoinBattleRequest(battle.getId(), lat, lng), new ActivityRequestListener<JoinBattleResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException e) {
                Logger.error(TAG, "Unable to join into battle");
                hideProgress();
                Toaster.show(AppUtils.getString(R.string.msg_unable_to_join));
            }

            @Override
            public void onRequestSuccess(JoinBattleResponse response) {
                super.onRequestSuccess(response);
                Logger.info(TAG, "Joined into battle successfully");
                hideProgress();

                if (response == null) {
                    Toaster.show(AppUtils.getString(R.string.msg_unable_to_join));
                } else {
                    Analytics.logBattleJoined(isLocal ? "local" : "closed");
                    GameActivity.start(BattleDetailsActivity.this, battle, true);
                    finish();
                }
            }
        });
    }

    /**
     * The success toast and analytics follow any reply; the analytics event records how many
     * follower ids were sent.
     */
    private void invitePlayers(int battleId, final int ids[], boolean all) {
        getSpiceManager().execute(new InvitePlayersToBattleRequest(battleId, ids, all), new ActivityRequestListener<InvitePlayersToBattleResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException e) {
                Logger.error(TAG, "Unable to add people to battle");
                hideProgress();
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }

            @Override
            public void onRequestSuccess(InvitePlayersToBattleResponse response) {
                super.onRequestSuccess(response);
                Logger.info(TAG, "People added into battle successfully");
                hideProgress();
                Toaster.show(AppUtils.getString(R.string.msg_people_added_into_battle));
                Analytics.logPlayersInvited(ids.length);
            }
        });
    }

    /**
     * Sends the story text and the chosen share flags; either outcome is only logged.
     */
    private void postBattleStory(int battleId, final String text, boolean facebook, boolean twitter) {
        getSpiceManager().execute(new SetBattleStoryRequest(battleId, text, facebook, twitter, text), new ActivityRequestListener<SetBattleStoryResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException e) {
                Logger.error(TAG, "Unable to set battle story");
            }

            @Override
            public void onRequestSuccess(SetBattleStoryResponse response) {
                super.onRequestSuccess(response);
                Logger.info(TAG, "Battle story set successfully");
            }
        });
    }

    /**
     * Optimistic follow: the buttons flip before the request and flip back on a failed request or
     * an unsuccessful reply.
     */
    private void followAuthor() {
        authorFollowed = true;
        updateFollowButtons();

        getSpiceManager().execute(new FollowUserRequest(authorId), new ActivityRequestListener<FollowUserResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException e) {
                Logger.error(TAG, "Unable to follow user");
                authorFollowed = false;
                updateFollowButtons();
            }

            @Override
            public void onRequestSuccess(FollowUserResponse response) {
                super.onRequestSuccess(response);
                if (!response.isSuccessful()) {
                    Logger.error(TAG, "Unable to follow user");
                    authorFollowed = false;
                    updateFollowButtons();
                } else {
                    Analytics.logFollow(true, "battle");
                    Analytics.incrementProperty("following friends", 1);
                    Logger.info(TAG, "User followed");
                }
            }
        });
    }

    /**
     * Exactly one of follow or followed is visible, chosen by authorFollowed.
     */
    private void updateFollowButtons() {
        mButtonFollowAuthor.setVisibility(!authorFollowed ? View.VISIBLE : View.GONE);
        mButtonFollowedAuthor.setVisibility(authorFollowed ? View.VISIBLE : View.GONE);
    }

    /**
     * Refreshes the time left every second and stops rescheduling once the battle is over, hiding
     * the time text at that point; it does nothing when the view or battle is null.
     */
    private final Runnable updateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTextTime != null && battle != null) {
                mTextTime.setText(DateFormatter.formatTimeLeft(battle.getFinish()));
                mTextTime.setVisibility(battle.isBattleOver() ? View.GONE : View.VISIBLE);
                if (!battle.isBattleOver()) {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    /**
     * Answers the request that links the Facebook account: connectingSocial is cleared on every
     * outcome, and a failed request or a reply without a profile shows an error and switches the
     * story dialog's Facebook toggle back off.
     */
    private final RequestListener<RegisterResponse> facebookConnectListener = new ActivityRequestListener<RegisterResponse>(this) {
        @Override
        public void onRequestFailure(SpiceException e) {
            Logger.error(TAG, "Unable to connect account with Facebook");
            connectingSocial = false;
            Toaster.show(AppUtils.getString(R.string.msg_network_error));
            if (publishFragment != null && publishFragment instanceof ShareToggleListener) {
                ((ShareToggleListener) publishFragment).setFacebookChecked(false);
            }
        }

        @Override
        public void onRequestSuccess(RegisterResponse response) {
            super.onRequestSuccess(response);
            connectingSocial = false;
            if (response.getProfile() == null) {
                Logger.error(TAG, "Unable to connect account with Facebook");
                Toaster.show(AppUtils.getErrorMessage(response.getErrorCode()));
                if (publishFragment != null && publishFragment instanceof ShareToggleListener) {
                    ((ShareToggleListener) publishFragment).setFacebookChecked(false);
                }
            }
        }
    };

    /**
     * Same as the Facebook listener but for Twitter: clears connectingSocial and on failure or a
     * missing profile shows an error and switches the Twitter toggle off.
     */
    private final RequestListener<RegisterResponse> twitterConnectListener = new ActivityRequestListener<RegisterResponse>(this) {
        @Override
        public void onRequestFailure(SpiceException e) {
            Logger.error(TAG, "Unable to connect account with Twitter");
            connectingSocial = false;
            Toaster.show(AppUtils.getString(R.string.msg_network_error));
            if (publishFragment != null && publishFragment instanceof ShareToggleListener) {
                ((ShareToggleListener) publishFragment).setTwitterChecked(false);
            }
        }

        @Override
        public void onRequestSuccess(RegisterResponse response) {
            super.onRequestSuccess(response);
            connectingSocial = false;
            if (response.getProfile() == null) {
                Logger.error(TAG, "Unable to connect account with Twitter");
                Toaster.show(AppUtils.getErrorMessage(response.getErrorCode()));
                if (publishFragment != null && publishFragment instanceof ShareToggleListener) {
                    ((ShareToggleListener) publishFragment).setTwitterChecked(false);
                }
            }
        }
    };

    /**
     * Starts the Twitter login from the hidden button; the outcome arrives in the callback set in
     * setupListeners once onActivityResult forwards it.
     */
    @Override
    public void performTwitterLogin() {
        mButtonTwitterHidden.performClick();
    }

    @Override
    public void onContinue() {
        // The story dialog is offered only when the battle earned diamonds and has not been shared
        // in the feed yet.
        if (battle != null && battle.getReceivedDiamonds() > 0 && !battle.isSharedInFeed()) {
            int coins = battle.getReceivedDiamonds();
            int place = battle.getRanks().getBattle();
            int playersCount = battle.getPlayersCount();
            // Defeated players as elsewhere: place 2 of 5 gives 3, and a place above the count
            // gives 0.
            int defeated = place > playersCount ? 0 : playersCount - place;
            publishFragment = BattleStoryDialogFragment.newInstance(battle.getName(), place, defeated, coins, 0);
            if (!BattleDetailsActivity.this.isFinishing()) {
                publishFragment.show(getSupportFragmentManager(), BattleStoryDialogFragment.LOG_TAG);
            }
        }
    }

    /**
     * Posts the story for the loaded battle, or the intent id when the battle is null, and builds,
     * uploads and shares an image only if at least one network was chosen.
     */
    @Override
    public void onStorySubmitted(String story, boolean fb, boolean tw) {
        Logger.info(TAG, "Battle story set successfully");
        storyText = story;
        shareFacebook = fb;
        shareTwitter = tw;
        Analytics.logBattleStory(true);

        int id = battle != null ? battle.getId() : battleId;
        postBattleStory(id, story, fb, tw);
        if (fb || tw) {
            shareWithImage(story, fb, tw);
        }
    }

    @Override
    public void onStoryDialogClosed() {
        Logger.error(TAG, "Unable to set battle story or user cancelled dialog");
        Analytics.logBattleStory(false);
    }

    /**
     * Acts only when the Facebook account is not linked yet: an existing SDK login is linked
     * directly with its current token, otherwise connectingSocial is set and the hidden login
     * button is clicked, whose callback links the account.
     */
    @Override
    public void onFacebookSwitchChecked() {
        if (!AppUtils.isFacebookConnected()) {
            if (AppUtils.isFacebookLoggedIn()) {
                Logger.info(TAG, "Already connected with Facebook");
                connectFacebook(AccessToken.getCurrentAccessToken().getToken(), facebookConnectListener);
            } else {
                connectingSocial = true;
                mButtonFacebookHidden.performClick();
            }
        }
    }

    /**
     * Acts only when the Twitter account is not linked yet: an active session is linked with its
     * token, secret and user id, otherwise connectingSocial is set and the hidden login button
     * starts the login.
     */
    @Override
    public void onTwitterSwitchChecked() {
        if (!AppUtils.isTwitterConnected()) {
            if (AppUtils.isTwitterLoggedIn()) {
                Logger.info(TAG, "Already connected with Twitter");

                TwitterSession sess = Twitter.getSessionManager().getActiveSession();
                TwitterAuthToken authToken = sess.getAuthToken();

                connectTwitter(authToken.token, authToken.secret, Long.toString(sess.getUserId()), twitterConnectListener);
            } else {
                connectingSocial = true;
                mButtonTwitterHidden.performClick();
            }
        }
    }

    /**
     * Optimistic unfollow: the buttons flip first and flip back to followed on a failed request or
     * an unsuccessful reply.
     */
    @Override
    public void onUnfollowClick() {
        authorFollowed = false;
        updateFollowButtons();

        getSpiceManager().execute(new UnfollowUserRequest(authorId), new ActivityRequestListener<UnfollowUserResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException e) {
                Logger.error(TAG, "Unable to follow user");
                authorFollowed = true;
                updateFollowButtons();
            }

            @Override
            public void onRequestSuccess(UnfollowUserResponse response) {
                super.onRequestSuccess(response);
                if (!response.isSuccessful()) {
                    Logger.error(TAG, "Unable to follow user");
                    authorFollowed = true;
                    updateFollowButtons();
                } else {
                    Logger.info(TAG, "User followed");
                }
            }
        });
    }

    @Override
    protected void onStart() {
        // Records the onStart moment for the app start trace before the base class runs.
        AppStartTrace.setLauncherActivityOnStartTime("com.galvibex.android.app.ui.activity.BattleDetailsActivity");
        super.onStart();
    }
}
