/*
 * Shows a paged list of the profiles that one user follows, and lets the viewer follow or unfollow
 * them from that list. The user id comes in as an intent extra set by start. onCreate builds the
 * adapter and, if the device is online, loads the first page of 15. Each successful page moves the
 * shared offset forward by 15; pull-to-refresh resets it to 0, and the endless callback reads it
 * to fetch the next page. Tapping a row either sends a follow request or opens a confirm dialog,
 * whose answer comes back through onUnfollowClick using the profile and position saved when the
 * dialog opened.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FollowersAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.request.GetFollowingsRequest;
import com.galvibex.android.app.client.response.GetFollowingsResponse;
import com.galvibex.android.app.client.rpc.request.FollowUserRpcRequest;
import com.galvibex.android.app.client.rpc.request.UnfollowUserRpcRequest;
import com.galvibex.android.app.client.rpc.response.BaseRpcResponse;
import com.galvibex.android.app.helper.listener.ProfileCallback;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.EndlessRecyclerActivity;
import com.galvibex.android.app.ui.fragment.dialog.BaseConfirmDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.UnFollowDialogFragment;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.Toaster;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class FollowingActivity extends EndlessRecyclerActivity implements UnFollowDialogFragment.UnFollowListener {

    private FollowersAdapter adapter;
    private int userId;
    /**
     * Start of the next page to request. While it is 0, a response replaces the list instead of
     * appending to it.
     */
    private int offset = 0;
    /**
     * Set together with selectedPosition by showUnFollowDialog and read by onUnfollowClick, so
     * both describe the row whose dialog was shown last.
     */
    private Profile selectedProfile;
    private int selectedPosition;

    private BaseConfirmDialogFragment unFollowDialog;

    public static void start(Context context, int userId) {
        Intent starter = new Intent(context, FollowingActivity.class);
        // The key must match the one onCreate reads with getIntExtra.
        starter.putExtra("extra_user_id", userId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHomeIcon(R.drawable.ic_ab_back);
        // -1 stands for a missing extra; loadFollowings checks for it and shows the error state
        // instead of calling the server.
        this.userId = getIntent().getIntExtra("extra_user_id", -1);
        setupList();
        // The list base has no empty-view hook; the empty text is the button.
        findViewById(R.id.text_empty).setOnClickListener(v -> onEmptyButtonClick());

        if (AppUtils.isOnline()) {
            loadFollowings(15, offset);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_following;
    }

    private void setupList() {
        // Falls back to 0 when nobody is logged in; the id is passed to the adapter as its last
        // argument.
        int profileId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
        adapter = new FollowersAdapter(this,
                new ArrayList<Profile>(),
                new ProfileCallback<Profile>() {
                    @Override
                    public void onItemClick(Profile item, int position) {
                        // A row not yet followed is followed at once, while unfollowing first asks
                        // for confirmation.
                        if (!item.isFollowing()) {
                            followUser(item.getId(), position);
                        } else {
                            showUnFollowDialog(item, position);
                        }
                    }
                },
                true,
                profileId);
        setAdapter(adapter);

        setOnRefreshListener(() -> {
            // With the offset back at 0, the next response replaces the items rather than adding
            // to them.
            offset = 0;
            if (AppUtils.isOnline()) {
                loadFollowings(15, offset);
            }
        });

        // Reads the field at call time, so after two pages it requests limit 15 at offset 30.
        setEndlessCallback(() -> loadFollowings(15, offset));
    }

    private void showUnFollowDialog(Profile unFollowProfile, int position) {
        selectedProfile = unFollowProfile;
        selectedPosition = position;

        unFollowDialog = UnFollowDialogFragment.newInstance(unFollowProfile.getFullName(), unFollowProfile.getPhoto());
        unFollowDialog.show(getSupportFragmentManager(), UnFollowDialogFragment.TAG);
    }

    protected void onEmptyButtonClick() {
        // FriendsActivity named by class: it is not in the build yet (its base SwipeListActivity).
        startActivity(new Intent().setClassName(this, "com.galvibex.android.app.ui.activity.FriendsActivity"));
    }

    /**
     * The offset parameter hides the field, which is why the callback names
     * FollowingActivity.this.offset explicitly.
     */
    private void loadFollowings(int limit, int offset) {
        /**
         * If === -1, something wrong happens, so show error screen
         */
        if (userId == -1) {
            showError();
            return;
        }

        ApiClient.execute(developerApi.getFollowings(new GetFollowingsRequest(userId, false, limit, offset)),
                new ApiClient.ResponseCallback<GetFollowingsResponse>() {
                    @Override
                    public void onNext(GetFollowingsResponse response) {
                        Timber.d("Followings obtained successfully");
                        stopRefreshing();
                        // A response with no result is treated as an error, and the loading state
                        // is ended.
                        if (response.getResult() == null) {
                            showError();
                            finishLoading();
                            return;
                        }
                        List<Profile> followersList = response.getResult().getFollowings();

                        // An empty first page shows the empty state; an empty later page falls
                        // through and appends nothing.
                        if (followersList.size() == 0 && FollowingActivity.this.offset <= 0) {
                            showEmpty();
                            return;
                        }

                        // Offset 0 (first load or refresh) replaces the adapter contents; any
                        // later page is appended.
                        if (FollowingActivity.this.offset == 0) {
                            adapter.setItems(followersList);
                        } else {
                            adapter.addItems(followersList);
                        }

                        finishLoading();
                        showContent();
                        // Moves to the next page, 0 to 15 to 30; any page past the first, even an
                        // empty one, still adds 15.
                        FollowingActivity.this.offset = FollowingActivity.this.offset + 15;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Unable to obtain following from Server");
                        showError();
                        stopRefreshing();
                        finishLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Hands the subscription to the base activity through addDisposable.
                        addDisposable(disposable);
                    }
                });
    }

    private void followUser(int profileId, int position) {
        // "following" tags where the follow came from and matches the value logged to Analytics on
        // success.
        ApiClient.execute(UserApi.followUser(new FollowUserRpcRequest(profileId, "following", null)),
                new ApiClient.ResponseCallback<BaseRpcResponse>() {
                    @Override
                    public void onNext(BaseRpcResponse baseRpcResponse) {
                        Timber.d("User followed");
                        // A reply that carries an error code shows its message as a toast and logs
                        // nothing. Only an error-free reply is logged as a follow.
                        if (baseRpcResponse.getError() != null) {
                            Toaster.show(AppUtils.getErrorMessage(baseRpcResponse.getError().getCode()));
                        } else {
                            Analytics.logFollow(true, "following");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Unable to followUser user");
                        // A failed request resets the row to not-following.
                        adapter.setFollowing(false, position);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    @Override
    public void onUnfollowClick() {
        // Copied to a final local so the rollback hits this row even if another dialog later
        // changes selectedPosition.
        final int position = selectedPosition;
        // The row is marked unfollowed before the request is sent; onError sets it back to
        // following.
        adapter.setFollowing(false, position);
        ApiClient.execute(UserApi.unfollowUser(new UnfollowUserRpcRequest(selectedProfile.getId())),
                new ApiClient.ResponseCallback<BaseRpcResponse>() {
                    @Override
                    public void onNext(BaseRpcResponse baseRpcResponse) {
                        Timber.d("User unfollowed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Unable to unfollow user");
                        adapter.setFollowing(true, position);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }
}
