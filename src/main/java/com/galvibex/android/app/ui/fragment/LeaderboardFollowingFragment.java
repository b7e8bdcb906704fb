/*
 * Shows the logged-in user's ranking among the people they follow, fetched 20 rows at a time from
 * the followings endpoint and also restored from a local cache. onCreateView starts both the
 * network request and a cache load. The cache result comes back as a CacheLoadedEvent over
 * EventBus, which is received only between onStart and onStop and is ignored once the adapter
 * holds items. The first network page is cached, merged with the logged-in user, sorted and split
 * by populateRankings into a top-three section and a scrolling list; later pages from endless
 * scrolling are appended. The offset, loading and userRankFound fields are shared by refresh,
 * retry and load-more, and userRank drives two floating copies of the user's own row that appear
 * when that row scrolls partly out of view.
 */
package com.galvibex.android.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FollowingsRankingsRecyclerAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.request.GetFollowingsRequest;
import com.galvibex.android.app.client.response.GetFollowingsResponse;
import com.galvibex.android.app.persistence.event.CacheLoadedEvent;
import com.galvibex.android.app.persistence.event.CacheType;
import com.galvibex.android.app.helper.listener.EmptyStateListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.service.CacheLoaderIntentService;
import com.galvibex.android.app.service.CacheWriterIntentService;
import com.galvibex.android.app.ui.activity.FriendsActivity;
import com.galvibex.android.app.ui.activity.UserVsUserActivity;
import com.galvibex.android.app.ui.fragment.base.EndlessRecyclerFragment;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class LeaderboardFollowingFragment extends EndlessRecyclerFragment implements EmptyStateListener {

    /**
     * Rows requested per call; onLoadMore also treats an adapter holding fewer than this many
     * items as a list with no further pages.
     */
    private final int pageSize = 20;
    /**
     * Bound to the looper of the thread that constructs the fragment, so posted work runs on that
     * thread.
     */
    private Handler handler = new Handler();
    private FollowingsRankingsRecyclerAdapter adapter;
    /**
     * Start index of the next page to request; it advances only after a non-empty page, and
     * refresh and retry set it back to 0.
     */
    private int offset = 0;
    /**
     * True while a followings request is pending; onLoadMore and refreshData skip starting another
     * while it is set, and both the success and error callbacks clear it.
     */
    private boolean loading = false;
    /**
     * 1-based position of the logged-in user among the followings, -1 until a page has been
     * examined; any value below 4 makes updateStickyResults do nothing.
     */
    private int userRank = -1;
    private Profile currentUser;
    /**
     * True once the user's own row has become fully visible and both floating copies were hidden,
     * so the same toggle does not fire on every scroll event.
     */
    private boolean resultsPinned = false;
    /**
     * Once true, later pages no longer search for the user's rank; refreshData resets it so the
     * first page searches again.
     */
    private boolean userRankFound = false;

    @BindView(R.id.layout_sign_up)
    LinearLayout layoutSignUp;
    @BindView(R.id.layout_my_top_result)
    View mViewTopResult;
    @BindView(R.id.layout_my_bottom_result)
    View mViewBottomResult;
    /**
     * Children of the two included result views, looked up afresh each time bindTopResult and
     * bindBottomResult run.
     */
    LinearLayout topContentLayout;
    TextView topRankText;
    BezelImageView topProfileImage;
    ImageView topBadgeImage;
    TextView topNicknameText;
    TextView topExperienceText;

    LinearLayout bottomContentLayout;
    TextView bottomRankText;
    BezelImageView bottomProfileImage;
    ImageView bottomBadgeImage;
    TextView bottomNicknameText;
    TextView bottomExperienceText;

    public static LeaderboardFollowingFragment newInstance() {
        return new LeaderboardFollowingFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_leaderboard_following;
    }

    @Override
    public String getScreenTitle() {
        return "Rankings by Following";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        hideEmptyView();
        showProgress();
        setupAdapter();

        // Anonymous accounts see the sign-up banner; a null user or a registered one hides it.
        if (Profile.getLoggedInUser() != null && Profile.getLoggedInUser().isAnonymous()) {
            layoutSignUp.setVisibility(View.VISIBLE);
        } else {
            layoutSignUp.setVisibility(View.GONE);
        }

        // Without a connection no request is made here, and the screen relies on the cache load
        // below, handled in onCacheLoaded.
        if (AppUtils.isNetworkAvailable()) {
            loading = true;
            loadFollowings("desc", pageSize, offset);
        }

        // Runs regardless of connectivity; if network rows already fill the adapter when the cache
        // event arrives, onCacheLoaded leaves them alone.
        CacheLoaderIntentService.startLoad(getActivity(), "key_ranks_by_following", CacheType.CacheKey.RANKINGS_FOLLOWING);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lets onCacheLoaded receive CacheLoadedEvent; after unregistering in onStop,
        // events are no longer delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void setupAdapter() {
        bindTopResult();
        bindBottomResult();
        // Passed to the adapter as the logged-in user's id, or 0 when nobody is logged in.
        int userId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
        adapter = new FollowingsRankingsRecyclerAdapter(getActivity(), this::onRowClick, userId);
        setAdapter(adapter);
        setEndlessCallback(this::onLoadMore);
        setOnRefreshListener(this::refreshData);
        setEmptyButtonListener(this::onFindFriendsClick);
        setRetryButtonListener(this::onRetryClick);

        // Add on scroll listener to activate sticky header
        getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Runs on every scroll step, so the floating rows are re-evaluated as rows move in
                // and out of view.
                updateStickyResults();
            }
        });
    }

    /**
     * Tapping the user's own row hands control to the parent fragment when it implements
     * OwnResultListener and otherwise does nothing. Any other row opens the head-to-head screen
     * with that profile's data and the viewer's level, which is 0 when nobody is logged in.
     */
    private void onRowClick(Profile profile, int position) {
        int loggedInUserId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
        int loggedInUserLevel = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getLevel() : 0;
        if (loggedInUserId == profile.getId()) {
            Fragment fragment = getParentFragment();
            if (fragment != null && fragment instanceof OwnResultListener) {
                ((OwnResultListener)fragment).onOwnResultClicked();
            }
            return;
        }
        UserVsUserActivity.start(getActivity(), profile.getId(), profile.getFirstName(), profile.getPhoto(), profile.getLevel(), profile.getExperience(), loggedInUserLevel, "open from leaderboard following");
    }

    private void onLoadMore() {
        if (AppUtils.isNetworkAvailable()) {
            Timber.d("onLoadMore");
            // Fewer than 20 rows in the adapter means less than one full page was ever received.
            if (adapter.getDataSize() < pageSize) {
                // Reached the end of the list
                return;
            }
            // The loading row is shown through the handler, on a later pass of the looper rather
            // than inside the callback asking for more. It is posted even when a request is
            // already pending.
            handler.post(this::loadMoreItems);
            if (!loading) {
                loading = true;
                loadFollowings("desc", pageSize, offset);
            } else {
                Timber.d("Following are being still loaded");
            }
        }
    }

    private void loadMoreItems() {
        adapter.showLoadingItem();
    }

    /**
     * If a request is already pending, it wins and the refresh indicator is simply stopped.
     * Otherwise paging, the rank search and the load-more state all restart from the first page.
     */
    private void refreshData() {
        Timber.d("onRefresh");
        if (loading) {
            stopRefreshing();
            return;
        }
        if (AppUtils.isNetworkAvailable()) {
            offset = 0;
            loading = true;
            userRankFound = false;
            resetLoadMore();
            loadFollowings("desc", pageSize, offset);
        } else {
            stopRefreshing();
        }
        // Rebinding resets both rank texts to "-" until a new first page recomputes the rank; this
        // happens even when offline.
        bindTopResult();
        bindBottomResult();
    }

    private void onFindFriendsClick(View view) {
        FriendsActivity.start((Context) getActivity());
    }

    /**
     * Retry always reloads from the first page with the progress indicator, whatever the state of
     * the loading flag.
     */
    private void onRetryClick(View view) {
        loading = true;
        offset = 0;
        showProgress();
        loadFollowings("desc", pageSize, offset);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fills the top floating row with the logged-in user's photo, level badge, name and
     * experience. The background is set before the null check, so it applies even with no user.
     */
    private void bindTopResult() {
        topContentLayout = mViewTopResult.findViewById(R.id.layout_content);
        topRankText = mViewTopResult.findViewById(R.id.text_rank);
        topProfileImage = mViewTopResult.findViewById(R.id.image_profile);
        topBadgeImage = mViewTopResult.findViewById(R.id.image_badge_level);
        topNicknameText = mViewTopResult.findViewById(R.id.text_nickname);
        topExperienceText = mViewTopResult.findViewById(R.id.text_experience);

        Profile currentUser = Profile.getLoggedInUser();
        topContentLayout.setBackgroundResource(R.color.background);
        if (currentUser == null) {
            return;
        }
        ImageLoader.loadImage(getActivity(), topProfileImage, currentUser.getPhoto(), R.drawable.ic_avatar_placeholder);
        topBadgeImage.setImageDrawable(AppUtils.getLevelBadgeDrawable(getActivity(), currentUser.getLevel()));
        topNicknameText.setText(currentUser.getFullName());
        // Concatenating to a String matters: TextView.setText with a bare int would treat the
        // number as a string resource id.
        topExperienceText.setText("" + currentUser.getExperience());

        // temp default value until user rank value is obtained
        topRankText.setText("-");
    }

    /**
     * Same steps as bindTopResult, applied to the bottom floating row.
     */
    private void bindBottomResult() {
        bottomContentLayout = mViewBottomResult.findViewById(R.id.layout_content);
        bottomRankText = mViewBottomResult.findViewById(R.id.text_rank);
        bottomProfileImage = mViewBottomResult.findViewById(R.id.image_profile);
        bottomBadgeImage = mViewBottomResult.findViewById(R.id.image_badge_level);
        bottomNicknameText = mViewBottomResult.findViewById(R.id.text_nickname);
        bottomExperienceText = mViewBottomResult.findViewById(R.id.text_experience);

        Profile currentUser = Profile.getLoggedInUser();

        bottomContentLayout.setBackgroundResource(R.color.background);
        if (currentUser == null) {
            return;
        }
        ImageLoader.loadImage(getActivity(), bottomProfileImage, currentUser.getPhoto(), R.drawable.ic_avatar_placeholder);
        bottomBadgeImage.setImageDrawable(AppUtils.getLevelBadgeDrawable(getActivity(), currentUser.getLevel()));
        bottomNicknameText.setText(currentUser.getFullName());
        bottomExperienceText.setText("" + currentUser.getExperience());

        // temp default value until user rank value is obtained
        bottomRankText.setText("-");
    }

    /**
     * Mutates the given list: up to the first three profiles move into the adapter's top section,
     * placeholders pad that section to exactly three, and an empty profile is inserted at index 0
     * ahead of the rest. With five profiles, three go to the top and the items become [empty,
     * fourth, fifth]. With one profile, the top holds it plus two placeholders and the items are
     * just [empty].
     */
    private void populateRankings(List<Profile> followings) {
        adapter.clearTopProfiles();
        adapter.clearItems();
        // Move the first three profiles to the top section
        int placeholdersTotal = 0;
        ListIterator<Profile> followingsIterator = followings.listIterator();
        while (followingsIterator.hasNext()) {
            adapter.addTopProfile(followingsIterator.next());
            followingsIterator.remove();
            placeholdersTotal++;
            if (placeholdersTotal == 3) {
                break;
            }
        }
        // Add dummy/placeholder card to achieve minimum of 3
        if (placeholdersTotal < 3) {
            for (int i = 0; i < 3 - placeholdersTotal; i++) {
                adapter.addTopProfile(Profile.createPlaceholder());
            }
        }
        // This leading row shifts every remaining profile down one. For example, if the sorted
        // list puts the user seventh, the user lands at item index 4, the userRank - 3 that
        // updateStickyResults compares.
        followings.add(0, Profile.createEmptyProfile(""));
        adapter.setItems(followings);
    }

    /**
     * Requests one page and feeds the reply into the fragment's shared paging and rank state; the
     * subscription's disposable is handed to addDisposable.
     */
    private void loadFollowings(String order, int limit, int offset) {
        ApiClient.execute(apiService.getFollowings(new GetFollowingsRequest(order, limit, offset)), new ApiClient.ResponseCallback<GetFollowingsResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                LeaderboardFollowingFragment.this.addDisposable(disposable);
            }

            @Override
            public void onNext(GetFollowingsResponse response) {
                onFollowingsLoaded(response);
            }

            public void onFollowingsLoaded(GetFollowingsResponse response) {
                Timber.d("Following users obtained successfully");
                hideProgress();
                loading = false;
                adapter.hideLoadingItem();
                stopRefreshing();
                currentUser = Profile.isUserAvailable() ? Profile.getLoggedInUser() : new Profile();

                List<Profile> newRankings = response.getResult().getFollowings();
                // An empty first page means the user follows nobody; an empty later page marks the
                // end for endless scrolling. In both cases offset is not advanced.
                if (newRankings.size() == 0) {
                    if (LeaderboardFollowingFragment.this.offset == 0) {
                        showEmptyView();
                    } else {
                        // Reached end of list
                        setEndReached();
                    }
                    return;
                }

                // determine what the user's rank is
                if (!userRankFound) {
                    // The user ranks just above the first profile whose experience is at most
                    // their own, so ties favour the user. With experiences 500, 300, 200 and the
                    // user at 300, i is 1 and the rank is 0 + 1 + 1 = 2.
                    for (int i = 0; i < newRankings.size(); i++) {
                        if (newRankings.get(i).getExperience() <= currentUser.getExperience()) {
                            userRank = LeaderboardFollowingFragment.this.offset + i + 1;
                            userRankFound = true;
                            topRankText.setText(AppUtils.formatRank(userRank));
                            bottomRankText.setText(AppUtils.formatRank(userRank));
                            break;
                        }
                    }
                }
                // user is with lowest rank on following list
                if (!userRankFound) {
                    // No match in this page places the user after it, e.g. 21 for a full first
                    // page. userRankFound stays false, so the next page searches again.
                    userRank = LeaderboardFollowingFragment.this.offset + newRankings.size() + 1;
                }

                // User first few ranks initializing the list
                if (LeaderboardFollowingFragment.this.offset == 0) {
                    // Only the first page is cached, copied before the logged-in user is appended,
                    // so the cached list holds followings alone.
                    CacheWriterIntentService.saveCache(getActivity(), "key_ranks_by_following", new ArrayList<>(newRankings));

                    // Only the first page gets the user merged in and sorted; later pages are
                    // appended as received.
                    newRankings.add(Profile.getLoggedInUser());
                    AppUtils.sortProfiles(newRankings);
                    populateRankings(newRankings);
                } else {
                    adapter.addItems(newRankings);
                    adapter.refreshItems();
                }
                showList();
                // Advances by the requested limit, not by the number of rows returned.
                LeaderboardFollowingFragment.this.offset = LeaderboardFollowingFragment.this.offset + limit;
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to obtain following users");

                hideProgress();
                adapter.hideLoadingItem();
                stopRefreshing();
                showErrorView();
                loading = false;
            }
        });
    }

    /**
     * Delivered on the main thread; cached profiles are used only while the adapter is still
     * empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheLoaded(CacheLoadedEvent event) {

        if (adapter.getItemCount() > 0) {
            // cache was loaded from outside the fragment lifecycle
            // so that data is probably already loaded
            return;
        }

        // Reached with cached profiles, or with a connection even when the cache is null or empty.
        // A null list returns and waits for the network page. An empty list still gets the user
        // added, giving a top section of the user plus two placeholders.
        if ((event.getProfiles() != null && event.getProfiles().size() != 0) || AppUtils.isNetworkAvailable()) {
            // the cache is not empty or the cache is empty and there is a network connection
            // no need to show empty view and the network will populate anyway
            hideEmptyView();
            if (event.getProfiles() == null) {
                return;
            }

            // The event's own list is modified here and again inside populateRankings.
            event.getProfiles().add(Profile.getLoggedInUser());
            AppUtils.sortProfiles(event.getProfiles());
            populateRankings(event.getProfiles());
            showList();
            return;
        }

        // the cache is empty and there isn't any network
        hideList();
        showNoConnectionView();
    }

    @Override
    public void onEmptyStateAction() {
        handleEmptyStateAction();
    }

    /**
     * Wired to btn_sign_up by LeaderboardFollowingFragment_ViewBinding through a debouncing click
     * listener.
     */
    @OnClick(R.id.btn_sign_up)
    public void onSignUpClicked() {
        AppUtils.openSignUp(this);
    }

    /**
     * Floating copies are switched by where the user's list row, at item position userRank - 3,
     * sits on screen. When that row becomes fully visible at either edge, both copies hide. When
     * it is only partly visible at the bottom edge, the bottom copy shows; at the top edge, the
     * top copy shows.
     */
    private void updateStickyResults() {

        if (userRank < 4) {
            return;
        }

        // The cast requires the RecyclerView to use a LinearLayoutManager; any other manager makes
        // it throw ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (lastCompletelyVisibleItemPosition == userRank - 3 && !resultsPinned) {
            toggleResultViews(false, false);
            resultsPinned = true;
        }

        if (lastCompletelyVisibleItemPosition < lastVisibleItemPosition && lastVisibleItemPosition == userRank - 3 && resultsPinned) {
            // When you scroll down, unpin
            toggleResultViews(false, true);
            resultsPinned = false;
        }

        if (firstCompletelyVisibleItemPosition == userRank - 3 && !resultsPinned) {
            toggleResultViews(false, false);
            resultsPinned = true;
        }

        if (firstCompletelyVisibleItemPosition > firstVisibleItemPosition && firstVisibleItemPosition == userRank - 3 && resultsPinned) {
            // when you scroll up, unpin
            toggleResultViews(true, false);
            resultsPinned = false;
        }
    }

    /**
     * toBottom shows the top view and hides the bottom one, toTop does the reverse, and neither
     * hides both. If both were true the toTop branch runs last, leaving only the bottom view
     * shown.
     */
    private void toggleResultViews(boolean toBottom, boolean toTop) {
        if (toBottom) {
            AppUtils.showViews(mViewTopResult);
            AppUtils.hideViews(mViewBottomResult);
        }
        if (toTop) {
            AppUtils.showViews(mViewBottomResult);
            AppUtils.hideViews(mViewTopResult);
        }

        if (!toBottom && !toTop) {
            AppUtils.hideViews(mViewBottomResult, mViewTopResult);
        }
    }

    /**
     * Implemented by a parent fragment that reacts when the user taps their own row; onRowClick
     * calls it instead of opening a comparison screen.
     */
    public interface OwnResultListener {
        void onOwnResultClicked();
    }

    // The rankings section a holder brings back to its first tab.
    public interface ScrollToTopListener {
        void scrollToTop();
    }
}
