/*
 * Shows a paged global leaderboard of user profiles, with two cards that pin the logged-in user's
 * own result above and below the list. onCreateView binds the cards and the adapter, requests the
 * first network page when online, and always asks CacheLoaderIntentService for the cached first
 * page. That cached page arrives through EventBus in onCacheLoaded while the fragment is started.
 * Each network page goes from loadRankings to onUsersLoaded, which finds the user's rank, caches
 * page one and fills the adapter through populateAdapter, or appends later pages. The offset and
 * loading fields are shared by first load, load-more, refresh and retry, and the scroll listener
 * uses userRank to hide or show the pinned cards.
 */
package com.galvibex.android.app.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.RankingsGlobalRecyclerAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.request.FindUsersRequest;
import com.galvibex.android.app.client.response.FindUsersResponse;
import com.galvibex.android.app.persistence.event.CacheType;
import com.galvibex.android.app.persistence.event.CachedRankingsEvent;
import com.galvibex.android.app.helper.listener.EmptyStateListener;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.service.CacheLoaderIntentService;
import com.galvibex.android.app.service.CacheWriterIntentService;
import com.galvibex.android.app.ui.activity.UserVsUserActivity;
import com.galvibex.android.app.ui.fragment.base.EndlessRecyclerFragment;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Implements EmptyStateListener so that a retry request from the empty state goes to reload().
 */
public class LeaderboardGlobalFragment extends EndlessRecyclerFragment implements EmptyStateListener {

    /**
     * Size of every page requested. It is also the threshold in onLoadMore and the step added to
     * offset after each successful page, whatever that page actually held.
     */
    private final int pageSize = 20;

    private RankingsGlobalRecyclerAdapter adapter;
    /**
     * Used only to post adapter.showLoadingItem, so the adapter change runs after the load-more
     * callback has returned rather than inside it.
     */
    private Handler handler = new Handler();

    /**
     * Root of the card pinned above the list; its child views are looked up in bindTopResult, not
     * bound here.
     */
    @BindView(R.id.layout_my_top_result)
    View mViewTopResult;

    /**
     * Child views of the top card, reassigned by every call to bindTopResult.
     */
    LinearLayout topLayout;
    TextView topRankText;
    ImageView topBadgeImage;
    BezelImageView topProfileImage;
    TextView topNicknameText;
    TextView topExperienceText;

    /**
     * Root of the card pinned below the list; its child views are looked up in bindBottomResult.
     */
    @BindView(R.id.layout_my_bottom_result)
    View mViewBottomResult;

    /**
     * Child views of the bottom card, reassigned by every call to bindBottomResult.
     */
    LinearLayout bottomLayout;
    TextView bottomRankText;
    ImageView bottomBadgeImage;
    BezelImageView bottomProfileImage;
    TextView bottomNicknameText;
    TextView bottomExperienceText;

    /**
     * Offset of the next page to request. Refresh and retry reset it to 0, and each successful
     * load raises it by pageSize.
     */
    private int offset = 0;
    /**
     * True while a request is in flight. It blocks a second load-more or refresh request and is
     * cleared in both the success and the error callback.
     */
    private boolean loading = false;
    /**
     * 1-based rank of the logged-in user, or -1 before any page has loaded. While the user is not
     * found it holds the last page's offset plus its size, e.g. 20 + 20 = 40.
     */
    private int userRank = -1;
    /**
     * True once both pinned cards were hidden because the user's row came fully into view, so that
     * checkStickyResults acts only once per crossing.
     */
    private boolean stickyResultsSwapped = false;
    /**
     * Set once the user appears in a loaded page and never cleared, so later pages and refreshes
     * skip the search.
     */
    private boolean userRankFound = false;

    public static LeaderboardGlobalFragment newInstance() {
        return new LeaderboardGlobalFragment();
    }

