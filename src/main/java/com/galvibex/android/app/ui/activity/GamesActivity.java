/*
 * Shows a list of games, either one genre or the featured set depending on intent extras, and
 * handles the actions a user takes on each row. onCreate sets the toolbar title, builds the
 * adapter with its click listener, and loads games only when the network is available. Favour and
 * invite requests run through getApi, and their callbacks roll the shown state back when a request
 * fails. The game and selectedPosition fields hold the row last acted on, and the bottom-sheet
 * menu, share listener and invitation callbacks read them later.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.cocosw.bottomsheet.BottomSheet;
import com.facebook.share.widget.ShareDialog;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.GameListAdapter2;
import com.galvibex.android.app.client.request.DisfavourGameRequest;
import com.galvibex.android.app.client.request.FavourGameRequest;
import com.galvibex.android.app.client.request.FindGamesRequest;
import com.galvibex.android.app.client.request.InviteRequest;
import com.galvibex.android.app.client.response.DisfavourGameResponse;
import com.galvibex.android.app.client.response.FavourGameResponse;
import com.galvibex.android.app.client.response.FindGamesResponse;
import com.galvibex.android.app.client.response.InviteResponse;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.helper.listener.ApiCallback;
import com.galvibex.android.app.helper.listener.GameClickListener;
import com.galvibex.android.app.model.Contact;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.GamePad;
import com.galvibex.android.app.model.ShareMenuItem;
import com.galvibex.android.app.ui.fragment.base.InvitationDialog;
import com.galvibex.android.app.ui.fragment.dialog.InvitationDialogFragment;
import com.galvibex.android.app.ui.activity.base.BaseToolbarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GamesActivity extends BaseToolbarActivity implements InvitationDialogFragment.Listener {

    public static final String TAG = AppUtils.makeLogTag(GamesActivity.class);

    private GameListAdapter2 adapter;

    /**
     * Row last picked through the menu or the invite button; the menu actions and the invitation
     * callbacks read it, so it must be set before they run.
     */
    private Game game;
    /**
     * Adapter position of game, set only in onMenuClick, and used by the favour callbacks to reset
     * that row.
     */
    private int selectedPosition;
    private InvitationDialog invitationDialog;
    private ShareDialog shareDialog;

    /**
     * Phone numbers gathered from the invitation dialog for the current game; cleared each time an
     * invite dialog is opened.
     */
    private List<String> invitedNumbers = new ArrayList<>();
    private boolean showFeatured = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to false, so an intent without this extra takes the genre branch.
        showFeatured = getIntent().getBooleanExtra("extra_show_featured", false);

        String title;
        if (!showFeatured) {
            title = getIntent().getStringExtra("extra_genre_game");
        } else {
            title = AppUtils.getString(R.string.text_featured_games);
        }
        setToolbarTitle(title);
        shareDialog = new ShareDialog(this);

        setupAdapter();

        // When offline no request is made, so none of showContent, showEmptyView or showError is
        // called from here.
        if (AppUtils.isNetworkAvailable()) {
            if (!showFeatured) {
                // A missing genre id gives -1, which is still sent as a one-element genre list.
                int genreId = getIntent().getIntExtra("extra_genre_id", -1);
                loadGamesByGenres(Collections.singletonList(genreId));
            }
            else {
                loadFeaturedGames();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_games;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to the invitation dialog only while it is attached; otherwise they
        // are ignored.
        if (invitationDialog != null && invitationDialog.isAdded()) {
            invitationDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the invitation dialog on every pause. Numbers already collected are kept until
        // the next invite click clears them.
        dismissInvitationDialog();
    }

    private void setupAdapter() {
        adapter = new GameListAdapter2(this, new GameClickListener<Game>() {

            @Override
            public void onGameClick(Game game, int position) {
                // The checks run in order. An unsupported gamepad is reported before a missing
                // package string, and either one stops the launch.
                if (!GamePad.isGamePadSupported(game.getGamePadId())) {
                    Toaster.show(AppUtils.getString(R.string.msg_game_has_unsupported_gamepad));
                    return;
                }

                if (TextUtils.isEmpty(game.getPackageString())) {
                    Toaster.show(AppUtils.getString(R.string.msg_cannot_play_game));
                    return;
                }

                AppUtils.playSound(R.raw.sound_open_close_game);

                // The label passed to startGame depends only on which listing this screen loaded.
                String category = showFeatured ? "discover featured" : "discover categories";
                AppUtils.startGame(GamesActivity.this, game, category);
            }

            @Override
            public void onFavouriteClick(Game game, int position) {
                // Only favouring plays a sound. If the request fails, its callback sets the
                // adapter row back to the previous state.
                if (!game.isFavoured()) {
                    AppUtils.playSound(R.raw.sound_favour_game);
                    favourGame(game.getId(), game.getName(), position);
                } else {
                    disfavourGame(game.getId(), position);
                }
            }

            @Override
            public void onDeveloperClick(Game game, int position) {
                // Uses the nested developer object's id when present and falls back to the plain
                // developer id when it is null.
                int developerId = game.getDeveloper() != null ? game.getDeveloper().getId() : game.getDeveloperId();
                AppUtils.openDeveloper(GamesActivity.this, developerId);
            }

            @Override
            public void onMenuClick(Game game, int position) {
                GamesActivity.this.game = game;
                GamesActivity.this.selectedPosition = position;

                showGameMenu();
            }

            @Override
            public void onInviteClick(Game game, int position) {
                // Starting a new invitation discards the numbers from any earlier one.
                invitedNumbers.clear();

                GamesActivity.this.game = game;
                GamesActivity.this.invitationDialog = InvitationDialogFragment.newInstance(game.getInvitationsToNeed());

                // The dialog object is created and stored even while finishing, but it is only
                // shown if the activity is not finishing.
                if (!isFinishing()) {
                    Analytics.trackInviteDialogOpened();
                    invitationDialog.showDialog(GamesActivity.this, getSupportFragmentManager(), InvitationDialogFragment.TAG);
                }
            }

        });

        setAdapter(adapter);
    }

    private void dismissInvitationDialog() {
        if (invitationDialog != null) {
            invitationDialog.dismiss();
        }
    }

    private void inviteUsers(List<String> invitedNumbers) {
        // Held in finals so the failure callback restores this game's count even if the game field
        // changes meanwhile. Example: with 3 numbers, the count drops by 3 at once and rises by 3
        // again if the request fails.
        final Game invitedGame = game;
        final int invitedCount = invitedNumbers.size();
        game.decrementInvitationsBy(invitedCount);
        adapter.notifyDataSetChanged();

        getApi().execute(new InviteRequest(invitedNumbers), new ApiCallback<InviteResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to invite user");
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

    private void showGameMenu() {
        BottomSheet bottomSheet = new BottomSheet.Builder(this).sheet(R.menu.menu_feed_bottom).grid().listener(new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.action_ranking:
                        // The share listener builds the same intent for rankings and also adds
                        // extra_from_game_detail; the cast requires Game to be Parcelable.
                        Intent rankingIntent = new Intent().setClassName(GamesActivity.this, "com.galvibex.android.app.ui.activity.GameRankingsActivity") /* Named by class: it waits on the rankings pager */;
                        rankingIntent.putExtra("extra_is_game_locked", AppUtils.isGameLocked(game));
                        rankingIntent.putExtra("extra_game_id", game.getId());
                        rankingIntent.putExtra("extra_game_name", game.getName());
                        rankingIntent.putExtra("extra_game", (Parcelable) game);
                        startActivity(rankingIntent);
                        break;

                    case R.id.action_send_game:
                        Logger.debug(TAG, "Game URL = " + game.getShortUrl());
                        startActivity(AppUtils.createSendGameIntent(game.getShortUrl()));
                        break;

                    case R.id.action_fav_game:
                        // The local flag and favourite count flip before the request completes.
                        // The request callbacks only reset the adapter row at selectedPosition on
                        // failure.
                        if (game.isFavoured()) {
                            disfavourGame(game.getId(), selectedPosition);
                            game.setFavoured(false);
                            game.decrementFavourites();
                        } else {
                            favourGame(game.getId(), game.getName(), selectedPosition);
                            game.setFavoured(true);
                            game.incrementFavourites();
                        }
                        adapter.notifyDataSetChanged();
                        break;

                    case R.id.action_developer:
                        int developerId = game.getDeveloper() != null ? game.getDeveloper().getId() : game.getDeveloperId();
                        AppUtils.openDeveloper(GamesActivity.this, developerId);
                        break;

                    // Returns false for ids not listed, so the sheet treats the click as
                    // unhandled.
                    default:
                        return false;
                }
                return true;
            }
        }).build();

        // The heart icon is chosen each time the sheet is built, so it matches the game's current
        // favour state.
        MenuItem item = bottomSheet.getMenu().findItem(R.id.action_fav_game);
        item.setIcon(game.isFavoured() ? R.drawable.ic_menu_heart_full_green : R.drawable.ic_menu_heart_full);

        bottomSheet.show();
    }

    private void loadGamesByGenres(@NonNull List<Integer> genresIds) {
        FindGamesRequest request = new FindGamesRequest(genresIds);
        getApi().execute(request, new ApiCallback<FindGamesResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to load games");
                showError();
            }

            @Override
            public void onRequestSuccess(FindGamesResponse response) {
                super.onRequestSuccess(response);
                List<Game> games = response.getGames();
                // An empty list shows the empty view; otherwise the games go through prepareGames
                // with 4 before the content is shown.
                if (games.size() == 0) {
                    showEmptyView();
                } else {
                    adapter.setGames(AppUtils.prepareGames(games, 4));
                    showContent();
                }
            }
        });
    }

    /**
     * Handled the same way as loadGamesByGenres, but the request is built with true instead of a
     * genre list.
     */
    private void loadFeaturedGames() {
        FindGamesRequest request = new FindGamesRequest(true);
        getApi().execute(request, new ApiCallback<FindGamesResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to load games");
                showError();
            }

            @Override
            public void onRequestSuccess(FindGamesResponse response) {
                super.onRequestSuccess(response);
                List<Game> games = response.getGames();
                if (games.size() == 0) {
                    showEmptyView();
                } else {
                    adapter.setGames(AppUtils.prepareGames(games, 4));
                    showContent();
                }
            }
        });
    }

    /**
     * A network failure and an unsuccessful response both set the row at position back to not
     * favoured. Only the network failure shows a toast, and analytics is tracked only on success.
     */
    private void favourGame(int id, final String gameName, final int position) {
        FavourGameRequest request = new FavourGameRequest(id);
        getApi().execute(request, new ApiCallback<FavourGameResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to favour a game");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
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
                    Analytics.trackGameFavoured(gameName);
                }
            }
        });
    }

    /**
     * The reverse of favourGame: failures set the row back to favoured. Here the toast appears
     * only for an unsuccessful response, not for a network failure.
     */
    private void disfavourGame(int id, final int position) {
        DisfavourGameRequest request = new DisfavourGameRequest(id);
        getApi().execute(request, new ApiCallback<DisfavourGameResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to disfavour a game");
                adapter.setFavoured(true, position);
            }

            @Override
            public void onRequestSuccess(DisfavourGameResponse response) {
                super.onRequestSuccess(response);

                if (!response.isSuccessful()) {
                    Logger.error(TAG, "Unable to disfavour a game");
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                    adapter.setFavoured(true, position);
                } else {
                    Logger.debug(TAG, "Game is disfavoured");
                }
            }
        });
    }

    @Override
    public void onContactSelected(Contact contact) {
        // Numbers are not checked for duplicates, so picking the same contact twice counts twice
        // toward the target.
        invitedNumbers.add(contact.getPhone());

        // The equality check sends the invite exactly when the count reaches the required number.
        // Example: with a need of 2, the second pick closes the dialog and sends both numbers.
        if (invitedNumbers.size() == game.getInvitationsToNeed()) {
            Analytics.trackUsersInvited(invitedNumbers.size());

            dismissInvitationDialog();
            inviteUsers(invitedNumbers);
        }
    }

    @Override
    public void onInviteCompleted() {
        dismissInvitationDialog();

        // Sends whatever was gathered, even below the required count; when nothing was picked, no
        // request is made.
        if (invitedNumbers.size() > 0) {
            Analytics.trackUsersInvited(invitedNumbers.size());
            inviteUsers(invitedNumbers);
        }
    }

    /**
     * Handles share-menu rows by their string key; a key not listed falls through and does
     * nothing.
     */
    private final AdapterView.OnItemClickListener shareItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
            String key = ((ShareMenuItem) adapterView.getItemAtPosition(i)).getKey();
            switch (key) {
                case "key_rankings":
                    Intent rankingIntent = new Intent().setClassName(GamesActivity.this, "com.galvibex.android.app.ui.activity.GameRankingsActivity") /* Named by class: it waits on the rankings pager */;
                    rankingIntent.putExtra("extra_from_game_detail", true);
                    rankingIntent.putExtra("extra_is_game_locked", AppUtils.isGameLocked(game));
                    rankingIntent.putExtra("extra_game_id", game.getId());
                    rankingIntent.putExtra("extra_game_name", game.getName());
                    rankingIntent.putExtra("extra_game", (Parcelable) game);
                    startActivity(rankingIntent);
                    break;
                case "key_send_game":
                    Logger.debug(TAG, "Game URL = " + game.getShortUrl());
                    startActivity(AppUtils.createSendGameIntent(game.getShortUrl()));
                    break;
                // The same toggle as the bottom-sheet favour action, with the row at
                // selectedPosition reset by the callbacks on failure.
                case "key_favorite_game":
                    if (game.isFavoured()) {
                        disfavourGame(game.getId(), selectedPosition);
                        game.setFavoured(false);
                        game.decrementFavourites();
                    } else {
                        favourGame(game.getId(), game.getName(), selectedPosition);
                        game.setFavoured(true);
                        game.incrementFavourites();
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case "key_developer":
                    int developerId = game.getDeveloper() != null ? game.getDeveloper().getId() : game.getDeveloperId();
                    AppUtils.openDeveloper(GamesActivity.this, developerId);
                    break;
            }
        }
    };
}
