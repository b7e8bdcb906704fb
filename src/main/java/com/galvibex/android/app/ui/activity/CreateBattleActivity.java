/*
 * Builds a battle from three randomly drawn games and either a chosen place (public switch on) or
 * a set of followers (switch off), then sends it to the server and opens the created battle. On
 * start it asks for nearby places when location is on and permitted. It also loads the game list
 * from the DataLoader cache, falling back to a network request that refills that cache, and each
 * load draws a first set of games. The dice area redraws games, and the place and follower pickers
 * report back through onActivityResult. Those results and the switch can rewrite the battle name
 * with a generated "<name> battle" text unless the user typed their own. Creation is guarded by
 * validateBattle and the isCreatingBattle flag, which the response callbacks clear.
 */
package com.galvibex.android.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.a.c.a.e_2;
import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.PlacesAdapter;
import com.galvibex.android.app.client.request.CreateBattleRequest;
import com.galvibex.android.app.client.request.FindGamesRequest;
import com.galvibex.android.app.client.request.FindPlacesRequest;
import com.galvibex.android.app.client.response.CreateBattleResponse;
import com.galvibex.android.app.client.response.FindGamesResponse;
import com.galvibex.android.app.client.response.FindPlacesResponse;
import com.galvibex.android.app.network.callback.ResponseCallback;
import com.galvibex.android.app.data.DataLoader;
import com.galvibex.android.app.data.ProgressManager;
import com.galvibex.android.app.util.AnalyticsTracker;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.ToastUtils;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Place;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.BaseActivity;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.FancyCoverFlow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Activity that allow user to create a private or public battle.
 */
public class CreateBattleActivity extends BaseActivity implements DataLoader.DataLoaderListener<Game> {

    private static final String LOG_TAG = AppUtils.getLogTag(CreateBattleActivity.class);

    private RelativeLayout rootLayout;

    private FrameLayout drawGamesLayout;
    private FrameLayout searchPlacesLayout;
    private FrameLayout createBattleLayout;
    private LinearLayout placesLayout;
    private LinearLayout challengeFollowersLayout;

    private TextView battleNameLabel;
    private EditText battleNameInput;
    private SwitchCompat publicBattleSwitch;
    private FancyCoverFlow placesCarousel;
    private BezelImageView gameImage1;
    private BezelImageView gameImage2;
    private BezelImageView gameImage3;
    private TextView gameName1;
    private TextView gameName2;
    private TextView gameName3;
    private TextView followersCountText;
    private ImageView diceImage;

    private PlacesAdapter placesAdapter;

    /**
     * Request codes that let onActivityResult tell the follower picker's result apart from the
     * place picker's.
     */
    private final int REQUEST_FOLLOWERS = 4924;
    private final int REQUEST_PLACE = 4925;

    /**
     * Follower ids returned by the picker; null until it returns, and ignored when allFollowers is
     * true.
     */
    private int[] followerIds;

    /**
     * Kept as a field so programmatic name changes can switch the filter off around setText.
     */
    private AlphanumericInputFilter nameFilter = new AlphanumericInputFilter();

    /**
     * games is the full pool to draw from, taken from the cache or the network. selectedGames
     * holds the up to three distinct games of the current draw and stays empty until the first
     * draw, which validateBattle treats as "not drawn yet".
     */
    private List<Game> games = new ArrayList<>();
    private List<Game> selectedGames = new ArrayList<>();
    private Place battlefield;
    /**
     * Starts true, so a private battle is valid even if the follower picker is never opened; an
     * empty id array is then sent as the user list.
     */
    private boolean allFollowers = true;
    /**
     * Starts true, so places picked from the nearby carousel send their id; only a place picker
     * result can set it false, and then the request carries a null place id.
     */
    private boolean isFoursquarePlace = true;
    /**
     * Adapter position of the activated place, or -1 when none; used to deactivate the previous
     * place on a new pick.
     */
    private int selectedPlaceIndex = -1;

    private boolean isDiceAnimating = false;
    private boolean isCreatingBattle = false;

