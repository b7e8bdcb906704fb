/*
 * Loads the latest games from the API when the activity is created, but only if the network is
 * connected. It hands them to the list adapter in groups and sends each row's clicks to play,
 * favour, developer, menu or invite actions. Favour and invite actions change the local game or
 * adapter state, and the failure callbacks set it back. The menu and invite click handlers store
 * the chosen game in shared fields, which showGameMenu, onContactSelected and
 * onInvitationDialogClosed then read. Phones picked in the invitation dialog build up in
 * invitedPhones until the needed count is reached or the dialog closes, and then inviteUsers sends
 * them.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.MenuItem;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.cocosw.bottomsheet.BottomSheet;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.GameListAdapter2;
import com.galvibex.android.app.client.request.DisfavourGameRequest;
import com.galvibex.android.app.client.request.FavourGameRequest;
import com.galvibex.android.app.client.request.FindGamesSpecialRequest;
import com.galvibex.android.app.client.request.InviteRequest;
import com.galvibex.android.app.client.response.DisfavourGameResponse;
import com.galvibex.android.app.client.response.FavourGameResponse;
import com.galvibex.android.app.client.response.FindGamesSpecialResponse;
import com.galvibex.android.app.client.response.InviteResponse;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.helper.listener.ApiCallback;
import com.galvibex.android.app.helper.listener.GameClickListener;
import com.galvibex.android.app.model.Contact;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.GamePad;
import com.galvibex.android.app.ui.fragment.base.InvitationDialog;
import com.galvibex.android.app.ui.fragment.dialog.InvitationDialogFragment;
import com.galvibex.android.app.ui.activity.base.BaseToolbarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity shows the most recently added games.
 * Users are able to play and favour these games and invite friends.
 */
public class LatestGamesActivity extends BaseToolbarActivity implements InvitationDialogFragment.InvitationListener {

    private static final String TAG = AppUtils.makeLogTag(LatestGamesActivity.class);

