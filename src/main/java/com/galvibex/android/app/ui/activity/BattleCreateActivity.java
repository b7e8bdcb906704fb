/*
 * Lets the user build a battle: it draws three distinct games at random from a pool, takes a
 * battle name, and either picks a nearby place for a public battle or a set of followers for a
 * friends battle, then sends a create request. The game pool comes from a cache load started in
 * onCreate and answered through EventBus in onCacheLoaded. When the cache is empty, a network
 * request supplies the pool and also refills the cache. Nearby places load when location is on and
 * fine location permission is held, or later when the permission dialog leads to a grant. The
 * follower and battlefield screens return through onActivityResult, and the name field is filled
 * from the place or the nickname until the user types a name of their own.
 */
package com.galvibex.android.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.PlacesAdapter;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.client.request.CreateBattleRequest;
import com.galvibex.android.app.client.request.FindGamesRequest;
import com.galvibex.android.app.client.request.FindPlacesRequest;
import com.galvibex.android.app.client.response.CreateBattleResponse;
import com.galvibex.android.app.client.response.FindGamesResponse;
import com.galvibex.android.app.client.response.FindPlacesResponse;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Place;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.persistence.CacheManager;
import com.galvibex.android.app.persistence.event.BaseCacheEvent;
import com.galvibex.android.app.persistence.event.CacheLoadedEvent2;
import com.galvibex.android.app.service.CacheLoaderIntentService;
import com.galvibex.android.app.service.CacheWriterIntentService;
import com.galvibex.android.app.ui.activity.base.BaseActivity2;
import com.galvibex.android.app.ui.fragment.dialog.PermissionExplanationDialogFragment;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.FancyCoverFlow;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity used for battle creation.
 *
 */
public class BattleCreateActivity extends BaseActivity2 implements PermissionExplanationDialogFragment.PermissionActionListener {

    private static final String TAG = AppUtils.getTag(BattleCreateActivity.class);

    @BindView(R.id.layoutRoot)
    RelativeLayout mLayoutRoot;
    @BindView(R.id.layoutDrawGames)
    FrameLayout mLayoutDrawGames;
    @BindView(R.id.layoutSelectFollowers)
    LinearLayout mLayoutSelectFollowers;
    @BindView(R.id.layoutPlaces)
    LinearLayout mLayoutPlaces;
    @BindView(R.id.layoutCreateBattle)
    FrameLayout mLayoutCreateBattle;
    @BindView(R.id.layoutSearchPlaces)
    FrameLayout mLayoutSearchPlaces;

    @BindView(R.id.labelBattleName)
    TextView mLabelBattleName;
    @BindView(R.id.textGame1)
    TextView mTextGame1;
    @BindView(R.id.textGame2)
    TextView mTextGame2;
    @BindView(R.id.textGame3)
    TextView mTextGame3;
    @BindView(R.id.imageGame1)
    BezelImageView mImageGame1;
    @BindView(R.id.imageGame2)
    BezelImageView mImageGame2;
    @BindView(R.id.imageGame3)
    BezelImageView mImageGame3;
    @BindView(R.id.inputBattleName)
    EditText mInputBattleName;
    @BindView(R.id.imageDice)
    ImageView mImageDice;
    @BindView(R.id.textFollowersCount)
    TextView mTextFollowersCount;
    @BindView(R.id.switchPublicBattle)
    SwitchCompat mSwitchPublicBattle;
    @BindView(R.id.placesList)
    FancyCoverFlow mPlacesList;

    /**
     * Request codes that route results from SelectFollowersActivity and
     * BattlePickBattlefieldActivity back into onActivityResult.
     */
    private final int REQUEST_SELECT_FOLLOWERS = 4924;
    private final int REQUEST_PICK_BATTLEFIELD = 4925;

    private PlacesAdapter placesAdapter;
    /**
     * Acts as the name field's input filter and is also switched off briefly by the code that
     * fills the name, so generated text is set unchanged.
     */
    private NameFilter nameFilter = new NameFilter();
    private PermissionExplanationDialogFragment permissionDialog;

    /**
     * Full pool of candidate games from the cache or the network; every draw samples from it.
     */
    private List<Game> games = new ArrayList<>();
    /**
     * The three games of the last draw, in slot order; it stays empty until the first draw, and
     * validateBattle treats that as not ready.
     */
    private List<Game> drawnGames = new ArrayList<>();

