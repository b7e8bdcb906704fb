/*
 * Shows one battle's details before the user joins it, using the id from the "extra_battle_id"
 * extra. onCreate finds the views and wires the listeners, then requests the details, but only
 * when location is enabled. The response is stored in the battle field, which every click handler
 * and the countdown runnable read, so they depend on a successful load. A successful bind starts a
 * once-per-second countdown, which onPause and onResume stop and restart through two flags. It
 * also shows a one-time hint, and the join button appears after that hint. A successful join opens
 * the joined battle and closes this screen.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.client.request.BattleDetailsRequest;
import com.galvibex.android.app.client.request.JoinBattleRequest;
import com.galvibex.android.app.client.response.BattleDetailsResponse;
import com.galvibex.android.app.client.response.JoinBattleResponse;
import com.galvibex.android.app.client.LegacyApi;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.AnalyticsTracker;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.PrefUtils;
import com.galvibex.android.app.util.ToastUtils;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.ui.fragment.dialog.HintDialogFragment;
import com.galvibex.android.app.ui.activity.base.BaseActivity;
import com.galvibex.android.app.view.BezelImageView;

/**
 * Implements the hint listener so that the dialog's dismissal can reveal the join button through
 * onHintDismissed.
 */
public class BeforeJoinBattleActivity extends BaseActivity implements HintDialogFragment.OnHintListener {

    private static final String TAG = AppUtils.getTag(BeforeJoinBattleActivity.class);

    private NestedScrollView scrollView;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBar;
    private LinearLayout toolbarContent;
    private ImageView promoImage;
    private LinearLayout playersLayout;
    private ProgressBar loadingProgress;
    private TextView errorText;

    private TextView endingSoonText;
    private TextView popularText;
    private TextView featuredText;
    private TextView nearbyText;
    private TextView inviterText;
    private TextView battleNameText;

    private LinearLayout profileLayout;
    private BezelImageView profileImage;
    private TextView authorText;
    private LinearLayout distanceLayout;
    private TextView distanceText;
    private TextView peopleCountText;
    private TextView timeText;

    private BezelImageView game1Image;
    private BezelImageView game2Image;
    private BezelImageView game3Image;

    private TextView game1Text;
    private TextView game2Text;
    private TextView game3Text;

    private FloatingActionButton joinButton;

    private TextView standingsText;
    private TextView promoText;

    // Hint dialog
    private HintDialogFragment hintDialog;

    /**
     * Runs timeUpdateRunnable on the main thread. timeUpdating turns true once bindBattle starts
     * the countdown. timeUpdatePaused records that onPause removed the pending tick, so onResume
     * restarts only a countdown that was actually stopped.
     */
    private Handler handler = new Handler();
    private boolean timeUpdating = false;
    private boolean timeUpdatePaused = false;

    /**
     * Null until the details request succeeds with exactly three games.
     */
    private Battle battle;
    private int battleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");

        // A missing extra yields id 0, which is still sent to the server.
        battleId = getIntent().getIntExtra("extra_battle_id", 0);

        findViews();
        setupListeners();

