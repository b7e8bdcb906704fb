/*
 * Shows one ongoing battle, fetched from the server by the id in the launching intent, and keeps
 * its countdown ticking. onCreate binds the views and attaches the handlers, then requests the
 * battle details if the device is online. A successful, validated response is stored in the battle
 * field; populateViews fills the header, the player summary and the three game rows from it, then
 * starts the once-a-second timeUpdater. onPause and onResume stop and restart that ticker and
 * reload the battle. Sharing builds an image from the loaded bitmaps in a BattleImageWorker, and
 * inviting sends the ids returned by AddPeopleToBattleActivity to the server.
 */
package com.galvibex.android.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.client.request.BattleDetailsRequest;
import com.galvibex.android.app.client.request.InvitePlayersToBattleRequest;
import com.galvibex.android.app.client.response.BattleDetailsResponse;
import com.galvibex.android.app.client.response.InvitePlayersToBattleResponse;
import com.galvibex.android.app.common.ShareConstants;
import com.galvibex.android.app.helper.AppBarLayoutHelper;
import com.galvibex.android.app.helper.listener.ApiCallback;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.task.BattleImageWorker;
import com.galvibex.android.app.task.ImageGenerationCallbacks;
import com.galvibex.android.app.ui.activity.base.BaseActivity2;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.BattleImageHelper;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.view.BezelImageView;

import java.util.Random;

/**
 * Nearly every click handler and populateViews read the battle field, which is assigned only in
 * the success callback of loadBattle.
 */
public class BattleOngoingActivity extends BaseActivity2 {

    /**
     * Tag passed to every Logger call in this screen.
     */
    private static final String logTag = AppUtils.getTag(BattleOngoingActivity.class);

    /**
     * Handler created with the no-argument constructor, so it uses the looper of the thread that
     * builds the activity; it runs timeUpdater there.
     */
    private Handler handler = new Handler();
    /**
     * One Random kept for the screen's lifetime and passed to AppUtils.pickRandom each time a
     * share text is chosen.
     */
    private Random random = new Random();

    /**
     * Set by onPause and cleared at the end of onResume. Because it starts false, the first
     * onResume after onCreate does not repeat the load that onCreate already started.
     */
    private boolean needsReload = false;
    /**
     * Becomes true at the end of populateViews; onPause and onResume manage the ticker only once
     * it is true.
     */
    private boolean detailsShown = false;
    /**
     * Records that onPause removed timeUpdater, so onResume posts it again exactly once.
     */
    private boolean timeUpdatePending = false;
    /**
     * While true, taps on the author row are ignored.
     */
    private boolean shareBusy = false;

    // Battle id received from intent
    private int battleId;

    // Battle from API
    private Battle battle;

    // Other UI elements
    private ProgressBar loadingProgress;
    private TextView errorText;
    private NestedScrollView scrollView;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout toolbarLayout;
    private LinearLayout toolbarContent;
    private FloatingActionButton playButton;
    private View typesLayout;

    // Battle description header section
    private ImageView promoImage;
    private FrameLayout invitePeopleLayout;
    private TextView endingSoonText;
    private TextView popularText;
    private TextView featuredText;
    private TextView nearbyText;
    private TextView inviterText;
    private TextView battleNameText;
    private LinearLayout authorLayout;
    private BezelImageView authorImage;
    private TextView authorText;
    private View playersLayout;
    private TextView peopleCountText;
    private LinearLayout distanceLayout;
    private TextView distanceText;
    private TextView timeText;
    private TextView promoText;

    // Battle profile section
    private BezelImageView profileImage;
    private LinearLayout profileLayout;
    private TextView pointsText;
    private TextView placeText;
    private View shareButton;

    // Battle games section
    private LinearLayout game1Layout;
    private LinearLayout game2Layout;
    private LinearLayout game3Layout;
    private ImageView game1Image;
    private ImageView game2Image;
    private ImageView game3Image;
    private TextView game1Name;
    private TextView game2Name;
    private TextView game3Name;
    private TextView game1Rank;
    private TextView game2Rank;
    private TextView game3Rank;
    private TextView game1Score;
    private TextView game2Score;
    private TextView game3Score;
    private TextView game1Points;
    private TextView game2Points;
    private TextView game3Points;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get extras
        battleId = getIntent().getIntExtra("extra_battle_id", 0);