    private GameListAdapter2 adapter;
    /**
     * The invitation dialog opened last; it is kept so that permission results can be forwarded to
     * it and it can be dismissed on pause.
     */
    private InvitationDialog fragment;
    /**
     * Set by both onMenuClick and onInviteClick, so it always holds the game from the latest of
     * those two clicks.
     */
    private Game selectedGame;
    /**
     * Set only by onMenuClick, so it is the row position that the menu's favour action uses for
     * rollback.
     */
    private int selectedPosition;
    /**
     * Phones picked in the current invitation dialog; cleared each time a new dialog is opened for
     * a game.
     */
    private List<String> invitedPhones = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupAdapter();
        // When offline, no request is made and none of the content, empty or error states is shown
        // here.
        if (AppUtils.isNetworkConnected()) {
            loadLatestGames();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_latest_games;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results arrive at the activity, so they are passed on only while the dialog
        // is attached.
        if (fragment != null && fragment.isAdded()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissFragment();
    }

    /**
     * Setup adapter for the list.
     */
    private void setupAdapter() {
        adapter = new GameListAdapter2(this, new GameClickListener<Game>() {
            @Override
            public void onGameClick(Game game, int position) {
                // click on game
                if (!GamePad.isGamePadSupported(game.getGamePadId())) {
                    // gamepad not supported
                    Toaster.show(AppUtils.getString(R.string.msg_game_has_unsupported_gamepad));
                } else if (TextUtils.isEmpty(game.getPackageString())) {
                    // we don't have a package, so it's impossible to play that game
                    Toaster.show(AppUtils.getString(R.string.msg_cannot_play_game));
                } else {
                    // play game
                    AppUtils.playSound(R.raw.sound_open_close_game);
                    final String screen = "discover featured";
                    AppUtils.startGame(LatestGamesActivity.this, game, screen);
                }
            }

            @Override
            public void onFavourClick(Game game, int position) {
                // click on like
                if (!game.isFavoured()) {
                    // The sound plays only when favouring; disfavouring is silent.
                    AppUtils.playSound(R.raw.sound_favour_game);
                    favourGame(game.getId(), game.getName(), position);
                } else {
                    disfavourGame(game.getId(), position);
                }
            }

            @Override
            public void onDeveloperClick(Game game, int position) {
                // click on developer
                int developerId = game.getDeveloper() != null ? game.getDeveloper().getId() : game.getDeveloperId();
                // Uses the id of the nested developer object when present, otherwise the game's
                // flat developer id.
                AppUtils.openDeveloper(LatestGamesActivity.this, developerId);
            }

            @Override
            public void onMenuClick(Game game, int position) {
                // click on game menu
                selectedGame = game;
                selectedPosition = position;
                showGameMenu();
            }

            @Override
            public void onInviteClick(Game item, int position) {
                // click on invite
                invitedPhones.clear();
                selectedGame = item;
                // The dialog is given the same invitations-needed count that onContactSelected
                // compares the number of picks against.
                fragment = InvitationDialogFragment.newInstance(selectedGame.getInvitationsToNeed());
                // If the activity is finishing, the dialog is not shown and the open is not
                // logged, but the fragment field still points at it.
                if (!LatestGamesActivity.this.isFinishing()) {
                    Analytics.logInviteDialogOpened();
                    fragment.showDialog(LatestGamesActivity.this, getSupportFragmentManager(), InvitationDialogFragment.TAG);
                }
            }
        });
        setAdapter(adapter);
    }

    /**
     * Dismiss invitation fragment.
     */
    private void dismissFragment() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * Send invite friends request.
     *
     * @param phones A list of phone numbers.
     */
    private void inviteUsers(List<String> phones) {
        // The local count drops by the number of picks before the request is sent, and it is
        // restored if the request fails.
        final Game invitedGame = selectedGame;
        // The count comes from invitedPhones, which is the list both callers pass in as phones.
        // The game is captured in a final local so that the rollback hits the game invited even if
        // selectedGame changes first. Example: the game needs 3 invitations and the user picks 2,
        // then closes the dialog; the count drops by 2 at once, and on failure
        // decrementInvitationsBy(-2) adds the 2 back.
        final int invitedCount = invitedPhones.size();
        invitedGame.decrementInvitationsBy(invitedCount);
        adapter.notifyDataSetChanged();

        getApi().execute(new InviteRequest(phones), new ApiCallback<InviteResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to invite user");
                // Decrementing by the negative count restores the value from before the request.
                invitedGame.decrementInvitationsBy(-invitedCount);
                adapter.notifyDataSetChanged();
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }

            @Override
            public void onRequestSuccess(InviteResponse response) {
                super.onRequestSuccess(response);
                Logger.debug(TAG, "Users invited successfully");
            }
        });
    }

    /**
     * Show game menu
     */
    private void showGameMenu() {
        // The listener reads selectedGame and selectedPosition when an item is tapped, not when
        // the sheet is built.
        final BottomSheet bottomSheet = new BottomSheet.Builder(this).sheet(R.menu.menu_feed_bottom).grid().listener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_ranking:
                        // show game ranking
                        Intent intent = new Intent().setClassName(LatestGamesActivity.this, "com.galvibex.android.app.ui.activity.GameRankingsActivity") /* Named by class: it waits on the rankings pager */;
                        // Passes the lock state, id, name and the whole game as a Parcelable to
                        // the rankings screen.
                        intent.putExtra("extra_is_game_locked", AppUtils.isGameLocked(selectedGame));
                        intent.putExtra("extra_game_id", selectedGame.getId());
                        intent.putExtra("extra_game_name", selectedGame.getName());
                        intent.putExtra("extra_game", (Parcelable) selectedGame);
                        startActivity(intent);
                        return true;
                    case R.id.action_send_game:
                        // share game
                        Logger.debug(TAG, "Game URL = " + selectedGame.getShortUrl());
                        startActivity(AppUtils.getShareIntent(selectedGame.getShortUrl()));
                        return true;
                    case R.id.action_fav_game:
                        // favour game
                        if (selectedGame.isFavoured()) {
                            disfavourGame(selectedGame.getId(), selectedPosition);
                            selectedGame.setFavoured(false);
                            selectedGame.decrementFavourites();
                        } else {
                            favourGame(selectedGame.getId(), selectedGame.getName(), selectedPosition);
                            selectedGame.setFavoured(true);
                            selectedGame.incrementFavourites();
                        }
                        adapter.notifyDataSetChanged();
                        return true;
                    case R.id.action_developer:
                        // show game developer
                        int developerId = selectedGame.getDeveloper() != null ? selectedGame.getDeveloper().getId() : selectedGame.getDeveloperId();
                        AppUtils.openDeveloper(LatestGamesActivity.this, developerId);
                        return true;
                }
                // Items not handled above are not consumed.
                return false;
            }
        }).build();

        // The heart icon is chosen from the game's current favoured state before the sheet is
        // shown.
        MenuItem favItem = bottomSheet.getMenu().findItem(R.id.action_fav_game);
        favItem.setIcon(selectedGame.isFavoured() ? R.drawable.ic_menu_heart_full_green : R.drawable.ic_menu_heart_full);
        bottomSheet.show();
    }

    /**
     * Load most recently added games.
     */
    private void loadLatestGames() {
        getApi().execute(new FindGamesSpecialRequest(false, false), new ApiCallback<FindGamesSpecialResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to load games");
                showError();
            }

            @Override
            public void onRequestSuccess(FindGamesSpecialResponse response) {
                super.onRequestSuccess(response);
                List<Game> latestGames = response.getLatestGames();
                // An empty result shows the empty state instead of an empty list.
                if (latestGames.size() == 0) {
                    showEmpty();
                } else {
                    // The adapter receives the games grouped by AppUtils.partition with a size of
                    // 4, not the flat list.
                    adapter.setItems(AppUtils.partition(latestGames, 4));
                    showContent();
                }
            }
        });
    }

    /**
     * Favour a game.
     *
     * @param gameId The id of the game.
     */
    private void favourGame(int gameId, final String gameName, final int position) {
        getApi().execute(new FavourGameRequest(gameId), new ApiCallback<FavourGameResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to favour a game");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
                // Both a failed request and an unsuccessful response reset the row to not
                // favoured; only the network failure also shows a toast.
                adapter.setFavoured(false, position);
            }

            @Override
            public void onRequestSuccess(FavourGameResponse response) {
                super.onRequestSuccess(response);
                if (!response.isSuccessful()) {
                    Logger.error(TAG, "Unable to favour a game");
                    adapter.setFavoured(false, position);
                } else {
                    Logger.debug(TAG, "Game is favoured");
                    // The favour is logged to analytics only after the server reports success.
                    Analytics.logGameFavoured(gameName);
                }
            }
        });
    }

    /**
     * Disfavour a game.
     *
     * @param gameId The id of the game.
     */
    private void disfavourGame(int gameId, final int position) {
        getApi().execute(new DisfavourGameRequest(gameId), new ApiCallback<DisfavourGameResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to disfavour a game");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
                // Mirrors favourGame: on either kind of failure the row goes back to favoured.
                adapter.setFavoured(true, position);
            }

            @Override
            public void onRequestSuccess(DisfavourGameResponse response) {
                super.onRequestSuccess(response);
                if (!response.isSuccessful()) {
                    Logger.error(TAG, "Unable to disfavour a game");
                    adapter.setFavoured(true, position);
                } else {
                    Logger.debug(TAG, "Game is disfavoured");
                }
            }
        });
    }

    @Override
    public void onContactSelected(Contact item) {
        // Each pick is appended; duplicate phones count toward the total.
        invitedPhones.add(item.getPhone());
        // Uses equality, so the request goes out on the exact pick that reaches the needed count.
        // Example: if 2 are needed, the first pick gives size 1 and nothing happens; the second
        // gives size 2, which logs, dismisses the dialog and sends both phones.
        if (invitedPhones.size() == selectedGame.getInvitationsToNeed()) {
            Analytics.logInvitationsSent(invitedPhones.size());
            dismissFragment();
            inviteUsers(invitedPhones);
        }
    }

    @Override
    public void onInvitationDialogClosed() {
        dismissFragment();
        // Closing the dialog early still sends any partial set of picks; with no picks, nothing is
        // sent or logged.
        if (invitedPhones.size() > 0) {
            Analytics.logInvitationsSent(invitedPhones.size());
            inviteUsers(invitedPhones);
        }
    }
}
