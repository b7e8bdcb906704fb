/*
 * Shows the signed-in user's home feed as a recycler list of story, post, battle, game-carousel,
 * quest, suggestion and level cards, with paging, pull-to-refresh and an offline fallback. On
 * creation it asks CacheLoaderIntentService for the cached feed and, when online with a profile,
 * starts a network sync; both results come back as EventBus events that buildFeedItems turns into
 * view holders for FeedAdapter. A sync first loads quests, then the feed, and a finished first
 * page is written back to the cache. The battles and follow-suggestion cards are created empty and
 * filled by separate requests once their positions are known. Returns from the comments and share
 * screens, listener callbacks and preference flags set elsewhere all lead back into reload or
 * syncFeed.
 */
package com.galvibex.android.app.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FeedAdapter;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.Battle2FeedViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.EasyToBeatViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.FeedGamesCarouselViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.FeedLevelProgressViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.FeedPostSlotViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.FeedQuestSlotViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.FollowSuggestionsViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.GameStoryViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.LastPlayedGamesViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.UserPostViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.UserStoryViewHolder;
import com.galvibex.android.app.adapter.viewholder.gamesSection.BattlesHorizontalViewHolder;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.request.SetFeedEmotionRequest;
import com.galvibex.android.app.client.response.SetFeedEmotionResponse;
import com.galvibex.android.app.client.rpc.request.AvailableBattlesRequest;
import com.galvibex.android.app.client.rpc.request.FollowUserRpcRequest;
import com.galvibex.android.app.client.rpc.request.GetQuestsRpc;
import com.galvibex.android.app.client.rpc.request.GetSuggestedFriends2RpcRequest;
import com.galvibex.android.app.client.rpc.request.UnfollowUserRpcRequest;
import com.galvibex.android.app.client.rpc.response.BaseRpcResponse;
import com.galvibex.android.app.client.rpc.response.GetBattlesRpcResponse;
import com.galvibex.android.app.client.rpc.response.GetSuggestedFriends2RpcResponse;
import com.galvibex.android.app.client.rpc.response.QuestsResponse;
import com.galvibex.android.app.data.FeedPrefs;
import com.galvibex.android.app.persistence.event.CacheEvent;
import com.galvibex.android.app.persistence.event.CacheLoadedEvent3;
import com.galvibex.android.app.core.event.FeedProcessErrorEvent;
import com.galvibex.android.app.core.event.FeedProcessedEvent;
import com.galvibex.android.app.data.event.FeedRefreshEvent;
import com.galvibex.android.app.event.model.LevelProgressEvent;
import com.galvibex.android.app.event.bus.QuestClickEvent;
import com.galvibex.android.app.core.event.QuestsLocalizationEvent;
import com.galvibex.android.app.helper.ActivitiesCountListener;
import com.galvibex.android.app.helper.SyncHelper;
import com.galvibex.android.app.helper.callback.FeedActivityListener;
import com.galvibex.android.app.helper.listener.BattleAdapterListener;
import com.galvibex.android.app.helper.listener.BattleListener;
import com.galvibex.android.app.helper.listener.EmptyStateListener;
import com.galvibex.android.app.helper.listener.GameAdapterListener;
import com.galvibex.android.app.helper.listener.GameListener;
import com.galvibex.android.app.helper.listener.GameSelectListener;
import com.galvibex.android.app.helper.listener.PostSlotListener;
import com.galvibex.android.app.helper.listener.ProfileActionListener;
import com.galvibex.android.app.helper.listener.ProfileCallback;
import com.galvibex.android.app.helper.listener.ScoreAdapterListener;
import com.galvibex.android.app.helper.listener.ScoreListener;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.GameCategory;
import com.galvibex.android.app.model.LocationInfo;
import com.galvibex.android.app.model.NewBattle;
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.core.model.Pagination;
import com.galvibex.android.app.model.PendingNotificationInfo;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Quest;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.model.feed.FeedBattle2Create;
import com.galvibex.android.app.model.feed.FeedBattle2Result;
import com.galvibex.android.app.model.feed.FeedEasyToBeat;
import com.galvibex.android.app.model.feed.FeedFeaturedGames;
import com.galvibex.android.app.model.feed.FeedGameCategory;
import com.galvibex.android.app.model.feed.FeedGameStory;
import com.galvibex.android.app.model.feed.FeedLastPlayedGames;
import com.galvibex.android.app.model.feed.FeedLevelProgress;
import com.galvibex.android.app.model.feed.FeedNewGames;
import com.galvibex.android.app.model.feed.FeedNewQuestSlot;
import com.galvibex.android.app.model.feed.FeedTrendingGames;
import com.galvibex.android.app.model.feed.FeedUserPost;
import com.galvibex.android.app.model.feed.FeedUserStory;
import com.galvibex.android.app.model.feed.IFeed;
import com.galvibex.android.app.service.CacheLoaderIntentService;
import com.galvibex.android.app.service.CacheWriterIntentService;
import com.galvibex.android.app.ui.activity.ActivityActivity;
import com.galvibex.android.app.ui.activity.BattlesRecyclerActivity;
import com.galvibex.android.app.ui.activity.CentralSearchActivity;
import com.galvibex.android.app.ui.activity.CommentsActivity;
import com.galvibex.android.app.ui.activity.DeveloperActivity;
import com.galvibex.android.app.ui.activity.FriendsActivity;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.ui.activity.ProfileActivity;
import com.galvibex.android.app.ui.activity.ShareActivity;
import com.galvibex.android.app.ui.activity.SharePostActivity;
import com.galvibex.android.app.ui.activity.base.BaseActivity;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment;
import com.galvibex.android.app.ui.fragment.base.EndlessRecyclerFragment;
import com.galvibex.android.app.ui.fragment.dialog.QuestFragmentDialog;
import com.galvibex.android.app.ui.fragment.dialog.UnsupportedBattleDialogFragment;
import com.galvibex.android.app.ui.fragment.sheet.GameMenuBottomSheet;
import com.galvibex.android.app.ui.fragment.sheet.GamesCategoryBottomSheet;
import com.galvibex.android.app.ui.fragment.sheet.LevelProgressBottomSheet;
import com.galvibex.android.app.ui.fragment.sheet.PickBattleGameBottomSheet;
import com.galvibex.android.app.ui.fragment.sheet.PickGameForPostBottomSheet;
import com.galvibex.android.app.ui.fragment.sheet.ReactionsBottomSheet;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.DialogUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.PreferenceStore;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.util.ViewAnimations;

import okhttp3.ResponseBody;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements EmptyStateListener and ActivitiesCountListener so the host can push the unread
 * activities count into the toolbar badge.
 */
public class FeedFragment extends EndlessRecyclerFragment implements EmptyStateListener, ActivitiesCountListener {

    public static final String TAG = AppUtils.getTag(FeedFragment.class);

    /**
     * Request code for the comments screen; onActivityResult matches on it to learn whether a
     * comment was deleted and to pick up the updated score.
     */
    private static final int RC_COMMENTS = 24025;

