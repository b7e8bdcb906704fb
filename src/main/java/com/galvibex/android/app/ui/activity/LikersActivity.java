/*
 * Shows the profiles that liked one feed item and lets the user follow or unfollow each one from
 * the list. The feed id comes from the "extra_feed_id" intent extra, and the list loads only when
 * the network is connected. Each follow button sends a follow or unfollow request based on the
 * profile's current state. On a network failure or an unsuccessful response, the row's following
 * flag is set back and an error toast is shown. On success, an analytics counter of followed
 * friends moves by plus or minus one.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.ProfileListAdapter;
import com.galvibex.android.app.client.request.FollowUserRequest;
import com.galvibex.android.app.client.request.GetLikesRequest;
import com.galvibex.android.app.client.request.UnfollowUserRequest;
import com.galvibex.android.app.client.response.FollowUserResponse;
import com.galvibex.android.app.client.response.GetLikesResponse;
import com.galvibex.android.app.client.response.UnfollowUserResponse;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.helper.listener.ApiCallback;
import com.galvibex.android.app.helper.listener.ProfileClickListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.BaseToolbarActivity;

import java.util.List;

/**
 * This activity shows the profiles of people who liked a post.
 */
public class LikersActivity extends BaseToolbarActivity {

    public final static String TAG = AppUtils.makeLogTag(LikersActivity.class);
    private ProfileListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationIcon(R.drawable.ic_ab_back);
        setupAdapter();
        if (AppUtils.isNetworkConnected()) {
            Intent intent = getIntent();
            // A missing extra gives -1, and that value is still sent to loadLikers.
            int feedId = intent.getIntExtra("extra_feed_id", -1);
            loadLikers(feedId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_likers;
    }

    /**
     * Setup adapter for the list.
     */
    private void setupAdapter() {
        // Falls back to 0 when no user is logged in; the id is handed to the adapter with the
        // click listener.
        final int loggedInUserId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
        adapter = new ProfileListAdapter(this, new ProfileClickListener<Profile>() {
            @Override
            public void onFollowClick(Profile profile, int position) {
                // The action follows the profile's current flag: a profile not yet followed gets a
                // follow request, otherwise an unfollow.
                if (!profile.isFollowing()) {
                    followUser(profile.getId(), position);
                } else {
                    unfollowUser(profile.getId(), position);
                }
            }
        }, loggedInUserId);
        setAdapter(adapter);
    }

    /**
     * Load the profiles of the users who liked a given post.
     *
     * @param feedId The id of the feed.
     */
    private void loadLikers(int feedId) {
        getApi().execute(new GetLikesRequest(feedId), new ApiCallback<GetLikesResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to load likers");
                showError();
            }

            @Override
            public void onRequestSuccess(GetLikesResponse response) {
                super.onRequestSuccess(response);
                List<Profile> profiles = response.getLikers();
                // An empty likers list shows the empty state instead of an empty list.
                if (profiles.size() == 0) {
                    showEmpty();
                } else {
                    adapter.setItems(profiles);
                    showContent();
                }
            }
        });

    }

    /**
     * Send follow users request.
     *
     * @param userId   The id of the user to follow.
     * @param position The position in the list.
     */
    private void followUser(int userId, final int position) {
        getApi().execute(new FollowUserRequest(userId), new ApiCallback<FollowUserResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to follow user");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
                // Resets the row to not following after a network failure.
                adapter.setFollowing(false, position);
            }

            @Override
            public void onRequestSuccess(FollowUserResponse response) {
                super.onRequestSuccess(response);
                if (!response.isSuccessful()) {
                    Logger.error(TAG, "Unable to follow user");
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                    // An unsuccessful server response is treated the same as a network failure:
                    // toast plus reset to not following.
                    adapter.setFollowing(false, position);
                } else {
                    Logger.debug(TAG, "User followed");
                    // The counter goes up by one only after a confirmed follow.
                    Analytics.incrementProperty("following friends", 1);
                }
            }
        });
    }

    /**
     * Send unfollow users request.
     *
     * @param userId   The id of the user to unfollow.
     * @param position The position in the list.
     */
    private void unfollowUser(int userId, final int position) {
        getApi().execute(new UnfollowUserRequest(userId), new ApiCallback<UnfollowUserResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to unfollow friend");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
                // Resets the row to following, because the unfollow did not go through.
                adapter.setFollowing(true, position);
            }

            @Override
            public void onRequestSuccess(UnfollowUserResponse response) {
                super.onRequestSuccess(response);
                if (!response.isSuccessful()) {
                    Logger.error(TAG, "Unable to unfollow user");
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                    adapter.setFollowing(true, position);
                } else {
                    Logger.debug(TAG, "User unfollowed");
                    // The counter goes down by one only after a confirmed unfollow, the reverse of
                    // followUser.
                    Analytics.incrementProperty("following friends", -1);
                }
            }
        });
    }
}