        // Setup UI
        setActionBarColor(AppUtils.getColor(R.color.grey_dark));
        setActionBarLayout(R.layout.ab_custom_view_battle);
        setToolbarTitle("");
        // bindViews must run before setupListeners, because the listeners are attached to the
        // fields that bindViews fills.
        bindViews();
        setupListeners();

        // When offline no request is made, and onResume will not load either, since needsReload is
        // still false until the first pause.
        if (AppUtils.isOnline()) {
            // Try to load battle from server
            loadBattle(battleId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battle_ongoing;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 24028 is the one the invite row uses in startActivityForResult. The
        // returned follower ids are sent with battle.getId() from the loaded battle, not with the
        // intent's battleId.
        if (requestCode == 24028 && resultCode == Activity.RESULT_OK) {
            int[] users = data.getIntArrayExtra("extra_followers_ids");

            // Add people into battle
            showLoading();
            invitePlayers(battle.getId(), users);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked, because the share button requests a single
        // permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Check if required permission granted
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Request code 1 is the code the share button passes to requestPermissions, so a grant
        // here continues the share that was interrupted to ask.
        switch (requestCode) {
            case 1:
                // Share battle image
                shareBattleImage();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads only after a pause and only when online, so the screen picks up changes made on
        // other screens, such as new scores.
        if (needsReload && AppUtils.isOnline()) {
            // Load latest battle state from server
            loadBattle(battleId);
        }

        if (detailsShown && timeUpdatePending) {
            // A 1 ms delay makes the countdown refresh almost immediately rather than waiting a
            // full second.
            handler.postDelayed(timeUpdater, 1);
            timeUpdatePending = false;
        }

        // Cleared whether or not a reload ran, so a resume while offline skips the reload until
        // the next pause.
        needsReload = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The ticker runs only after populateViews, so it is removed only then; the pending flag
        // tells onResume to restart it.
        if (detailsShown) {
            handler.removeCallbacks(timeUpdater);
            timeUpdatePending = true;
        }

        needsReload = true;
    }


    /**
     * Each cast must match the view type declared in the layout, or a ClassCastException is thrown
     * when the screen opens.
     */
    private void bindViews() {
        typesLayout = findViewById(R.id.layout_types);
        scrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.layout_appBar);
        toolbarContent = (LinearLayout) findViewById(R.id.layout_toolbar_content);
        promoImage = (ImageView) findViewById(R.id.image_battle_promo);
        invitePeopleLayout = (FrameLayout) findViewById(R.id.layout_invite_friends);
        endingSoonText = (TextView) findViewById(R.id.text_ending_soon);
        popularText = (TextView) findViewById(R.id.text_popular);
        featuredText = (TextView) findViewById(R.id.text_featured);
        nearbyText = (TextView) findViewById(R.id.text_nearby);
        inviterText = (TextView) findViewById(R.id.text_inviter);
        battleNameText = (TextView) findViewById(R.id.text_battle_name);
        authorLayout = (LinearLayout) findViewById(R.id.layout_author);
        authorImage = (BezelImageView) findViewById(R.id.image_author);
        playersLayout = findViewById(R.id.layout_players);
        distanceLayout = (LinearLayout) findViewById(R.id.layout_distance);
        loadingProgress = (ProgressBar) findViewById(R.id.loading);
        errorText = (TextView) findViewById(R.id.text_error);
        authorText = (TextView) findViewById(R.id.text_author);
        peopleCountText = (TextView) findViewById(R.id.text_people_count);
        distanceText = (TextView) findViewById(R.id.text_distance);
        profileImage = (BezelImageView) findViewById(R.id.image_profile);
        profileLayout = (LinearLayout) findViewById(R.id.layout_profile);
        placeText = (TextView) findViewById(R.id.text_place);
        timeText = (TextView) findViewById(R.id.text_time);
        pointsText = (TextView) findViewById(R.id.text_points);
        game1Layout = (LinearLayout) findViewById(R.id.layout_game_1);
        game2Layout = (LinearLayout) findViewById(R.id.layout_game_2);
        game3Layout = (LinearLayout) findViewById(R.id.layout_game_3);
        game1Image = (ImageView) findViewById(R.id.image_game_1);
        game2Image = (ImageView) findViewById(R.id.image_game_2);
        game3Image = (ImageView) findViewById(R.id.image_game_3);
        game1Name = (TextView) findViewById(R.id.text_game_1);
        game2Name = (TextView) findViewById(R.id.text_game_2);
        game3Name = (TextView) findViewById(R.id.text_game_3);
        game1Rank = (TextView) findViewById(R.id.text_game_1_rank);
        game2Rank = (TextView) findViewById(R.id.text_game_2_rank);
        game3Rank = (TextView) findViewById(R.id.text_game_3_rank);
        game1Score = (TextView) findViewById(R.id.text_game_1_score);
        game2Score = (TextView) findViewById(R.id.text_game_2_score);
        game3Score = (TextView) findViewById(R.id.text_game_3_score);
        game1Points = (TextView) findViewById(R.id.text_game_1_points);
        game2Points = (TextView) findViewById(R.id.text_game_2_points);
        game3Points = (TextView) findViewById(R.id.text_game_3_points);
        shareButton = findViewById(R.id.btn_share);
        playButton = (FloatingActionButton) findViewById(R.id.btn_play);
        promoText = (TextView) findViewById(R.id.text_promo);
    }

    private void setupListeners() {
        // Set empty title
        toolbarLayout.setTitle(" ");

        // Author click
        authorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author row does nothing for a battle without an author.
                if (battle.getAuthor() == null || shareBusy) return;

                // Open author profile
                int myId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
                int userId = battle.getAuthor().getId();
                AppUtils.openProfile(BattleOngoingActivity.this, myId == userId, userId);
            }
        });
        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go to battle leaderboard screen
                boolean isLinkShare = battle.isMyBattle() || battle.getType().equals("local");
                AppUtils.openBattleLeaderboard(BattleOngoingActivity.this, battleId, battle.getName(), isLinkShare);
            }
        });
        distanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a location nothing opens; populateViews labels such a battle as private.
                if (battle.getLocation() == null) return;

                // Show battle in map
                double latitude = battle.getLocation().getLatitude();
                double longitude = battle.getLocation().getLongitude();
                String name = battle.getLocation().getName();
                AppUtils.showBattleOnMap(BattleOngoingActivity.this, latitude, longitude, battle.getName(), name);
            }
        });
        playersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go to battle leaderboard screen
                boolean isLinkShare = battle.isMyBattle() || battle.getType().equals("local");
                AppUtils.openBattleLeaderboard(BattleOngoingActivity.this, battleId, battle.getName(), isLinkShare);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission, a request with code 1 is made instead, and
                // onRequestPermissionsResult calls shareBattleImage once it is granted.
                if (AppController.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Share battle image
                    shareBattleImage();
                } else {
                    ActivityCompat.requestPermissions(BattleOngoingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        // Resize battle name and fade battle types on vertical offset change
        appBarLayout.addOnOffsetChangedListener(new AppBarLayoutHelper() {
            @Override
            protected void onStateChanged(State offsetState, int verticalOffset, int totalScrollRange) {
                // The offset is turned into a ratio of the scroll range that drives both effects.
                // A ratio of 0 keeps 20sp and full alpha; a ratio of 0.5 gives 20 - 1.5 = 18.5sp
                // and alpha 0.5; a ratio of 1 gives 17sp and alpha 0.
                float interpolation = (float) verticalOffset / (float) totalScrollRange;

                // Set text size
                float size = 20.0F - 3.0F * interpolation;
                battleNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);

                // Set battle types alpha
                typesLayout.setAlpha(1 - interpolation);
            }
        });

        // Invite more players to battle
        invitePeopleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets the loaded battle's id, and its result comes back to
                // onActivityResult under code 24028.
                Intent intent = new Intent(BattleOngoingActivity.this, AddPeopleToBattleActivity.class);
                intent.putExtra("extra_battle_id", battle.getId());
                startActivityForResult(intent, 24028);
            }
        });

        // Play this battle
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if battle over
                if (battle.isBattleOver()) {
                    Toaster.show(AppUtils.getString(R.string.msg_battle_is_over));
                    return;
                }

                // Start battle
                AppUtils.startBattle(BattleOngoingActivity.this, battle);
                // finish removes this screen, so returning from the battle does not come back to
                // it.
                finish();
            }
        });

        // Player click on game item
        game1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows 1 to 3 map to game indexes 0 to 2; loadBattle accepts only battles with
                // exactly three games.
                boolean isLinkShare = battle.isMyBattle() || battle.getType().equals("local");
                Game game = battle.getGames().get(0);
                AppUtils.openGameLeaderboard(BattleOngoingActivity.this, battle.getId(), game.getName(), game.getId(), isLinkShare);
            }
        });
        game2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLinkShare = battle.isMyBattle() || battle.getType().equals("local");
                Game game = battle.getGames().get(1);
                AppUtils.openGameLeaderboard(BattleOngoingActivity.this, battle.getId(), game.getName(), game.getId(), isLinkShare);
            }
        });
        game3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLinkShare = battle.isMyBattle() || battle.getType().equals("local");
                Game game = battle.getGames().get(2);
                AppUtils.openGameLeaderboard(BattleOngoingActivity.this, battle.getId(), game.getName(), game.getId(), isLinkShare);
            }
        });
    }

    /**
     * Expects a battle that has passed the checks in loadBattle, since it reads games and game
     * ranks at indexes 0 to 2 without bounds checks.
     */
    private void populateViews() {
        // Always make toolbar content visible
        toolbarContent.animate().alpha(1).setDuration(0);

        // Battle type flags
        boolean isFriendBattle = battle.getType().equals("friends");
        boolean isNearbyBattle = !battle.isFeatured() && !battle.isEndingSoon() && !isFriendBattle;
        boolean isAdditional = isFriendBattle && !battle.isFeatured() && !battle.isEndingSoon();

        // Battle header description icons
        featuredText.setVisibility(battle.isFeatured() ? View.VISIBLE : View.GONE);
        endingSoonText.setVisibility(battle.isEndingSoon() ? View.VISIBLE : View.GONE);
        nearbyText.setVisibility(isNearbyBattle ? View.VISIBLE : View.GONE);
        inviterText.setVisibility(isAdditional ? View.VISIBLE : View.GONE);
        inviterText.setText(battle.getAuthor() != null ? battle.getAuthor().getFullName() : "");

        // Load promo image into view
        ImageLoader.loadImage(promoImage, battle.getPromoImage(), R.drawable.img_battle_photo_placeholder, R.drawable.img_battle_photo_placeholder);

        // Battle name
        battleNameText.setText(battle.getName());

        // Author name
        String authorName = battle.getAuthor() != null ? battle.getAuthor().getNickName() : "";
        authorText.setText(authorName);
        // The author name is hidden when there is no author or the nickname is empty.
        authorText.setVisibility(!TextUtils.isEmpty(authorName) ? View.VISIBLE : View.GONE);

        // People count
        peopleCountText.setText(AppUtils.getString(R.string.text_people_count, battle.getPlayersCount()));

        // Distance or public/private status
        String status = AppUtils.formatDistance(battle.getDistance());
        if (TextUtils.isEmpty(status)) {
            status = AppUtils.getString(R.string.text_public);
        }
        distanceText.setText(battle.getLocation() == null ? AppUtils.getString(R.string.text_private) : status);

        // Time until battle ends
        timeText.setText(DateFormatter.formatTimeLeft(battle.getFinish()));
        // The countdown is hidden once the battle is over; timeUpdater applies the same rule on
        // every tick.
        timeText.setVisibility(battle.isBattleOver() ? View.GONE : View.VISIBLE);

        // Player avatar
        String avatar1 = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getPhoto() : null;
        ImageLoader.loadAvatar(profileImage, avatar1, R.drawable.ic_avatar_placeholder);

        // Author avatar
        String avatar2 = battle.getAuthor() != null ? battle.getAuthor().getPhoto() : null;
        ImageLoader.loadAvatar(authorImage, avatar2, R.drawable.ic_avatar_placeholder);

        // My battle place
        int place = battle.getRanks().getBattle();
        placeText.setText(AppUtils.formatRank(place));
        placeText.setVisibility(place > 0 ? View.VISIBLE : View.GONE);

        // Games ranks
        game1Rank.setText(AppUtils.formatRank(battle.getRanks().getGames().get(0).getRank()));
        game2Rank.setText(AppUtils.formatRank(battle.getRanks().getGames().get(1).getRank()));
        game3Rank.setText(AppUtils.formatRank(battle.getRanks().getGames().get(2).getRank()));

        // Games scores
        game1Score.setText(battle.getRanks().getGames().get(0).getScore() + "");
        // Concatenating with an empty string turns the numeric score into text.
        game2Score.setText(battle.getRanks().getGames().get(1).getScore() + "");
        game3Score.setText(battle.getRanks().getGames().get(2).getScore() + "");

        // Games points
        int game1PointsValue = battle.getRanks().getGames().get(0).getPoints();
        int game2PointsValue = battle.getRanks().getGames().get(1).getPoints();
        int game3PointsValue = battle.getRanks().getGames().get(2).getPoints();
        game1Points.setText(game1PointsValue + "pt");
        game2Points.setText(game2PointsValue + "pt");
        game3Points.setText(game3PointsValue + "pt");
        // The three ints are added before "pt" is appended, because evaluation runs left to right.
        // Points of 10, 20 and 5 show "35pt", not "10205pt".
        pointsText.setText(game1PointsValue + game2PointsValue + game3PointsValue + "pt");

        // Games data
        Game game1 = battle.getGames().get(0);
        Game game2 = battle.getGames().get(1);
        Game game3 = battle.getGames().get(2);

        // Game icons
        ImageLoader.load(game1Image, game1.getImage());
        ImageLoader.load(game2Image, game2.getImage());
        ImageLoader.load(game3Image, game3.getImage());

        // Game names
        game1Name.setText(game1.getName());
        game2Name.setText(game2.getName());
        game3Name.setText(game3.getName());

        // Show hide invite icon
        boolean canInvitePeople = battle.isMyBattle() || battle.getType().equals("local");
        // The invite button follows the same rule as link sharing: the user's own battles or
        // "local" battles.
        invitePeopleLayout.setVisibility(canInvitePeople ? View.VISIBLE : View.GONE);

        // Show hide battle promo description
        String promo = battle.getPromoDescription();
        promoText.setText(promo);
        promoText.setVisibility(!TextUtils.isEmpty(promo) ? View.VISIBLE : View.GONE);

        // Update time until battle end
        handler.postDelayed(timeUpdater, DateUtils.SECOND_IN_MILLIS);

        // Views are populated
        detailsShown = true;
    }

    private void shareBattleImage() {
        // These five views supply the bitmaps for the shared image, so all of them must have
        // finished loading.
        ImageView[] loadedImages = new ImageView[] {
                profileImage, game1Image, game2Image, game3Image, promoImage
        };

        // Ask to wait if images are not loaded yet
        if (!AppUtils.areImagesLoaded(loadedImages)) {
            Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
            return;
        }

        // Get images
        Bitmap avatar = ((BitmapDrawable) profileImage.getDrawable()).getBitmap();
        Bitmap image1 = ((BitmapDrawable) game1Image.getDrawable()).getBitmap();
        Bitmap image2 = ((BitmapDrawable) game2Image.getDrawable()).getBitmap();
        Bitmap image3 = ((BitmapDrawable) game3Image.getDrawable()).getBitmap();
        Bitmap background = ((BitmapDrawable) promoImage.getDrawable()).getBitmap();

        // Player and place
        final int playerId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
        int battlePlace = battle.getRanks().getBattle();

        // Data for share image
        String battleName = battle.getName();
        int peopleCount = battle.getPlayersCount();
        String authorName = battle.getAuthor() != null ? battle.getAuthor().getNickName() : "";
        String endTime = battle.getFinish();

        // Check if required data is obtained
        if (avatar == null || image1 == null || image2 == null || image3 == null || background == null) {
            // Do not proceed
            Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
            return;
        }
        // The worker receives the bitmaps and the text fields and reports through the listener set
        // next; execute starts it.
        BattleImageWorker task = new BattleImageWorker(this, playerId, battleId, avatar, image1, image2, image3, background,
                battlePlace, battleName, authorName, peopleCount, endTime);
        task.setListener(new ImageGenerationCallbacks.ImageGenerationListener() {
            @Override
            public void onGenerationStarted() {
                Logger.debug(logTag, "Image generation started");
            }

            @Override
            public void onImageGenerated(String path) {
                Logger.debug(logTag, "Image is generated: " + path);
                // A random template is chosen from ShareConstants.SHARE_TEXTS, and String.format
                // inserts the share URL built for this player and battle.
                String shareText = AppUtils.pickRandom(ShareConstants.SHARE_TEXTS, random);
                String shareUrl = AppUtils.buildShareUrl(battle.getShareUrl(), playerId, battle.getId());
                shareBattle(String.format(shareText, shareUrl), playerId, battle.getId());
            }
        });
        task.execute();
    }

    private void shareBattle(String shareText, int playerId, int battleId) {
        // The image Uri is looked up by the same player id and battle id that were given to the
        // worker.
        Intent shareIntent = AppUtils.createShareIntent(shareText, BattleImageHelper.getImageUri(this, playerId, battleId));
        startActivity(shareIntent);

        // Analytics
        Analytics.logShare("native", "running");
    }

    /**
     * Refreshes the countdown and posts itself again every second until the battle is over. The
     * last run hides the time text and stops rescheduling.
     */
    private final Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            // Update time until battle end
            timeText.setText(DateFormatter.formatTimeLeft(battle.getFinish()));
            timeText.setVisibility(battle.isBattleOver() ? View.GONE : View.VISIBLE);

            if (!battle.isBattleOver()) {
                // Schedule next update
                handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
            }
        }
    };


    /**
     * Latitude and longitude stay 0 when fine location permission is not granted, and are sent to
     * the server that way.
     */
    private void loadBattle(int battleId) {
        // Get location if available
        double latitude = 0;
        double longitude = 0;
        if (AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            latitude = AppUtils.getLatitude();
            longitude = AppUtils.getLongitude();
        }

        // Request battle details from server
        BattleDetailsRequest request = new BattleDetailsRequest(battleId, latitude, longitude);
        getSpiceManager().execute(request, new ApiCallback<BattleDetailsResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // On failure only the error text stays visible; the scroll content, app bar, play
                // button and progress bar are hidden.
                Logger.error(logTag, "Unable to obtain battle details");

                // Show error view
                AppUtils.showViews(errorText);
                AppUtils.hideViews(loadingProgress, scrollView, appBarLayout, playButton);
            }

            @Override
            public void onRequestSuccess(BattleDetailsResponse response) {
                super.onRequestSuccess(response);
                Logger.debug(logTag, "Battle details obtained successfully");

                // Validate data
                battle = response.getBattle();
                // Exactly three games, and ranks for three, are required, because the views and
                // click handlers read games and game ranks at indexes 0 to 2.
                if (battle == null || battle.getGames().size() != 3
                        || battle.getRanks() == null || battle.getRanks().getGames().size() < 3) {
                    AppUtils.showViews(errorText);
                    AppUtils.hideViews(loadingProgress, scrollView, appBarLayout, playButton);
                    return;
                }

                // Show battle
                populateViews();

                // Turn off progress bar
                AppUtils.showViews(scrollView, appBarLayout, playButton);
                AppUtils.hideViews(loadingProgress, errorText);
            }
        });
    }

    /**
     * The caller shows the loading state first; both callbacks hide it again.
     */
    private void invitePlayers(int battleId, final int[] playerIds) {
        InvitePlayersToBattleRequest request = new InvitePlayersToBattleRequest(battleId, playerIds);
        getSpiceManager().execute(request, new ApiCallback<InvitePlayersToBattleResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.error(logTag, "Unable to add people to battle");
                hideLoading();
                // On failure the ids are not kept, so the user has to pick the players again.
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }

            @Override
            public void onRequestSuccess(InvitePlayersToBattleResponse response) {
                super.onRequestSuccess(response);
                Logger.debug(logTag, "People added into battle successfully");
                hideLoading();
                Toaster.show(AppUtils.getString(R.string.msg_people_added_into_battle));

                // Analytics
                Analytics.logPlayersInvited(playerIds.length);
            }
        });
    }
}