    /**
     * Badge over the activity menu icon; showActivitiesCount fills it and then animates it away.
     */
    @BindView(R.id.text_notification_activities_count) TextView mTextNotificationActivitiesCount;
    /**
     * Banner that briefly shows the "shared" or "post deleted" message after returning from
     * another screen.
     */
    @BindView(R.id.layout_published) LinearLayout mLayoutPublished;
    @BindView(R.id.txt_published) TextView mTextPublished;
    @BindView(R.id.layout_search) View mSearchLayout;

    /**
     * Created in setupRecyclerView during onCreateView, so EventBus handlers and listeners that
     * use it assume the view was built first.
     */
    private FeedAdapter adapter;
    /**
     * Game whose menu was opened; set by gameListener.onMenuClick before showGameMenu reads it.
     */
    private Game selectedGame;
    /**
     * Score sent to the comments screen, replaced by the one returned in the result, then pushed
     * back into the adapter in onResume.
     */
    private Score selectedScore;

    /**
     * Adapter positions of the battles and suggestions cards, recorded when buildFeedItems meets
     * those feed types; 0 is read as "no card", so nothing is loaded for it.
     */
    private int battlesPosition;
    private int suggestionsPosition;
    /**
     * Battles fetched once and reused on later rebuilds, so loadBattles only hits the network
     * while this is null.
     */
    private List<NewBattle> battles;
    private List<GetSuggestedFriends2RpcResponse.SuggestedFriendResult> suggestedFriends;
    /**
     * Both card holders are created once and reused across rebuilds, so data already set on them
     * survives a new feed page.
     */
    private BattlesHorizontalViewHolder battlesViewHolder;
    private FollowSuggestionsViewHolder suggestionsViewHolder;

    /**
     * Paging state: offset is the server offset of the last requested page, page the 1-based page
     * count sent to analytics.
     */
    private int offset = 0;
    private int page = 1;
    /**
     * True from the start of a network sync until a processed or error event arrives or the quest
     * call fails; blocks duplicate syncs.
     */
    private boolean loading = false;
    private boolean battlesLoading = false;
    private boolean suggestionsLoading = false;
    /**
     * bottomSheet holds the last reactions or level-progress sheet so onPause can dismiss it;
     * categorySheet holds the games-list sheet.
     */
    private BaseBottomDialogFragment bottomSheet, categorySheet;
    private FeedActivityListener activityListener;
    /**
     * Set after a successful reaction; onDetach only logs it and clears it.
     */
    private boolean feedSyncPending = false;
    /**
     * Quests from the last sync, with one locked quest appended; onFeedProcessedEvent puts them
     * into the first page's quest slot.
     */
    private List<Quest> quests = null;
    /**
     * Flags filled by onActivityResult and read in onResume, which runs after it, so the adapter
     * is updated only once the fragment is visible again.
     */
    private boolean returnedFromComments = false;
    /**
     * Adapter position of the card whose comments were opened, used to update or remove that card
     * later.
     */
    private int commentsPosition = 0;
    private boolean reactionChanged = false;
    private boolean commentDeleted = false;
    private boolean returnedFromShare = false;

    public static FeedFragment newInstance() {
        return new FeedFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed;
    }

