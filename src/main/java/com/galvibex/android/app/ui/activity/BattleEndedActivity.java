/*
 * Shows the results of a finished battle and runs the follow-up dialogs and sharing for it. A
 * spice request loads the battle details, passing the device location when permission allows. The
 * reply fills the header, the player's place, three game rows and the hamster count, then starts a
 * dialog chain: a reward dialog when hamsters were earned, then a good or lame results dialog,
 * then a story dialog from onContinue. The share button renders an image in an ImageGenerationTask
 * and opens a native share. Hidden Facebook and Twitter login buttons are clicked from code, and
 * the isConnectingAccount flag decides whether their logins become account-connect requests.
 */
package com.galvibex.android.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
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
import com.galvibex.android.app.client.request.BattleDetailsRequest;
import com.galvibex.android.app.client.request.SetBattleStoryRequest;
import com.galvibex.android.app.client.response.BattleDetailsResponse;
import com.galvibex.android.app.client.response.RegisterResponse;
import com.galvibex.android.app.client.response.SetBattleStoryResponse;
import com.galvibex.android.app.common.Constants;
import com.galvibex.android.app.helper.AppBarOffsetListener;
import com.galvibex.android.app.helper.ShareCallback;
import com.galvibex.android.app.helper.listener.ActivityContinueListener;
import com.galvibex.android.app.helper.listener.ActivityShareListener;
import com.galvibex.android.app.helper.listener.SocialConnectionStateListener;
import com.galvibex.android.app.helper.listener.ApiCallback;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.task.ImageGenerationCallbacks;
import com.galvibex.android.app.task.ImageGenerationTask;
import com.galvibex.android.app.ui.activity.base.BaseActivity2;
import androidx.fragment.app.DialogFragment;
import com.galvibex.android.app.ui.fragment.base.InvitationDialog;
import com.galvibex.android.app.ui.fragment.dialog.BattleLameResultsDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.BattleGoodResultsDialogFragment;
import com.galvibex.android.app.ui.dialog.battle.HamstersRewardDialog;
import com.galvibex.android.app.ui.fragment.dialog.BattleStoryDialogFragment;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.ShareLinks;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.view.BezelImageView;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.util.Random;

/**
 * Implements the listener interfaces that the results, story and reward dialogs call back into, so
 * each dialog step can hand control back to this activity and start the next one.
 */