    /**
     * True means the battle goes to all followers and an empty id array is sent; followerIds stays
     * null until the follower screen first returns.
     */
    private boolean allFollowers = true;
    private int[] followerIds;

    private Place battlefield;
    /**
     * The place id is sent with a public battle only when this is true; a place from the picker
     * sets it from its extra, while a tap in the nearby list leaves it as it was.
     */
    private boolean foursquarePlace = true;
    /**
     * Adapter position of the highlighted place, or -1 when none, so the previous highlight can be
     * cleared on the next tap.
     */
    private int selectedPlaceIndex = -1;

    /**
     * Set after a create request is sent and cleared in both of its callbacks, so repeated taps
     * cannot send a second request while one is pending.
     */
    private boolean creatingBattle = false;

    /**
     * Starts this screen from any context with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BattleCreateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records this lifecycle point in the Firebase Performance app start trace before the
        // superclass runs its own setup.
        AppStartTrace.setLauncherActivityOnCreateTime("com.galvibex.android.app.ui.activity.BattleCreateActivity");
        super.onCreate(savedInstanceState);
        CacheManager.checkBattleGamesCache();

        setActionBarLayout(R.layout.ab_custom_view_black);
        setActionBarColor(AppUtils.getColor(R.color.grey_dark));

        initViews();

        // Places are requested only when location is on; without fine location permission the
        // explanation dialog is shown instead, and its allow button leads to
        // onRequestPermissionsResult. The isFinishing check keeps the dialog off a screen that is
        // closing.
        if (AppUtils.isLocationEnabled()) {
            if (AppController.hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                loadPlaces(AppUtils.getLatitude(), AppUtils.getLongitude());
            } else {
                if (!isFinishing()) {
                    permissionDialog.show(getSupportFragmentManager(), PermissionExplanationDialogFragment.TAG);
                }
            }
        }

        // Registration comes before the cache load starts so the loaded event has a subscriber to
        // reach; onDestroy undoes it.
        EventBus.getDefault().register(this);
        CacheLoaderIntentService.startLoad(this, "key_battle_games", BaseCacheEvent.Type.BATTLE_GAMES);

        overridePendingTransition(R.anim.anim_go_in_transition, R.anim.anim_go_out_transition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_battle;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked, since onAllowClicked asks for a single
        // permission; request code 5 is the one it uses.
        if ((grantResults.length != 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            switch (requestCode) {
                case 5:
                    loadPlaces(AppUtils.getLatitude(), AppUtils.getLongitude());
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Follower result: the count label shows the all text or the number of chosen ids, so
        // three chosen ids show "3".
        if (requestCode == REQUEST_SELECT_FOLLOWERS && resultCode == RESULT_OK) {
            followerIds = data.getIntArrayExtra("extra_followers_ids");
            allFollowers = data.getBooleanExtra("extra_all_followers", false);
            mTextFollowersCount.setText(allFollowers ?
                    AppUtils.getString(R.string.text_all_uppercase) : followerIds.length + "");
        } else if (requestCode == REQUEST_PICK_BATTLEFIELD && resultCode == RESULT_OK) {
            // Must be computed before battlefield is replaced, because hasCustomName compares the
            // text with the name generated from the current place; afterwards the old generated
            // name would look custom.
            boolean isAddedManually = hasCustomName();

            foursquarePlace = data.getBooleanExtra("extra_is_foursquare_place", false);
            battlefield = data.getParcelableExtra("extra_battlefield");
            battlefield.setActivated(true);

            // The picked place goes to the front of the list as the only activated item, which is
            // why the selected index becomes 0.
            placesAdapter.deactivateAll();
            placesAdapter.insertPlace(battlefield, 0);
            selectedPlaceIndex = 0;

            AppUtils.showViews(mPlacesList);

            if (!isAddedManually) {
                // The filter is off while the generated name is set, so place names with
                // characters outside the allowed set stay intact; it is then turned back on for
                // typing.
                nameFilter.setEnabled(false);
                mInputBattleName.setText(String.format("%s battle", battlefield.getName()));
                nameFilter.setEnabled(true);
            }
        }
    }

    @Override
    public void onAllowClicked() {
        // Request code 5 must match the case handled in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                5);
    }

    @Override
    public void onCloseClicked() {
        // No implementation
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.galvibex.android.app.ui.activity.BattleCreateActivity");
        super.onStart();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.galvibex.android.app.ui.activity.BattleCreateActivity");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Plays the reverse transition only when the screen is leaving for good, pairing with the
        // enter transition set in onCreate.
        if (isFinishing()) {
            overridePendingTransition(R.anim.anim_back_in_transition, R.anim.anim_back_out_transition);
        }
    }

    /**
     * Builds the permission dialog and the places adapter before onCreate may use them, and wires
     * every click, touch and text listener of the form.
     */
    private void initViews() {
        permissionDialog = PermissionExplanationDialogFragment.newLocationInstance();
        placesAdapter = new PlacesAdapter(this);
        mPlacesList.setAdapter(placesAdapter);

        mPlacesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Checked before battlefield changes, for the same reason as in onActivityResult:
                // the comparison uses the previous place's generated name.
                boolean isAddedManually = hasCustomName();

                battlefield = (Place) parent.getItemAtPosition(position);

                // Clears the old highlight so only one place is activated at a time, then redraws
                // the list.
                if (selectedPlaceIndex != -1) {
                    placesAdapter.setItemActivated(selectedPlaceIndex, false);
                }
                placesAdapter.setItemActivated(position, true);
                selectedPlaceIndex = position;
                placesAdapter.notifyDataSetChanged();

                if (!isAddedManually) {
                    nameFilter.setEnabled(false);
                    mInputBattleName.setText(String.format("%s battle", battlefield.getName()));
                    nameFilter.setEnabled(true);
                }

            }
        });

        mLayoutDrawGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws from the whole pool; the three cards animate in with delays of 0, 150
                // and 300 ms.
                drawGames(games);
                AppUtils.startAnimator(mImageGame1, R.animator.anim_game_card);
                AppUtils.startAnimator(mImageGame2, R.animator.anim_game_card, 150L);
                AppUtils.startAnimator(mImageGame3, R.animator.anim_game_card, 300L);
            }
        });

        mSwitchPublicBattle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The places section is shown only for public battles; switching to private may
                // replace a generated name with the nickname-based one.
                mLayoutPlaces.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                updateBattleName(isChecked);
            }
        });
        mLayoutSearchPlaces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(BattlePickBattlefieldActivity.newIntent(BattleCreateActivity.this), REQUEST_PICK_BATTLEFIELD);
            }
        });
        mLayoutSelectFollowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = SelectFollowersActivity.createIntent(BattleCreateActivity.this,
                                                          allFollowers, followerIds);
                startActivityForResult(intent, REQUEST_SELECT_FOLLOWERS);
            }
        });
        mLayoutCreateBattle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isBattleValid = validateBattle();

                // validateBattle returns true when the form is usable, and creatingBattle drops
                // taps while a request is pending.
                if (isBattleValid && !creatingBattle) {
                    showProgress();
                    String trimmedBattleName = mInputBattleName.getText().toString().trim();
                    // A name that trims to empty is sent untrimmed, so three spaces stay three
                    // spaces; otherwise surrounding spaces are removed.
                    String battleName = TextUtils.isEmpty(trimmedBattleName) ? mInputBattleName.getText().toString() : trimmedBattleName;
                    if (mSwitchPublicBattle.isChecked()) {
                        String placeName = battlefield.getName();
                        // Only places flagged as Foursquare places send their id; other places are
                        // sent by name and coordinates alone.
                        String placeId = foursquarePlace ? battlefield.getId() : null;
                        double latitude = battlefield.getLatitude();
                        double longitude = battlefield.getLongitude();
                        // An empty user id array stands for all followers.
                        createPublicBattle(getGameIds(), allFollowers ? new int[0] : followerIds, battleName, latitude, longitude, 
                                placeName, placeId);
                    } else {
                        createFriendsBattle(getGameIds(), allFollowers ? new int[0] : followerIds, battleName);
                    }
                    // Set right after the request is handed off; both callbacks reset it.
                    creatingBattle = true;
                } else  {
                    Logger.d(TAG, "Battle is not valid or is is currently in process of creating");
                }
            }
        });
        mLayoutRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.d(TAG, "onTouch");
                // Returning false leaves the touch unconsumed, so other views still receive it.
                if (mInputBattleName.isFocused()) {
                    mInputBattleName.clearFocus();
                    //Focus of parent layout is needed to prevent EditText from keeping focus
                    mLayoutRoot.requestFocus();
                }
                return false;
            }
        });
        mInputBattleName.setFilters(new InputFilter[]{nameFilter});
        mInputBattleName.addTextChangedListener(nameWatcher);
    }

    /**
     * Sends a "local" battle with the place name, coordinates and optional Foursquare id. On
     * success the battle counts as created only when it is present with exactly three games;
     * GameActivity then opens with the drawn ids and this screen finishes. Otherwise the
     * response's error code becomes a toast. On failure the progress hides, a network error shows
     * and the guard resets.
     */
    private void createPublicBattle(final int[] gameIds, int[] userIds, final String battleName, Double latitude, Double longitude,
                                    String battlefieldName, String foursquarePlaceId) {
        getRequestManager().execute(new CreateBattleRequest("local", gameIds, userIds, latitude, longitude,
                                      battleName, battlefieldName, foursquarePlaceId),
                new ActivityRequestListener<CreateBattleResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.e(TAG, "Unable to create battle");
                hideProgress();
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
                creatingBattle = false;
            }

            @Override
            public void onRequestSuccess(CreateBattleResponse createBattleResponse) {
                super.onRequestSuccess(createBattleResponse);
                creatingBattle = false;
                hideProgress();
                Battle createdBattle = createBattleResponse.getBattle();
                if (createdBattle != null && createdBattle.getGames().size() == 3) {
                    Logger.d(TAG, "Battle create successfully");
                    GameActivity.start(BattleCreateActivity.this,
                                   createdBattle,
                                   gameIds);
                    Analytics.logBattleCreated("local");
                    finish();
                } else {
                    Toaster.show(AppUtils.getErrorMessage(createBattleResponse.getErrorCode()));
                }
            }
        });
    }

    /**
     * Same flow as createPublicBattle, but with a "friends" request that carries only the games,
     * the users and the name, and it is logged as "closed".
     */
    private void createFriendsBattle(final int[] gameIds, int[] userIds, final String battleName) {
        getRequestManager().execute(new CreateBattleRequest("friends", gameIds, userIds, battleName),
                new ActivityRequestListener<CreateBattleResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.e(TAG, "Unable to create battle");
                hideProgress();
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
                creatingBattle = false;
            }

            @Override
            public void onRequestSuccess(CreateBattleResponse createBattleResponse) {
                super.onRequestSuccess(createBattleResponse);
                creatingBattle = false;
                hideProgress();
                Battle createdBattle = createBattleResponse.getBattle();
                if (createdBattle != null && createdBattle.getGames().size() == 3) {
                    Logger.d(TAG, "Battle create successfully");
                    GameActivity.start(BattleCreateActivity.this,
                                   createdBattle,
                                   gameIds);
                    Analytics.logBattleCreated("closed");
                    finish();
                } else {
                    Toaster.show(AppUtils.getErrorMessage(createBattleResponse.getErrorCode()));
                }
            }
        });
    }

    /**
     * True only for a non-empty name that differs from both generated forms, "<nickname> battle"
     * and "<place name> battle". With nickname "neo" and place "Park", "neo battle" and "Park
     * battle" are not custom, while "Duel" is. With no place, the place form is " battle".
     */
    private boolean hasCustomName() {
        String trimmedUsername = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getNickName() : "";
        String trimmedPlaceName = battlefield != null ? battlefield.getName() : "";
        String previousPlaceName = String.format("%s battle", trimmedPlaceName);
        String previousPrivateName = String.format("%s battle", trimmedUsername);
        String battleName = mInputBattleName.getText().toString();
        return (battleName.length() > 0)
                && !battleName.equals(previousPrivateName)
                && !battleName.equals(previousPlaceName);
    }

    private boolean validateBattle() {
        // Despite its name, true means valid: the checks run in order and the first failure shows
        // its toast and returns false.
        boolean foundErrors = true;

        // Ensure that user cannot create battle before any games will be drawn
        // It prevents from creating battle with empty set of games
        if (drawnGames == null || drawnGames.size() == 0) {
            Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_games_will_be_drawn));
            foundErrors = false;
        } else {
            // Public battles need a place, and private battles need all followers or a non-empty
            // chosen list. Followers are not checked for public battles.
            if (mSwitchPublicBattle.isChecked()) {
                if (battlefield == null) {
                    Toaster.show(AppUtils.getString(R.string.msg_have_to_pick_battle_place));
                    foundErrors = false;
                }
            } else {
                if (allFollowers || (followerIds != null && followerIds.length != 0)) {
                    // everything ok!
                } else {
                    Toaster.show(AppUtils.getString(R.string.msg_have_to_pick_follower));
                    foundErrors = false;
                }
            }
        }

        return foundErrors;
    }

    /**
     * Expects drawnGames to hold three games, which a completed draw provides and validateBattle's
     * non-empty check guards.
     */
    private int[] getGameIds() {
        return new int[] {
                drawnGames.get(0).getId(),
                drawnGames.get(1).getId(),
                drawnGames.get(2).getId(),
        };
    }

    /**
     * Only private battles get a name here, and only when the field is empty or holds a generated
     * name; public battles keep their text until a place is picked.
     */
    private void updateBattleName(boolean isPublicBattle) {
        String trimmedUsername = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getNickName() : "";
        if (!isPublicBattle && !hasCustomName()) {
            mInputBattleName.setText(String.format("%s battle", trimmedUsername));
        }
    }

    /**
     * Promo games are repeated to raise their odds, the list is shuffled, and the first three
     * distinct ids become the draw.
     */
    private void drawGames(List<Game> games) {
        List<Game> weightedGames = weightPromoGames(games);
        Collections.shuffle(weightedGames);
        pickUniqueGames(weightedGames);

        mLayoutDrawGames.setVisibility(View.VISIBLE);

        showDrawnGames();
    }

    /**
     * SparseIntArray serves as a set of seen ids, so duplicates from promo weighting are skipped
     * and the scan stops at three. Fewer than three distinct ids makes the get calls below throw.
     */
    private void pickUniqueGames(List<Game> weightedGames) {
        List<Game> uniqueWeightedGames = new ArrayList<>();
        SparseIntArray map = new SparseIntArray();
        for (Game game : weightedGames) {
            if (map.indexOfKey(game.getId()) < 0) {
                uniqueWeightedGames.add(game);
                map.put(game.getId(), 0); // 0 is just simple filler
            }
            if (uniqueWeightedGames.size() == 3) {
                break;
            }
        }
        drawnGames.clear();
        drawnGames.add(uniqueWeightedGames.get(0));
        drawnGames.add(uniqueWeightedGames.get(1));
        drawnGames.add(uniqueWeightedGames.get(2));
    }

    /**
     * Each promo game appears promoWeight times, a quarter of the pool size rounded half up. For 8
     * games, 8/4.0+0.5 = 2.5 casts to 2; for 6 games, 2.0 gives 2. For 1 game, 0.75 gives 0, so a
     * lone promo game is left out.
     */
    private List<Game> weightPromoGames(List<Game> games) {
        int promoWeight = (int) (games.size() / 4.0 + 0.5);
        List<Game> weightedGames = new ArrayList<>();
        for (Game game : games) {
            if (!game.isBattlePromo()) {
                weightedGames.add(game);
            } else {
                Logger.d(TAG, "Game is promo game");
                for (int i = 0; i < promoWeight; i++) {
                    weightedGames.add(game);
                }
            }
        }
        return weightedGames;
    }

    /**
     * Fills the three slots with image and name, showing the placeholder while each image loads.
     */
    private void showDrawnGames() {
        final Game game1 = drawnGames.get(0);
        final Game game2 = drawnGames.get(1);
        final Game game3 = drawnGames.get(2);
        ImageLoader.load(this, mImageGame1, game1.getImage(), R.drawable.ic_game_placeholder);
        ImageLoader.load(this, mImageGame2, game2.getImage(), R.drawable.ic_game_placeholder);
        ImageLoader.load(this, mImageGame3, game3.getImage(), R.drawable.ic_game_placeholder);
        mTextGame1.setText(game1.getName());
        mTextGame2.setText(game2.getName());
        mTextGame3.setText(game3.getName());
    }

    /**
     * On success, replaces the list's places with the nearby results and shows the list; a failure
     * is only logged and leaves the list as it was.
     */
    private void loadPlaces(double latitude, double longitude) {
        getRequestManager().execute(new FindPlacesRequest(latitude, longitude),
                new ActivityRequestListener<FindPlacesResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.e(TAG, "Unable to find places");
            }

            @Override
            public void onRequestSuccess(FindPlacesResponse findPlacesResponse) {
                super.onRequestSuccess(findPlacesResponse);
                Logger.d(TAG, "Places found successfully");
                if (findPlacesResponse != null) {
                    placesAdapter.replacePlaces(findPlacesResponse.getPlaces());
                    AppUtils.showViews(mPlacesList);
                }
            }
        });
    }

    /**
     * Network fallback when the cache is empty. A pool of fewer than three games is discarded;
     * otherwise it is drawn from, written to the cache under the key onCreate loads, and marked
     * cached.
     */
    private void loadGames() {
        getRequestManager().execute(new FindGamesRequest(1), new ActivityRequestListener<FindGamesResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.e(TAG, "Unable to find games for battle");
            }

            @Override
            public void onRequestSuccess(FindGamesResponse findGamesResponse) {
                super.onRequestSuccess(findGamesResponse);
                Logger.d(TAG, "Games for battle found successfully");
                final List<Game> games = findGamesResponse.getGames();
                if (games.size() < 3) {
                    Logger.e(TAG, "No games in response");
                } else {
                    BattleCreateActivity.this.games = games;
                    drawGames(BattleCreateActivity.this.games);
                    // The cache writer receives a new ArrayList holding the same games, not the
                    // pool list itself.
                    CacheWriterIntentService.saveCache(BattleCreateActivity.this, "key_battle_games", new ArrayList<>(games));
                    CacheManager.markBattleGamesCached();
                }
            }
        });
    }

    /**
     * Moves the floating label up when the name field gains text and back when it empties, using
     * the label's tag as state: null means resting and true means up. Typing "a" runs the move-up
     * and sets true, and "ab" does nothing more. Clearing to empty sets null and runs the
     * move-back, and the next letter moves the label up again.
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            TextView label = findLabel(s.hashCode());
            if (label != null) {
                if (length == 0) {
                    label.setTag(null);
                }
                int animationResId = length >= 1 ? R.animator.anim_label_move_up : R.animator.anim_label_move_back;
                Boolean tag = length >= 1 ? true : null;

                if (label.getTag() == null) {
                    AppUtils.startAnimator(label, animationResId);
                    label.setTag(tag);
                }
            }
        }
    };

    /**
     * Matches the Editable by hash code against the battle name text; any other text gets no
     * label.
     */
    private TextView findLabel(int hashCode) {
        if (hashCode == mInputBattleName.getText().hashCode()) {
            return mLabelBattleName;
        }
        return null;
    }

    /**
     * InputFilter that allows only ASCII letters, digits and spaces.
     */
    private static class NameFilter implements InputFilter {

        /**
         * Each character is matched on its own against this ASCII letter-or-digit class;
         * isAllowedChar allows space separately.
         */
        private final String allowedPattern = "[a-zA-Z0-9]";
        /**
         * When false, filter returns null and the text passes unchanged; it is false only while
         * code sets a generated name.
         */
        private boolean enabled = true;

        /**
         * Returns null to accept the input as is, or else the input with disallowed characters
         * removed, so pasting "a-b c!" yields "ab c". When the source carries spans, they are
         * copied onto the filtered text.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!enabled) {
                return null;
            }

            boolean keepOriginal = true;
            StringBuilder sb = new StringBuilder(end - start);

            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowedChar(c)) {
                    sb.append(c);
                } else {
                    keepOriginal = false;
                }
            }

            if (keepOriginal) {
                return null;
            } else {
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }

        private boolean isAllowedChar(char c) {
            return matchesPattern(c) || c == ' ';
        }

        private boolean matchesPattern(char c) {
            // String.matches compiles the pattern on every call, so each character costs one regex
            // match.
            return String.valueOf(c).matches(allowedPattern);
        }

        public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Delivered on the main thread so drawGames can touch views. A non-empty cached pool is drawn
     * at once; an empty one triggers loadGames.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheLoaded(CacheLoadedEvent2 event) {
        if (event.getItems().size() > 0) {
            this.games = event.getItems();
            drawGames(this.games);
        } else {
            // Cache is missing, load it manually from network
            loadGames();
        }
    }


}