    @Override
    public String getScreenTitle() {
        return "Feed";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates and binds the views; everything after relies on those bindings.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Starts in a loading state; the cache or sync result later switches to content, empty,
        // offline or error.
        hideOfflineView();
        showLoadingView();

        setupMenu();
        // The adapter must exist before the cache load starts, because onCacheLoaded writes into
        // it.
        setupRecyclerView();

        // Always starts the cache read, even offline, so a cached feed can show before or without
        // the network.
        CacheLoaderIntentService.startLoad(getActivity(), "key_feed", CacheEvent.CacheKey.FEED);

        if (AppUtils.isNetworkAvailable()) {
            // Without a profile no sync is started here; a FeedRefreshEvent handled by
            // onSynchronizationRequired starts it later.
            if (Profile.isUserAvailable()) {
                Timber.d("Profile in feed is available");
                if (!loading) {
                    Timber.d("Feed is not currently loading -> will be loaded if needed");
                    // Forced only when FeedPrefs says so; otherwise syncFeed returns early unless
                    // a photo update flagged the feed as stale.
                    syncFeed(0, true, FeedPrefs.shouldForceSync(this.mContext));
                }
            } else {
                Timber.d("Profile in feed is not available -> waiting for onSyncRequired callback");
            }
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Tells the host the feed exists so it can call back, for example through
        // showActivitiesCount.
        super.onActivityCreated(savedInstanceState);

        if (activityListener != null) {
            activityListener.onFeedCreated();
        }
    }

    @Override
    public void onAttach(Context context) {
        // The host must implement FeedActivityListener; if not, the cast fails, a message is
        // logged and activityListener stays null, so the null checks elsewhere skip the callbacks.
        super.onAttach(context);
        try {
            this.activityListener = (FeedActivityListener) context;
        } catch (ClassCastException e) {
            Logger.log(TAG, String.format("Activity must implement %s interface",
                    AppUtils.getTag(FeedActivityListener.class)));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so no callback reaches a detached host.
        this.activityListener = null;

        // The pending flag is only logged and reset here.
        if (feedSyncPending) {
            Logger.log(TAG, "Feed will be synced");
            feedSyncPending = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // returnedFromComments is set before the null check so onResume still refreshes the card
        // even when the comments screen returned no data.
        if (requestCode == RC_COMMENTS) {
            returnedFromComments = true;

            if (data == null) return;
            // Both flags default to false when the extra is missing.
            reactionChanged = data.getBooleanExtra("extra_is_reacted", false);
            commentDeleted = data.getBooleanExtra("extra_is_deleted", false);

            // Replaces the score captured in onCommentsClick with the edited one; it may be null
            // if the extra is absent.
            selectedScore = data.getParcelableExtra("extra_score");
        }

        // A post has been shared
        if (resultCode == 9247) {
            // Delayed 500 ms so the banner shows after the fragment is back on screen;
            // returnedFromShare lets onFeedProcessedEvent replace the list even when it is
            // scrolled.
            new Handler().postDelayed(this::showPublished, 500);
            returnedFromShare = true;
            // Resets paging and forces a fresh first page so the new post can appear.
            offset = 0;
            page = 1;
            if (AppUtils.isNetworkAvailable()) syncFeed(offset, true, true);
        }
    }

    private void showPublished() {
        // Reuses the same banner as showDeleted, only with different text.
        mTextPublished.setText(getString(R.string.text_shared));
        ViewAnimations.showBriefly(mLayoutPublished);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads from the top when SyncHelper says the last sync is too old.
        reloadIfNeeded();

        // Runs only after a return from the comments screen started with RC_COMMENTS.
        if (returnedFromComments) {
            if (commentDeleted) {
                // Removes the card at once, then forces a first-page sync so the list matches the
                // server; the banner follows 500 ms later.
                adapter.notifyItemRemoved(commentsPosition);
                offset = 0;
                page = 1;
                if (AppUtils.isNetworkAvailable()) syncFeed(offset, true, true);
                new Handler().postDelayed(this::showDeleted, 500);
                returnedFromComments = false;
                commentDeleted = false;
            } else {
                // No deletion: rebinds the card at commentsPosition with the returned score, or
                // with the one captured in onCommentsClick when the result carried none.
                adapter.updateScore(selectedScore, commentsPosition);
                returnedFromComments = false;
            }
        }

        // Rebinds existing cards so changes made on other screens show without a network call.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.refreshItems();
        }

        updateMenuIcons();

        // One-shot flag set elsewhere: reloads from the cache and is removed so it fires only
        // once.
        if (PreferenceStore.getBoolean("pref_force_reload_feed_on_arrive")) {
            CacheLoaderIntentService.startLoad(getActivity(), "key_feed", CacheEvent.CacheKey.FEED);
            PreferenceStore.remove("pref_force_reload_feed_on_arrive");
        }

        // One-shot flag that forces a network reload; it is skipped and kept while a sync is
        // running, so a later resume retries it.
        if (PreferenceStore.getBoolean("pref_reload_feed") && !loading) {
            Timber.d("Feed will be reloaded");
            showLoadingView();
            syncFeed(0, true, true);
            PreferenceStore.remove("pref_reload_feed");
        }
    }

    private void showDeleted() {
        // Same banner as showPublished, with the deletion text.
        mTextPublished.setText(getString(R.string.text_post_deleted));
        ViewAnimations.showBriefly(mLayoutPublished);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes an open reactions or level sheet so it does not outlive the paused screen.
        DialogUtils.dismiss(bottomSheet);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus delivery, including cache, feed and quest events, happens only between onStart
        // and onStop; events posted while stopped do not reach this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Called when a pager shows or hides the page; a stale feed is reloaded only on becoming
        // visible.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reloadIfNeeded();
        }

        // Runs on both show and hide; it returns early until the toolbar exists.
        updateMenuIcons();
    }

    private void reloadIfNeeded() {
        // mContext can be null before attach, so this guard keeps SyncHelper from being called too
        // early.
        if (mContext != null && SyncHelper.isSyncRequired(mContext)) {
            // Scrolls up first because onFeedProcessedEvent only shows a first page while the list
            // is at the top.
            scrollToTop();
            reload();
        }
    }

    private void setupRecyclerView() {
        // Wires the base class callbacks to this fragment: pull-to-refresh, end-of-list paging,
        // retry on the error view and the search bar.
        adapter = new FeedAdapter(getActivity());

        setOnRefreshListener(() -> FeedFragment.this.onRefresh());
        setEndlessCallback(() -> FeedFragment.this.loadMore());
        // Swipe on items does nothing in the feed.
        setSwipeCallback(FeedFragment::noop);
        setRetryClickListener(view -> FeedFragment.this.reloadFromStart(view));
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchLayout.setOnClickListener(view -> FeedFragment.this.onSearchClick(view));

        setAdapter(adapter);
    }

    private static void noop() {
    }

    private void onRefresh() {
        reload();
    }

    private void loadMore() {
        // Offline, neither paging nor tracking happens, so the end-of-list callback can fire again
        // later.
        if (AppUtils.isNetworkAvailable()) {
            // The adapter supplies the next server offset; -1 means no further page, so no request
            // is sent, but page is still counted.
            offset = adapter.getNextOffset();
            page++;
            if (offset != -1) {
                adapter.showLoadingItem();
                syncFeed(offset, false, true);
            }
            // page starts at 1 and was just increased, so the first call tracks page 2.
            if (page > 1) Analytics.trackFeedPage(page);
        }
    }

    private void reloadFromStart(View view) {
        // Like reload, but also swaps in the loading view because it is used from the error
        // screen's retry button.
        offset = 0;
        page = 1;
        showLoadingView();
        syncFeed(offset, true, true);
    }

    private void onSearchClick(View view) {
        CentralSearchActivity.start((Context) getActivity());
    }

    /**
     * Resets paging and forces a first-page sync without changing the visible state; used by
     * refresh, reloadIfNeeded and onFeedRefresh.
     */
    protected void reload() {
        offset = 0;
        page = 1;
        syncFeed(offset, true, true);
    }

    private void setupMenu() {
        // The inflated menu's item order matters: updateMenuIcons sets icons by position 0 and 1.
        inflateMenu(R.menu.menu_search_friends);
        setOnMenuItemClickListener(this::onMenuItemClick);
    }

    private boolean onMenuItemClick(MenuItem item) {
        // Returns true only for the two handled items so other clicks fall through to default
        // handling.
        switch (item.getItemId()) {
            case R.id.action_activity:
                startActivity(new Intent(getActivity(), ActivityActivity.class));
                return true;
            case R.id.action_friends:
                startActivity(new Intent(getActivity(), FriendsActivity.class));
                return true;
        }

        return false;
    }

    private void syncFeed(final int offset, final boolean refresh, final boolean force) {
        // The sync time is updated even when the method then returns early, so
        // SyncHelper.isSyncRequired treats an unforced call as a sync too.
        SyncHelper.updateSyncTime(mContext);

        // An unforced sync runs only when the photo-updated flag is set; the flag is removed once
        // a sync goes ahead, so it triggers at most one sync.
        if (!force && !PreferenceStore.getBoolean("pref_photo_updated")) {
            Timber.d("Synchronization is not required");
            return;
        }

        PreferenceStore.remove("pref_photo_updated");

        loading = true;

        // Quests are fetched first and the feed only after they arrive, so onFeedProcessedEvent
        // can put them into the quest slot of the first page.
        ApiClient.subscribe(mRpcService.getQuests(new GetQuestsRpc()), new ApiClient.ResponseCallback<QuestsResponse>() {
            @Override
            public void onNext(QuestsResponse response) {
                // This is the response's own list, so the locked quest added below also changes
                // the response list.
                quests = response.getResult().getQuests();

                Quest problemQuest = null;

                // Picks the locked quest with the lowest unlock level; for levels 7, 3 and 5 it
                // keeps 3, and on a tie the first one stays.
                for (Quest quest : response.getResult().getLockedQuests()) {
                    if (problemQuest == null || problemQuest.getUnlockLevel() > quest.getUnlockLevel()) {
                        problemQuest = quest;
                    }
                }

                if (problemQuest != null) {
                    // Added at the end of the list as locked, so the slot shows the next quest the
                    // user can unlock.
                    problemQuest.setUnLocked(false);
                    quests.add(problemQuest);
                }

                // The feed response is not handled here; this fragment sees the result through
                // FeedProcessedEvent or FeedProcessErrorEvent, which reset loading.
                ApiClient.loadFeed(mContext, apiService, refresh, offset, new ApiClient.ResponseCallback<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Each subscription is handed to the base class so it can be disposed with
                        // the fragment.
                        addDisposable(disposable);
                    }
                });
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onError(Throwable t) {
                Timber.e("Unable to set emotion for user story");
                // A failed quest call ends the sync: loading is cleared and every spinner is
                // hidden so refresh and paging work again.
                loading = false;
                stopRefreshing();
                adapter.hideLoadingItem();
                hideProgress();
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }
        });
    }