    private final TextWatcher nameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            // The label is found by matching this Editable's hash to the input's current text, so
            // only the battle name input maps to a label; any other text yields null and nothing
            // happens.
            TextView view = findLabelForHash(s.hashCode());
            if (view != null) {
                if (length == 0) {
                    AppUtils.resetView((View) view);
                }

                // With text, the move-up animation is chosen and the tag becomes true; with empty
                // text, the move-back animation is chosen and the tag stays null. The animation
                // runs only while the tag is null, so the move-up plays on the first character and
                // not on every later keystroke.
                int currentAnimationId = length >= 1 ? R.animator.anim_label_move_up
                        : R.animator.anim_label_move_back;
                Boolean flag = length >= 1 ? true : null;
                if (view.getTag() == null) {
                    AppUtils.startAnimator(view, currentAnimationId);
                    view.setTag(flag);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the screen start before any loading begins; findGames later reports
        // onBattleGamesLoaded.
        ProgressManager.onCreateBattleStarted();

        setActionBarLayout(R.layout.ab_custom_view_black);
        setActionBarColor(AppUtils.getColor(R.color.grey_dark));
        bindViews();
        setListeners();

        // Nearby places are requested only when location is on and fine location permission is
        // granted. Without permission the carousel is hidden; with location off, no places are
        // requested.
        if (AppUtils.isLocationEnabled()) {
            boolean hasPermission = AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (hasPermission) {
                findPlaces(AppUtils.getLatitude(), AppUtils.getLongitude());
            } else {
                AppUtils.hideViews(new View[]{placesCarousel});
            }
        }

        // Reads cached games under the same key findGames writes; the result arrives in
        // onGamesLoaded.
        loadData("key_battle_games", this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_battle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_FOLLOWERS && resultCode == RESULT_OK) {
            followerIds = data.getIntArrayExtra("extra_followers_ids");
            allFollowers = data.getBooleanExtra("extra_all_followers", false);
            // Shows the "all" text when every follower is challenged, otherwise the number of
            // picked ids, e.g. 4 ids show "4".
            followersCountText.setText(allFollowers ? AppUtils.getString(R.string.text_all_uppercase) : (followerIds.length) + "");
        } else if (requestCode == REQUEST_PLACE && resultCode == RESULT_OK) {
            // Checked before battlefield changes, because the generated place name is compared
            // against the previous battlefield's name. A true result means the user typed a name
            // of their own, which is then kept.
            boolean isAddedManually = isNameAutoGenerated();

            isFoursquarePlace = data.getBooleanExtra("extra_is_foursquare_place", false);
            battlefield = (Place) data.getParcelableExtra("extra_battlefield");
            battlefield.setActivated(true);
            // The picked place replaces all carousel entries and becomes the activated item at
            // position 0, which selectedPlaceIndex then points at.
            placesAdapter.clearPlaces();
            placesAdapter.addPlace(battlefield, 0);
            selectedPlaceIndex = 0;
            // Shown here because onCreate hides the carousel when location permission is missing.
            AppUtils.showViews(new View[]{placesCarousel});

            if (!isAddedManually) {
                // the generated name may contain characters the filter would strip
                nameFilter.setEnabled(false);
                battleNameInput.setText(String.format("%s battle", battlefield.getName()));
                nameFilter.setEnabled(true);
            }
        }
    }

    private void bindViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.layout_root);

        drawGamesLayout = (FrameLayout) findViewById(R.id.layout_draw_games);
        searchPlacesLayout = (FrameLayout) findViewById(R.id.layout_search_places);
        createBattleLayout = (FrameLayout) findViewById(R.id.layout_create_battle);
        placesLayout = (LinearLayout) findViewById(R.id.layout_places);
        challengeFollowersLayout = (LinearLayout) findViewById(R.id.layout_challenge_followers);

        battleNameLabel = (TextView) findViewById(R.id.label_battle_name);
        battleNameInput = (EditText) findViewById(R.id.input_battle_name);
        publicBattleSwitch = (SwitchCompat) findViewById(R.id.btn_switch);
        placesCarousel = (FancyCoverFlow) findViewById(R.id.layout_carousel_places);

        gameImage1 = (BezelImageView) findViewById(R.id.image_battle_game_1);
        gameImage2 = (BezelImageView) findViewById(R.id.image_battle_game_2);
        gameImage3 = (BezelImageView) findViewById(R.id.image_battle_game_3);

