/*
 * Lists suggested users and lets the viewer follow or unfollow each one from the list. onCreate
 * builds the adapter with a click listener and requests suggestions only when the device is
 * online. The response either fills the adapter or shows the empty state. A follow or unfollow
 * click sends a request for that profile. If the request fails, or the server reports no success,
 * the row's following flag is set back to its earlier value and a network error toast appears.
 */
package com.galvibex.android.app.ui.activity;

import android.os.Bundle;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.ProfileListAdapter;
import com.galvibex.android.app.client.request.FindUsersRequest;
import com.galvibex.android.app.client.request.FollowUserRequest;
import com.galvibex.android.app.client.request.UnfollowUserRequest;
import com.galvibex.android.app.client.response.FindUsersResponse;
import com.galvibex.android.app.client.response.FollowUserResponse;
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

public class SuggestionsActivity extends BaseToolbarActivity {
    /**
     * Log tag shared by every Logger call in this activity.
     */
    public static final String TAG = AppUtils.createTag(SuggestionsActivity.class);

    /**
     * Filled by loadSuggestions and updated row by row by the follow and unfollow callbacks.
     */
    private ProfileListAdapter suggestionsAdapter;

    // --------------------
    // Activity LifeCycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupAdapter();
        if (AppUtils.isOnline()) {
            // When offline, no request is sent and the adapter stays empty.
            loadSuggestions();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestions;
    }

    // --------------------
    // List

    private void setupAdapter() {
        // The last constructor argument is the logged-in user's id, or 0 when nobody is logged in.
        suggestionsAdapter = new ProfileListAdapter(this, new ProfileClickListener() {
            @Override
            public void onFollowClick(Object item, int position) {
                // The adapter passes items as Object, so they are cast to Profile; any other type
                // would throw ClassCastException.
                toggleFollow((Profile) item, position);
            }

            @Override
            public void onProfileClick(Object item, int position) {
                openProfile((Profile) item, position);
            }

            void toggleFollow(Profile profile, int position) {
                // Decides by the profile's current following flag: a profile not yet followed gets
                // a follow request, and a followed one gets an unfollow request.
                if (!profile.isFollowing()) {
                    followUser(profile.getId(), position);
                } else {
                    unfollowUser(profile.getId(), position);
                }
            }

            void openProfile(Profile profile, int position) {
                AppUtils.openProfile(SuggestionsActivity.this, false, profile);
            }
        }, Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0);

        setAdapter(suggestionsAdapter);
    }

    // --------------------
    // Followed Users

    private void loadSuggestions() {
        getApi().execute(new FindUsersRequest(true), new ApiCallback<FindUsersResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to load suggestions");
                showError();
            }

            @Override
            public void onRequestSuccess(FindUsersResponse response) {
                // Runs ApiCallback's own success handling before the list is touched.
                super.onRequestSuccess(response);

                List<Profile> suggestions = response.getUsers();

                // An empty result shows the empty state instead of an empty list.
                if (suggestions.size() == 0) {
                    showEmpty();
                } else {
                    suggestionsAdapter.setItems(suggestions);
                    showContent();
                }
            }
        });
    }

    /**
     * position is final so the callbacks, which run after the request completes, update the same
     * row index that was clicked.
     */
    private void followUser(int userId, final int position) {
        getApi().execute(new FollowUserRequest(userId), new ApiCallback<FollowUserResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to follow user");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
                // Marks the row as not following, which matches the server state after a failed
                // follow.
                suggestionsAdapter.setFollowing(false, position);
            }

            @Override
            public void onRequestSuccess(final FollowUserResponse response) {
                super.onRequestSuccess(response);
                // A delivered response can still report failure, and it is handled exactly like a
                // network failure.
                if (!response.isSuccessful()) {
                    Logger.error(TAG, "Unable to follow user");
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                    suggestionsAdapter.setFollowing(false, position);
                } else {
                    Logger.debug(TAG, "User followed");
                    Analytics.trackFollow(true, "suggestions");
                    // Adds one to the tracked following count; unfollowUser subtracts one, so a
                    // follow followed by an unfollow nets zero.
                    Analytics.incrementProperty("following friends", +1);
                }
            }
        });
    }

    private void unfollowUser(int userId, final int position) {
        getApi().execute(new UnfollowUserRequest(userId), new ApiCallback<UnfollowUserResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to unfollow friend");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
                // Restores the following flag because the unfollow did not take effect.
                suggestionsAdapter.setFollowing(true, position);
            }

            @Override
            public void onRequestSuccess(final UnfollowUserResponse response) {
                super.onRequestSuccess(response);
                if (!response.isSuccessful()) {
                    Logger.error(TAG, "Unable to unfollow user");
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                    suggestionsAdapter.setFollowing(true, position);
                } else {
                    Logger.debug(TAG, "User unfollowed");
                    Analytics.trackFollow(false, "suggestions");
                    Analytics.incrementProperty("following friends", -1);
                }
            }
        });
    }
}
