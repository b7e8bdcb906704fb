/*
 * Shows every player's ranking for one game in a refreshable list that loads more rows as it
 * scrolls. newInstance puts the game id in the arguments, and onCreateView reads it back.
 * onCreateView then wires the adapter, the refresh, load-more and retry handlers, and starts the
 * first load when the network is up. Each load asks the API for one page at the current offset.
 * handleRankings either replaces the rows (offset 0) or appends them, then moves the offset on.
 * The loading flag is shared by the handlers and both response callbacks.
 */
package com.galvibex.android.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.RankingsAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.request.GetGameRankingsRequest;
import com.galvibex.android.app.client.response.GetGameRankingsResponse;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Ranking;
import com.galvibex.android.app.ui.activity.CommentsActivity;
import com.galvibex.android.app.ui.activity.GameRankingsActivity;
import com.galvibex.android.app.ui.fragment.base.EndlessRecyclerFragment;
import com.galvibex.android.app.util.AppUtils;

import java.util.List;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * All players' rankings for one game, loaded in pages of 50 (friends_only 0).
 */
public class GameRankingsGlobalFragment extends EndlessRecyclerFragment {

    /**
     * Read from the arguments in onCreateView and sent with every page request.
     */
    private int gameId;
    /** Start index of the next page. */
    private int offset = 0;
    /** True while a page is in flight; refresh and load-more wait for it. */
    private boolean loading = false;

    private RankingsAdapter adapter;

    /**
     * Stores the id under the same key that onCreateView reads, so the fragment must be built here
     * for getArguments() to be non-null.
     */
    public static GameRankingsGlobalFragment newInstance(int gameId) {
        GameRankingsGlobalFragment instance = new GameRankingsGlobalFragment();

        Bundle args = new Bundle();
        args.putInt("extra_game_id", gameId);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public String getScreenTitle() {
        return "Game Rankings Global";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_rankings;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        gameId = getArguments().getInt("extra_game_id");

        adapter = new RankingsAdapter(getActivity(), this::onRankingItemClick);
        // Casts the host to GameRankingsActivity when a tier is tapped, so that tap fails under
        // any other host.
        adapter.setTierClickListener(ranking -> ((GameRankingsActivity) getActivity()).showTiersTab());
        setAdapter(adapter);

        setOnRefreshListener(() -> {
            // The pending response will still arrive and fill the list, so a refresh during a load
            // only hides the spinner.
            if (loading) {
                stopRefreshing();
                return;
            }
            // Rewinding to 0 makes handleRankings replace the rows rather than append them, and
            // resetLoadMore undoes an earlier disableLoadMore.
            offset = 0;
            resetLoadMore();
            loadRankings();
        });
        setEndlessCallback(() -> {
            // A first page under 50 rows holds everything there is.
            if (AppUtils.isNetworkAvailable() && !loading && adapter.getItemCount() >= 50) {
                loadRankings();
            }
        });
        // The offset only moves on success, so a retry asks for the same page that failed.
        setOnRetryClickListener(v -> {
            showLoading();
            loadRankings();
        });

        // With no network at start nothing is requested; pull-to-refresh can load later.
        if (AppUtils.isNetworkAvailable()) {
            loadRankings();
        }

        return view;
    }

    private void onRankingItemClick(Ranking ranking, int position) {
        // A row with a story opens its comments, otherwise another player's profile opens.
        if (ranking.hasStory()) {
            CommentsActivity.start(getActivity(), ranking.getStoryId());
        } else if (Profile.getLoggedInUser() == null || Profile.getLoggedInUser().getId() != ranking.getPlayer().getId()) {
            AppUtils.openProfile(getActivity(), false, ranking.getPlayer().getId());
        }
    }

    private void loadRankings() {
        loading = true;
        // The page size 50 must match the step in handleRankings and the 50-row check in the
        // endless callback.
        ApiClient.subscribe(apiService.getGameRankings(new GetGameRankingsRequest(gameId, false, 50, offset)), new ApiClient.ResponseCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Object o) {
                handleRankings((GetGameRankingsResponse) o);
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.e("Unable to load game rankings");
                // Clearing the flag lets refresh and load-more run again after a failure.
                loading = false;
                stopRefreshing();
                showError();
            }
        });
    }

    private void handleRankings(GetGameRankingsResponse response) {
        loading = false;
        stopRefreshing();

        List<Ranking> rankings = response.getResult() != null ? response.getResult().getRankings() : null;
        // An empty first page means there is no data. An empty later page means the end was
        // passed. For example, with 120 rows the offset reaches 150 and that request returns
        // nothing, so load-more is turned off.
        if (rankings == null || rankings.isEmpty()) {
            if (offset == 0) {
                showNoData();
            } else {
                disableLoadMore();
            }
            return;
        }

        // The user id (0 when logged out) is passed only with the first page; appended pages go
        // through addItems without it.
        int userId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
        if (offset == 0) {
            adapter.setRankings(rankings, userId);
        } else {
            adapter.addItems(rankings);
        }
        showList();
        // The offset grows by the page size, not by the rows received, so a short 20-row page
        // still moves it from 100 to 150.
        offset += 50;
    }
}