        gameName1 = (TextView) findViewById(R.id.text_battle_game_1);
        gameName2 = (TextView) findViewById(R.id.text_battle_game_2);
        gameName3 = (TextView) findViewById(R.id.text_battle_game_3);

        followersCountText = (TextView) findViewById(R.id.text_followers_count);
        diceImage = (ImageView) findViewById(R.id.image_dice);
    }

    private void setListeners() {
        // The adapter is created here, so findPlaces and onActivityResult rely on setListeners
        // having run in onCreate first.
        placesAdapter = new PlacesAdapter(this);
        placesCarousel.setAdapter(placesAdapter);

        placesCarousel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read before battlefield is reassigned, for the same reason as in
                // onActivityResult.
                boolean isAddedManually = isNameAutoGenerated();
                battlefield = (Place) parent.getItemAtPosition(position);

                // Only one place is activated at a time: the previous one is switched off, the new
                // one on, and then the carousel is refreshed.
                if (selectedPlaceIndex != -1) {
                    placesAdapter.setPlaceActivated(selectedPlaceIndex, false);
                }
                placesAdapter.setPlaceActivated(position, true);
                selectedPlaceIndex = position;
                placesAdapter.notifyDataSetChanged();

                if (!isAddedManually) {
                    nameFilter.setEnabled(false);
                    battleNameInput.setText(String.format("%s battle", battlefield.getName()));
                    nameFilter.setEnabled(true);
                }
            }
        });

        drawGamesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap during the dice animation or before any games are loaded is ignored; the
                // draw itself happens when the animation ends.
                if (!isDiceAnimating && !games.isEmpty()) {
                    startDiceAnimation();
                }
            }
        });

        publicBattleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Places are only used by public battles; turning the switch off may also set the
                // nickname-based default name, see updateDefaultName.
                placesLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                updateDefaultName(isChecked);
            }
        });

        searchPlacesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CreateBattleActivity.this, PickBattlefieldActivity.class);
                startActivityForResult(i, REQUEST_PLACE);
            }
        });

        challengeFollowersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CreateBattleActivity.this, SelectFollowersActivity.class);
                // Passes the current all-followers choice to the picker, which returns ids and the
                // flag under the extras read in onActivityResult.
                i.putExtra("extra_all_followers", allFollowers);
                startActivityForResult(i, REQUEST_FOLLOWERS);
            }
        });

        createBattleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validateBattle runs first, so its hint toasts appear even while a request is
                // pending; isCreatingBattle then blocks a second request until a callback clears
                // it.
                if (validateBattle() && !isCreatingBattle) {
                    showProgress();
                    String battleName = battleNameInput.getText().toString().trim();
                    // A name made only of spaces trims to empty, and then the untrimmed text is
                    // sent instead: "  duel " is sent as "duel", but "   " is sent as "   ".
                    if (TextUtils.isEmpty(battleName)) {
                        battleName = battleNameInput.getText().toString();
                    }

                    int[] gameIds = getSelectedGameIds();
                    if (publicBattleSwitch.isChecked()) {
                        String place = battlefield.getName();
                        // Places from the place picker that are not Foursquare places send no id,
                        // only their name and coordinates.
                        String placeId = isFoursquarePlace ? battlefield.getId() : null;
                        double latitude = battlefield.getLatitude();
                        double longitude = battlefield.getLongitude();

                        // An empty array stands for all followers; otherwise the picked ids are
                        // sent.
                        int[] userIds = allFollowers ? new int[0] : followerIds;
                        createFoursquareBattle(gameIds, userIds, battleName, latitude, longitude, place, placeId);
                    } else {
                        int[] userIds = allFollowers ? new int[0] : followerIds;
                        createFriendsBattle(gameIds, userIds, battleName);
                    }

                    // Set after the request is queued; both callbacks reset it on success or
                    // error.
                    isCreatingBattle = true;
                } else {
                    Logger.debug(LOG_TAG, "Battle is not valid or is is currently in process of creating");
                }
            }
        });

        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.debug(LOG_TAG, "onTouch");

                // Touching the background clears the name input's focus; returning false leaves
                // the touch to be handled further.
                if (battleNameInput.isFocused()) {
                    battleNameInput.clearFocus();
                    rootLayout.requestFocus();
                }

                return false;
            }
        });

        // setFilters replaces any filters set in the layout, so only this filter applies.
        battleNameInput.setFilters(new InputFilter[]{
                nameFilter
        });

        battleNameInput.addTextChangedListener(nameTextWatcher);
    }

    /**
     * Sends a public battle of type "local" with the place's coordinates and name. Success needs a
     * battle with exactly three games; it then opens that battle with the game ids sent, records
     * it as "local" and closes this screen. Any other response shows the server's error message,
     * and a request error shows the network message. Both paths hide progress and clear
     * isCreatingBattle so the user can retry.
     */
    private void createFoursquareBattle(int[] gameIds, int[] userIds, String battleName, Double lat, Double lon, String place, String placeId) {
        final int[] gameIdsFinal = gameIds;

        ResponseCallback<CreateBattleResponse> callback = new ResponseCallback<CreateBattleResponse>(this) {
            @Override
            public void a(e_2 requestError) {
                Logger.error(LOG_TAG, "Unable to create battle");
                hideProgress();
                ToastUtils.show(AppUtils.getString(R.string.msg_network_error));
                isCreatingBattle = false;
            }

            @Override
            public void a(CreateBattleResponse response) {
                super.a(response);
                isCreatingBattle = false;
                hideProgress();

                Battle battle = response.getBattle();
                if (battle != null && battle.getGames().size() == 3) {
                    Logger.debug(LOG_TAG, "Battle create successfully");
                    AppUtils.openBattle(CreateBattleActivity.this, battle, gameIdsFinal);
                    AnalyticsTracker.trackBattleCreated("local");
                    finish();
                } else {
                    ToastUtils.show(AppUtils.getErrorMessage(response.getErrorCode()));
                }
            }
        };

        getRequestManager().a(new CreateBattleRequest("local", gameIds, userIds, lat, lon, battleName, place, placeId), callback);
    }

    /**
     * Same flow as createFoursquareBattle for a private battle: the request type is "friends" with
     * no place data, and analytics record it as "closed".
     */
    private void createFriendsBattle(int[] gameIds, int[] userIds, String battleName) {
        final int[] gameIdsFinal = gameIds;

        ResponseCallback<CreateBattleResponse> callback = new ResponseCallback<CreateBattleResponse>(this) {
            @Override
            public void a(e_2 requestError) {
                Logger.error(LOG_TAG, "Unable to create battle");
                hideProgress();
                ToastUtils.show(AppUtils.getString(R.string.msg_network_error));
                isCreatingBattle = false;
            }

            @Override
            public void a(CreateBattleResponse response) {
                super.a(response);
                isCreatingBattle = false;
                hideProgress();

                Battle battle = response.getBattle();
                if (battle != null && battle.getGames().size() == 3) {
                    Logger.debug(LOG_TAG, "Battle create successfully");
                    AppUtils.openBattle(CreateBattleActivity.this, battle, gameIdsFinal);
                    AnalyticsTracker.trackBattleCreated("closed");
                    finish();
                } else {
                    ToastUtils.show(AppUtils.getErrorMessage(response.getErrorCode()));
                }
            }
        };

        getRequestManager().a(new CreateBattleRequest("friends", gameIds, userIds, battleName), callback);
    }

    /**
     * Returns true only when the current name is non-empty and equals neither "<nickname> battle"
     * nor "<battlefield name> battle", i.e. when the user typed it. Example: with nickname "ace"
     * and no battlefield, "ace battle" and "" give false, while "night duel" gives true. A missing
     * user or battlefield uses "", giving " battle" as the generated form.
     */
    private boolean isNameAutoGenerated() {
        String nickName = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getNickName() : "";
        String placeName = battlefield != null ? battlefield.getName() : "";
        String autoPlaceName = String.format("%s battle", placeName);
        String autoPrivateName = String.format("%s battle", nickName);
        String currentName = battleNameInput.getText().toString();

        return currentName.length() > 0
                && !currentName.equals(autoPrivateName)
                && !currentName.equals(autoPlaceName);
    }

    /**
     * Shows a hint toast for the first failed rule and returns false. Games must be drawn, a
     * public battle needs a battlefield, and a private one needs all followers or at least one
     * picked id. The battle name is not checked.
     */
    private boolean validateBattle() {
        boolean isBattleValid = false;

        if (selectedGames == null
                || selectedGames.size() == 0) {
            ToastUtils.show(AppUtils.getString(R.string.msg_please_wait_until_games_will_be_drawn));
        } else {
            if (publicBattleSwitch.isChecked()) {
                if (battlefield == null) {
                    ToastUtils.show(AppUtils.getString(R.string.msg_have_to_pick_battle_place));
                } else {
                    isBattleValid = true;
                }
            } else {
                if (!allFollowers && (followerIds == null || followerIds.length == 0)) {
                    ToastUtils.show(AppUtils.getString(R.string.msg_have_to_pick_follower));
                } else {
                    isBattleValid = true;
                }
            }
        }

        return isBattleValid;
    }

    /**
     * Assumes three drawn games; validateBattle only checks that the draw is non-empty, and
     * drawGames takes at most three.
     */
    private int[] getSelectedGameIds() {
        int[] ids = new int[3];
        ids[0] = selectedGames.get(0).getId();
        ids[1] = selectedGames.get(1).getId();
        ids[2] = selectedGames.get(2).getId();

        return ids;
    }

    /**
     * Acts only when switching to private. If the name is empty or still a generated one, it
     * becomes "<nickname> battle", with the filter off so the nickname is not stripped. Switching
     * to public leaves the name alone until a place is picked.
     */
    private void updateDefaultName(boolean isPublic) {
        String s = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getNickName() : "";

        if (!isPublic) {
            if (!isNameAutoGenerated()) {
                nameFilter.setEnabled(false);
                battleNameInput.setText(String.format("%s battle", s));
                nameFilter.setEnabled(true);
            }
        }
    }

    /**
     * The flag is raised when the animation starts and cleared when it ends, just before the
     * redraw, so taps are ignored while it runs.
     */
    private void startDiceAnimation() {
        AppUtils.startAnimation(diceImage, R.anim.anim_battle_games_dice, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isDiceAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isDiceAnimating = false;
                drawGames(games);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void drawGames(List<Game> source) {
        // Shuffling works on the expanded copy, so the order of the source list is left as it was.
        // At least three distinct games are needed or showSelectedGames throws.
        List<Game> games = expandPromoGames(source);
        Collections.shuffle(games);
        // Takes the first three distinct games of the shuffled copy; contains relies on Game
        // equality, so repeated promo copies count once. Each extra copy raises that game's chance
        // of landing among the first three.
        selectedGames.clear();
        for (Game game : games) {
            if (selectedGames.size() < 3 && !selectedGames.contains(game)) {
                selectedGames.add(game);
            }
        }

        drawGamesLayout.setVisibility(View.VISIBLE);

        showSelectedGames();
    }

    /**
     * Builds a weighted copy with ordinary games once and promo games coefficient times. Example:
     * 10 games give (int)(2.5 + 0.5) = 3 copies per promo game. A single game gives (int)(0.75) =
     * 0, so a lone promo game is dropped and the result is empty.
     */
    private List<Game> expandPromoGames(List<Game> games) {
        // promo games are repeated about a quarter of the list size, rounded to nearest
        int coefficient = (int) (games.size() / 4.0 + 0.5);
        List<Game> items = new ArrayList<>();
        for (Game game : games) {
            if (!game.isBattlePromo()) {
                items.add(game);
            } else {
                Logger.debug(LOG_TAG, "Game is promo game");
                for (int i = 0; i < coefficient; i++) {
                    items.add(game);
                }
            }
        }

        return items;
    }

    /**
     * Fills the three fixed slots in draw order, passing a placeholder image to ImageLoader for
     * each.
     */
    private void showSelectedGames() {
        Game g1 = selectedGames.get(0);
        Game g2 = selectedGames.get(1);
        Game g3 = selectedGames.get(2);

        ImageLoader.loadImage(gameImage1, g1.getImage(), R.drawable.ic_game_placeholder);
        ImageLoader.loadImage(gameImage2, g2.getImage(), R.drawable.ic_game_placeholder);
        ImageLoader.loadImage(gameImage3, g3.getImage(), R.drawable.ic_game_placeholder);

        gameName1.setText(g1.getName());
        gameName2.setText(g2.getName());
        gameName3.setText(g3.getName());
    }

    /**
     * A failed search only logs, leaving the carousel as it was; a non-null response replaces the
     * adapter's places.
     */
    private void findPlaces(double latitude, double longitude) {
        final ResponseCallback<FindPlacesResponse> callback = new ResponseCallback<FindPlacesResponse>(this) {
            @Override
            public void a(e_2 requestError) {
                Logger.error(LOG_TAG, "Unable to find places");
            }

            @Override
            public void a(FindPlacesResponse response) {
                super.a(response);
                Logger.debug(LOG_TAG, "Places found successfully");
                if (response != null) {
                    placesAdapter.setPlaces(response.getPlaces());
                }
            }

        };

        getRequestManager().a(new FindPlacesRequest(latitude, longitude), callback);
    }

    /**
     * Network fallback for an empty cache. On success it stores the list as the draw pool, draws
     * the first three, caches the list under the key onCreate loads and reports to
     * ProgressManager. On error, games stays empty, so dice taps do nothing.
     */
    private void findGames() {
        ResponseCallback<FindGamesResponse> callback = new ResponseCallback<FindGamesResponse>(this) {
            @Override
            public void a(e_2 requestError) {
                Logger.error(LOG_TAG, "Unable to find games for battle");
                ToastUtils.show(AppUtils.getString(R.string.msg_network_error));
            }

            @Override
            public void a(FindGamesResponse response) {
                super.a(response);
                Logger.debug(LOG_TAG, "Games for battle found successfully");

                List<Game> games = response.getGames();
                CreateBattleActivity.this.games = games;
                drawGames(CreateBattleActivity.this.games);
                saveData("key_battle_games", games);
                ProgressManager.onBattleGamesLoaded();
            }
        };

        FindGamesRequest request = new FindGamesRequest(1);
        getRequestManager().a(request, callback);
    }

    private TextView findLabelForHash(int hashCode) {
        TextView label = null;
        if (hashCode == battleNameInput.getText().hashCode()) {
            label = battleNameLabel;
        }

        return label;
    }

    @Override
    public void onGamesLoaded(List<Game> data) {
        // An empty cache result triggers the network request; a non-empty one is used as the pool
        // without asking the server.
        if (data.size() > 0) {
            games = data;
            drawGames(games);
        } else {
            findGames();
        }
    }

    /**
     * Keeps only ASCII letters, digits and spaces from each insertion into the battle name, and
     * can be switched off for programmatic text.
     */
    private static class AlphanumericInputFilter implements InputFilter {

        private final String pattern = "[a-zA-Z0-9]";
        private boolean enabled = true;

        private AlphanumericInputFilter() {
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!enabled) {
                return null;
            }

            // True means no character was rejected; it turns false at the first disallowed one.
            boolean modified = true;
            StringBuilder sb = new StringBuilder(end - start);

            for (int i = start; i < end; i++) {
                char c = source.charAt(i);

                if (isAllowedChar(c)) {
                    sb.append(c);
                } else {
                    modified = false;
                }
            }

            if (modified) {
                return null;
            }

            // For styled input, spans are copied onto the filtered text so it keeps its
            // formatting.
            if (source instanceof Spanned) {
                SpannableString ss = new SpannableString(sb);
                TextUtils.copySpansFrom(
                        (Spanned) source, start, sb.length(), null, ss, 0);
                return ss;
            } else {
                return sb;
            }
        }

        private boolean isAllowedChar(char c) {
            return isAlphanumeric(c) || c == ' ';
        }

        /**
         * Matches one character against the single-character pattern; String.matches compiles the
         * regex on each call.
         */
        private boolean isAlphanumeric(char c) {
            String s = String.valueOf(c);
            return s.matches(pattern);
        }

        /**
         * Callers turn it off just around a setText and back on right after, so user typing
         * happens with the filter active.
         */
        public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