        // With location disabled, no request is made and neither callback's show/hide calls run.
        if (AppUtils.isLocationEnabled()) {
            loadBattle(battleId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_before_join_battle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are needed. On the first resume timeUpdating is still false, because
        // bindBattle has not run yet. The 1 ms delay refreshes the time text almost at once
        // instead of after a full second.
        if (timeUpdating && timeUpdatePaused) {
            handler.postDelayed(timeUpdateRunnable, 1);
            timeUpdatePaused = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timeUpdating) {
            // Removing the pending callback stops the ticks while the activity is not in the
            // foreground.
            handler.removeCallbacks(timeUpdateRunnable);
            timeUpdatePaused = true;
        }
    }

    private void findViews() {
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

        profileLayout = (LinearLayout) findViewById(R.id.layout_profile);
        profileImage = (BezelImageView) findViewById(R.id.image_profile);
        authorText = (TextView) findViewById(R.id.text_author);
        distanceLayout = (LinearLayout) findViewById(R.id.layout_distance);
        distanceText = (TextView) findViewById(R.id.text_distance);
        peopleCountText = (TextView) findViewById(R.id.text_people_count);
        timeText = (TextView) findViewById(R.id.text_time);

        game1Image = (BezelImageView) findViewById(R.id.image_game_1);
        game2Image = (BezelImageView) findViewById(R.id.image_game_2);
        game3Image = (BezelImageView) findViewById(R.id.image_game_3);

        game1Text = (TextView) findViewById(R.id.text_game_1);
        game2Text = (TextView) findViewById(R.id.text_game_2);
        game3Text = (TextView) findViewById(R.id.text_game_3);

        joinButton = (FloatingActionButton) findViewById(R.id.btn_join_battle);

        standingsText = (TextView) findViewById(R.id.text_current_standings);
        promoText = (TextView) findViewById(R.id.text_promo);
    }

    private void setupListeners() {
        // A transparent expanded title hides the toolbar title while the bar is expanded. The name
        // is then shown by battleNameText inside toolbarContent instead.
        collapsingToolbar.setExpandedTitleColor(AppUtils.getColor(android.R.color.transparent));

        // Handle author profile click
        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no author, profile id 0 is opened.
                int authorId = (battle.getAuthor() != null ? battle.getAuthor().getId() : 0);
                AppUtils.openProfile(BeforeJoinBattleActivity.this, false, authorId);
            }
        });

        // Handle distance click, opens the battle location on a map
        distanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A battle without a location, which bindBattle labels private, does nothing on
                // this click.
                if (battle.getLocation() != null) {
                    double latitude = battle.getLocation().getLatitude();
                    double longitude = battle.getLocation().getLongitude();
                    String locationName = battle.getLocation().getName();
                    AppUtils.showBattleOnMap(BeforeJoinBattleActivity.this, latitude, longitude, battle.getName(), locationName);
                }
            }
        });

        // Handle players button click
        playersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openBattleLeaderboard(BeforeJoinBattleActivity.this, battleId, battle.getName(), false);
            }
        });

        // Handle join button click
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator stays until either join callback calls hideLoading.
                showLoading();

                // Join into the battle
                joinBattle(battle);
            }
        });

        // Handle current standings click
        standingsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open battle results activity
                Intent intent = new Intent(BeforeJoinBattleActivity.this, BattleResultsActivity.class);
                intent.putExtra("extra_battle_id", battle.getId());
                intent.putExtra("extra_battle_name", battle.getName());
                startActivity(intent);
            }
        });

        game1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indexes 0 to 2 are valid because loadBattle binds only battles with exactly
                // three games.
                Game gameItem = battle.getGames().get(0);
                AppUtils.openGameLeaderboard(BeforeJoinBattleActivity.this, battle.getId(), gameItem.getName(), gameItem.getId(), false);
            }
        });

        game2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game gameItem = battle.getGames().get(1);
                AppUtils.openGameLeaderboard(BeforeJoinBattleActivity.this, battle.getId(), gameItem.getName(), gameItem.getId(), false);
            }
        });

        game3Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game gameItem = battle.getGames().get(2);
                AppUtils.openGameLeaderboard(BeforeJoinBattleActivity.this, battle.getId(), gameItem.getName(), gameItem.getId(), false);
            }
        });

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The content fades out in 100 ms when the visible toolbar height falls below
                // twice its minimum height. For example, with height 600 and minimum 112, it fades
                // once 600 + verticalOffset < 224, that is once the offset drops below -376.
                // Scrolling back above that point fades it in again.
                if (collapsingToolbar.getHeight() + verticalOffset < 2 * ViewCompat.getMinimumHeight(collapsingToolbar)) {
                    toolbarContent.animate().alpha(0f).setDuration(100);
                } else {
                    toolbarContent.animate().alpha(1f).setDuration(100);
                }
            }
        });
    }

    private void loadBattle(int battleId) {
        // Sent as 0.0, 0.0 when fine-location permission is missing.
        double latitude = 0.0;
        double longitude = 0.0;
        if (AppController.hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            latitude = AppUtils.getLatitude();
            longitude = AppUtils.getLongitude();
        }

        new LegacyApi(this).execute(new BattleDetailsRequest(battleId, latitude, longitude), new ActivityRequestListener<BattleDetailsResponse>(this) {
            @Override
            public void onFailure(SpiceException error) {
                Logger.error(TAG, "Unable to obtain battle details");

                // On failure only the error text remains, and the content and app bar are hidden.
                AppUtils.showViews(errorText);
                AppUtils.hideViews(loadingProgress, scrollView, appBar);
            }

            @Override
            public void onSuccess(BattleDetailsResponse battleDetailsResponse) {
                super.onSuccess(battleDetailsResponse);
                Logger.debug(TAG, "Battle details obtained successfully");

                battle = battleDetailsResponse.getBattle();
                // A missing battle or any game count other than three is shown as the same error
                // as a failed request. bindBattle and the game listeners read indexes 0, 1 and 2
                // unconditionally.
                if (battle == null || battle.getGames().size() != 3) {
                    AppUtils.showViews(errorText);
                    AppUtils.hideViews(loadingProgress, scrollView, appBar);
                    return;
                }

                // Bind battle data
                bindBattle();

                AppUtils.showViews(scrollView, appBar);
                AppUtils.hideViews(loadingProgress, errorText);
            }
        });
    }

    private void bindBattle() {
        // Restores full opacity immediately, with no animation, before the data is bound.
        toolbarContent.animate().alpha(1f).setDuration(0);

        collapsingToolbar.setTitle(battle.getName());

        // The featured and ending-soon badges appear independently. Nearby appears only when the
        // battle is none of featured, ending soon or friends. The inviter label appears only for a
        // friends battle that is neither featured nor ending soon. For example, a plain friends
        // battle shows just the inviter label with the author's full name.
        boolean isFriendsBattle = battle.getType().equals("friends");
        boolean isOnlyNearby = !battle.isFeatured() && !battle.isEndingSoon() && !isFriendsBattle;
        boolean isOnlyInvited = isFriendsBattle && !battle.isFeatured() && !battle.isEndingSoon();

        featuredText.setVisibility(battle.isFeatured() ? View.VISIBLE : View.GONE);
        endingSoonText.setVisibility(battle.isEndingSoon() ? View.VISIBLE : View.GONE);
        nearbyText.setVisibility(isOnlyNearby ? View.VISIBLE : View.GONE);
        inviterText.setVisibility(isOnlyInvited ? View.VISIBLE : View.GONE);
        inviterText.setText(battle.getAuthor() != null ? battle.getAuthor().getFullName() : "");

        ImageLoader.loadImage(promoImage, battle.getPromoImage(), R.drawable.ic_game_placeholder, R.drawable.img_battle_photo_placeholder);
        battleNameText.setText(battle.getName());

        // Bind author text
        String authorName = (battle.getAuthor() != null ? battle.getAuthor().getNickName() : "");
        // The author line is hidden when the nickname is empty, which includes battles with no
        // author.
        authorText.setText(AppUtils.getString(R.string.text_by_author, authorName));
        authorText.setVisibility(!TextUtils.isEmpty(authorName) ? View.VISIBLE : View.GONE);

        // Appending "" passes a String. TextView.setText(int) would treat the count as a string
        // resource id.
        peopleCountText.setText(battle.getPlayersCount() + "");

        // A battle with no location shows the private label, whatever the distance is. One with a
        // location shows the formatted distance, or the public label when formatting gives an
        // empty string.
        String distanceText = AppUtils.formatDistance(battle.getDistance());
        if (TextUtils.isEmpty(distanceText)) {
            distanceText = AppUtils.getString(R.string.text_public);
        }
        this.distanceText.setText(battle.getLocation() == null ? AppUtils.getString(R.string.text_private) :
                distanceText);

        // Hidden once the battle is over. timeUpdateRunnable repeats these two calls on every
        // tick.
        timeText.setText(DateFormatter.formatTimeLeft(battle.getFinish()));
        timeText.setVisibility(battle.isBattleOver() ? View.GONE : View.VISIBLE);

        String profilePhoto = (battle.getAuthor() != null ? battle.getAuthor().getPhoto() : "");
        ImageLoader.loadAvatar(profileImage, profilePhoto, R.drawable.ic_avatar_placeholder);

        // Bind games data
        Game game1 = battle.getGames().get(0);
        Game game2 = battle.getGames().get(1);
        Game game3 = battle.getGames().get(2);

        ImageLoader.loadImage(game1Image, game1.getImage(), R.drawable.ic_game_placeholder);
        ImageLoader.loadImage(game2Image, game2.getImage(), R.drawable.ic_game_placeholder);
        ImageLoader.loadImage(game3Image, game3.getImage(), R.drawable.ic_game_placeholder);

        game1Text.setText(game1.getName());
        game2Text.setText(game2.getName());
        game3Text.setText(game3.getName());

        String promoDescription = battle.getPromoDescription();
        promoText.setText(promoDescription);
        promoText.setVisibility(!TextUtils.isEmpty(promoDescription) ? View.VISIBLE : View.GONE);

        // Start updating time left
        handler.postDelayed(timeUpdateRunnable, 1000);
        timeUpdating = true;

        // Show hint dialog
        showHintDialog();
    }

    private void showHintDialog() {
        // Show hint dialog only once for the first time
        if (!isFinishing() && !PrefUtils.getBoolean("pref_before_battle_hint_dialog_shown")) {
            hintDialog = HintDialogFragment.newInstance();
            hintDialog.show(getSupportFragmentManager(), HintDialogFragment.TAG);

            // Save pref indicating that dialog was shown
            PrefUtils.putBoolean("pref_before_battle_hint_dialog_shown", true);
        } else {
            AppUtils.showViews(joinButton);
        }
    }

    private void joinBattle(Battle battle) {
        // Only "local" battles send their own coordinates, and they need a location for that. Any
        // other battle sends null latitude and longitude, which the boxed Double allows. The same
        // flag picks the analytics label "local" or "closed".
        final boolean isLocalBattle = battle.getType().equals("local");

        Double latitude = null;
        Double longitude = null;
        if (isLocalBattle && battle.getLocation() != null) {
            latitude = battle.getLocation().getLatitude();
            longitude = battle.getLocation().getLongitude();
        }

        new LegacyApi(this).execute(new JoinBattleRequest(battle.getId(), latitude, longitude), new ActivityRequestListener<JoinBattleResponse>(this) {
            @Override
            public void onFailure(SpiceException error) {
                Logger.error(TAG, "Unable to join into battle");
                hideLoading();

                ToastUtils.show(AppUtils.getString(R.string.msg_unable_to_join));
            }

            @Override
            public void onSuccess(JoinBattleResponse joinBattleResponse) {
                super.onSuccess(joinBattleResponse);
                Logger.debug(TAG, "Joined into battle successfully");
                hideLoading();

                // A null response is treated like a failure and shows a toast. Otherwise the
                // battle returned by the server is opened, and finish removes this screen so that
                // Back does not return to the pre-join view.
                if (joinBattleResponse != null) {
                    AnalyticsTracker.trackEvent(isLocalBattle ? "local" : "closed");

                    AppUtils.openBattle(BeforeJoinBattleActivity.this, joinBattleResponse.getBattle().getId(), joinBattleResponse.getBattle().getName());
                    finish();
                } else {
                    ToastUtils.show(AppUtils.getString(R.string.msg_unable_to_join));
                }
            }
        });
    }

    /**
     * Refreshes the time-left text every 1000 ms and stops rescheduling itself once the battle is
     * over. After that, onResume still posts one final tick if the activity was paused.
     */
    private final Runnable timeUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.debug(TAG, "mTimeUpdateRunnable invoked");
            timeText.setText(DateFormatter.formatTimeLeft(battle.getFinish()));
            timeText.setVisibility(battle.isBattleOver() ? View.GONE : View.VISIBLE);

            if (!battle.isBattleOver()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onHintDismissed() {
        // Called by the hint dialog when it is dismissed. It is the only path that shows the join
        // button after a first-time hint.
        AppUtils.showViews(joinButton);
    }
}
