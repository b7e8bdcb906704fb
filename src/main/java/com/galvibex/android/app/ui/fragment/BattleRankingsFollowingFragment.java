/*
 * Shows one battle's leaderboard limited to followed users, in pages of 50, with the logged-in
 * user's own row tracked as the list scrolls. The first load runs the first time the fragment
 * becomes visible; refresh and retry start it again. Each load fetches the profile first when no
 * user is available, then the rankings. Once a ranking page comes back short and the battle is
 * still running, invite placeholders are appended and later load-more calls fetch further invite
 * pages. The shared fields offset, inviteOffset, loading and invitesLoaded tie these steps
 * together, and checkScrollPosition reports the own row's visibility through EventBus.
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
import com.galvibex.android.app.adapter.BattleResultsAdapter;
import com.galvibex.android.app.client.response.ProfileResponse;
import com.galvibex.android.app.client.rpc.request.GetUsersForInvitationRpcRequest;
import com.galvibex.android.app.client.rpc.request.BattleRankingsRequest;
import com.galvibex.android.app.client.rpc.response.BattleRankingsResponse;
import com.galvibex.android.app.client.rpc.response.BattleInvitesResponse;
import com.galvibex.android.app.persistence.event.BattleRankingScrollEvent;
import com.galvibex.android.app.model.BattleRanking;
import com.galvibex.android.app.model.NewBattle;
import com.galvibex.android.app.model.NewBattleRanking;
import com.galvibex.android.app.model.NewProfile;
import com.galvibex.android.core.model.Pagination;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.ui.activity.ProfileActivity;
import com.galvibex.android.app.ui.activity.RpcRequestFactory;
import com.galvibex.android.app.ui.activity.ShareActivity;
import com.galvibex.android.app.ui.activity.base.BaseActivity;
import com.galvibex.android.app.ui.fragment.base.EndlessRecyclerFragment;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.client.ApiClient;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public class BattleRankingsFollowingFragment extends EndlessRecyclerFragment {

    @BindView(R.id.layout_sign_up)
    LinearLayout layoutSignUp;

    private BattleResultsAdapter adapter;

    private String battleId;

    /**
     * Ranking offset for the next request. It grows by 50 after each successful page, and
     * handleRankings reads it to choose between replacing and appending.
     */
    private int offset = 0;
    /**
     * Offset for invite pages. It is kept apart from the ranking offset and grows by 50 after each
     * invite page.
     */
    private int inviteOffset = 0;

    /**
     * Set before a profile or ranking request and cleared in their callbacks; refresh and loadMore
     * do nothing while it is true. Invite requests never set it.
     */
    private boolean loading = false;
    /**
     * Once true, loadMore fetches invites instead of rankings. Only refresh resets it.
     */
    private boolean invitesLoaded = false;

    /**
     * The logged-in user's own ranking, taken from the first page. It is carried in every scroll
     * event.
     */
    private NewBattleRanking userRanking;
    private int userRank = -1;
    /**
     * Adapter index of the user's own row among the loaded pages, or -1 until it is found.
     */
    private int userPosition = -1;

    /**
     * False after a "row off screen" event and true after a "row visible" event, so a scroll posts
     * a change only once rather than on every frame.
     */
    private boolean scrollFlag = true;
    /**
     * Makes the visibility-triggered load run only once. If the device is offline at that moment,
     * only refresh or retry starts a load later.
     */
    private boolean firstHint = true;

    /**
     * The last event posted, kept so refreshScrollEvent can post it again.
     */
    private BattleRankingScrollEvent scrollEvent = null;

    private NewBattle battle;

    /**
     * Battle id and battle go into the arguments under the keys onCreateView reads back; the
     * battle must be Serializable to fit in the Bundle.
     */
    public static BattleRankingsFollowingFragment newInstance(String battleId, NewBattle battle) {
        BattleRankingsFollowingFragment fragment = new BattleRankingsFollowingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_battle_id", battleId);
        bundle.putSerializable("extra_battle", battle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Requires the arguments set by newInstance; getArguments() is null otherwise.
        battleId = getArguments().getString("extra_battle_id");
        battle = (NewBattle) getArguments().getSerializable("extra_battle");
        setupList();
        Profile profile = Profile.getLoggedInUser();
        // The sign-up banner shows only for an anonymous user; a null profile hides it.
        if (profile != null && profile.isAnonymous()) {
            layoutSignUp.setVisibility(View.VISIBLE);
        } else {
            layoutSignUp.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && firstHint){
            firstHint = false;
            if (AppUtils.isConnected()) {
                loading = true;
                if (Profile.isUserAvailable()) {
                    loadRankings(battleId, 50, offset);
                } else {
                    loadProfile();
                }
            }
        }
    }

    private void setupList() {
        // The adapter gets the logged-in user's id, or 0 when there is none, plus the row and
        // invite click handlers.
        adapter = new BattleResultsAdapter(getActivity(), Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0, this::openProfile, this::openInvite);
        setAdapter(adapter);

        // setOnScrollListener replaces any earlier listener. Every scroll step re-checks whether
        // the own row is on screen.
        getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkScrollPosition();
            }
        });

        setOnRefreshListener(BattleRankingsFollowingFragment.this::refresh);

        setEndlessCallback(BattleRankingsFollowingFragment.this::loadMore);

        setOnRetryClickListener(BattleRankingsFollowingFragment.this::onRetryClicked);
    }


    /*
    * Recycler view adapter listeners
     */

    private void openProfile(Object profileRanking, int position) {
        // A self flag is true when the tapped row's user id equals the logged-in id; when nobody
        // is logged in, that id is 0.
        int userId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
        int profileId = ((BattleRanking)profileRanking).getUser().getId();
        boolean self = profileId == userId;
        ProfileActivity.start(getActivity(), self, profileId);
    }

    /**
     * Ignores which placeholder was tapped and opens the share screen for the whole battle.
     */
    private void openInvite(Object invite, int position) {
        Timber.d("onRequestOpenInvitationToBattle");
        ShareActivity.startForBattle((BaseActivity) getActivity(), ShareActivity.ShareType.TYPE_SHARE_BATTLE, battle, false, 0, new ScreenName("battle leaderboard", null, null));
    }


    /*
    * EndlessRecyclerFragment callbacks
     */

    @Override
    public void refresh() {
        Timber.d("onRefresh");
        // A pull-to-refresh during a load only hides the spinner; no second request starts.
        if (loading) {
            // Just quit, data is being loaded
            stopRefreshing();
            return;
        }

        // Resetting offset makes the next response replace the list. Resetting userPosition and
        // userRank makes the own row be searched for again. userRanking and scrollFlag keep their
        // old values.
        offset = 0;
        inviteOffset = 0;
        invitesLoaded = false;
        userPosition = -1;
        userRank = -1;
        resetLoadMore();
        loading = true;

        if (Profile.getLoggedInUser() != null) {
            loadRankings(battleId, 50, offset);
        } else {
            loadProfile();
        }
    }

    /**
     * Starts the next page when the end of the list is reached, fetching rankings until
     * invitesLoaded is set and invites after that.
     */
    private void loadMore() {
        Timber.d("onLoadMore");
        if (AppUtils.isConnected()) {

            // The count includes invite placeholders. For example, 30 rankings alone (30) stop
            // paging, while 30 rankings plus 25 invites (55) let invite paging go on.
            if (adapter.getItemCount() < 50) {
                // Show no pages anymore
                return;
            }

            if (!loading) {
                adapter.showLoadingFooter();
                // Only the rankings branch sets loading, so overlapping invite requests are not
                // blocked here.
                if(!invitesLoaded) {
                    loading = true;
                    loadRankings(battleId, 50, offset);
                } else
                    loadInviteUsers();
            } else {
                // Just quit, data is being loaded
                Timber.d("Data are being still loaded");
            }
        }
    }

    /**
     * Re-requests from the current offset, so a failed later page is fetched again instead of
     * restarting the list.
     */
    private void onRetryClicked(View v) {
        loading = true;
        showLoading();
        if (Profile.isUserAvailable()) {
            loadRankings(battleId, 50, offset);
        } else {
            loadProfile();
        }
    }


    /*
    * Following view hanlding
     */

    private void checkScrollPosition() {
        // The position checks run only once the row has been found in the loaded pages and a rank
        // is known.
        if(userPosition!=-1 && userRank!=-1) {

            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int lastVisibleItemComplete = manager.findLastCompletelyVisibleItemPosition();
            int lastVisibleItem = manager.findLastVisibleItemPosition();
            int firstVisibleItemComplete = manager.findFirstCompletelyVisibleItemPosition();
            int firstVisibleItem = manager.findFirstVisibleItemPosition();

            // Example: with userPosition 12, rows 3–12 on screen, row 12 partly shown and
            // scrollFlag true, the next branch posts a bottom event and clears the flag. When row
            // 12 becomes fully visible, this branch posts a visible event and sets the flag.
            if (lastVisibleItemComplete == userPosition && !scrollFlag) {

                scrollEvent = new BattleRankingScrollEvent(false, false, userRanking, true);
                EventBus.getDefault().post(scrollEvent);
                scrollFlag = true;

            } else if (lastVisibleItemComplete < lastVisibleItem && lastVisibleItem == userPosition && scrollFlag) {

                scrollEvent = new BattleRankingScrollEvent(false, true, userRanking, true);
                EventBus.getDefault().post(scrollEvent);
                scrollFlag = false;

            } else if (firstVisibleItemComplete == userPosition && !scrollFlag) {

                scrollEvent = new BattleRankingScrollEvent(false, false, userRanking, true);
                EventBus.getDefault().post(scrollEvent);
                scrollFlag = true;

            } else if (firstVisibleItemComplete > firstVisibleItem && firstVisibleItem == userPosition && scrollFlag) {

                scrollEvent = new BattleRankingScrollEvent(true, false, userRanking, true);
                EventBus.getDefault().post(scrollEvent);
                scrollFlag = false;

            } else if (lastVisibleItem < userPosition && (scrollEvent == null || (!scrollEvent.isBottomResult() && !scrollEvent.isTopResult()))) {

                scrollEvent = new BattleRankingScrollEvent(false, true, userRanking, true);
                EventBus.getDefault().post(scrollEvent);
                scrollFlag = false;

            }

        } else {
            // The own row is not among the loaded rows. If the server sent an own ranking, it is
            // reported as below the list; otherwise an event with neither flag and a null ranking
            // is posted. Either event is posted on every call.
            if(userRanking != null) {
                scrollEvent = new BattleRankingScrollEvent(false, true, userRanking, true);
                EventBus.getDefault().post(scrollEvent);
                scrollFlag = false;
            } else {
                scrollEvent = new BattleRankingScrollEvent(false, false, userRanking, true);
                EventBus.getDefault().post(scrollEvent);
                scrollFlag = false;
            }
        }
    }


    /*
    * Data loading
     */

    private void loadProfile() {
        ApiClient.execute(RpcRequestFactory.getProfile(), new ApiClient.ResponseCallback<ProfileResponse>(){

            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to the base fragment's disposables.
                BattleRankingsFollowingFragment.this.addDisposable(d);
            }

            @Override
            public void onNext(ProfileResponse body) {
                handleProfile(body);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to get profile");

                stopRefreshing();

                BattleRankingsFollowingFragment.this.showError();
                BattleRankingsFollowingFragment.this.loading = false;
            }

            public void handleProfile(ProfileResponse body) {
                // Cleared here, and loadRankings does not set it again, so loading is false while
                // the ranking request that follows is in flight.
                loading = false;

                Profile user = body.getProfile();
                if (user == null) {
                    Timber.e("Unable to get profile");

                    stopRefreshing();

                    showError();
                    return;
                }
                Profile.setLoggedInUser(user);

                loadRankings(battleId, 50, offset);
            }

        });
    }

    /**
     * The offset parameter goes only into the request; handleRankings reads the field through the
     * outer-class reference.
     */
    private void loadRankings(String battleId, int limit, int offset) {
        if(battleId == null){
            showError();
            return;
        }
        // The "followed" filter limits the rankings to followed users.
        ApiClient.execute(RpcRequestFactory.getBattleRankings(new BattleRankingsRequest(battleId, "followed", limit, offset)), new ApiClient.ResponseCallback<BattleRankingsResponse>(){

            @Override
            public void onSubscribe(Disposable d) {
                BattleRankingsFollowingFragment.this.addDisposable(d);
            }

            @Override
            public void onNext(BattleRankingsResponse body) {
                handleRankings(body);
            }

            @Override
            public void onError(Throwable e) {
                loading = false;
                Timber.e("Unable to load battle results");

                showError();
                stopRefreshing();

                finishLoadMore();
            }

            public void handleRankings(BattleRankingsResponse body) {
                loading = false;

                Timber.d("Battle results loaded successfully");

                stopRefreshing();

                List<BattleRanking> results = body.getResult().getRankings();

                // The empty state applies only to the first page; an empty later page appends
                // nothing and continues.
                if (results.size() == 0 && BattleRankingsFollowingFragment.this.offset <= 0) {
                    showEmpty();
                    return;
                }

                // The first page replaces the list and captures the own ranking, setting its
                // hamsters to 0 on the object from the response.
                if (BattleRankingsFollowingFragment.this.offset == 0) {
                    adapter.setItems(results);
                    if(body.getResult().getUserRanking()!=null) {
                        userRanking = body.getResult().getUserRanking();
                        userRanking.setHamsters(0);
                        userRank = body.getResult().getUserRanking().getRank();
                    }
                } else {
                    adapter.addItems(results);
                }

                // The search stops once the row is found. Example: with offset 50 and a match at i
                // = 7, userPosition is 57.
                if(userPosition == -1) {
                    int userId = Profile.getLoggedInUser().getId();
                    for(int i=0;i<results.size();i++){
                        if(results.get(i).getUser().getId() == userId){
                            userPosition = BattleRankingsFollowingFragment.this.offset + i;
                            break;
                        }
                    }
                }

                // Waits for the next layout pass so the new rows have positions before the check;
                // the listener removes itself, so it runs once.
                mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // check whether the user's own row is in the visible area
                        checkScrollPosition();
                    }
                });

                showContent();
                // Grows by 50 even when the page was shorter.
                BattleRankingsFollowingFragment.this.offset += 50;

                finishLoadMore();

                // Prefetch invites to battle
                if(results.size()<50 && !battle.isBattleOver()){
                    invitesLoaded = true;
                    loadInviteUsers();
                }
            }

        });
    }

    private void loadInviteUsers(){
        // Requests 50 users from inviteOffset, passing null for the second request argument.
        GetUsersForInvitationRpcRequest request = new GetUsersForInvitationRpcRequest(battleId, null, new Pagination(50, inviteOffset));
        ApiClient.execute(RpcRequestFactory.getBattleInvites(request), new ApiClient.ResponseCallback<BattleInvitesResponse>(){

            @Override
            public void onSubscribe(Disposable d) {
                BattleRankingsFollowingFragment.this.addDisposable(d);
            }

            @Override
            public void onNext(BattleInvitesResponse body) {
                handleInviteUsers(body);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the error is logged and load-more is finished. The list and offsets
                // stay as they were.
                Timber.e("Unable to obtain users for invite to battle");

                finishLoadMore();
            }

            public void handleInviteUsers(BattleInvitesResponse body){
                Timber.d("Users for invite to battle obtained");
                List<Profile> invites = body.getUsers();
                // Each returned profile becomes a BattleRanking marked as a placeholder, wrapping
                // a NewProfile with the name, photo, id and level copied over.
                if(invites.size() > 0) {
                    List<BattleRanking> placeholdersAdapter = new ArrayList<>();
                    for (Profile invite : invites) {
                        BattleRanking invitePlaceholder = new BattleRanking();
                        invitePlaceholder.setPlaceholder(true);
                        NewProfile inviteUser = new NewProfile();
                        inviteUser.firstName = invite.getFirstName();
                        inviteUser.lastName = invite.getLastName();
                        inviteUser.photo = invite.getPhoto();
                        inviteUser.id = invite.getId();
                        inviteUser.setLevel(invite.getLevel());
                        invitePlaceholder.setUser(inviteUser);
                        placeholdersAdapter.add(invitePlaceholder);
                    }

                    adapter.addItems(placeholdersAdapter);
                }

                showContent();
                // Grows even when the page was empty.
                BattleRankingsFollowingFragment.this.inviteOffset += 50;

                finishLoadMore();
            }

        });
    }

    @OnClick(R.id.btn_sign_up)
    public void onSignUpClicked() {
        AppUtils.startSignUp(this);
    }


    /**
     * Posts the last event again, then re-checks positions, which may post another event.
     */
    public void refreshScrollEvent() {
        if(scrollEvent!=null){

            EventBus.getDefault().post(scrollEvent);
        }

        checkScrollPosition();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_battle_rankings_following;
    }

    @Override
    public String getScreenTitle() {
        return "Battle Rankings by Following";
    }
}