    /**
     * Screens are hidden and the list set up before any load, because the load callbacks write to
     * the adapter and to the card text views. The cache load is requested even when online. Both
     * paths go through populateAdapter, which clears the adapter, so whichever result is handled
     * later is what the list shows.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        hideSpecialScreens(); // Make sure the special screens are hidden
        hideEmptyAndFailScreens(); // hides empty screen and fail screen if needed

        setupList();

        // loading is set before the call so that a load-more fired during the first request does
        // not start a duplicate one.
        if (AppUtils.isOnline()) {
            loading = true;
            loadRankings(pageSize, offset);
        }
        CacheLoaderIntentService.startLoad(getActivity(), "key_ranks_by_masters", CacheType.CacheKey.RANKINGS_MASTERS);

        return view;
    }

    /**
     * The fragment is registered only between onStart and onStop, so a cache event posted while it
     * is stopped is not delivered to it.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The cards are bound first so that topRankText and bottomRankText exist before any load
     * result sets the rank. A logged-out user passes userId 0 to the adapter.
     */
    private void setupList() {

        bindTopResult();
        bindBottomResult();

        int userId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;

        // Set adapter
        adapter = new RankingsGlobalRecyclerAdapter(getActivity(), (profile, index) -> onProfileClicked(profile, index), userId);
        setAdapter(adapter);

        // Set callback
        setEndlessCallback((EndlessRecyclerView.EndlessCallback) () -> onLoadMore());

        setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) () -> refreshRankings());
        setOnRetryClickListener(v -> onRetryClicked(v));

        // Every scroll step rechecks whether the user's own row is on screen, to decide which
        // pinned card to show.
        getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                checkStickyResults();
            }
        });
    }

    /**
     * A click on one's own row goes to the parent fragment when it implements
     * LeaderboardFollowingFragment.OwnResultListener, and otherwise does nothing. Any other row
     * opens UserVsUserActivity with that profile and the logged-in user's level, which is 0 when
     * logged out.
     */
    private void onProfileClicked(Profile profile, int index) {

        int userId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
        int userLevel = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getLevel() : 0;

        if (userId == profile.getId()){
            Fragment parent = getParentFragment();
            if (parent != null && parent instanceof LeaderboardFollowingFragment.OwnResultListener) {
                ((LeaderboardFollowingFragment.OwnResultListener) parent).onOwnResultClicked();
            }
            return;
        }

        UserVsUserActivity.start(getActivity(), profile.getId(), profile.getFirstName(), profile.getPhoto(), profile.getLevel(),
                profile.getExperience(), userLevel, "open from leaderboard global");
    }

    /**
     * Offline, load-more does nothing. The posted loading item is shown even when a request is
     * already running; in that case no new request starts.
     */
    private void onLoadMore() {
        if (AppUtils.isOnline()) {

            Timber.d("onLoadMore");

            // Less than a full page loaded, nothing more to load
            if (adapter.getDataCount() < pageSize) {
                return;
            }

            // Show loading item
            handler.post(new Runnable() {
                @Override
                public void run() {
                    adapter.showLoadingItem();
                }
            });

            if (!loading) {
                loading = true;
                loadRankings(pageSize, offset);
            } else {
                Timber.d("Following are being still loaded");
            }
        }
    }

    /**
     * While a request is running, this only stops the pull-to-refresh spinner. Otherwise it
     * requests page one from offset 0 when online and rebinds both cards, which resets their rank
     * to "-". The rank is then restored from userRank if the user was already found.
     */
    private void refreshRankings() {

        if (loading) {
            stopRefreshing();
        } else {

            if (AppUtils.isOnline()) {
                offset = 0;
                resetLoadMore();
                loading = true;
                loadRankings(pageSize, offset);
            } else {
                stopRefreshing();
            }

            // Update top and bottom result cards
            bindTopResult();
            bindBottomResult();
            if (userRankFound) {
                topRankText.setText(AppUtils.formatRank(userRank));
                bottomRankText.setText(AppUtils.formatRank(userRank));
            }
        }
    }

    /**
     * Restarts from page one without checking connectivity; a failure goes through onError again.
     */
    private void onRetryClicked(View v) {
        loading = true;
        offset = 0;
        hideEmptyAndFailScreens();
        loadRankings(pageSize,offset);
    }

    /**
     * The child views are looked up on every call, so they are set even when no user is logged in;
     * in that case the card keeps its layout values. Otherwise the card shows the user's photo,
     * level badge, name and experience, with "-" as the rank until onUsersLoaded finds it.
     */
    private void bindTopResult() {

        topLayout = (LinearLayout) mViewTopResult.findViewById(R.id.layout_content);
        topRankText = (TextView) mViewTopResult.findViewById(R.id.text_rank);
        topProfileImage = (BezelImageView) mViewTopResult.findViewById(R.id.image_profile);
        topBadgeImage = (ImageView) mViewTopResult.findViewById(R.id.image_badge_level);
        topNicknameText = (TextView) mViewTopResult.findViewById(R.id.text_nickname);
        topExperienceText = (TextView) mViewTopResult.findViewById(R.id.text_experience);

        Profile profile = Profile.getLoggedInUser();
        if (profile == null) return;

        topLayout.setBackgroundResource(R.color.background);
        ImageLoader.loadImage(getActivity(), topProfileImage, profile.getPhoto(), R.drawable.ic_avatar_placeholder);
        topBadgeImage.setImageDrawable(AppUtils.getLevelBadge(getActivity(), profile.getLevel()));
        topNicknameText.setText(profile.getFullName());
        topExperienceText.setText(String.valueOf(profile.getExperience()));
        topRankText.setText("-");
    }

    /**
     * Does the same as bindTopResult for the card pinned below the list.
     */
    private void bindBottomResult() {

        bottomLayout = (LinearLayout) mViewBottomResult.findViewById(R.id.layout_content);
        bottomRankText = (TextView) mViewBottomResult.findViewById(R.id.text_rank);
        bottomProfileImage = (BezelImageView) mViewBottomResult.findViewById(R.id.image_profile);
        bottomBadgeImage = (ImageView) mViewBottomResult.findViewById(R.id.image_badge_level);
        bottomNicknameText = (TextView) mViewBottomResult.findViewById(R.id.text_nickname);
        bottomExperienceText = (TextView) mViewBottomResult.findViewById(R.id.text_experience);

        Profile profile = Profile.getLoggedInUser();
        if (profile == null) return;

        bottomLayout.setBackgroundResource(R.color.background);
        ImageLoader.loadImage(getActivity(), bottomProfileImage, profile.getPhoto(), R.drawable.ic_avatar_placeholder);
        bottomBadgeImage.setImageDrawable(AppUtils.getLevelBadge(getActivity(), profile.getLevel()));
        bottomNicknameText.setText(profile.getFullName());
        bottomExperienceText.setText(profile.getExperience() + "");
        bottomRankText.setText("-");

    }

    /**
     * Mutates the given list. Up to three leading profiles are removed from it and added first,
     * padded with placeholders to exactly three. An empty profile is then inserted at the front of
     * what remains, and the rest is added. Example: five users give u1, u2, u3, then [empty, u4,
     * u5]; two users give u1, u2, placeholder, then [empty].
     */
    private void populateAdapter(List<Profile> users) {

        // Clearing makes this a full replace, used both for page one and for cached data.
        adapter.clear();

        int counter = 0;

        ListIterator<Profile> iterator = users.listIterator();
        while (iterator.hasNext()) {
            Profile user = iterator.next();
            adapter.addItem(user);
            iterator.remove();

            counter++;

            // Add only top 3 users
            if (counter == 3) break;
        }

        // Adjust in case that there are less than 3 users. Add placeholder if needed
        if (counter < 3) {
            for (int i = 0; i < 3 - counter; i++) {
                adapter.addItem(Profile.createPlaceholder());
            }
        }

        // Empty profile precedes the remaining users
        users.add(0, Profile.createEmptyProfile(""));
        adapter.addItems(users);

    }

    /**
     * The offset parameter shadows the field and is only used to build the request; onUsersLoaded
     * reads the field instead.
     */
    private void loadRankings(int count, final int offset) {

        FindUsersRequest request = new FindUsersRequest(1, count, offset);
        // onSubscribe hands the Disposable to addDisposable so that the base fragment keeps track
        // of this subscription.
        ApiClient.subscribe(apiService.findUsers(request), new ApiClient.ResponseCallback<FindUsersResponse>() {

            @Override
            public void onNext(FindUsersResponse findUsersResponse) {
                onUsersLoaded(findUsersResponse);
            }

            // Clears the loading item, the spinner and the progress, and shows the load error.
            // offset stays unchanged, and loading is cleared so a later load-more or refresh can
            // run.
            @Override
            public void onError(Throwable t) {
                Timber.e("Unable to obtain gamee masters users");

                adapter.hideLoadingItem();
                stopRefreshing();
                hideProgress();
                showLoadError();
                loading = false;
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * loading is cleared before the page is handled, so the next scroll can already request more.
     */
    private void onUsersLoaded(FindUsersResponse findUsersResponse){

        Timber.d("Gamee masters users obtained successfully");

        stopRefreshing();
        hideProgress();
        loading = false;
        adapter.hideLoadingItem();

        List<Profile> users = findUsersResponse.getUsers();

        // Find user rank
        if (!userRankFound) {
            // The search runs before populateAdapter removes items from users, so i is the
            // position inside the page: offset 20 and i 4 give rank 25.
            for (int i = 0; i < users.size(); i++) {

                if (Profile.getLoggedInUser() != null && users.get(i).getId() == Profile.getLoggedInUser().getId()) {
                    userRank = offset + i + 1;
                    userRankFound = true;
                    topRankText.setText(AppUtils.formatRank(userRank));
                    bottomRankText.setText(AppUtils.formatRank(userRank));
                    break;
                }
            }
        }

        // Uses the last page's offset, not a running sum: after pages at offset 0 and 20 of 20
        // users each, userRank is 40.
        if (!userRankFound) {
            userRank = offset + users.size();
        }

        // An empty first page shows the empty screen; an empty later page stops load-more.
        if (users.size() == 0) {

            if (offset == 0) {
                showEmptyScreen();
            } else {
                disableLoadMore();
            }
        } else {


            // The cache gets a copy made before populateAdapter mutates users, so the cached page
            // still holds every loaded profile, the top three included.
            if (offset == 0) {
                // Write first page to cache
                CacheWriterIntentService.start(getActivity(), "key_ranks_by_masters", new ArrayList<>(users));
                populateAdapter(users);
            } else {
                adapter.appendItems(users);
            }

        }

        // Runs for empty pages too, and offset grows by pageSize even after a short page.
        showList();
        this.offset += pageSize;
    }

    @Override
    public String getScreenTitle() {
        return "Rankings by Masters";
    }

    /**
     * Delivered on the main thread. The fail screen appears only when the cache is null or empty
     * and the device is offline. Otherwise the cached profiles go through AppUtils.prepareProfiles
     * and replace the list through populateAdapter, which also alters the event's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheLoaded(CachedRankingsEvent event) {

        if ((event.getProfiles() == null || event.getProfiles().size() == 0) && !AppUtils.isOnline()) {
            // Error and empty
            showFailScreen();
            hideList();
        } else {

            // Populate from cache

            hideSpecialScreens();
            AppUtils.prepareProfiles(event.getProfiles());
            populateAdapter(event.getProfiles());
            showList();
        }
    }

    /**
     * Called through EmptyStateListener and delegates to the base reload.
     */
    @Override
    public void onRetryRequested() {
        reload();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_leaderboard_global;
    }

    /**
     * Does nothing for ranks below 4, including -1 before any load. The user's row is taken as
     * adapter position userRank - 3, so rank 10 gives position 7. The four checks run in order
     * within one call, and stickyResultsSwapped lets each one act once per crossing. Both cards
     * hide when that row becomes fully visible at either edge. The bottom card returns when the
     * row is only partly visible at the bottom, and the top card when it is only partly visible at
     * the top.
     */
    private void checkStickyResults(){
        if (userRank < 4){
            return;
        }

        // Assumes the list uses a LinearLayoutManager; any other layout manager fails this cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition(); // last fully or partly visible item
        int lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition(); // last fully visible item
        int firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition(); // first fully visible item
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition(); // first partly or fully visible item

        // Item at the user's position became fully visible at the bottom
        if (lastCompletelyVisiblePosition == (userRank - 3) && !stickyResultsSwapped) {
            toggleResultCards(false, false);
            stickyResultsSwapped = true;
        }

        // Item at the user's position is only partly visible at the bottom
        if (lastCompletelyVisiblePosition < lastVisiblePosition && lastVisiblePosition == (userRank - 3) && stickyResultsSwapped) {
            toggleResultCards(false, true);
            stickyResultsSwapped = false;
        }

        // Item at the user's position became fully visible at the top
        if (firstCompletelyVisiblePosition == (userRank - 3) && !stickyResultsSwapped) {
            toggleResultCards(false, false);
            stickyResultsSwapped = true;
        }

        // Item at the user's position is only partly visible at the top
        if (firstCompletelyVisiblePosition > firstVisiblePosition && firstVisiblePosition == (userRank - 3) && stickyResultsSwapped) {
            toggleResultCards(true, false);
            stickyResultsSwapped = false;
        }
    }

    /**
     * (true, false) shows only the top card, (false, true) shows only the bottom card, and (false,
     * false) hides both. With both true, the second block runs last, so only the bottom card stays
     * visible.
     */
    private void toggleResultCards(boolean swapToTop, boolean swapToBottom){

        if (swapToTop) {
            AppUtils.showViews(new View[]{mViewTopResult});
            AppUtils.hideViews(new View[]{mViewBottomResult});
        }

        if (swapToBottom) {
            AppUtils.showViews(new View[]{mViewBottomResult});
            AppUtils.hideViews(new View[]{mViewTopResult});
        }

        // Neither
        if (!swapToTop && !swapToBottom){
            AppUtils.hideViews(new View[]{mViewBottomResult, mViewTopResult});
        }

    }

}
