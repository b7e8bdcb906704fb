/*
 * Shows a battle's details before the user joins it, and sends the join request. onCreate reads
 * the battle id from the intent, binds views and wires listeners, then requests the details only
 * when connected. The success callback stores the battle, and every click handler and the
 * countdown runnable read that stored battle. The screen is filled in only when the response has
 * exactly three games; otherwise an error text replaces the content. Once filled in, a one-second
 * countdown runs, stopped in onPause and restarted in onResume. The join button appears at once,
 * or after the one-time hint dialog is dismissed, and a successful join opens the battle screen
 * and finishes this activity.
 */
package com.galvibex.android.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.b.a.a.c.a.e_2;
import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.client.request.JoinBattleRequest;
import com.galvibex.android.app.client.request.BattleDetailsRequest;
import com.galvibex.android.app.client.response.BattleDetailsResponse;
import com.galvibex.android.app.client.response.JoinBattleResponse;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.PreferencesHelper;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.helper.AppBarOffsetListener;
import com.galvibex.android.app.helper.listener.ApiCallback;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.ui.fragment.dialog.BaseDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.BeforeJoinHintDialog;
import com.galvibex.android.app.ui.activity.base.BaseAppActivity;
import com.galvibex.android.app.view.BezelImageView;

public class BattleBeforeJoinActivity extends BaseAppActivity implements BeforeJoinHintDialog.Listener {
    private static final String logTag = AppUtils.getTag(BattleBeforeJoinActivity.class);

    /**
     * Battle that should be joined into
     */
    private Battle battle;
    /**
     * Battle identifier
     */
    private int battleId;

    private NestedScrollView scrollView;
    private AppBarLayout appBar;
    private CollapsingToolbarLayout collapsingToolbar;
    private LinearLayout toolbarContent;
    private View typesLayout;
    private TextView featuredText;
    private TextView endingSoonText;
    private TextView nearbyText;
    private TextView inviterText;
    private ImageView promoImage;
    private TextView battleNameText;
    private LinearLayout authorLayout;
    private BezelImageView authorImage;
    private TextView authorText;
    private LinearLayout distanceLayout;
    private TextView distanceText;
    private TextView timeText;
    private TextView peopleCountText;
    private FloatingActionButton joinButton;
    private LinearLayout playersLayout;
    private ProgressBar loadingProgress;
    private TextView errorText;
    private FrameLayout standingsLayout;
    private BezelImageView gameOneImage;
    private BezelImageView gameTwoImage;
    private BezelImageView gameThreeImage;
    private TextView gameOneText;
    private TextView gameTwoText;
    private TextView gameThreeText;
    private TextView promoText;
    private TextView hamstersText;
    private FrameLayout hamstersLayout;
    private View gameOneLayout;
    private View gameTwoLayout;
    private View gameThreeLayout;
    private TextView popularText;

    /**
     * Schedules timeUpdateRunnable; the no-argument Handler binds to the looper of the thread that
     * builds the activity, so the ticks run on that thread and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Set only after populateViews has stored a battle and started the countdown, so onPause and
     * onResume never touch the runnable before the battle it reads exists.
     */
    private boolean isBattleShown = false;
    /**
     * Records that onPause removed the countdown, so onResume restarts it once and does not stack
     * a second loop on one that is still running.
     */
    private boolean wasPausedWhileShown = false;
    private boolean isJoining = false;

    private BaseDialogFragment hintDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("");
        // A missing extra gives 0, which is then sent as is in the details request and reused by
        // the players click handler.
        battleId = getIntent().getIntExtra("extra_battle_id", 0);

