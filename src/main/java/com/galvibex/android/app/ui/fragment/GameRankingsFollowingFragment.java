/*
 * Shows a paged list of one game's rankings among followed players and reports whether the
 * signed-in player's own row is on screen. onCreateView reads the game id and wires the adapter
 * and callbacks through initViews. Anonymous users get a sign-up prompt instead. Otherwise it
 * starts a load chain: the player's own ranking, or the profile first, then loadRankings for the
 * page at offset. Each page either fills or extends the adapter, recomputes myPosition and
 * advances offset by 50. Scrolling and tab visibility compare the layout manager's visible range
 * with myPosition and post RankingScrollEvent through EventBus.
 */
package com.galvibex.android.app.ui.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.RankingsAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.request.GetGameRankingsRequest;
import com.galvibex.android.app.client.response.GetGameRankingsResponse;
import com.galvibex.android.app.client.response.ProfileResponse;
import com.galvibex.android.app.event.ui.RankingScrollEvent;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Ranking;
import com.galvibex.android.app.ui.activity.CommentsActivity;
import com.galvibex.android.app.ui.activity.GameRankingsActivity;
import com.galvibex.android.app.ui.fragment.base.EndlessRecyclerFragment;
import com.galvibex.android.app.util.AppUtils;

import java.util.List;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public class GameRankingsFollowingFragment extends EndlessRecyclerFragment {

    private Game game;
    private int gameId;
    /**
     * Start index of the next page to request; reset to 0 by refresh and advanced by 50 only after
     * a non-empty page.
     */
    private int offset = 0;
    /**
     * True while a request chain is in flight; refresh and load-more return early while it is set,
     * and every success and error path clears it.
     */
    private boolean loading = false;

    @BindView(R.id.layout_sign_up)
    LinearLayout layoutSignUp;

    private RankingsAdapter adapter;
    private Ranking myRanking;
    /**
     * Adapter index of the player's row, compared with layout manager positions; -1 until a
     * response sets it.
     */
    private int myPosition = -1;
    /**
     * True when the last event posted by the scroll checks said the row was visible; each scroll
     * check posts only when this flag disagrees, so the same event is not repeated on every scroll
     * frame.
     */
    private boolean positionAnnounced = true;
    /**
     * Set once the player's id appears in any loaded page and kept across later pages, so later
     * pages do not move myPosition past the found row.
     */
    private boolean myRankingFound = false;

    /**
     * The game id travels in the fragment arguments under "extra_game_id" and is read back in
     * onCreateView.
     */
    public static GameRankingsFollowingFragment newInstance(int gameId) {
        GameRankingsFollowingFragment instance = new GameRankingsFollowingFragment();

        Bundle args = new Bundle();
        args.putInt("extra_game_id", gameId);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public String getScreenTitle() {
        return "Game Rankings by Following";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_rankings_following;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        gameId = getArguments().getInt("extra_game_id");

        initViews();

        // A null logged-in user falls to the else branch and is treated like a signed-in one.
        if (Profile.getLoggedInUser() != null && Profile.getLoggedInUser().isAnonymous() ) {
            layoutSignUp.setVisibility(View.VISIBLE);
        } else {
            layoutSignUp.setVisibility(View.GONE);

            // With no network nothing is requested, and the progress state set in initViews stays
            // on screen until retry or refresh.
            if (AppUtils.isNetworkAvailable()) {
                loading = true;
                // With a profile available, the player's own ranking is fetched before the first
                // page; otherwise the profile is fetched and the page is loaded straight after it,
                // without the own-ranking request.
                if (Profile.isUserAvailable()) {
                    loadMyGameRankings();
                } else {
                    loadLoggedInProfile();
                }
            }
        }

        return view;
    }

    private void initViews() {
        showTierProgressPlaceholder();
        adapter = new RankingsAdapter(getActivity(), (ranking, position) -> onRankingItemClick(ranking, position));
        adapter.setTierClickListener((ranking) -> {
            onTiersClicked(ranking);
        });
        setAdapter(adapter);

        setOnRefreshListener(() -> onRefresh());
        setEndlessCallback(() -> onLoadMore());
        // Retry restarts the same chain as onCreateView, at the current offset.
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loading = true;
                showProgress();
                if (Profile.isUserAvailable()) {
                    loadMyGameRankings();
                } else {
                    loadLoggedInProfile();
                }
            }
        });

        // Every scroll re-evaluates whether the player's row is entering or leaving the visible
        // range.
        getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                dispatchScrollEvents();
            }
        });
    }

    /** The list area shows the loading state until the user's ranking and the first page are in. */
    private void showTierProgressPlaceholder() {
        showProgress();
    }

    private void onRankingItemClick(Ranking ranking, int position) {
        if (ranking.hasStory()) {
            CommentsActivity.start(getActivity(), ranking.getStoryId());
        } else {
            // Reads the logged-in user without a null check, so a signed-in profile is assumed
            // here.
            if (Profile.getLoggedInUser().getId() != ranking.getPlayer().getId()) {
                AppUtils.openProfile(getActivity(), false, ranking.getPlayer().getId());
            }
        }
    }

    /**
     * The host activity must be a GameRankingsActivity, or this cast throws ClassCastException.
     */
    private void onTiersClicked(Ranking ranking) {
        ((GameRankingsActivity) getActivity()).showTiersTab();
    }

    private void onRefresh() {
        Timber.d("onRefresh");

        // A refresh during a running load only stops the spinner; the running load finishes
        // normally.
        if (loading) {
            stopRefreshing();
            return;
        }

        // Offset 0 makes the next response replace the list instead of appending to it.
        offset = 0;
        loading = true;
        myRankingFound = false;

        // Re-enables the endless callback in case an empty later page had disabled it.
        resetLoadMore();
        if (Profile.getLoggedInUser() != null) {
            loadMyGameRankings();
        } else {
            loadLoggedInProfile();
        }
    }

    private void onLoadMore() {
        Timber.d("onLoadMore");

        if (AppUtils.isNetworkAvailable()) {
            // Fewer than 50 items means the first page came back short, so there is no further
            // page; for example, 30 items return here.
            if (adapter.getItemCount() < 50) {
                return;
            }

            if (!loading) {
                loading = true;
                adapter.showLoadingFooter();
                loadRankings(Profile.getLoggedInUser().getId(), 50, offset);
            } else {
                Timber.d("Data are being still loaded");
            }
        }
    }

    private void loadLoggedInProfile() {
        // Each subscription is registered through addDisposable.
        ApiClient.subscribe(apiService.getProfile(), new ApiClient.ResponseCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Object o) {
                handleProfile((ProfileResponse)o);
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.e("Unable to get profile");

                stopRefreshing();
                showError();
                loading = false;
            }

            public void handleProfile(ProfileResponse response) {
                Profile profile = response.getProfile();
                if (profile == null) {
                    Timber.e("Unable to get profile");

                    stopRefreshing();
                    showError();
                    loading = false;
                } else {
                    // Stores the profile so later calls to getLoggedInUser see it, then loads the
                    // page at the current offset; myRanking keeps whatever value it had before.
                    Profile.setLoggedInUser(profile);
                    loadRankings(profile.getId(), 50, offset);
                }
            }
        });
    }

    private void loadMyGameRankings() {
        // The request built with the player's id and true is expected to return the player's own
        // ranking first in its list.
        ApiClient.subscribe(apiService.getGameRankings(new GetGameRankingsRequest(gameId, Profile.getLoggedInUser().getId(), true)), new ApiClient.ResponseCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Object o) {
                handleMyRankings((GetGameRankingsResponse)o);
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.e("Unable to load game rankings");

                hideProgress();
                adapter.hideLoadingFooter();
                stopRefreshing();
                showError();
                loading = false;
            }

            public void handleMyRankings(GetGameRankingsResponse response) {
                Timber.e("My game rankings obtained successfully");

                // With no ranking returned, myRanking and myPosition keep their previous values
                // and the page still loads.
                if (response != null && response.getResult()!= null && response.getResult().getRankings() != null &&response.getResult().getRankings().size() > 0) {
                    myRanking = response.getResult().getRankings().get(0);
                    myPosition = myRanking.getPosition();
                }

                // The page is requested only after the own-ranking response, so the position scan
                // in handleRankings can overwrite myPosition.
                loadRankings(Profile.getLoggedInUser().getId(), 50, offset);
            }
        });
    }

    private void loadRankings(int playerId, int limit, int pageOffset) {
        // Requests limit entries starting at pageOffset for this game; playerId is used only to
        // locate the player's row in the response.
        ApiClient.subscribe(apiService.getGameRankings(new GetGameRankingsRequest(gameId, true, limit, pageOffset)), new ApiClient.ResponseCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Object o) {
                handleRankings((GetGameRankingsResponse)o);
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.e("Unable to load game rankings");

                hideProgress();
                adapter.hideLoadingFooter();
                stopRefreshing();
                showError();
                loading = false;
            }

            public void handleRankings(GetGameRankingsResponse response) {
                Timber.e("Game rankings obtained successfully");

                // All loading indicators are cleared before the data is inspected, so both the
                // empty and the non-empty path leave the list idle.
                hideProgress();
                adapter.hideLoadingFooter();
                stopRefreshing();
                loading = false;

                // get data
                game = response.getResult().getGame();
                List<Ranking> rankings = response.getResult().getRankings();

                // handle empty list
                if (rankings.size() == 0) {
                    // An empty first page shows the no-data state; an empty later page means the
                    // end was reached, so load-more is turned off.
                    if (offset == 0) {
                        myRankingFound = false;
                        showNoData();
                    } else {
                        disableLoadMore();
                    }
                    return;
                }

                // find position of my ranking
                for (int i = 0; i < rankings.size(); i++) {
                    // Converts the page index to a list position, e.g. offset 50 and i 7 give 57;
                    // if the id appears twice, the later index wins.
                    if (rankings.get(i).getPlayer().getId() == playerId) {
                        myPosition = offset + i;
                        myRankingFound = true;
                    }
                }

                if (!myRankingFound) {
                    // When the row is not in any loaded page, it is placed just past the loaded
                    // rows, e.g. offset 0 with 50 rows gives 50, so it counts as below the visible
                    // range.
                    myPosition = offset + rankings.size();
                }

                // add ranking to adapter, or refresh
                if (offset == 0) { // setup default ranking list
                    adapter.setRankings(rankings, playerId);

                    // Waits one layout pass so the layout manager reports real visible positions,
                    // then removes itself so the check runs only once per first page.
                    mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            checkMyRankingVisibility();

                            mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                    });
                } else {
                    adapter.addRankings(rankings); // add more items
                }

                showContent();

                // Fixed step matching the limit of 50 used by every page request.
                offset += 50;
            }
        });
    }

    @OnClick(R.id.btn_sign_up)
    public void onSignUpClicked() {
        AppUtils.openSignUp(this);
    }

    /**
     * Checks whether my ranking is visible and posts the matching event.
     */
    private void dispatchScrollEvents() {
        // Each of the four checks compares an edge of the visible range with myPosition: a fully
        // visible row at either edge posts a visible event, and a partly cut row at the bottom or
        // top edge posts a below event (second flag) or an above event (first flag).
        LinearLayoutManager layoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Example: myPosition 12 and row 12 fully visible as the last row posts visible once and
        // sets the flag.
        if (lastCompletelyVisibleItemPosition == myPosition && positionAnnounced == false) {
            EventBus.getDefault().post(new RankingScrollEvent(false, false, myRanking, true));
            positionAnnounced = true;
        }
        // Example: last fully visible 11 and last visible 12 equal to myPosition means the row is
        // cut at the bottom edge, so a below event is posted.
        if (lastCompletelyVisibleItemPosition < lastVisibleItemPosition && lastVisibleItemPosition == myPosition && positionAnnounced == true) {
            EventBus.getDefault().post(new RankingScrollEvent(false, true, myRanking, true));
            positionAnnounced = false;
        }

        if (firstCompletelyVisibleItemPosition == myPosition && positionAnnounced == false) {
            EventBus.getDefault().post(new RankingScrollEvent(false, false, myRanking, true));
            positionAnnounced = true;
        }
        // Same rule at the top edge: the first visible row is cut and is the player's row, so an
        // above event is posted.
        if (firstCompletelyVisibleItemPosition > firstVisibleItemPosition && firstVisibleItemPosition == myPosition && positionAnnounced == true) {
            EventBus.getDefault().post(new RankingScrollEvent(true, false, myRanking, true));
            positionAnnounced = false;
        }
    }

    /**
     * Posts the matching event depending on whether my ranking is visible.
     */
    private void checkMyRankingVisibility() {
        // The view may not exist yet when this runs from setUserVisibleHint before onCreateView.
        if (mRecyclerView == null) {
            return;
        }
        LinearLayoutManager layoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
        int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

        // Example: rows 0 to 9 fully visible and myPosition 50 give 9 < 50, so a below event is
        // posted.
        if (lastItemPosition < myPosition) { // item is below
            EventBus.getDefault().post(new RankingScrollEvent(false, true, myRanking, true));
            positionAnnounced = false;
        }

        if (firstItemPosition > myPosition) { // item is above
            EventBus.getDefault().post(new RankingScrollEvent(true, false, myRanking, true));
            positionAnnounced = false;
        }

        // The in-range case sends a null ranking, unlike the above and below events.
        if (firstItemPosition <= myPosition && lastItemPosition >= myPosition) {
            EventBus.getDefault().post(new RankingScrollEvent(false, false, null, true));
            positionAnnounced = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-checks when this tab becomes visible, so the posted state matches this list.
        if (isVisibleToUser) {
            checkMyRankingVisibility();
        }
    }
}
