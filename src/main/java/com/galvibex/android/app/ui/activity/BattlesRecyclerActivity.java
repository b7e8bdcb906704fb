/*
 * Shows one kind of battle, chosen by the BattlesType extra, in a two-column grid paged in from
 * the server ten at a time. onCreate sets type and screenName before setupAdapter passes both to
 * the adapter. loadBattles then sends the filters from getFilters along with the location, and
 * extractBattles turns the reply into items that replace the list at offset 0 and are appended
 * after that. loadMore and refresh share the loading flag, so only one page request runs at a
 * time. A tap claims rewards, opens the game or shows an unsupported notice; after a game,
 * onResume swaps the reloaded battle into its old slot.
 */
package com.galvibex.android.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.BattlesAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.ClaimAllClient;
import com.galvibex.android.app.client.rpc.request.AvailableBattlesRequest;
import com.galvibex.android.app.client.rpc.request.BattleDetailsRequest;
import com.galvibex.android.app.client.rpc.response.BattleDetailsResponse;
import com.galvibex.android.app.client.rpc.response.GetBattlesRpcResponse;
import com.galvibex.android.app.client.rpc.response.ClaimAllRpcResponse;
import com.galvibex.android.app.helper.listener.BattleAdapterListener;
import com.galvibex.android.app.model.BattleRanking;
import com.galvibex.android.app.model.LocationInfo;
import com.galvibex.android.app.model.NewBattle;
import com.galvibex.android.app.model.NewBattleRanking;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.ui.activity.base.EndlessRecyclerActivity;
import com.galvibex.android.app.ui.fragment.dialog.ClaimResultDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.UnsupportedBattleDialogFragment;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.view.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class BattlesRecyclerActivity extends EndlessRecyclerActivity {

    /**
     * Key of the Serializable BattlesType extra that start writes and onCreate reads back; without
     * it type is null, and a switch on a null enum throws NullPointerException.
     */
    private static final String EXTRA_TYPE = "extra_type";

    /**
     * Picks the request filters, the reply lists that are read, the title and the tracking name;
     * set once in onCreate.
     */
    private BattlesType type;
    /**
     * Built by initScreenName and handed to the adapter in setupAdapter, so it must be set before
     * the adapter is created.
     */
    private ScreenName screenName;

    private BattlesAdapter adapter;
    /**
     * True from the moment loadBattles sends a request until its reply or error arrives; while it
     * is set, loadMore skips and refresh only stops the spinner.
     */
    private boolean loading = false;
    /**
     * Offset of the next page. At 0 the next reply replaces the list, and each non-empty reply
     * adds 10, so pages are asked for at 0, 10, 20 and so on.
     */
    private int offset = 0;
    /** The page request, released at destroy: one cancelled at stop would leave loading set for good. */
    private Disposable battlesRequest;

    /**
     * Location sent with every page request; it stays 0,0 unless onCreate finds the fine-location
     * permission, and loadMore and refresh reuse it unchanged.
     */
    private double latitude = 0;
    private double longitude = 0;

    //Used for refreshing our carousel after a battle is played
    private int pendingCarouselPosition = -1;
    /**
     * Battle opened from the grid, kept with pendingCarouselPosition until onResume reloads it;
     * both are reset together once that reload ends, whether it succeeds or fails.
     */
    private NewBattle pendingBattle = null;

    /**
     * Each value picks its own filters in getFilters and its own reply lists in extractBattles.
     */
    public enum BattlesType {
        FEATURE_BATTLES,
        AVAILABLE_BATTLES,
        YOUR_BATTLES,
        POPULAR_BATTLES,
        NEARBY_BATTLES
    }

    public static void start(Context context, BattlesType type) {
        Intent intent = new Intent(context, BattlesRecyclerActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type = (BattlesType) getIntent().getSerializableExtra(EXTRA_TYPE);
        // Must run before setupAdapter, which passes screenName on to the adapter.
        initScreenName();

        setActionBarLayout(R.layout.ab_custom_view_black);
        setActionBarColor(AppUtils.getColor(R.color.grey_dark));

        setupAdapter();

        // Without a network no first page is requested; the title below is still set.
        if (AppUtils.isNetworkAvailable()) {
            final double defaultLatitude = 0;
            final double defaultLongitude = 0;
            latitude = defaultLatitude;
            longitude = defaultLongitude;
            // Without the fine-location permission the request goes out with 0,0.
            if (AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                latitude = AppUtils.getLatitude();
                longitude = AppUtils.getLongitude();
            }
            // First page: offset 0, so the reply replaces the adapter's empty list.
            loadBattles(latitude, longitude, 0);
        }
        setToolbarTitle(getScreenTitle());
    }

    private void initScreenName() {
        // The second string for each type matches what getTrackingName returns for it.
        switch (type) {
            case YOUR_BATTLES:
                screenName = new ScreenName("battles list", "battles your", null);
                break;
            case NEARBY_BATTLES:
                screenName = new ScreenName("battles list", "battles nearby", null);
                break;
            case FEATURE_BATTLES:
                screenName = new ScreenName("battles list", "battles feature", null);
                break;
            case POPULAR_BATTLES:
                screenName = new ScreenName("battles list", "battles popular", null);
                break;
            case AVAILABLE_BATTLES:
                screenName = new ScreenName("battles list", "battles available", null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Only the page request is held here; the detail and claim calls go through addDisposable
        // instead.
        if (battlesRequest != null) battlesRequest.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only handleBattleJoin sets these, just before opening a game, so the first resume, or
        // one after a claim, reloads nothing.
        if (pendingCarouselPosition != -1 && pendingBattle != null) {
            loadBattleDetails();
        }
    }

    private void loadBattleDetails() {
        // Asks for the pending battle's details with location 0,0; the reply replaces the grid
        // item at pendingCarouselPosition.
        ApiClient.call(apiService.getBattleDetails(new BattleDetailsRequest(pendingBattle.getId(), new LocationInfo(0, 0))), new ApiClient.ResponseCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                BattlesRecyclerActivity.this.addDisposable(d);
            }

            @Override
            public void onNext(Object o) {
                onDetailsLoaded((BattleDetailsResponse) o);
            }

            public void onDetailsLoaded(BattleDetailsResponse response) {
                NewBattle newBattle = response.getResult().getBattle();

                // With no logged-in user, the reloaded battle still replaces the old item but
                // carries no personal ranking.
                if (Profile.getLoggedInUser() != null) {
                    NewBattleRanking newBattleRanking = new NewBattleRanking();

                    // The user's position in the battle's surrounding ranking; a negative value
                    // means the user was not found, and the old item is then left as it is.
                    int index = newBattle.getMySurroundingRankingPosition(Profile.getLoggedInUser().getId());

                    if (index < 0) {
                        pendingCarouselPosition = -1;
                        pendingBattle = null;
                        return;
                    }

                    // Copies score, rank and hamsters from that ranking entry into a fresh
                    // NewBattleRanking, which is attached as the battle's own ranking.
                    BattleRanking battleRanking = newBattle.getSurroundingRanking().get(index);
                    newBattleRanking.setScore(battleRanking.getScore());
                    newBattleRanking.setRank(battleRanking.getRank());
                    newBattleRanking.setHamsters(battleRanking.getHamsters());

                    newBattle.setMyRanking(newBattleRanking);
                }

                // Removing and then adding at the same position replaces the item in place and
                // keeps the order of the rest of the grid.
                adapter.removeItem(pendingCarouselPosition);
                adapter.addItem(newBattle, pendingCarouselPosition);

                // Cleared so that later resumes do not reload the same battle again.
                pendingCarouselPosition = -1;
                pendingBattle = null;
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to obtain battle details");
                Toaster.showText(AppUtils.getString(R.string.msg_network_error));
                // Cleared on error too, so a failed reload is not retried on every resume.
                pendingCarouselPosition = -1;
                pendingBattle = null;
            }
        });
    }

    private void setupAdapter() {
        adapter = new BattlesAdapter(this, new ArrayList<NewBattle>(), new BattleAdapterListener() {
            @Override
            public void onBattleJoin(Object battleArg, ScreenName screenName) {
                NewBattle battle = (NewBattle) battleArg;
                handleBattleJoin(battle, screenName);



            }

            public void handleBattleJoin(final NewBattle battle, ScreenName screenName) {
                getTrackingName();
                // Three outcomes: a finished battle with an unclaimed reward starts a claim of all
                // rewards, any other enabled battle opens the game, and a battle that is not
                // enabled only shows the unsupported dialog.
                if (battle.isEnableType()) {
                    if (battle.isBattleOver() && !battle.isiHaveClaimedReward()) {
                        showLoading();
                        ClaimAllClient.claimAll(apiService, new ApiClient.ResponseCallback() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                BattlesRecyclerActivity.this.addDisposable(d);
                            }

                            @Override
                            public void onNext(Object o) {
                                onClaimAllLoaded((ClaimAllRpcResponse) o);
                            }

                            public void onClaimAllLoaded(ClaimAllRpcResponse response) {
                                Timber.d("Featured and latest games obtained successfully");

                                hideProgress();

                                // Marked only once the claim has completed, so a failed claim can
                                // be retried by tapping again.
                                battle.setiHaveClaimedReward(true);

                                Analytics.logClaimAll("discover");

                                // If the claim returns battles, the result dialog opens with them;
                                // an empty list only shows a toast.
                                if (response.getResult().getBattles().size() > 0) {
                                    ClaimResultDialogFragment.newInstance((ArrayList) response.getResult().getBattles(), getTrackingName(), false)
                                            .show(getSupportFragmentManager(),
                                                    ClaimResultDialogFragment.getFragmentTag());
                                } else {
                                    Toaster.showTextRes(R.string.text_all_claimed);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // hideProgress runs after the base callback's own error handling.
                                super.onError(e);
                                hideProgress();
                            }
                        });
                    } else {
                        //Used for refreshing our carousel after a battle is played
                        pendingCarouselPosition = screenName.getPositionInCarousel();
                        pendingBattle = battle;

                        GameActivity.startWithGameId(BattlesRecyclerActivity.this, battle.getId(), screenName);
                    }
                } else {
                    UnsupportedBattleDialogFragment.newInstance(false)
                            .show(getSupportFragmentManager(),
                                    UnsupportedBattleDialogFragment.TAG);
                }
            }
        }, true, type, screenName);

        // Two battles per row.
        getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2));
        setAdapter(adapter);

        // loadMore runs when the endless view reaches its end; refresh runs on a swipe.
        setEndlessCallback((EndlessRecyclerView.EndlessCallback) () -> loadMore());

        setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) () -> refresh());
        // The loading state for the first page is shown before any request is sent;
        // onBattlesLoaded or onError hides it.
        showLoading();

        setupSwipeRefresh();
    }

    private void loadMore() {
        Timber.d("onLoadMore");
        if (AppUtils.isNetworkAvailable()) {
            boolean toContinue = true; //flag to continue with loading

            // Pages come 10 at a time, so a list of fewer than 10 items is treated as complete;
            // for example, 7 items after the first page means no further request.
            if (adapter.getItemCount() < 10) toContinue = false;

            if (toContinue) {
                // A page already in flight is not requested a second time.
                if (!loading) {
                    loadBattles(latitude, longitude, offset);
                } else {
                    Timber.d("Data are being still loaded");
                }
            }
        }
    }

    @Override
    protected void refresh() {
        Timber.d("onRefresh");
        // While a page is loading, the swipe is just ended, so no second request starts alongside
        // the first.
        if (loading) {
            stopRefreshing();
        } else {
            // Resetting offset makes the reply replace the list instead of being appended to it.
            offset = 0;
            showLoading();
            loadBattles(latitude, longitude, 0);
        }
    }

    private String getTrackingName() {
        // Name passed to the claim result dialog; the strings match the second argument used in
        // initScreenName.
        switch (type) {
            case YOUR_BATTLES:
                return "battles your";
            case NEARBY_BATTLES:
                return "battles nearby";
            case FEATURE_BATTLES:
                return "battles feature";
            case POPULAR_BATTLES:
                return "battles popular";
            case AVAILABLE_BATTLES:
                return "battles available";
            default:
                return "";
        }
    }

    /**
     * The offset parameter goes into the request, while onBattlesLoaded reads the field of the
     * same name to choose between replacing and appending; the callers keep the two equal.
     */
    private void loadBattles(double latitude, double longitude, final int offset) {
        ArrayList<String> filters = getFilters();
        loading = true;
        ApiClient.call(apiService.getAvailableBattles(new AvailableBattlesRequest(filters, new LocationInfo(latitude, longitude), offset)), new ApiClient.ResponseCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                // Overwrites any earlier page request, so onDestroy disposes only the latest one.
                battlesRequest = d;
            }

            @Override
            public void onNext(Object o) {
                onBattlesLoaded((GetBattlesRpcResponse) o);
            }

            public void onBattlesLoaded(GetBattlesRpcResponse response) {
                Timber.d("Available battles obtained successfully");

                hideLoading();
                stopRefreshing();

                // Cleared before the list is touched, so loadMore and refresh may start the next
                // request.
                loading = false;
                finishLoading();

                List<NewBattle> battleList = extractBattles(response);

                // An empty page at offset 0 shows the empty view; at a later offset it marks the
                // end, and loading more is turned off.
                if (battleList.size() == 0) {
                    if (BattlesRecyclerActivity.this.offset == 0) {
                        showEmptyView();
                    } else {
                        disableLoadMore();
                    }
                } else {
                    if (BattlesRecyclerActivity.this.offset == 0) {
                        adapter.setItems(battleList);
                    } else {
                        adapter.addItems(battleList);
                    }
                    showContent();

                    // Advanced only on a non-empty page: after pages at 0 and 10, the next request
                    // asks for 20.
                    BattlesRecyclerActivity.this.offset += 10;
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to obtain available battles");
                hideLoading();
                stopRefreshing();

                // Cleared so refresh or loadMore can retry; offset is unchanged, so a retry asks
                // for the same page.
                loading = false;

                showErrorView();
            }
        });
    }

    /**
     * Builds the items from the reply lists named in getFilters, in the order they are added here.
     */
    private List<NewBattle> extractBattles(GetBattlesRpcResponse response) {
        List<NewBattle> battleList = new ArrayList<>();
        switch (type) {
            case YOUR_BATTLES:
                // The reward list adds an item only on the first page: just its first battle,
                // flagged as the claim card.
                if (offset == 0) {
                    List<NewBattle> claimBattleList = response.getResult().getBattles().getToClaimReward();
                    if (claimBattleList.size() > 0) {
                        NewBattle claimBattle = claimBattleList.get(0);
                        claimBattle.setBattleToClaim(true);

                        // The card's count is the number of other battles left to claim: 4 to
                        // claim gives 3, while 10 or more gives -1.
                        if (claimBattleList.size() >= 10) {
                            claimBattle.setBattleCountToClaim(-1);
                        } else {
                            claimBattle.setBattleCountToClaim(claimBattleList.size() - 1);
                        }

                        battleList.add(claimBattle);
                    }
                }
                // Invited battles come before joined ones, and both follow the claim card.
                battleList.addAll(response.getResult().getBattles().getInvited());
                battleList.addAll(response.getResult().getBattles().getJoined());
                break;
            case NEARBY_BATTLES:
                battleList.addAll(response.getResult().getBattles().getLocal());
                break;
            case FEATURE_BATTLES:
                battleList.addAll(response.getResult().getBattles().getFeatured());
                break;
            case POPULAR_BATTLES:
                battleList.addAll(response.getResult().getBattles().getPopular());
                break;
            case AVAILABLE_BATTLES:
                battleList.addAll(response.getResult().getBattles().getFeatured());
                battleList.addAll(response.getResult().getBattles().getPopular());
                break;
        }

        return battleList;
    }

    /**
     * Filter names sent with the request; each one matches a list that extractBattles reads from
     * the reply.
     */
    private ArrayList<String> getFilters() {
        ArrayList<String> filters = new ArrayList<>();
        switch (type) {
            case YOUR_BATTLES:
                filters.add("toClaimReward");
                filters.add("invited");
                filters.add("joined");
                break;
            case NEARBY_BATTLES:
                filters.add("local");
                break;
            case FEATURE_BATTLES:
                filters.add("featured");
                break;
            case POPULAR_BATTLES:
                filters.add("popular");
                break;
            case AVAILABLE_BATTLES:
                filters.add("featured");
                filters.add("popular");
                break;
        }

        return filters;
    }

    private String getScreenTitle() {
        // Toolbar title for the type, or empty if none matches.
        switch (type) {
            case YOUR_BATTLES:
                return getResources().getString(R.string.text_your_battles);
            case NEARBY_BATTLES:
                return getResources().getString(R.string.text_nearby_battles);
            case FEATURE_BATTLES:
                return getResources().getString(R.string.text_featured_battles);
            case POPULAR_BATTLES:
                return getResources().getString(R.string.text_popular_battles);
            case AVAILABLE_BATTLES:
                return getResources().getString(R.string.text_available_battles);
            default:
                return "";
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_battles_recycler;
    }
}
