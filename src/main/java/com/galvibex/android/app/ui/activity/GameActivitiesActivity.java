/*
 * Lists the activity entries (scores) of one game and lets the user like or unlike them, open
 * comments and open the user's or opponent's profile. onCreate reads the Game parcelable from the
 * intent, titles the toolbar with its name, builds the adapter and loads the entries only when
 * connected. Like and unlike requests carry the item's position so that, on failure, the callback
 * can set that row's liked state back through the adapter. A play action appears in the menu only
 * for games that are not locked.
 */
package com.galvibex.android.app.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.ActivitiesAdapter;
import com.galvibex.android.app.client.request.GetGameActivitiesRequest;
import com.galvibex.android.app.client.request.LikeFeedRequest;
import com.galvibex.android.app.client.request.UnlikeFeedRequest;
import com.galvibex.android.app.client.response.GetGameActivitiesResponse;
import com.galvibex.android.app.client.response.LikeFeedResponse;
import com.galvibex.android.app.client.response.UnlikeFeedResponse;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.helper.listener.ApiCallback;
import com.galvibex.android.app.helper.callback.FeedItemListener;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.ui.activity.base.BaseToolbarActivity;

import java.util.List;

public class GameActivitiesActivity extends BaseToolbarActivity {

    public static final String logTag = AppUtils.getTag(GameActivitiesActivity.class);

    private Game game;
    private ActivitiesAdapter activitiesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game extra must be present, because it is used for the title and the id right away.
        game = getIntent().getParcelableExtra("extra_game");

        setToolbarTitle(game.getName());
        setupAdapter();
        // Offline, no request is made and the list is left as built by setupAdapter.
        if (AppUtils.isConnected()) {
            loadActivities(game.getId());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_activities;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The play action exists only when the menu was inflated for an unlocked game.
        if (!AppUtils.isGameLocked(game)) {
            getMenuInflater().inflate(R.menu.menu_game_activities, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true, so action_play counts as handled; every other item goes to the base
        // class.
        boolean consumed = true;

        switch (item.getItemId()) {
            case R.id.action_play:
                AppUtils.openGame(this, game);
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }

        return consumed;
    }

    /**
     * Setup adapter
     */
    private void setupAdapter() {
        // Each callback casts its object to Score, since the adapter is filled only with the
        // List<Score> from loadActivities.
        activitiesAdapter = new ActivitiesAdapter(this, new FeedItemListener() {

            @Override
            public void onLikeClicked(Object object, int position) {
                toggleLike((Score) object, position);
            }

            @Override
            public void onCommentClicked(Object object, int position) {
                showComments((Score) object, position);
            }

            @Override
            public void onOpponentClicked(Object object, int position) {
                showOpponentProfile((Score) object, position);
            }

            @Override
            public void onUserClicked(Object object, int position) {
                showUserProfile((Score) object, position);
            }

            public void toggleLike(Score score, int position) {
                // The choice of request depends on the current liked flag, and the send-like sound
                // plays only when liking.
                if (!score.isLiked()) {
                    AppUtils.playSound(R.raw.sound_share_like_send_universal);
                    likeFeed(score.getId(), position);
                } else {
                    unlikeFeed(score.getId(), position);
                }
            }

            public void showOpponentProfile(Score score, int position) {
                int opponentId = score.getData().getOpponent().getId();
                // The opponent is not null-checked the way the user is below. isMe is true when
                // the opponent's id matches the logged-in user's id.
                boolean isMe = opponentId == Profile.getLoggedInUser().getId();
                AppUtils.openProfile(GameActivitiesActivity.this, isMe, score.getData().getOpponent());
            }

            public void showUserProfile(Score score, int position) {
                // When the score has no user, the tap does nothing.
                if (score.getData().getUser() != null) {
                    int id = score.getData().getUser().getId();
                    boolean isMe = id == Profile.getLoggedInUser().getId();
                    AppUtils.openProfile(GameActivitiesActivity.this, isMe, score.getData().getUser());
                }
            }

            public void showComments(Score score, int position) {
                // play open comment sound
                AppUtils.playSound(R.raw.sound_open_comment);
                AppUtils.openComments(GameActivitiesActivity.this, score);
            }
        });

        // Tapping a row opens its comments with the same sound as the comment button.
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Score score = (Score) adapterView.getItemAtPosition(position);
                AppUtils.playSound(R.raw.sound_open_comment);
                AppUtils.openComments(GameActivitiesActivity.this, score);
            }
        });

        setListAdapter(activitiesAdapter);
    }

    /**
     * Load activities from server
     *
     * @param gameId - game identifier
     */
    private void loadActivities(final int gameId) {
        getApi().execute(new GetGameActivitiesRequest(gameId, true),
                new ApiCallback<GetGameActivitiesResponse>(this) {
                    @Override
                    public void onRequestFailure(SpiceException error) {
                        Logger.error(logTag, "Unable to load activities");
                        showError();
                    }

                    @Override
                    public void onRequestSuccess(GetGameActivitiesResponse feedActivitiesResponse) {
                        super.onRequestSuccess(feedActivitiesResponse);
                        List<Score> activities = feedActivitiesResponse.getActivities();
                        // An empty list shows the empty state and leaves the adapter's items
                        // unset.
                        if (activities.size() == 0) {
                            showEmpty();
                        } else {
                            activitiesAdapter.setItems(activities);
                            showContent();
                        }
                    }
                });
    }

    /**
     * Like a feed
     *
     * @param feedId identifier of the feed
     */
    private void likeFeed(int feedId, final int position) {
        getApi().execute(new LikeFeedRequest(feedId), new ApiCallback<LikeFeedResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(logTag, "Unable to like a feed");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
                // Sets the row's liked state back to false after a failed like request.
                activitiesAdapter.setLiked(false, position);
            }

            @Override
            public void onRequestSuccess(LikeFeedResponse likeFeedResponse) {
                super.onRequestSuccess(likeFeedResponse);
                // A feed id of zero or less in the response counts as a failed like and sets the
                // row back to not liked.
                if (likeFeedResponse.getFeedId() <= 0) {
                    Logger.error(logTag, "Unable to like a feed");
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                    activitiesAdapter.setLiked(false, position);
                } else {
                    Logger.debug(logTag, "Feed score liked successfully");
                }
            }
        });
    }

    /**
     * Unlike a feed
     *
     * @param feedId identifier of the feed
     */
    private void unlikeFeed(int feedId, final int position) {
        getApi().execute(new UnlikeFeedRequest(feedId), new ApiCallback<UnlikeFeedResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(logTag, "Unable to like a feed");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
                // A failed unlike sets the row back to liked.
                activitiesAdapter.setLiked(true, position);
            }

            @Override
            public void onRequestSuccess(UnlikeFeedResponse unlikeFeedResponse) {
                super.onRequestSuccess(unlikeFeedResponse);
                // An unsuccessful flag in the response is handled like a request failure and sets
                // the row back to liked.
                if (!unlikeFeedResponse.isSuccessful()) {
                    Logger.error(logTag, "Unable to like a feed");
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                    activitiesAdapter.setLiked(true, position);
                } else {
                    Logger.debug(logTag, "Feed score unliked successfully");
                }
            }
        });
    }

}