    private void loadBattles() {
        // Skips while a request is running, so rebuilds from cache and network together start only
        // one request.
        if (battlesLoading) return;

        // Reuse path: battles already fetched are set on the holder again because buildFeedItems
        // may have placed it after a rebuild.
        if (battles != null) {
            battlesViewHolder.setData(battles, battleListener);
            adapter.notifyItemChanged(battlesPosition);

            // An empty list removes the card rather than showing an empty row.
            if (battles.size() == 0) {
                adapter.removeItem(battlesPosition);
                adapter.notifyItemRemoved(battlesPosition);
            }

        } else {
            // Location stays 0.0, 0.0 unless fine location permission is granted.
            double longitude = 0.0;
            double latitude = 0.0;

            if (AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                longitude = AppUtils.getLongitude();
                latitude = AppUtils.getLatitude();
            }

            battlesLoading = true;

            // Asks for the popular and featured lists and shows them as one row.
            ArrayList<String> battleTypes = new ArrayList<>();
            battleTypes.add("popular");
            battleTypes.add("featured");

            ApiClient.subscribe(mRpcService.getAvailableBattles(new AvailableBattlesRequest(battleTypes, new LocationInfo(longitude, latitude))), new ApiClient.ResponseCallback<GetBattlesRpcResponse>() {

                @Override
                public void onNext(GetBattlesRpcResponse response) {
                    Timber.d("Battles obtained successfully");
                    // Featured battles are appended to the popular list object itself, so battles
                    // holds popular followed by featured.
                    battles = response.getResult().getBattles().getPopular();
                    battles.addAll(response.getResult().getBattles().getFeatured());
                    battlesViewHolder.setData(battles, battleListener);
                    adapter.notifyItemChanged(battlesPosition);
                    battlesLoading = false;

                    // Removes the card when both lists are empty; battles stays an empty list, so
                    // later calls only take the reuse path.
                    if (battles.size() == 0) {
                        adapter.removeItem(battlesPosition);
                        adapter.notifyItemRemoved(battlesPosition);
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onError(Throwable t) {
                    Timber.e("Unable to obtain battles");
                    // The error view appears only when nothing else is shown; a filled feed stays
                    // visible and the card just stays empty.
                    if (adapter.getItemCount() == 0) {
                        showErrorView();
                        hideContentView();
                    }

                    // Reset so a later rebuild can retry, because battles is still null.
                    battlesLoading = false;
                }
            });
        }
    }

    private void loadSuggestedFriends() {
        // Unlike loadBattles, results are not reused: each call after the previous one finished
        // sends a new request.
        if (suggestionsLoading) return;

        suggestionsLoading = true;

        // Requests suggestions with Pagination(5, 0) and the server's algorithm tag, which
        // followUser sends back when following.
        ApiClient.subscribe(mRpcService.getSuggestedFriends(new GetSuggestedFriends2RpcRequest(new Pagination(5, 0))), new ApiClient.ResponseCallback<GetSuggestedFriends2RpcResponse>() {
            @Override
            public void onNext(GetSuggestedFriends2RpcResponse response) {
                Timber.d("Battles obtained successfully");
                suggestedFriends = response.getResult().getSuggestedUsers();
                // The suggestions holder must already exist; it is created in buildFeedItems,
                // which sets suggestionsPosition, the condition for calling this.
                suggestionsViewHolder.setData(suggestedFriends, followListener);
                adapter.notifyItemChanged(suggestionsPosition);
                suggestionsLoading = false;

                // No suggestions removes the card from the adapter at the recorded position.
                if (suggestedFriends.size() == 0) {
                    adapter.removeItem(suggestionsPosition);
                    adapter.notifyItemRemoved(suggestionsPosition);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onError(Throwable t) {
                Timber.e("Unable to obtain battles");
                // Shows the error view only if the adapter is empty; a visible feed is left alone.
                if (adapter.getItemCount() == 0) {
                    showErrorView();
                    hideContentView();
                }

                suggestionsLoading = false;
            }
        });
    }

    /**
     * Maps each feed model to a new view holder by type, in the same order; types not handled in
     * the switch add no item, so the result can be shorter than the input.
     */
    private List<FeedViewHolder> buildFeedItems(List<IFeed> feedList, boolean fromCache) {
        List<FeedViewHolder> items = new ArrayList<>();

        for (int i = 0; i < feedList.size(); i++) {
            switch (feedList.get(i).getType()) {
                case USER_STORY:
                    // Keeps the last user story model; onFeedProcessedEvent puts it back at the
                    // head of a page when it removes a type 10 item.
                    userStoryFeed = feedList.get(i);
                    FeedUserStory feedUserStory = (FeedUserStory) feedList.get(i);
                    // Copies the feed key into the score's type field so the holder and later
                    // actions know where the score came from.
                    feedUserStory.getData().setType(feedUserStory.getKey());

                    UserStoryViewHolder userStoryViewHolder = new UserStoryViewHolder();
                    // hasNextNonStoryItem tells the holder whether the following card is a
                    // non-story card, which the holder uses to change its look.
                    userStoryViewHolder.setData(scoreListener, feedUserStory.getData(), hasNextNonStoryItem(i, feedList), false, new ScreenName("feed", "game story", null, -1));
                    userStoryViewHolder.setKey(feedList.get(i).getKey());
                    items.add(userStoryViewHolder);

                    break;

                case NEW_GAMES:
                    FeedNewGames feedNewGames = (FeedNewGames) feedList.get(i);

                    FeedGamesCarouselViewHolder newGamesViewHolder = new FeedGamesCarouselViewHolder();
                    newGamesViewHolder.setData(feedNewGames.getGames(), gameListener, R.string.text_new_games, null, new ScreenName("feed", "carousel games latest", null, -1), false);
                    newGamesViewHolder.setKey(feedList.get(i).getKey());
                    items.add(newGamesViewHolder);

                    // Each new-games carousel also stores those games for a pending notification.
                    addNewGamesNotification(feedNewGames.getGames());

                    break;

                case USER_POST:
                    FeedUserPost feedUserPost = (FeedUserPost) feedList.get(i);
                    feedUserPost.getData().setType(feedUserPost.getKey());

                    UserPostViewHolder userPostViewHolder = new UserPostViewHolder();
                    userPostViewHolder.setData(scoreListener, feedUserPost.getData(), hasNextNonStoryItem(i, feedList), new ScreenName("feed", "highscore story", null));
                    items.add(userPostViewHolder);
                    break;

                case GAME_STORY:
                    FeedGameStory feedGameStory = (FeedGameStory) feedList.get(i);
                    feedGameStory.getData().setType(feedGameStory.getKey());
                    GameStoryViewHolder gameStoryViewHolder = new GameStoryViewHolder();
                    gameStoryViewHolder.bind(scoreListener, feedGameStory.getData(), hasNextNonStoryItem(i, feedList), new ScreenName("feed", "game story", null));
                    gameStoryViewHolder.setKey(feedList.get(i).getKey());
                    items.add(gameStoryViewHolder);

                    break;

                case BATTLE2_CREATE:
                    FeedBattle2Create feedBattle2Create = (FeedBattle2Create) feedList.get(i);
                    Battle2FeedViewHolder battleCreateViewHolder = new Battle2FeedViewHolder();
                    battleCreateViewHolder.setData(scoreListener, feedBattle2Create.getData(), Battle2FeedViewHolder.BattleFeedType.TYPE_CREATE, hasNextNonStoryItem(i, feedList), false, getActivity(), new ScreenName("feed", "battle story", null, -1));
                    items.add(battleCreateViewHolder);
                    break;
                case BATTLE2_RESULT:
                    FeedBattle2Result feedBattle2Result = (FeedBattle2Result) feedList.get(i);
                    Battle2FeedViewHolder battleResultViewHolder = new Battle2FeedViewHolder();
                    battleResultViewHolder.setData(scoreListener, feedBattle2Result.getData(), Battle2FeedViewHolder.BattleFeedType.TYPE_RESULT, hasNextNonStoryItem(i, feedList), false, getActivity(), new ScreenName("feed", "battle story", null, -1));
                    items.add(battleResultViewHolder);
                    break;

                case LAST_PLAYED_GAMES:
                    FeedLastPlayedGames feedLastPlayedGames = (FeedLastPlayedGames) feedList.get(i);

                    // An empty last-played list adds no card.
                    if (feedLastPlayedGames.getGames().size() > 0) {
                        LastPlayedGamesViewHolder lastPlayedGamesViewHolder = new LastPlayedGamesViewHolder();
                        lastPlayedGamesViewHolder.setData(feedLastPlayedGames.getGames(), gameListener);
                        lastPlayedGamesViewHolder.setKey(feedList.get(i).getKey());
                        items.add(lastPlayedGamesViewHolder);
                    }

                    break;

                case TRENDING_GAMES:
                    FeedTrendingGames feedTrendingGames = (FeedTrendingGames) feedList.get(i);

                    FeedGamesCarouselViewHolder trendingViewHolder = new FeedGamesCarouselViewHolder();
                    trendingViewHolder.setData(feedTrendingGames.getGames(), gameListener, R.string.text_trending_games, GamesCategoryBottomSheet.GameListType.TRENDING_GAMES, new ScreenName("feed", "carousel games trending", null, -1), true);
                    trendingViewHolder.setKey(feedList.get(i).getKey());
                    items.add(trendingViewHolder);

                    // As with new games, trending games are stored for a pending notification.
                    addTrendingGamesNotification(feedTrendingGames.getGames());

                    break;

                case FEATURED_GAMES:
                    FeedFeaturedGames feedFeaturedGames = (FeedFeaturedGames) feedList.get(i);


                    FeedGamesCarouselViewHolder featuredViewHolder = new FeedGamesCarouselViewHolder();
                    featuredViewHolder.setData(feedFeaturedGames.getGames(), gameListener, R.string.text_featured_games, null, new ScreenName("feed", "carousel games featured", null, -1), false);
                    featuredViewHolder.setKey(feedList.get(i).getKey());
                    items.add(featuredViewHolder);
                    break;

                case GAME_CATEGORY:
                    FeedGameCategory feedGameCategory = (FeedGameCategory) feedList.get(i);
                    FeedGamesCarouselViewHolder categoryViewHolder = new FeedGamesCarouselViewHolder();
                    categoryViewHolder.setCategory(GamesCategoryBottomSheet.GameListType.CATEGORY_GAMES, feedGameCategory.getData(), gameListener, new ScreenName("feed", "carousel games category", null, -1));
                    categoryViewHolder.setKey(feedList.get(i).getKey());
                    items.add(categoryViewHolder);

                    break;

                case EASY_TO_BEAT:
                    FeedEasyToBeat feedEasyToBeat = (FeedEasyToBeat) feedList.get(i);

                    EasyToBeatViewHolder easyToBeatViewHolder = new EasyToBeatViewHolder();
                    easyToBeatViewHolder.setData(feedEasyToBeat.getGames(), gameListener);
                    easyToBeatViewHolder.setKey(feedList.get(i).getKey());
                    items.add(easyToBeatViewHolder);

                    break;

                case BATTLES_AVAILABLE:
                    // Only the first BATTLES_AVAILABLE sets up the holder and position; later
                    // builds reuse the holder, so a new page does not reset it or the position.
                    if (battlesViewHolder == null) {
                        // Stores i - 1 as the adapter position; with the card at feed index 1 this
                        // gives 0, which callers treat as no card, so loadBattles does not run.
                        battlesPosition = i - 1;
                        battlesViewHolder = new BattlesHorizontalViewHolder(BattlesRecyclerActivity.BattlesType.AVAILABLE_BATTLES);
                        // Starts empty; loadBattles fills it and notifies the adapter at
                        // battlesPosition.
                        battlesViewHolder.setData(new ArrayList(), battleListener);
                        battlesViewHolder.setKey(feedList.get(i).getKey());
                    }

                    items.add(battlesViewHolder);

                    break;

                case NEW_QUEST_SLOT:
                    FeedNewQuestSlot questSlot = (FeedNewQuestSlot) feedList.get(i);

                    FeedQuestSlotViewHolder questSlotViewHolder = new FeedQuestSlotViewHolder();
                    // The slot shows the quests on the model; on a first network page
                    // onFeedProcessedEvent has already swapped in a model holding the synced
                    // quests.
                    questSlotViewHolder.setQuests(questSlot.getQuestSlots());
                    items.add(questSlotViewHolder);

                    break;

                case FOLLOW_SUGGESTIONS:
                    // Same one-time setup as battles: holder and position are fixed by the first
                    // FOLLOW_SUGGESTIONS seen.
                    if (suggestionsViewHolder == null) {
                        suggestionsPosition = i - 1;
                        suggestionsViewHolder = new FollowSuggestionsViewHolder();
                    }

                    items.add(suggestionsViewHolder);
                    break;
                case LEVEL_PROGRESS:
                    FeedLevelProgress feedLevelProgress = (FeedLevelProgress) feedList.get(i);

                    FeedLevelProgressViewHolder levelProgressViewHolder = new FeedLevelProgressViewHolder();
                    // Binds the level progress together with the logged-in user.
                    levelProgressViewHolder.setData(feedLevelProgress.getData(), Profile.getLoggedInUser());
                    items.add(levelProgressViewHolder);
                    break;

                case POST_SLOT:
                    FeedPostSlotViewHolder postSlotViewHolder = new FeedPostSlotViewHolder();
                    // The post slot has no model data; it only forwards clicks to
                    // postSlotListener.
                    postSlotViewHolder.setListener(postSlotListener);
                    items.add(postSlotViewHolder);
                    break;
            }
        }

        return items;
    }

    private boolean hasNextNonStoryItem(int position, List<IFeed> list) {
        // True only when another item follows and it is none of the six story-like types; for
        // USER_STORY then NEW_GAMES it is true, for USER_STORY then GAME_STORY false, and for the
        // last item false.
        return position + 1 < list.size() &&
                list.get(position + 1).getType() != IFeed.Type.USER_STORY
                && list.get(position + 1).getType() != IFeed.Type.BATTLE_STORY
                && list.get(position + 1).getType() != IFeed.Type.USER_POST
                && list.get(position + 1).getType() != IFeed.Type.GAME_STORY
                && list.get(position + 1).getType() != IFeed.Type.BATTLE2_CREATE
                && list.get(position + 1).getType() != IFeed.Type.BATTLE2_RESULT;
    }

    protected void shareGame(Game game, String source) {
        // Opens the share screen for the game with a fixed featured-carousel screen name and 0 as
        // the fourth argument, whatever the caller passed as source.
        ShareActivity.startForGame((BaseActivity) getActivity(), ShareActivity.ShareType.TYPE_SHARE_GAME, game, 0, new ScreenName("feed", "carousel games featured", null));
    }

    private void showGameMenu() {
        // Reads selectedGame, so it must run after onMenuClick sets it; the class name is the
        // fragment tag.
        GameMenuBottomSheet.newInstance(selectedGame, "feed_game_menu").show(getActivity().getSupportFragmentManager(), getClass().toString());
    }

    private void followUser(GetSuggestedFriends2RpcResponse.SuggestedFriendResult user) {
        // Sends the user id, the "feed" source and the suggestion's algorithm tag.
        ApiClient.subscribe(mRpcService.followUser(new FollowUserRpcRequest(user.getUser().getId(), "feed", user.getAlgorithm())), new ApiClient.ResponseCallback<BaseRpcResponse>() {
            @Override
            public void onNext(BaseRpcResponse response) {
                Timber.d("User followed");
                // A response with an error object is a failure shown as a toast from its code;
                // only success is tracked.
                if (response.getError() != null) {
                    Toaster.show(AppUtils.getErrorMessage(response.getError().getCode()));
                } else {
                    Analytics.trackFollow(true, "feed");
                }

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onError(Throwable t) {
                Timber.e("Unable to followUser user");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }
        });
    }

    private void unfollowUser(final int userId) {
        // Unlike follow, the response is not checked for an error object; any response counts as
        // success.
        ApiClient.subscribe(mRpcService.unfollowUser(new UnfollowUserRpcRequest(userId)), new ApiClient.ResponseCallback<BaseRpcResponse>() {
            @Override
            public void onNext(BaseRpcResponse response) {
                Timber.d("User unfollowed");
                Analytics.trackFollow(false, "feed");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onError(Throwable t) {
                Timber.e("Unable to unfollow friend");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }
        });
    }

    private void setEmotion(final int scoreId, final int emotion, final String gameOrBattleName) {
        // Sends the reaction for one score; the emotion value comes from the caller.
        SetFeedEmotionRequest request = new SetFeedEmotionRequest(scoreId, emotion);

        ApiClient.subscribe(apiService.setFeedEmotion(request), new ApiClient.ResponseCallback<SetFeedEmotionResponse>() {
            @Override
            public void onNext(SetFeedEmotionResponse data) {
                if (data.isSent()) {
                    Timber.d("Emotion set for user story successfully");
                    Analytics.logEmotion(emotion, gameOrBattleName, "feed");
                    // Set only when the server reports the reaction as sent.
                    feedSyncPending = true;
                } else {
                    Timber.e("Unable to set emotion for user story");
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onError(Throwable t) {
                Timber.e("Unable to set emotion for user story");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }
        });
    }

    /**
     * Turns the adapter's untyped join callback into the typed method below.
     */
    private final BattleListener<NewBattle> battleListener = new BattleAdapterListener() {
        @Override
        public void onBattleJoin(Object battle, ScreenName screenName) {
            onBattleJoin((NewBattle) battle, screenName);
        }

        public void onBattleJoin(NewBattle battle, ScreenName screenName) {
            // Battles whose type is enabled open the game screen; others show an
            // unsupported-battle dialog instead.
            if (battle.isEnableType()) {
                GameActivity.start(getActivity(), battle.getId(), screenName);
            } else {
                UnsupportedBattleDialogFragment.newInstance(false).show(getActivity().getSupportFragmentManager(), UnsupportedBattleDialogFragment.TAG);
            }
        }
    };

    private final GameListener<Game> gameListener = new GameAdapterListener<Game>() {

        @Override
        public void onDeveloperClick(Game game, int position) {
            // Prefers the id from the nested developer object and falls back to the flat developer
            // id when none is attached.
            int id = (game.getDeveloper() != null) ? game.getDeveloper().getId() : game.getDeveloperId();
            DeveloperActivity.start(getActivity(), id);
        }

        @Override
        public void onMenuClick(Game game, int position) {
            selectedGame = game;
            Analytics.trackGameMenu(selectedGame.getName());
            showGameMenu();
        }

        @Override
        public void onGameClick(Game game, ScreenName screenName) {
            AppUtils.playSound(R.raw.sound_new_game_opening);
            GameActivity.start(getActivity(), game, screenName, null);
        }

        @Override
        public void onShareClick(Game game, int position) {
            shareGame(game, "feed_game_menu");
        }

        @Override
        public void onMoreGamesClick() {
            AppUtils.openMoreGames(FeedFragment.this);
        }

        @Override
        public void onSeeAllClick(GamesCategoryBottomSheet.GameListType gameListType, ArrayList<Game> games, ScreenName screenName) {
            // The category sheet takes NewGame items, so every Game is wrapped before the sheet is
            // built.
            ArrayList<NewGame> list = new ArrayList<>();

            for (Game g : games) {
                list.add(new NewGame(g));
            }

            // Kept in categorySheet; the screen name records that the list was opened from the
            // feed's "see all".
            categorySheet = GamesCategoryBottomSheet.newInstance(gameListType, list, new ScreenName("games list", GamesCategoryBottomSheet.getTrackingName(gameListType), "open from feed see all"));
            categorySheet.show(getActivity().getSupportFragmentManager(), GamesCategoryBottomSheet.TAG);
        }

        @Override
        public void onCategoryClick(GamesCategoryBottomSheet.GameListType gameListType, GameCategory category, ScreenName screenName) {
            // Same sheet as "see all", but built from one category instead of a game list.
            categorySheet = GamesCategoryBottomSheet.newCategoryInstance(category, new ScreenName("games list", GamesCategoryBottomSheet.getTrackingName(gameListType), "open from feed see all"));
            categorySheet.show(getActivity().getSupportFragmentManager(), GamesCategoryBottomSheet.TAG);
        }
    };

    private final PostSlotListener postSlotListener = new PostSlotListener() {
        @Override
        public void onCreatePostClick() {
            // Checks the host because the callback can arrive after the fragment left its
            // activity.
            if (getActivity() != null)
                SharePostActivity.openShare(getActivity(), SharePostActivity.ShareType.EDITABLE_GAME, 0);
        }

        @Override
        public void onPickGameClick() {
            if (getActivity() != null) {
                PickGameForPostBottomSheet sheet = PickGameForPostBottomSheet.newInstance();
                // Shown under PickBattleGameBottomSheet's tag; the listener is set right after
                // show.
                sheet.show(getActivity().getSupportFragmentManager(), PickBattleGameBottomSheet.TAG);
                sheet.setGameSelectListener(new GameSelectListener<Game>() {
                    @Override
                    public void onItemSelected(Game game, int position) {
                        // Opens the post editor with the chosen game; a null selection is ignored.
                        if (getActivity() != null && game != null)
                            SharePostActivity.openShareWithGame(getActivity(), game, "", SharePostActivity.ShareType.EDITABLE_GAME, 0);
                    }
                });
            }
        }
    };

    private final ScoreListener<Score> scoreListener = new ScoreAdapterListener<Score>() {

        @Override
        public void onLikeClick(Score score, int position) {
            // Rebinds the card first so it shows the change before the request finishes.
            adapter.notifyItemChanged(position);

            String gameOrBattleName = null;

            // A score has either a game or a battle; the name goes to analytics with the reaction.
            if (score.getGame() != null) {
                gameOrBattleName = score.getGame().getName();
            } else {
                gameOrBattleName = score.getBattleName();
            }

            // Sends the score's last emotion rather than a fixed value, so the caller must update
            // the score before this runs.
            setEmotion(score.getId(), score.getLastEmotion(), gameOrBattleName);

        }

        @Override
        public void onDislikeClick(Score score, int position) {
            // Same path as a like: rebind, then send the score's last emotion.
            adapter.notifyItemChanged(position);

            String gameOrBattleName = null;

            if (score.getGame() != null) {
                gameOrBattleName = score.getGame().getName();
            } else {
                gameOrBattleName = score.getBattleName();
            }

            setEmotion(score.getId(), score.getLastEmotion(), gameOrBattleName);
        }

        @Override
        public void onCommentsClick(Score score, int position) {
            // Saves the score and position so onActivityResult and onResume can update or remove
            // that card.
            selectedScore = score;
            commentsPosition = position;
            // Started from the host activity with RC_COMMENTS; this fragment's onActivityResult
            // matches that code.
            getActivity().startActivityForResult(CommentsActivity.createIntent(getActivity(), score), RC_COMMENTS);
        }

        @Override
        public void onReplyClick(Score score, int position) {
            selectedScore = score;
            commentsPosition = position;
            getActivity().startActivityForResult(CommentsActivity.createReplyIntent(getActivity(), score), RC_COMMENTS);
        }

        @Override
        public void onUserClick(Score score, int position) {
            // Scores with no user open nothing.
            if (score.getUser() == null) return;

            // With no logged-in user the id becomes 0, so no score user matches and the profile
            // opens as someone else's.
            int loggedInUserId = (Profile.getLoggedInUser() != null) ? Profile.getLoggedInUser().getId() : 0;
            boolean myProfile = (score.getUser().getId() == loggedInUserId);

            ProfileActivity.start(getActivity(), myProfile, score.getUser().getId());
        }

        @Override
        public void onReactionsClick(Score score, int position) {
            // Kept in bottomSheet so onPause dismisses it and a level-progress event does not show
            // over it.
            bottomSheet = ReactionsBottomSheet.newInstance(score.getId(), score.getLikes(), score.getDislikes());
            bottomSheet.show(getFragmentManager(), ReactionsBottomSheet.TAG);
        }
    };

    private final ProfileActionListener<GetSuggestedFriends2RpcResponse.SuggestedFriendResult> followListener = new ProfileCallback() {
        @Override
        public void onFollowClick(Object item, int position) {
            onFollowClick((GetSuggestedFriends2RpcResponse.SuggestedFriendResult) item, position);
        }

        @Override
        public void onProfileClick(Object item, int position) {
            onProfileClick((GetSuggestedFriends2RpcResponse.SuggestedFriendResult) item, position);
        }

        public void onFollowClick(GetSuggestedFriends2RpcResponse.SuggestedFriendResult user, int position) {
            // Refreshes the whole list before the request goes out.
            adapter.notifyDataSetChanged();

            // The current following state picks the call: not following sends a follow, otherwise
            // an unfollow.
            if (!user.getUser().isFollowing()) {
                followUser(user);
            } else {
                unfollowUser(user.getUser().getId());
            }
        }

        public void onProfileClick(GetSuggestedFriends2RpcResponse.SuggestedFriendResult user, int position) {
            // Suggested users always open as another user's profile.
            ProfileActivity.start(getActivity(), false, user.getUser().getId());
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestSelectedEvent(QuestClickEvent event) {
        // Comes in through EventBus on the main thread while the fragment is started.
        Timber.d("onQuestSelectedEvent (%s)", event.getSource());

        Analytics.trackQuestSelected(event.getSource());
        Quest quest = event.getQuest();
        // The quest's arrows are turned off before the dialog opens with it.
        quest.setShowArrows(false);
        // Uses the child fragment manager so the dialog belongs to this fragment.
        QuestFragmentDialog.newInstance(quest).show(getChildFragmentManager(), QuestFragmentDialog.TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheLoaded(CacheLoadedEvent3 event) {
        // Offline with no cached data shows the offline view; online with an empty cache keeps
        // waiting for the network.
        if ((event.getData() == null || event.getData().size() == 0) && !AppUtils.isNetworkAvailable()) {
            Logger.log(TAG, "Data from cache are not present");
            showOfflineView();
            hideLoadingView();
        } else {
            hideOfflineView();
            List<FeedViewHolder> feedItems;
            Logger.log(TAG, "Data will be loaded from cache");
            // A null list counts as empty so buildFeedItems can still run; it then adds no items.
            List<IFeed> data = event.getData() != null ? event.getData() : new ArrayList<>();
            feedItems = buildFeedItems(data, true);

            // An empty cache keeps the loading view only when nothing is shown yet; content
            // already in the adapter stays.
            if (data.size() == 0) {
                if (adapter.getItemCount() == 0) {
                    showLoadingView();
                }
            } else {
                adapter.setItems(feedItems);
                showContentView();
            }

            // Fills the battles and suggestions cards once a build has recorded their positions.
            if (battlesPosition != 0) {
                loadBattles();
            }

            if (suggestionsPosition != 0) {
                loadSuggestedFriends();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSynchronizationRequired(FeedRefreshEvent event) {
        Timber.d("onSynchronizationRequired is invoked");
        // A refresh event forces a network sync but keeps the page count; any other event resets
        // paging and reloads from the cache. A running sync blocks both.
        if (event.isRefresh()) {
            if (!loading) {
                offset = 0;
                syncFeed(offset, true, true);
            }
        } else {
            if (!loading) {
                offset = 0;
                page = 1;
                CacheLoaderIntentService.startLoad(getActivity(), "key_feed", CacheEvent.CacheKey.FEED);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLevelProgressOverlay(LevelProgressEvent event) {
        // Does nothing while a reactions or level sheet is still added, so sheets never stack.
        if (bottomSheet != null && bottomSheet.isAdded()) return;

        bottomSheet = LevelProgressBottomSheet.newInstance(event.getProfile(), event.getLevelProgress());
        // Skips show when the host is finishing, but still tracks the event.
        if (!getActivity().isFinishing()) {
            bottomSheet.show(getFragmentManager(), LevelProgressBottomSheet.TAG);
        }

        Analytics.trackLevelProgress("feed");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestsLocalizationLoaded(QuestsLocalizationEvent event) {
        Timber.d("onQuestsLocalizationLoaded");

        if (adapter != null) {
            // Rebinds the first two items so quest text is redrawn once localizations arrive.
            adapter.notifyItemRangeChanged(0, 2);
        }
    }


    /**
     * Last USER_STORY model met in buildFeedItems, reused by onFeedProcessedEvent.
     */
    private IFeed userStoryFeed;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedProcessedEvent(FeedProcessedEvent event) {
        Timber.d("onFeedProcessedEvent");

        // The event carries its own offset, which shadows the field: the local value picks append
        // or replace, and this.offset below decides cache writing.
        ArrayList<IFeed> feedList = event.getFeed();
        boolean fromCache = event.isFromCache();
        int offset = event.getOffset();

        // Runs before the null check so a missing feed still unblocks syncing and hides every
        // spinner.
        loading = false;

        stopRefreshing();
        // The page has arrived: the list may ask for the next one (it stayed blocked after the second page).
        finishLoadMore();
        hideProgress();
        adapter.hideLoadingItem();

        if (feedList == null) {
            return;
        }

        // On a first page, the item at the event's quest slot position is replaced with a slot
        // holding the synced quests.
        if (offset == 0 && quests != null && !quests.isEmpty()) {
            FeedNewQuestSlot feedNewQuestSlot = new FeedNewQuestSlot();
            feedNewQuestSlot.setQuestSlots(quests);
            feedList.remove(event.getQuestSlotPosition());
            feedList.add(event.getQuestSlotPosition(), feedNewQuestSlot);
        }

        List<FeedViewHolder> feedItems;

        // Parsed as (top and scrolled to 0) or a later page: first pages are only applied while
        // the list is at the top, so content the user is reading is not replaced.
        if (mRecyclerView != null && mRecyclerView.computeVerticalScrollOffset() == 0 || offset != 0) {
            if (!fromCache) {
                // When the last adapter item has view type 10, it is removed and the kept user
                // story is put at the head of the incoming page so it is rebuilt with it.
                int itemPosition = adapter.getItemCount() - 1;
                if (adapter.getItemViewType(itemPosition) == 10) {
                    adapter.removeItem(itemPosition);
                    adapter.notifyItemRemoved(itemPosition);
                    feedList.add(0, userStoryFeed);
                }
                // Network pages are appended to the adapter; cache pages replace the whole list.
                feedItems = buildFeedItems(feedList, false);
                adapter.addItems(feedItems);
            } else {
                feedItems = buildFeedItems(feedList, true);
                adapter.setItems(feedItems);
            }

            // After applying, an empty adapter shows the empty view, otherwise the content.
            if (adapter.getItemCount() == 0) {
                showEmptyView();
            } else {
                showContentView();
            }
        } else if (returnedFromShare) {
            feedItems = buildFeedItems(feedList, true);
            adapter.setItems(feedItems);
            returnedFromShare = false;
            showContentView();
        }

        // Uses the field, not the event offset: only while paging is at the start is the page
        // written to the cache and the sync time saved.
        if (this.offset == 0) {
            CacheWriterIntentService.start(getActivity(), "key_feed", feedList);
            FeedPrefs.saveTimestamp(this.mContext, "last_sync_date");

            // After a first page the battles and suggestions cards are loaded when their positions
            // were recorded.
            if (battlesPosition != 0) {
                loadBattles();
            }

            if (suggestionsPosition != 0) {
                loadSuggestedFriends();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedProcessErrorEvent(FeedProcessErrorEvent event) {
        Timber.d("onFeedProcessErrorEvent");

        // Unblocks later syncs and swaps the content for the error view, whose retry calls
        // reloadFromStart.
        loading = false;

        stopRefreshing();
        showErrorView();
        adapter.hideLoadingItem();
        hideProgress();
    }

    public void onFeedRefresh() {
        // Public entry for the host to reload the feed from the first page.
        reload();
    }

    private void addTrendingGamesNotification(List<Game> games) {
        // Shares the stored notification info with addNewGamesNotification; only the trending list
        // is cleared, so the new-games list set earlier stays.
        PendingNotificationInfo info = PreferenceStore.getNotificationInfo("pending_notification_info");

        if (info != null) {
            info.clearTrendingGames();
        } else {
            info = new PendingNotificationInfo();
        }

        for (Game game : games) {
            // Stores each game's name with its id as a string.
            info.addTrendingGame(game.getName(), String.valueOf(game.getId()));
        }

        // Needs a logged-in user for the name shown in the notification.
        info.setUserName(Profile.getLoggedInUser().getFirstNameWithLastNameOneChar());

        // Saved back under the same key so the next call reads these games.
        PreferenceStore.putNotificationInfo("pending_notification_info", info);
    }

    private void addNewGamesNotification(List<Game> games) {
        // Mirror of the trending method that replaces only the new-games list in the shared info.
        PendingNotificationInfo info = PreferenceStore.getNotificationInfo("pending_notification_info");

        if (info != null) {
            info.clearNewGames();
        } else {
            info = new PendingNotificationInfo();
        }

        for (Game game : games) {
            info.addNewGame(game.getName(), String.valueOf(game.getId()));
        }

        info.setUserName(Profile.getLoggedInUser().getFirstNameWithLastNameOneChar());

        PreferenceStore.putNotificationInfo("pending_notification_info", info);
    }

    @Override
    public void showActivitiesCount(int activitiesCount) {
        // Refreshes the toolbar icons before the badge, whatever the count.
        updateMenuIcons();

        if (mTextNotificationActivitiesCount != null) {
            // A count of 0 or less leaves the badge as it was.
            if (activitiesCount > 0) {
                mTextNotificationActivitiesCount.setText(String.valueOf(activitiesCount));
                mTextNotificationActivitiesCount.setVisibility(View.VISIBLE);

                Animation anim = new ScaleAnimation(
                        1f, 0f, // Start and end values for the X axis scaling
                        1f, 0f, // Start and end values for the Y axis scaling
                        Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                        Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
                // Keeps the end scale, so after a 3000 ms wait and a 1000 ms shrink the badge
                // stays invisible while its visibility is still VISIBLE.
                anim.setFillAfter(true);
                anim.setDuration(1000);
                anim.setStartOffset(3000);
                mTextNotificationActivitiesCount.startAnimation(anim);
            }
        }

    }

    private void updateMenuIcons() {
        // Returns early until the toolbar exists, so early calls from onResume or
        // setUserVisibleHint are harmless.
        if (getToolbar() == null) return;

        // Reads the stored unread activities count; any positive value selects the unread icon.
        int activitiesCount = FeedPrefs.getInt(mContext, "pref_last_activities_sync_count");

        if (activitiesCount > 0) {
            // Positions 0 and 1 are used, not ids, so this depends on the item order in
            // R.menu.menu_search_friends.
            getToolbar().getMenu().getItem(0).setIcon(R.drawable.ic_navbar_activity_unread_white);
        } else {
            getToolbar().getMenu().getItem(0).setIcon(R.drawable.ic_navbar_activity_white);
        }

        // Defaults to false, so the plain friends icon shows when the flag is missing.
        boolean showNewFriends = PreferenceStore.getBoolean("pref_show_friends_notification", false);

        if (showNewFriends) {
            getToolbar().getMenu().getItem(1).setIcon(R.drawable.ic_navbar_find_friends_unread_white);
        } else {
            getToolbar().getMenu().getItem(1).setIcon(R.drawable.ic_navbar_find_friends_white);
        }
    }
}
