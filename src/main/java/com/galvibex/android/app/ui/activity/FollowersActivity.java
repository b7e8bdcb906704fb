/*
 * Lists the followers of a user, or of a developer in developers mode, in pages of 15 with
 * pull-to-refresh and endless loading. A single offset field drives paging: onRefresh resets it to
 * 0 so the next response replaces the list, while loadMore reuses it so the response is appended.
 * Each page that reaches the adapter adds 15 to the offset. A follow tap on a row sends the
 * request directly. An unfollow first asks for confirmation through UnFollowDialogFragment, which
 * calls back onUnfollowClick using the row saved in selectedProfile and selectedPosition.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FollowersAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.request.GetFollowersRequest;
import com.galvibex.android.app.client.response.GetFollowersResponse;
import com.galvibex.android.app.client.rpc.request.FollowUserRpcRequest;
import com.galvibex.android.app.client.rpc.request.UnfollowUserRpcRequest;
import com.galvibex.android.app.client.rpc.response.BaseRpcResponse;
import com.galvibex.android.app.helper.listener.ProfileCallback;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.EndlessRecyclerActivity;
import com.galvibex.android.app.ui.fragment.dialog.BaseConfirmDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.UnFollowDialogFragment;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class FollowersActivity extends EndlessRecyclerActivity implements UnFollowDialogFragment.UnFollowListener{

    /**
     * Tag used by Logger in the follow callbacks.
     */
    public static final String TAG = AppUtils.getTag(FollowersActivity.class);
    private FollowersAdapter followersAdapter;

    /**
     * These three fields are set by showUnfollowDialog and read by onUnfollowClick, since the
     * dialog callback carries no arguments.
     */
    private BaseConfirmDialogFragment unfollowDialog;
    private Profile selectedProfile;
    private int selectedPosition;

    private int userId;
    private boolean developersMode = false;

    /**
     * Skip count for the next request. For example, at 0 the response goes to setItems and offset
     * becomes 15; loadMore then sends skip 15, the response goes to addItems and offset becomes
     * 30.
     */
    private int offset = 0;

    public static void start(Context context, int userId) {
        start(context, userId, false);
    }

    /**
     * developersMode is passed unchanged to GetFollowersRequest and picks whose followers the
     * server returns.
     */
    public static void start(Context context, int userId, boolean developersMode) {
        Intent intent = new Intent(context, FollowersActivity.class);
        intent.putExtra("extra_id", userId);
        intent.putExtra("extra_mode_developers", developersMode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_followers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHomeIcon(R.drawable.ic_ab_back);

        userId = getIntent().getIntExtra("extra_id", -1);
        developersMode = getIntent().getBooleanExtra("extra_mode_developers", false);

        setupAdapter();
        // The list base has no empty-view hook; the empty text is the button.
        findViewById(R.id.text_empty).setOnClickListener(v -> onEmptyButtonClick());

        if (AppUtils.isNetworkAvailable())
            loadFollowers(15, offset);
    }

    private void setupAdapter() {
        // With no logged-in user, 0 is passed to the adapter as the logged-in id.
        final int loggedId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
        followersAdapter = new FollowersAdapter(this, new ArrayList<>(), new ProfileCallback<Profile>() {
            @Override
            public void onFollowClick(Profile profile, int position) {
                // The row's current state picks the action: not following sends a follow at once,
                // while following opens the confirmation dialog.
                if (!profile.isFollowing())
                    followUser(profile.getId(), position);
                else
                    showUnfollowDialog(profile, position);
            }

            @Override
            public void onMessageClick(Profile profile, int position) {
                AppUtils.openChat(FollowersActivity.this, profile, "from followers");
            }
        }, true, loggedId);
        setAdapter(followersAdapter);

        setOnRefreshListener(this::onRefresh);

        setEndlessCallback(this::loadMore);
    }

    private void onRefresh() {
        // Resetting to 0 makes the next response replace the items instead of appending to them.
        offset = 0;

        if (AppUtils.isNetworkAvailable())
            loadFollowers(15, offset);
    }

    private void loadMore() {
        // Reuses offset, which the previous handled page has already moved on by 15.
        loadFollowers(15, offset);
    }

    private void showUnfollowDialog(Profile profile, int position) {
        selectedProfile = profile;
        selectedPosition = position;
        unfollowDialog = UnFollowDialogFragment.newInstance(profile.getFullName(), profile.getPhoto());
        unfollowDialog.show(getSupportFragmentManager(), UnFollowDialogFragment.TAG);
    }

    protected void onEmptyButtonClick() {
        // FriendsActivity named by class, as FollowingActivity does: it is not in the build yet
        // (its base SwipeListActivity).
        startActivity(new Intent().setClassName(this, "com.galvibex.android.app.ui.activity.FriendsActivity"));
    }

    private void loadFollowers(int take, int skip) {
        // -1 means the extra was missing; the error view is shown and no request is sent.
        if (userId == -1) {
            showErrorView();
            return;
        }

        ApiClient.execute(developerApi.getFollowers(new GetFollowersRequest(userId, developersMode, take, skip)), new ApiClient.ResponseCallback<GetFollowersResponse>() {
            @Override
            public void onNext(GetFollowersResponse response) {
                Timber.d("Followers obtained");
                hideRefreshing();

                if (response.getResult() == null) {
                    Timber.e("Unable to obtain followers from Server");
                    showErrorView();
                    finishLoadingMore();
                    return;
                }

                List<Profile> profiles = response.getResult().getFollowers();
                // An empty list counts as "no followers" only on the first page. On later pages an
                // empty list still reaches addItems, and the offset still moves on by 15.
                if (profiles.size() == 0 && offset <= 0) {
                    showEmptyView();
                    return;
                }

                // Offset 0 means a first load or a refresh, so the list is replaced; otherwise the
                // page is appended.
                if (offset == 0)
                    followersAdapter.setItems(profiles);
                else
                    followersAdapter.addItems(profiles);

                finishLoadingMore();
                showContentView();

                // Advances by the page size rather than the number returned, so a short last page
                // of 7 still moves the offset from 15 to 30.
                offset += 15;
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to obtain followers");
                hideRefreshing();
                showErrorView();
                finishLoadingMore();
            }
        });
    }

    private void followUser(int profileId, final int position) {
        ApiClient.execute(UserApi.followUser(new FollowUserRpcRequest(profileId, "followers", null)), new ApiClient.ResponseCallback<BaseRpcResponse>() {
            @Override
            public void onNext(BaseRpcResponse response) {
                Logger.debug(TAG, "User followed");
                // A reply can arrive normally and still carry an error code, which is turned into
                // a message toast. Only a reply without an error is tracked.
                if (response.getError() != null) {
                    Toaster.show(AppUtils.getErrorMessage(response.getError().getCode()));
                } else {
                    Analytics.trackFollow(true, "followers");
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                Logger.error(TAG, "Unable to followUser user");
                // When the request fails, the row at the position given on the tap is marked as
                // not following.
                followersAdapter.setFollowing(false, position);
            }
        });
    }

    @Override
    public void onUnfollowClick() {
        // Copied into a local so the error callback updates this row even if a later dialog
        // changes selectedPosition meanwhile.
        final int position = selectedPosition;
        // The row is shown as unfollowed before the request returns, so success needs no further
        // change.
        followersAdapter.setFollowing(false, position);

        ApiClient.execute(UserApi.unfollowUser(new UnfollowUserRpcRequest(selectedProfile.getId())), new ApiClient.ResponseCallback<BaseRpcResponse>() {
            @Override
            public void onNext(BaseRpcResponse response) {
                Timber.d("User unfollowed");
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to unfollow user");
                // position is the row captured when the request was sent.
                followersAdapter.setFollowing(true, position);
            }
        });
    }

}