        bindViews();
        setupListeners();
        // Offline, no request is made and battle stays null; nothing here retries when the
        // connection returns.
        if (AppUtils.isConnected()) {
            loadBattleDetails(battleId);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_before_join_battle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The 1 ms delay runs a tick almost at once, so the remaining time shown catches up right
        // after the pause instead of a second later.
        if (isBattleShown && wasPausedWhileShown) {
            handler.postDelayed(timeUpdateRunnable, 1);
            wasPausedWhileShown = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without removing the callback, the runnable would keep rescheduling itself every second
        // while the activity is off screen.
        if (isBattleShown) {
            handler.removeCallbacks(timeUpdateRunnable);
            wasPausedWhileShown = true;
        }
    }


    /**
     * Bind views
     */
    private void bindViews() {
        typesLayout = findViewById(R.id.layout_types);

        scrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        appBar = (AppBarLayout) findViewById(R.id.layout_appBar);
        toolbarContent = (LinearLayout) findViewById(R.id.layout_toolbar_content);

        promoImage = (ImageView) findViewById(R.id.image_battle_promo);
        playersLayout = (LinearLayout) findViewById(R.id.layout_players);
        loadingProgress = (ProgressBar) findViewById(R.id.loading);
        errorText = (TextView) findViewById(R.id.text_error);

        endingSoonText = (TextView) findViewById(R.id.text_ending_soon);
        popularText = (TextView) findViewById(R.id.text_popular);
        featuredText = (TextView) findViewById(R.id.text_featured);
        nearbyText = (TextView) findViewById(R.id.text_nearby);
        inviterText = (TextView) findViewById(R.id.text_inviter);
        battleNameText = (TextView) findViewById(R.id.text_battle_name);

        authorLayout = (LinearLayout) findViewById(R.id.layout_author);
        authorImage = (BezelImageView) findViewById(R.id.image_author);
        authorText = (TextView) findViewById(R.id.text_author);
        distanceLayout = (LinearLayout) findViewById(R.id.layout_distance);
        distanceText = (TextView) findViewById(R.id.text_distance);
        peopleCountText = (TextView) findViewById(R.id.text_people_count);
        timeText = (TextView) findViewById(R.id.text_time);

        gameOneImage = (BezelImageView) findViewById(R.id.image_game_1);
        gameTwoImage = (BezelImageView) findViewById(R.id.image_game_2);
        gameThreeImage = (BezelImageView) findViewById(R.id.image_game_3);

        gameOneText = (TextView) findViewById(R.id.text_game_1);
        gameTwoText = (TextView) findViewById(R.id.text_game_2);
        gameThreeText = (TextView) findViewById(R.id.text_game_3);

        joinButton = (FloatingActionButton) findViewById(R.id.btn_join_battle);
        standingsLayout = (FrameLayout) findViewById(R.id.layout_current_standings);
        promoText = (TextView) findViewById(R.id.text_promo);
        hamstersText = (TextView) findViewById(R.id.text_hamsters);
        hamstersLayout = (FrameLayout) findViewById(R.id.layout_hamsters);
        gameOneLayout = findViewById(R.id.layout_game_1);
        gameTwoLayout = findViewById(R.id.layout_game_2);
        gameThreeLayout = findViewById(R.id.layout_game_3);
    }


    /**
     * Setup listeners
     */
    private void setupListeners() {
        // A single space rather than an empty title keeps the collapsing toolbar from drawing its
        // own title text; the name is shown in battleNameText instead.
        collapsingToolbar.setTitle(" ");

        authorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isJoining) {
                    // With no author, user id 0 is passed to the profile opener.
                    int userId = battle.getAuthor() != null ? battle.getAuthor().getId() : 0;
                    AppUtils.openProfileById(BattleBeforeJoinActivity.this, false, userId);
                }
            }
        });

        distanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Battles without a location are shown as private in populateViews, so tapping the
                // distance row does nothing for them.
                if (battle.getLocation() != null) {
                    double latitude = battle.getLocation().getLatitude();
                    double longitude = battle.getLocation().getLongitude();
                    String locationName = battle.getLocation().getName();
                    AppUtils.openLocation(BattleBeforeJoinActivity.this, latitude, longitude, battle.getName(), locationName);
                }
            }
        });

        playersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the id from the intent rather than battle.getId(); the two match when the
                // details request succeeded for that id.
                AppUtils.openBattlePlayers(BattleBeforeJoinActivity.this, battleId, battle.getName());
            }
        });

        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Progress is shown before the request starts, and both join callbacks hide it
                // again.
                showProgress();
                joinBattle(battle);
            }
        });

        standingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BattleBeforeJoinActivity.this, BattleResultsActivity.class);
                intent.putExtra("extra_battle_id", battle.getId());
                intent.putExtra("extra_battle_name", battle.getName());
                startActivity(intent);
            }
        });


        gameOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Indexes 0 to 2 are valid because the screen is filled in only when the response
                // carries exactly three games.
                Game game = battle.getGames().get(0);
                AppUtils.openBattleGame(BattleBeforeJoinActivity.this, battle.getId(), game.getName(), game.getId());
            }
        });

        gameTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Game game = battle.getGames().get(1);
                AppUtils.openBattleGame(BattleBeforeJoinActivity.this, battle.getId(), game.getName(), game.getId());
            }
        });

        gameThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Game game = battle.getGames().get(2);
                AppUtils.openBattleGame(BattleBeforeJoinActivity.this, battle.getId(), game.getName(), game.getId());
            }
        });


        appBar.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            protected void onStateChanged(AppBarOffsetListener.OffsetState state, int verticalOffset, int totalScrollRange) {
                // The ratio drives both the text size and the alpha. A ratio of 0 gives 20sp and
                // full opacity, and 1 gives 17sp and alpha 0. For example, an offset of 150 out of
                // 300 gives 0.5, so 20 - 3 * 0.5 = 18.5sp and alpha 0.5.
                float offsetPercentage = (float) verticalOffset / totalScrollRange;
                float textSize = 20 - ((20 - 17) * offsetPercentage);

                battleNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                typesLayout.setAlpha(1 - offsetPercentage);
            }
        });


    }

    /**
     * Load battle details from server
     *
     * @param battleId - battle identifier
     */
    private void loadBattleDetails(final int battleId) {
        // Without fine location permission, zero coordinates are sent with the request.
        double latitude = 0;
        double longitude = 0;
        if (AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // We can obtain location
            latitude = AppUtils.getLatitude();
            longitude = AppUtils.getLongitude();
        }

        getRequestManager().execute(new BattleDetailsRequest(battleId, latitude, longitude), new ApiCallback<BattleDetailsResponse>(this) {
            @Override
            public void onRequestFailure(e_2 error) {
                Logger.error(logTag, "Unable to obtain battle details");

                // On failure, only the error text stays visible; the loading spinner, scroll
                // content and app bar are hidden.
                AppUtils.showViews(errorText);
                AppUtils.hideViews(loadingProgress, scrollView, appBar);
            }

            @Override
            public void onRequestSuccess(BattleDetailsResponse battleDetailsResponse) {
                // The base callback's success handling runs before the battle is read.
                super.onRequestSuccess(battleDetailsResponse);
                Logger.debug(logTag, "Battle details obtained successfully");
                battle = battleDetailsResponse.getBattle();

                // Exactly three games are required because the layout has three fixed game slots,
                // and populateViews and the game click handlers index 0 to 2. A null battle or any
                // other count shows the error state.
                if (battle != null && battle.getGames().size() == 3) {
                    populateViews();
                    AppUtils.showViews(scrollView, appBar);
                    AppUtils.hideViews(loadingProgress, errorText);
                } else {
                    AppUtils.showViews(errorText);
                    AppUtils.hideViews(loadingProgress, scrollView, appBar);
                }
            }
        });
    }

    /**
     * Populate views with data
     */
    private void populateViews() {
        // A zero duration makes the toolbar content fully opaque at once.
        toolbarContent.animate().alpha(1f).setDuration(0);

        // decide which type labels to show
        boolean isFriendsBattle = battle.getType().equals("friends");
        // getType() must not be null here. Featured and ending-soon labels follow their own flags.
        // Nearby shows only when the battle is not featured, not ending soon and not a friends
        // battle. The inviter shows only for a friends battle that is neither. For example, a
        // featured friends battle shows only the featured label, and a plain friends battle shows
        // only the inviter's full name.
        final boolean shouldShowFeaturedInviter = battle.isFeatured() || battle.isEndingSoon() || isFriendsBattle;
        final boolean shouldShowNearby = !shouldShowFeaturedInviter;
        final boolean shouldShowInviter = isFriendsBattle &&
                !battle.isFeatured() && !battle.isEndingSoon();

        featuredText.setVisibility(battle.isFeatured() ? View.VISIBLE : View.GONE);
        endingSoonText.setVisibility(battle.isEndingSoon() ? View.VISIBLE : View.GONE);
        nearbyText.setVisibility(shouldShowNearby ? View.VISIBLE : View.GONE);
        inviterText.setVisibility(shouldShowInviter ? View.VISIBLE : View.GONE);
        inviterText.setText(battle.getAuthor() != null ? battle.getAuthor().getFullName() : "");

        // populate labels
        ImageLoader.loadImageWithPlaceholders(this, promoImage, battle.getPromoImage(),
                R.drawable.ic_game_placeholder,
                R.drawable.img_battle_photo_placeholder);

        battleNameText.setText(battle.getName());

        // An empty nickname, including when there is no author, hides the "by author" line.
        String authorName = battle.getAuthor() != null ? battle.getAuthor().getNickName() : "";
        authorText.setText(AppUtils.getString(R.string.text_by_author, authorName));
        authorText.setVisibility(!TextUtils.isEmpty(authorName) ? View.VISIBLE : View.GONE);

        // Concatenating with an empty string turns the int count into text.
        peopleCountText.setText(battle.getPlayersCount() + "");
        // An empty formatted distance falls back to the public text, but any battle without a
        // location shows the private text whatever the distance is.
        String distance = AppUtils.formatDistance(battle.getDistance());
        if (TextUtils.isEmpty(distance)) {
            distance = AppUtils.getString(R.string.text_public);
        }
        distanceText.setText(battle.getLocation() != null ? distance : AppUtils.getString(R.string.text_private));
        // Sets the first value with the same logic the countdown runnable repeats every second; an
        // ended battle hides the time text.
        timeText.setText(DateFormatter.formatTimeLeft(battle.getFinish()));
        timeText.setVisibility(battle.isBattleOver() ? View.GONE : View.VISIBLE);

        // With no author, an empty photo path is passed, so the avatar placeholder is used.
        String authorPhoto = battle.getAuthor() != null ? battle.getAuthor().getPhoto() : "";
        ImageLoader.loadImage(this, authorImage, authorPhoto,
                R.drawable.ic_avatar_placeholder);


        // parse games
        Game gameOne = battle.getGames().get(0);
        Game gameTwo = battle.getGames().get(1);
        Game gameThree = battle.getGames().get(2);


        // populate games
        ImageLoader.loadImage(this, gameOneImage, gameOne.getImage(),
                R.drawable.ic_game_placeholder);
        ImageLoader.loadImage(this, gameTwoImage, gameTwo.getImage(),
                R.drawable.ic_game_placeholder);
        ImageLoader.loadImage(this, gameThreeImage, gameThree.getImage(),
                R.drawable.ic_game_placeholder);

        gameOneText.setText(gameOne.getName());
        gameTwoText.setText(gameTwo.getName());
        gameThreeText.setText(gameThree.getName());


        String promo = battle.getPromoDescription();
        promoText.setText(promo);
        // A null or empty promo description hides the promo text.
        promoText.setVisibility(!TextUtils.isEmpty(promo) ? View.VISIBLE : View.GONE);

        int maxDiamonds = battle.getMaxDiamonds();
        hamstersText.setText(maxDiamonds + "");
        // The diamonds row is hidden when the maximum is zero or negative.
        hamstersLayout.setVisibility(maxDiamonds > 0 ? View.VISIBLE : View.GONE);

        // The first tick comes after one second. isBattleShown is set right after posting, so a
        // later onPause knows there is a loop to cancel.
        handler.postDelayed(timeUpdateRunnable, 1000);
        isBattleShown = true;

        // show hint dialog if we haven't shown it before
        showHintDialog();
    }

    /**
     * Show hint dialog if possible
     */
    private void showHintDialog() {
        // The hint is shown once per stored preference, because the flag is written right after
        // showing it. The isFinishing check keeps the dialog off a closing activity. When the
        // dialog is shown, the join button stays hidden until onHintDismissed.
        if (!isFinishing() && !PreferencesHelper.getBoolean("pref_before_battle_hint_dialog_shown")) {
            hintDialog = BeforeJoinHintDialog.newInstance();
            hintDialog.show(getSupportFragmentManager(), BeforeJoinHintDialog.TAG);
            PreferencesHelper.putBoolean("pref_before_battle_hint_dialog_shown", true);
        } else {
            // show button
            AppUtils.showViews(joinButton);
        }
    }

    /**
     * Join a battle
     *
     * @param battle - battle to be joined in
     */
    private void joinBattle(Battle battle) {
        // Only local battles send coordinates, and these are the battle's own location, not the
        // device's. Other types, or a local battle without a location, send nulls. Analytics
        // labels every non-local join as closed.
        final boolean isLocalBattle = battle.getType().equals("local");
        Double latitude = isLocalBattle && battle.getLocation() != null ?
                battle.getLocation().getLatitude() : null;
        Double longitude = isLocalBattle && battle.getLocation() != null ?
                battle.getLocation().getLongitude() : null;

        getRequestManager().execute(new JoinBattleRequest(battle.getId(), latitude, longitude), new ApiCallback<JoinBattleResponse>(this) {
            @Override
            public void onRequestFailure(e_2 error) {
                Logger.error(logTag, "Unable to join into battle");
                hideProgress();
                Toaster.show(AppUtils.getString(R.string.msg_unable_to_join));
            }

            @Override
            public void onRequestSuccess(JoinBattleResponse joinBattleResponse) {
                super.onRequestSuccess(joinBattleResponse);
                Logger.debug(logTag, "Joined into battle successfully");
                hideProgress();
                // A null response is treated as a failed join and gets the same toast as a request
                // failure.
                if (joinBattleResponse == null) {
                    Toaster.show(AppUtils.getString(R.string.msg_unable_to_join));
                } else {
                    Analytics.trackBattleJoin(isLocalBattle ? "local" : "closed");

                    AppUtils.openBattle(BattleBeforeJoinActivity.this, joinBattleResponse.getBattle());
                    // Finishing removes this screen, so going back from the opened battle does not
                    // return to it.
                    finish();
                }
            }
        });
    }


    /**
     * Battle time update runnable
     */
    private final Runnable timeUpdateRunnable = new Runnable() {
        // Reads the stored battle, so it must only be posted after populateViews has run. Each
        // tick reschedules itself one second later until the battle is over; the last tick hides
        // the time text and ends the loop.
        @Override
        public void run() {
            Logger.debug(logTag, "mTimeUpdateRunnable invoked");

            timeText.setText(DateFormatter.formatTimeLeft(battle.getFinish()));
            timeText.setVisibility(battle.isBattleOver() ? View.GONE : View.VISIBLE);

            if (!battle.isBattleOver()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onHintDismissed() {
        AppUtils.showViews(joinButton);
    }
}
