/*
 * Shows one user's game activity feed, titled with their name. The viewer can like or unlike
 * entries, open comments, or open the profiles involved. onCreate reads the profile name and id
 * from the Intent, builds the adapter with a listener for the row buttons, and loads the feed only
 * when online. Like and unlike send a request for the score's id; on failure they set the row's
 * liked flag back and show a network error toast. Tapping a whole row opens its comments, as the
 * comment button does.
 */
package com.galvibex.android.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.UserActivitiesAdapter;
import com.galvibex.android.app.client.request.GetGameActivitiesRequest;
import com.galvibex.android.app.client.request.LikeFeedRequest;
import com.galvibex.android.app.client.request.UnlikeFeedRequest;
import com.galvibex.android.app.client.response.GetGameActivitiesResponse;
import com.galvibex.android.app.client.response.LikeFeedResponse;
import com.galvibex.android.app.client.response.UnlikeFeedResponse;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.helper.listener.ApiCallback;
import com.galvibex.android.app.helper.callback.ScoreActionListener2;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.ui.activity.base.BaseToolbarActivity;

import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.List;

public class UserActivitiesActivity extends BaseToolbarActivity {
    public static final String TAG = AppUtils.createTag(UserActivitiesActivity.class);

    /**
     * Filled by loadActivities and updated row by row by the like and unlike callbacks.
     */
    private UserActivitiesAdapter activitiesAdapter;

    // --------------------
    // Activity LifeCycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationIcon(R.drawable.ic_ab_back);
        setToolbarTitle(getIntent().getStringExtra("extra_profile_name"));
        setupAdapter();
        if (AppUtils.isOnline()) {
            // The id defaults to -1 when the extra is absent and is passed to the request as it
            // is.
            loadActivities(getIntent().getIntExtra("extra_profile_id", -1));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_activities;
    }

    // --------------------
    // List

    private void setupAdapter() {
        // Each of the listener's four callbacks forwards to a helper below that receives the Score
        // and its row position.
        activitiesAdapter = new UserActivitiesAdapter(this, new ScoreActionListener2<Score>() {
            @Override
            public void onLikeClick(Score item, int position) {
                handleLikeClick(item, position);
            }

            @Override
            public void onCommentClick(Score item, int position) {
                handleCommentClick(item, position);
            }

            @Override
            public void onOpponentClick(Score item, int position) {
                handleOpponentClick(item, position);
            }

            @Override
            public void onUserClick(Score item, int position) {
                handleUserClick(item, position);
            }

            void handleLikeClick(Score score, int position) {
                // Chooses by the score's current liked flag; only liking plays the send sound, and
                // unliking is silent.
                if (!score.isLiked()) {
                    AppUtils.playSound(R.raw.sound_share_like_send_universal);
                    likeFeed(score.getId(), position);
                } else {
                    unlikeFeed(score.getId(), position);
                }
            }

            void handleCommentClick(Score score, int position) {
                AppUtils.playSound(R.raw.sound_open_comment);
                // Comments open for the whole Score object, with the same sound as a row tap.
                AppUtils.openComments(UserActivitiesActivity.this, score);
            }

            void handleOpponentClick(Score score, int position) {
                // Nothing happens when the score has no data or no opponent, so a tap on such a
                // row is ignored.
                if (score.getData() != null && score.getData().getOpponent() != null) {
                    int id = score.getData().getOpponent().getId();
                    // Treats the opponent as the viewer when their id equals the logged-in user's
                    // id, comparing against 0 when nobody is logged in. For example, opponent 42
                    // with logged-in user 42 gives true, and opponent 42 with no login gives
                    // false.
                    boolean isLoggedInUser = id == (Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0);
                    AppUtils.openProfile(UserActivitiesActivity.this, isLoggedInUser, score.getData().getOpponent());
                }
            }

            void handleUserClick(Score score, int position) {
                // Same rule as for the opponent, applied to the score's own user.
                if (score.getData() != null && score.getData().getUser() != null) {
                    int id = score.getData().getUser().getId();
                    boolean isLoggedInUser = id == (Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0);
                    AppUtils.openProfile(UserActivitiesActivity.this, isLoggedInUser, score.getData().getUser());
                }
            }
        });

        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap anywhere on the row behaves like the comment button, sound included.
                AppUtils.playSound(R.raw.sound_open_comment);
                Score item = (Score) parent.getItemAtPosition(position);
                AppUtils.openComments(UserActivitiesActivity.this, item);
            }
        });

        setListAdapter(activitiesAdapter);
    }

    // --------------------
    // Activities

    private void loadActivities(int userId) {
        getApi().execute(new GetGameActivitiesRequest(userId, false), new ApiCallback<GetGameActivitiesResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to load activities");
                showError();
            }

            @Override
            public void onRequestSuccess(GetGameActivitiesResponse response) {
                super.onRequestSuccess(response);
                List<Score> activities = response.getActivities();
                // An empty feed shows the empty state; otherwise the adapter gets the list and the
                // content is shown.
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
     * position is final so the asynchronous callbacks correct the row that was tapped.
     */
    private void likeFeed(int scoreId, final int position) {
        getApi().execute(new LikeFeedRequest(scoreId), new ApiCallback<LikeFeedResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to like a feed");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
                // Sets the row back to not liked because the like did not reach the server.
                activitiesAdapter.setLiked(false, position);
            }

            @Override
            public void onRequestSuccess(final LikeFeedResponse response) {
                super.onRequestSuccess(response);
                // Success is judged by a positive feed id rather than a flag. A result of 0 or a
                // negative id means the like was not stored and is handled like a network failure.
                if (response.getFeedId() <= 0) {
                    Logger.error(TAG, "Unable to like a feed");
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                    activitiesAdapter.setLiked(false, position);
                } else {
                    Logger.debug(TAG, "Feed score liked successfully");
                }
            }
        });
    }

    private void unlikeFeed(int scoreId, final int position) {
        getApi().execute(new UnlikeFeedRequest(scoreId), new ApiCallback<UnlikeFeedResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to like a feed");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
                // Sets the row back to liked because the unlike failed.
                activitiesAdapter.setLiked(true, position);
            }

            @Override
            public void onRequestSuccess(final UnlikeFeedResponse response) {
                super.onRequestSuccess(response);
                // Unlike results are checked with isSuccessful(), not with the feed-id test used
                // for likes; a false result restores the liked flag.
                if (!response.isSuccessful()) {
                    Logger.error(TAG, "Unable to like a feed");
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                    activitiesAdapter.setLiked(true, position);
                } else {
                    Logger.debug(TAG, "Feed score unliked successfully");
                }
            }
        });
    }
}
