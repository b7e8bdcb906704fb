/*
 * Shows one developer's profile as a header row followed by their games, with follow and unfollow
 * in the header. onCreate reads the id, sets up the adapter and refresh listener, and loads when
 * the network is available; pull-to-refresh repeats the same request. A successful load stores the
 * developer in a field that showDeveloper and both follow callbacks read and change. Follow
 * actions therefore act on the last loaded developer, updating its flag and follower count and
 * redrawing row 0 once the server confirms.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.DeveloperGamesAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.request.FollowDeveloperRequest;
import com.galvibex.android.app.client.request.GetDeveloperRequest;
import com.galvibex.android.app.client.request.UnfollowDeveloperRequest;
import com.galvibex.android.app.client.response.FollowDeveloperResponse;
import com.galvibex.android.app.client.response.GetDeveloperResponse;
import com.galvibex.android.app.client.response.UnfollowDeveloperResponse;
import com.galvibex.android.app.model.Developer;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.ui.activity.base.EndlessRecyclerActivity;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Toaster;

import java.util.List;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class DeveloperActivity extends EndlessRecyclerActivity {

    private DeveloperGamesAdapter gamesAdapter;
    /**
     * -1 marks a missing extra; loadDeveloper checks it before any request.
     */
    private int developerId;
    private Developer developer;

    public static void start(Context context, int developerId) {
        Intent intent = new Intent(context, DeveloperActivity.class);
        intent.putExtra("extra_developer_id", developerId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_developer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        developerId = getIntent().getIntExtra("extra_developer_id", -1);

        // The title stays empty until showDeveloper sets it to the developer's name.
        setActionBarLayout(R.layout.ab_custom_view_black);
        setTitle("");

        setupList();

        // Without a network nothing is requested on open; a pull-to-refresh calls loadDeveloper
        // again.
        if (AppUtils.isNetworkAvailable())
            loadDeveloper();
    }

    private void setupList() {
        // The adapter sends game taps to openGame and header follow taps to toggleFollow.
        gamesAdapter = new DeveloperGamesAdapter(this, this::openGame);
        gamesAdapter.setFollowListener(this::toggleFollow);
        setAdapter(gamesAdapter);
        setOnRefreshListener(this::onRefresh);
    }

    private void openGame(NewGame game, int position) {
        GameActivity.start(this, new Game(game), new ScreenName("profile", null, "developer profile"));
    }

    /**
     * isFollowing is the current state, so true sends an unfollow and false a follow. Only the id
     * is taken from the passed developer.
     */
    private void toggleFollow(Developer developer, boolean isFollowing) {
        if (isFollowing) {
            unfollowDeveloper(developer.getId());
        } else {
            followDeveloper(developer.getId());
        }
    }

    private void onRefresh() {
        loadDeveloper();

    }

    private void showDeveloper(Developer developer) {
        setTitle(developer.getName());
        gamesAdapter.setDeveloper(developer);
        // Reads the field that loadDeveloper sets just before this call, so on that path it is the
        // same object as the parameter.
        List<Game> games = AppUtils.toGames(this.developer.getGames(), this.developer);
        // A blank Game is inserted at index 0, the position the follow callbacks redraw with
        // notifyItemChanged(0), so real games start at index 1.
        games.add(0, new Game());
        gamesAdapter.setGames(games, this.developer.getLogo());
    }

    private void followDeveloper(int developerId) {
        ApiClient.execute(developerApi.followDeveloper(new FollowDeveloperRequest(developerId)), new ApiClient.ResponseCallback<FollowDeveloperResponse>() {
            @Override
            public void onNext(FollowDeveloperResponse response) {
                hideProgress();
                // The local state changes only on a successful response. A failed response or an
                // error only shows a toast, so the header keeps its previous state.
                if (!response.isSuccessful()) {
                    Timber.e("Unable to followUser developer");
                    Toaster.show(AppUtils.getString(R.string.msg_unable_follow_developer));
                } else {
                    Timber.d("Developer followed");
                    DeveloperActivity.this.developer.setFollow(true);
                    // The follower count moves by one locally instead of reloading: for example,
                    // 10 becomes 11 here, and 11 goes back to 10 on unfollow.
                    DeveloperActivity.this.developer.addFollowers(1);
                    gamesAdapter.setDeveloper(DeveloperActivity.this.developer);
                    gamesAdapter.notifyItemChanged(0);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription is handed to addDisposable so the base activity holds it with
                // the others.
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                Timber.e("Unable to followUser developer");
                Toaster.show(AppUtils.getString(R.string.msg_unable_follow_developer));
            }
        });
    }

    private void unfollowDeveloper(int developerId) {
        ApiClient.execute(developerApi.unfollowDeveloper(new UnfollowDeveloperRequest(developerId)), new ApiClient.ResponseCallback<UnfollowDeveloperResponse>() {
            @Override
            public void onNext(UnfollowDeveloperResponse response) {
                hideProgress();
                if (!response.isSuccessful()) {
                    Timber.e("Unable to unfollow developer");
                    Toaster.show(AppUtils.getString(R.string.msg_unable_unfollow_developer));
                    return;
                }
                Timber.d("Developer unfollowed");
                DeveloperActivity.this.developer.setFollow(false);
                DeveloperActivity.this.developer.removeFollowers(1);
                gamesAdapter.setDeveloper(DeveloperActivity.this.developer);
                gamesAdapter.notifyItemChanged(0);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                Timber.e("Unable to unfollow developer");
                Toaster.show(AppUtils.getString(R.string.msg_unable_unfollow_developer));
            }
        });
    }

    private void loadDeveloper() {
        // For a missing id, the network error message is shown and the refresh spinner stopped,
        // and no request is sent.
        if (developerId == -1) {
            Toaster.show(AppUtils.getString(R.string.msg_network_error));
            hideRefreshing();
            return;
        }

        ApiClient.execute(developerApi.getDeveloper(new GetDeveloperRequest(developerId)), new ApiClient.ResponseCallback<GetDeveloperResponse>() {
            @Override
            public void onNext(GetDeveloperResponse response) {
                hideRefreshing();
                developer = response.getDeveloper();
                // A response without a developer shows the error view instead of the content.
                if (developer == null) {
                    Timber.e("Unable to obtain developer");
                    showErrorView();
                    return;
                }
                Timber.d("Developer obtained successfully");
                showDeveloper(developer);
                showContentView();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                // Request failures show the same error view as a response without a developer.
                Timber.e("Unable to obtain developer");
                showErrorView();
                hideRefreshing();
            }
        });
    }

}