public class BattleEndedActivity extends BaseActivity2 implements ActivityShareListener, ActivityContinueListener,
        BattleStoryDialogFragment.SharingListener, HamstersRewardDialog.Listener {

    private static final String logTag = AppUtils.getTag(BattleOngoingActivity.class);

    /**
     * Intent extra holding the battle id; when the extra is missing, getIntExtra yields 0 and that
     * id is still sent in the details request.
     */
    private static final String EXTRA_BATTLE_ID = "extra_battle_id";

    /**
     * Bundle key that keeps isDialogShown across recreation, so a rotation does not replay the
     * reward and result dialogs.
     */
    private static final String EXTRA_DIALOG_IS_SHOWN = "extra_dialog_is_shown";

    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult matches it to
     * resume sharing after a grant.
     */
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 1;

    /**
     * Link attached to every story shared on Facebook or Twitter from onStorySubmitted.
     */
    private static final String LANDING_PAGE_URL = "http://app.example";

    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    private LinearLayout toolbarContentLayout;

    private ImageView blurredBgImage;
    private ImageView promoImage;
    private TextView endingSoonText;
    private TextView featuredText;
    private TextView popularText;
    private TextView nearbyText;
    private TextView inviterText;
    private TextView battleNameText;

    private LinearLayout authorLayout;
    private BezelImageView authorImage;
    private TextView authorText;
    private LinearLayout distanceLayout;
    private FrameLayout playersLayout;
    private TextView peopleCountText;
    private TextView distanceText;

    private ProgressBar loadingBar;
    private TextView errorText;
    private NestedScrollView scrollView;

    private BezelImageView profileImage;
    private LinearLayout profileLayout;
    private TextView placeText;
    private TextView timeText;
    private TextView pointsText;

    private LinearLayout gameLayout1;
    private LinearLayout gameLayout2;
    private LinearLayout gameLayout3;
    private ImageView gameImage1;
    private ImageView gameImage2;
    private ImageView gameImage3;
    private TextView gameNameText1;
    private TextView gameNameText2;
    private TextView gameNameText3;
    private TextView gameRankText1;
    private TextView gameRankText2;
    private TextView gameRankText3;
    private TextView gameScoreText1;
    private TextView gameScoreText2;
    private TextView gameScoreText3;
    private TextView gamePointsText1;
    private TextView gamePointsText2;
    private TextView gamePointsText3;
    private TextView shareButton;
    private TextView hamstersText;
    private LinearLayout hamstersLayout;

    /**
     * One callback manager serves both the share dialog and the Facebook login button; it only
     * sees results because onActivityResult forwards them.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    /**
     * Hidden login buttons; the activity calls performClick on them when a story switch needs an
     * interactive login.
     */
    private LoginButton facebookLoginButton;
    private TwitterLoginButton twitterLoginButton;

    private Handler handler = new Handler();
    /**
     * Picks one of the share messages at random each time an image share completes.
     */
    private Random random = new Random();

    /**
     * Assigned from every successful details response, including one that then shows the error
     * state; the click listeners and dialog methods read it.
     */
    private Battle battle;
    private int battleId;

    /**
     * Set in onPause; the first onResume after onCreate sees false and skips a reload, so the
     * details are fetched once on start and again only after the screen has really been paused.
     */
    private boolean wasPaused = false;
    /**
     * True once the reward or result dialog chain has started for this battle, so later reloads
     * from onResume do not show the dialogs again.
     */
    private boolean isDialogShown = false;
    private boolean authorClickDisabled = false;
    /**
     * True only while a story switch waits on an interactive social login; the login callbacks
     * issue connect requests only when it is set, and both connect callbacks clear it.
     */
    private boolean isConnectingAccount = false;

    /**
     * Dialogs kept so login and connect callbacks can report back to whichever one is attached.
     */
    private DialogFragment storyDialog;
    private DialogFragment battleResultDialog;
    private InvitationDialog rewardDialog;
    /**
     * Tag of the last chosen results dialog; permission results are forwarded to the fragment with
     * this tag.
     */
    private String fragmentTag;

    /**
     * Fades out as the app bar collapses, see the offset listener.
     */
    private View typesLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battle_ended;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the layout from getLayoutId before any view lookup below.
        super.onCreate(savedInstanceState);

        // The dialog flag is restored before loadBattleDetails runs, so a recreated activity does
        // not start the dialog chain again.
        if (savedInstanceState != null) {
            isDialogShown = savedInstanceState.getBoolean(EXTRA_DIALOG_IS_SHOWN);
        }

        setStatusBarColor(AppUtils.getColor(R.color.grey_dark));

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        // A missing extra gives battle id 0.
        battleId = getIntent().getIntExtra(EXTRA_BATTLE_ID, 0);

        setActionBarLayout(R.layout.ab_custom_view_black);
        setToolbarTitle("");

        // Views must be bound before setupListeners, which attaches listeners to them and would
        // otherwise hit null fields.
        bindViews();
        setupListeners();

        // With no network nothing is requested here; a later pause and resume retries the load.
        if (AppUtils.isNetworkAvailable()) {
            loadBattleDetails(battleId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the Facebook SDK and the Twitter login button deliver their login results through
        // this callback, so both must receive every result.
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (twitterLoginButton != null) {
            twitterLoginButton.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results dialog may have requested permissions of its own, so it gets the result
        // first under the tag saved in showResultDialog.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // An empty grant array, as when the prompt is dismissed, or a denial ends here without
        // sharing.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_WRITE_EXTERNAL_STORAGE:
                // Resumes the share that the share button could not do without storage permission.
                shareBattleImage();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The flag is written before super so it is saved with the rest of the state.
        outState.putBoolean(EXTRA_DIALOG_IS_SHOWN, isDialogShown);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the same value onCreate already read; kept in step with the saved state.
        isDialogShown = savedInstanceState.getBoolean(EXTRA_DIALOG_IS_SHOWN);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after any pause, for example when coming back from a leaderboard or map screen,
        // so the shown ranks can change.
        if (wasPaused && AppUtils.isNetworkAvailable()) {
            loadBattleDetails(battleId);
        }
        wasPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        wasPaused = true;
    }

    /**
     * Each cast must match the view type in activity_battle_ended; a mismatch throws
     * ClassCastException at startup.
     */
    private void bindViews() {
        typesLayout = findViewById(R.id.layout_types);

        twitterLoginButton = (TwitterLoginButton) findViewById(R.id.btn_login_twitter_hidden);
        facebookLoginButton = (LoginButton) findViewById(R.id.btn_login_facebook_hidden);

        scrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.layout_appBar);
        toolbarContentLayout = (LinearLayout) findViewById(R.id.layout_toolbar_content);

        promoImage = (ImageView) findViewById(R.id.image_battle_promo);
        endingSoonText = (TextView) findViewById(R.id.text_ending_soon);
        popularText = (TextView) findViewById(R.id.text_popular);
        featuredText = (TextView) findViewById(R.id.text_featured);
        nearbyText = (TextView) findViewById(R.id.text_nearby);
        inviterText = (TextView) findViewById(R.id.text_inviter);
        battleNameText = (TextView) findViewById(R.id.text_battle_name);

        authorLayout = (LinearLayout) findViewById(R.id.layout_author);
        authorImage = (BezelImageView) findViewById(R.id.image_author);
        playersLayout = (FrameLayout) findViewById(R.id.layout_players);
        distanceLayout = (LinearLayout) findViewById(R.id.layout_distance);

        loadingBar = (ProgressBar) findViewById(R.id.loading);
        errorText = (TextView) findViewById(R.id.text_error);
        authorText = (TextView) findViewById(R.id.text_author);
        peopleCountText = (TextView) findViewById(R.id.text_people_count);
        distanceText = (TextView) findViewById(R.id.text_distance);

        profileImage = (BezelImageView) findViewById(R.id.image_profile);
        profileLayout = (LinearLayout) findViewById(R.id.layout_profile);
        placeText = (TextView) findViewById(R.id.text_place);
        timeText = (TextView) findViewById(R.id.text_time);
        pointsText = (TextView) findViewById(R.id.text_points);

        gameLayout1 = (LinearLayout) findViewById(R.id.layout_game_1);
        gameLayout2 = (LinearLayout) findViewById(R.id.layout_game_2);
        gameLayout3 = (LinearLayout) findViewById(R.id.layout_game_3);
        gameImage1 = (ImageView) findViewById(R.id.image_game_1);
        gameImage2 = (ImageView) findViewById(R.id.image_game_2);
        gameImage3 = (ImageView) findViewById(R.id.image_game_3);
        gameNameText1 = (TextView) findViewById(R.id.text_game_1);
        gameNameText2 = (TextView) findViewById(R.id.text_game_2);
        gameNameText3 = (TextView) findViewById(R.id.text_game_3);
        gameRankText1 = (TextView) findViewById(R.id.text_game_1_rank);
        gameRankText2 = (TextView) findViewById(R.id.text_game_2_rank);
        gameRankText3 = (TextView) findViewById(R.id.text_game_3_rank);
        gameScoreText1 = (TextView) findViewById(R.id.text_game_1_score);
        gameScoreText2 = (TextView) findViewById(R.id.text_game_2_score);
        gameScoreText3 = (TextView) findViewById(R.id.text_game_3_score);
        gamePointsText1 = (TextView) findViewById(R.id.text_game_1_points);
        gamePointsText2 = (TextView) findViewById(R.id.text_game_2_points);
        gamePointsText3 = (TextView) findViewById(R.id.text_game_3_points);
        shareButton = (TextView) findViewById(R.id.btn_share);
        hamstersLayout = (LinearLayout) findViewById(R.id.layout_hamsters);
        hamstersText = (TextView) findViewById(R.id.text_hamsters);

        blurredBgImage = (ImageView) findViewById(R.id.image_blurred_bg);
    }

    private void setupListeners() {
        // A single space as the collapsing toolbar title; the battle name is shown by
        // battleNameText instead.
        collapsingToolbar.setTitle(" ");

        authorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's profile, flagging whether it is the viewer's own; a
                // logged-out viewer is compared by id 0.
                if (battle.getAuthor() != null && !authorClickDisabled) {
                    int currentUserId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
                    int authorId = battle.getAuthor().getId();
                    AppUtils.openProfile(BattleEndedActivity.this, currentUserId == authorId, authorId);
                }
            }
        });

        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openBattleLeaderboard(BattleEndedActivity.this, battleId, battle.getName(), false);
            }
        });

        distanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Private battles have no location, so tapping the distance block does nothing for
                // them.
                if (battle.getLocation() != null) {
                    double latitude = battle.getLocation().getLatitude();
                    double longitude = battle.getLocation().getLongitude();
                    String name = battle.getLocation().getName();
                    AppUtils.showBattleOnMap(BattleEndedActivity.this, latitude, longitude, battle.getName(), name);
                }
            }
        });

        playersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openBattleLeaderboard(BattleEndedActivity.this, battleId, battle.getName(), false);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing the generated image needs storage permission; without it the prompt is
                // shown and sharing resumes in onRequestPermissionsResult.
                if (AppController.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    shareBattleImage();
                } else {
                    ActivityCompat.requestPermissions(BattleEndedActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
                }
            }
        });

        // Rows 1 to 3 map to game indices 0 to 2; the load check makes sure three games exist
        // before the rows are filled.
        gameLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game game = battle.getGames().get(0);
                AppUtils.openGameLeaderboard(BattleEndedActivity.this, battleId, game.getName(), game.getId(), false);
            }
        });

        gameLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game game = battle.getGames().get(1);
                AppUtils.openGameLeaderboard(BattleEndedActivity.this, battleId, game.getName(), game.getId(), false);
            }
        });

        gameLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game game = battle.getGames().get(2);
                AppUtils.openGameLeaderboard(BattleEndedActivity.this, battleId, game.getName(), game.getId(), false);
            }
        });

        // FB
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

        // Twitter
        twitterLoginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                Logger.debug(logTag, "Twitter is connected");
                TwitterAuthToken token = result.data.getAuthToken();
                String userId = Long.toString(result.data.getUserId());
                if (battleResultDialog != null && battleResultDialog.isAdded()
                        && battleResultDialog instanceof ShareCallback) {
                    ((ShareCallback) battleResultDialog).onTwitterConnected(token.token, token.secret, userId);
                } else if (isConnectingAccount) {
                    connectTwitter(token.token, token.secret, userId, twitterConnectCallback);
                }
            }

            @Override
            public void failure(TwitterException exception) {
                Logger.error(logTag, "Unable to connect with Twitter");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }
        });

        // FB
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Logger.debug(logTag, "Facebook is connected");
                if (isConnectingAccount) {
                    connectFacebook(AccessToken.getCurrentAccessToken().getToken(), facebookConnectCallback);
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

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            protected void onStateChanged(OffsetState offsetState, int currentOffset, int totalOffset) {
                float offset = (float) currentOffset / totalOffset;
                float maxTextSize = 20;
                float minTextSize = 17;
                float textSize = maxTextSize - (offset * (maxTextSize - minTextSize));
                battleNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

                float alpha = 1 - offset;
                typesLayout.setAlpha(alpha);
            }
        });
    }

    /**
     * Fills every battle view from the loaded battle; it reads games and game ranks at indices 0
     * to 2, so it may only run after the size check in loadBattleDetails.
     */
    private void populateBattleViews() {
        // A zero-length animation sets the toolbar content fully opaque right away.
        toolbarContentLayout.animate().alpha(1).setDuration(0);
        // Featured battles show the featured label. Battles that are neither featured, ending soon
        // nor friends battles show nearbyText. Friends battles that are neither featured nor
        // ending soon show the inviter's name. For example, a friends battle that is not featured
        // and not ending soon shows only the inviter label.
        boolean isFriendsBattle = battle.getType().equals("friends");
        boolean isPopular = !battle.isFeatured() && !battle.isEndingSoon() && !isFriendsBattle;
        boolean isInvited = isFriendsBattle && !battle.isFeatured() && !battle.isEndingSoon();

        featuredText.setVisibility(battle.isFeatured() ? View.VISIBLE : View.GONE);
        nearbyText.setVisibility(isPopular ? View.VISIBLE : View.GONE);
        inviterText.setVisibility(isInvited ? View.VISIBLE : View.GONE);
        inviterText.setText(battle.getAuthor() != null ? battle.getAuthor().getFullName() : "");

        ImageLoader.loadImage(promoImage, battle.getPromoImage(), R.drawable.img_battle_photo_placeholder, R.drawable.img_battle_photo_placeholder);
        battleNameText.setText(battle.getName());
        String authorName = battle.getAuthor() != null ? battle.getAuthor().getNickName() : "";
        authorText.setText(authorName);
        authorText.setVisibility(!TextUtils.isEmpty(authorName) ? View.VISIBLE : View.GONE);
        peopleCountText.setText(AppUtils.getString(R.string.text_people_count, battle.getPlayersCount()));
        // Location wins over distance: an empty formatted distance falls back to the public label,
        // but a battle without a location always shows the private label.
        String distanceString = AppUtils.formatDistance(battle.getDistance());
        if (TextUtils.isEmpty(distanceString)) {
            distanceString = AppUtils.getString(R.string.text_public);
        }
        if (battle.getLocation() == null) {
            distanceString = AppUtils.getString(R.string.text_private);
        }
        distanceText.setText(distanceString);
        timeText.setText(DateFormatter.formatFinishDate(battle.getFinish()));

        String profilePhoto = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getPhoto() : null;
        ImageLoader.loadAvatar(profileImage, profilePhoto, R.drawable.ic_avatar_placeholder);
        String authorPhoto = battle.getAuthor() != null ? battle.getAuthor().getPhoto() : null;
        ImageLoader.loadAvatar(authorImage, authorPhoto, R.drawable.ic_avatar_placeholder);

        // A place of zero or less is treated as not ranked and the place text is hidden.
        int myPlace = battle.getRanks().getBattle();
        placeText.setText(AppUtils.formatPlace(myPlace));
        placeText.setVisibility(myPlace > 0 ? View.VISIBLE : View.GONE);

        gameRankText1.setText(AppUtils.formatPlace(battle.getRanks().getGames().get(0).getRank()));
        gameRankText2.setText(AppUtils.formatPlace(battle.getRanks().getGames().get(1).getRank()));
        gameRankText3.setText(AppUtils.formatPlace(battle.getRanks().getGames().get(2).getRank()));

        // Appending "" turns the int into a String; TextView.setText(int) would treat the number
        // as a string resource id.
        gameScoreText1.setText(battle.getRanks().getGames().get(0).getScore() + "");
        gameScoreText2.setText(battle.getRanks().getGames().get(1).getScore() + "");
        gameScoreText3.setText(battle.getRanks().getGames().get(2).getScore() + "");

        int game1points = battle.getRanks().getGames().get(0).getPoints();
        int game2points = battle.getRanks().getGames().get(1).getPoints();
        int game3points = battle.getRanks().getGames().get(2).getPoints();
        gamePointsText1.setText(game1points + "pt");
        gamePointsText2.setText(game2points + "pt");
        gamePointsText3.setText(game3points + "pt");

        // The header total is the sum of the three game points, for example 120 + 80 + 50 shown as
        // 250pt.
        pointsText.setText((game1points + game2points + game3points) + "pt");

        Game game1 = battle.getGames().get(0);
        Game game2 = battle.getGames().get(1);
        Game game3 = battle.getGames().get(2);

        ImageLoader.loadImage(gameImage1, game1.getImage());
        ImageLoader.loadImage(gameImage2, game2.getImage());
        ImageLoader.loadImage(gameImage3, game3.getImage());

        gameNameText1.setText(game1.getName());
        gameNameText2.setText(game2.getName());
        gameNameText3.setText(game3.getName());

        // The battle's received diamonds are shown as hamsters; the row is hidden when none were
        // earned.
        int hamsterCount = battle.getReceivedDiamonds();
        hamstersText.setText(hamsterCount + "");
        hamstersLayout.setVisibility(hamsterCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a share image from the currently shown pictures and battle results. The casts assume
     * each ImageView now holds a BitmapDrawable, which the areImagesLoaded check is relied on to
     * guard.
     */
    private void shareBattleImage() {
        if (AppUtils.areImagesLoaded(profileImage, gameImage1, gameImage2, gameImage3, promoImage)) {
            Bitmap profileBitmap = ((BitmapDrawable) profileImage.getDrawable()).getBitmap();
            Bitmap image1Bitmap = ((BitmapDrawable) gameImage1.getDrawable()).getBitmap();
            Bitmap image2Bitmap = ((BitmapDrawable) gameImage2.getDrawable()).getBitmap();
            Bitmap image3Bitmap = ((BitmapDrawable) gameImage3.getDrawable()).getBitmap();
            Bitmap imagePromoBitmap = ((BitmapDrawable) promoImage.getDrawable()).getBitmap();
            final int userId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
            int myPlace = battle.getRanks().getBattle();
            String battleName = battle.getName();
            int battleParticipantsCount = battle.getPlayersCount();
            // Defeated players are the participants ranked below the viewer, clamped at zero:
            // place 3 of 10 gives 7, and place 12 of 10 gives 0.
            int defeatedPeopleCount = myPlace > battleParticipantsCount ? 0 : battleParticipantsCount - myPlace;
            String author = battle.getAuthor() != null ? battle.getAuthor().getNickName() : "";
            String date = battle.getFinish();
            int hamstersCount = battle.getReceivedDiamonds();

            // A loaded drawable can still carry a null bitmap, so each one is checked again before
            // the task is built.
            if (profileBitmap != null && image1Bitmap != null
                    && image2Bitmap != null && image3Bitmap != null && imagePromoBitmap != null) {
                ImageGenerationTask shareImageAsyncTask = new ImageGenerationTask(this, userId, battleId, profileBitmap, image1Bitmap,
                        image2Bitmap, image3Bitmap, imagePromoBitmap, myPlace, battleName,
                        defeatedPeopleCount, author, battleParticipantsCount,
                        date, hamstersCount);
                shareImageAsyncTask.setListener(new ImageGenerationCallbacks.ImageGenerationListener() {
                    @Override
                    public void onGenerationStarted() {
                        Logger.debug(logTag, "Image generation started");
                    }

                    // The generated path is only logged here; shareNative derives the image path
                    // again from the user and battle ids.
                    @Override
                    public void onImageGenerated(String imagePath) {
                        Logger.debug(logTag, "Image is generated: " + imagePath);
                        String shareText = AppUtils.getRandomItem(Constants.BATTLE_SHARE_MESSAGES, random);
                        String shareLink = AppUtils.buildShareUrl(battle.getShareUrl(), userId, battle.getId());
                        // The chosen message must carry a format specifier for the link;
                        // String.format ignores extra arguments, so a message without one would be
                        // shared without the link.
                        String shareTextComplete = String.format(shareText, shareLink);
                        shareNative(shareTextComplete, userId, battle.getId());
                    }
                });
                shareImageAsyncTask.execute();
            } else {
                // The same wait message covers both images not yet loaded and a null bitmap.
                Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
            }
        } else {
            Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
        }
    }

    /**
     * Opens the share chooser with the message and the battle image for these ids. The share is
     * logged as finished as soon as the chooser starts, whatever the user then picks.
     */
    private void shareNative(String message, int userId, int battleId) {
        Intent intent = AppUtils.createShareIntent(message, ShareLinks.getBattleImagePath(userId, battleId));
        startActivity(intent);
        Analytics.logShare("native", "finished");
    }

    private void loadBattleDetails(int battleId) {
        // Without fine location permission the request is sent with coordinates 0, 0.
        double latitude = 0, longitude = 0;
        if (AppController.hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            latitude = AppUtils.getLatitude();
            longitude = AppUtils.getLongitude();
        }
        getSpiceManager().execute(new BattleDetailsRequest(battleId, latitude, longitude), new ApiCallback<BattleDetailsResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(logTag, "Unable to obtain battle details");
                AppUtils.showViews(errorText);
                AppUtils.hideViews(loadingBar, scrollView, appBarLayout);
            }

            @Override
            public void onRequestSuccess(BattleDetailsResponse response) {
                super.onRequestSuccess(response);
                Logger.debug(logTag, "Battle details obtained successfully");
                battle = response.getBattle();
                // populateBattleViews reads entries 0, 1 and 2 of both the games list and the game
                // ranks list. This check turns missing ranks or a list with fewer than three entries
                // into the error state.
                if (battle.getGames().size() < 3 || battle.getRanks() == null || battle.getRanks().getGames().size() < 3) {
                    AppUtils.showViews(errorText);
                    AppUtils.hideViews(loadingBar, scrollView, appBarLayout);
                } else {
                    populateBattleViews();

                    AppUtils.showViews(scrollView, appBarLayout);
                    AppUtils.hideViews(loadingBar, errorText);
                    // The reward/result dialog chain starts once per battle screen, and the flag
                    // also survives recreation through the saved state.
                    if (!isDialogShown) {
                        showRewardDialog(battle);
                        isDialogShown = true;
                    }
                }
            }
        });
    }

    /**
     * Sends the story to the server and forgets it: a failure is only logged, and the battle is
     * already marked as shared in onStorySubmitted.
     */
    private void postBattleStory(int battleId, String text, boolean shareFb, boolean shareTw) {
        getSpiceManager().execute(new SetBattleStoryRequest(battleId, text, shareFb, shareTw, text),
                new ApiCallback<SetBattleStoryResponse>(this) {
                    @Override
                    public void onRequestFailure(SpiceException exception) {
                        Logger.error(logTag, "Unable to set battle story");
                    }

                    @Override
                    public void onRequestSuccess(SetBattleStoryResponse response) {
                        super.onRequestSuccess(response);
                        Logger.debug(logTag, "Battle story set successfully");
                    }
                });
    }

    /**
     * Chooses the good results dialog when hamsters were earned and the lame one otherwise. Both
     * get the place and defeated count computed as in shareBattleImage.
     */
    private void showResultDialog(Battle battle) {
        int hamsterCount = battle.getReceivedDiamonds();
        int myPlace = battle.getRanks().getBattle();
        int battleParticipantsCount = battle.getPlayersCount();
        int defeatedPeopleCount = myPlace > battleParticipantsCount ? 0 : battleParticipantsCount - myPlace;
        if (hamsterCount > 0) {
            battleResultDialog = BattleGoodResultsDialogFragment.newInstance(myPlace, defeatedPeopleCount, hamsterCount, battle);
            // The tag is stored even when the dialog is not shown, so permission results go to
            // whichever results fragment is found under it.
            fragmentTag = BattleGoodResultsDialogFragment.TAG;
        } else {
            battleResultDialog = BattleLameResultsDialogFragment.newInstance(myPlace, defeatedPeopleCount, battle);
            fragmentTag = BattleLameResultsDialogFragment.TAG;
        }
        // Unranked players, with place 0 or less, get no results dialog; for example, place 0 with
        // no hamsters ends the chain silently.
        if (!isFinishing() && myPlace > 0) {
            battleResultDialog.show(getSupportFragmentManager(), fragmentTag);
        }
    }

    /**
     * Starts the post-battle dialog chain. With hamsters the reward dialog comes first and
     * onRewardDialogClosed then shows the results; without hamsters the results come straight
     * away.
     */
    private void showRewardDialog(Battle battle) {
        int hamsterCount = battle.getReceivedDiamonds();
        if (hamsterCount > 0) {
            rewardDialog = HamstersRewardDialog.newInstance(hamsterCount);
            // Showing a dialog while the activity finishes would fail, so the show is skipped and
            // the chain stops there.
            if (!isFinishing()) {
                rewardDialog.showDialog(this, getSupportFragmentManager(), HamstersRewardDialog.TAG);
            }
        } else {
            showResultDialog(battle);
        }
    }

    @Override
    public void onRewardDialogClosed() {
        showResultDialog(battle);
    }

    @Override
    public void performTwitterLogin() {
        twitterLoginButton.performClick();
    }

    @Override
    public void onContinue() {
        if (battle.getReceivedDiamonds() > 0 && !battle.isSharedInFeed()) {
            int hamsterCount = battle.getReceivedDiamonds();
            int myPlace = battle.getRanks().getBattle();
            int battleParticipantsCount = battle.getPlayersCount();
            int defeatedPeopleCount = myPlace > battleParticipantsCount ? 0 : battleParticipantsCount - myPlace;
            // The defeated count uses the same clamped formula as shareBattleImage: place 2 of 5
            // gives 3.
            storyDialog = BattleStoryDialogFragment.newInstance(battle.getName(), myPlace, defeatedPeopleCount, hamsterCount, 0);
            if (!isFinishing()) {
                storyDialog.show(getSupportFragmentManager(), BattleStoryDialogFragment.LOG_TAG);
            }
        }
    }

    @Override
    public void onStorySubmitted(String text, boolean shareFb, boolean shareTw) {
        Logger.debug(logTag, "Battle story set successfully");
        battle.setSharedInFeed(true);
        Analytics.trackBattleStoryShared(true);
        postBattleStory(battleId, text, shareFb, shareTw);
        // Each network gets the story text plus the landing page link only when its switch was on
        // in the story dialog.
        if (shareFb) {
            AppUtils.shareOnFacebook(text, LANDING_PAGE_URL);
        }
        if (shareTw) {
            AppUtils.shareOnTwitter(text, LANDING_PAGE_URL);
        }
    }

    @Override
    public void onStoryDialogClosed() {
        Logger.error(logTag, "Unable to set battle story or user cancelled dialog");
        Analytics.trackBattleStoryShared(false);
    }

    @Override
    public void onFacebookSwitchChecked() {
        if (!AppUtils.isFacebookConnected()) {
            if (AppUtils.isFacebookLoggedIn()) {
                Logger.debug(logTag, "Already connected with Facebook");
                connectFacebook(AccessToken.getCurrentAccessToken().getToken(), facebookConnectCallback);
            } else {
                isConnectingAccount = true;
                facebookLoginButton.performClick();
            }
        }
    }

    @Override
    public void onTwitterSwitchChecked() {
        if (!AppUtils.isTwitterConnected()) {
            if (AppUtils.isTwitterLoggedIn()) {
                Logger.debug(logTag, "Already connected with Twitter");
                TwitterSession session = Twitter.getSessionManager().getActiveSession();
                TwitterAuthToken token = session.getAuthToken();
                String id = Long.toString(session.getUserId());
                connectTwitter(token.token, token.secret, id, twitterConnectCallback);
            } else {
                isConnectingAccount = true;
                twitterLoginButton.performClick();
            }
        }
    }

    /**
     * Handles the Facebook connect reply. Both failure paths clear the connecting flag, show an
     * error and switch the story dialog's Facebook toggle back off; a reply with a profile leaves
     * the toggle on.
     */
    private final RequestListener<RegisterResponse> facebookConnectCallback =
            new ApiCallback<RegisterResponse>(this) {
                @Override
                public void onRequestFailure(SpiceException e) {
                    Logger.error(logTag, "Unable to connect account with Facebook");
                    isConnectingAccount = false;
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                    if (storyDialog != null && storyDialog instanceof SocialConnectionStateListener) {
                        ((SocialConnectionStateListener) storyDialog).setFacebookConnected(false);
                    }
                }

                @Override
                public void onRequestSuccess(RegisterResponse response) {
                    super.onRequestSuccess(response);
                    isConnectingAccount = false;
                    // A reply without a profile means the server refused the connection, and its
                    // error code picks the message shown.
                    if (response.getProfile() == null) {
                        Logger.error(logTag, "Unable to connect account with Facebook");
                        Toaster.show(AppUtils.getErrorMessage(response.getErrorCode()));
                        if (storyDialog != null && storyDialog instanceof SocialConnectionStateListener) {
                            ((SocialConnectionStateListener) storyDialog).setFacebookConnected(false);
                        }
                    }
                }
            };

    /**
     * Twitter counterpart of facebookConnectCallback, resetting the story dialog's Twitter toggle
     * instead.
     */
    private final RequestListener<RegisterResponse> twitterConnectCallback =
            new ApiCallback<RegisterResponse>(this) {
                @Override
                public void onRequestFailure(SpiceException e) {
                    Logger.error(logTag, "Unable to connect account with Twitter");
                    isConnectingAccount = false;
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                    if (storyDialog != null && storyDialog instanceof SocialConnectionStateListener) {
                        ((SocialConnectionStateListener) storyDialog).setTwitterConnected(false);
                    }
                }

                @Override
                public void onRequestSuccess(RegisterResponse response) {
                    super.onRequestSuccess(response);
                    isConnectingAccount = false;
                    // As with Facebook, a missing profile in an otherwise successful reply counts
                    // as a failed connection.
                    if (response.getProfile() == null) {
                        Logger.error(logTag, "Unable to connect account with Twitter");
                        Toaster.show(AppUtils.getErrorMessage(response.getErrorCode()));
                        if (storyDialog != null && storyDialog instanceof SocialConnectionStateListener) {
                            ((SocialConnectionStateListener) storyDialog).setTwitterConnected(false);
                        }
                    }
                }
            };
}
