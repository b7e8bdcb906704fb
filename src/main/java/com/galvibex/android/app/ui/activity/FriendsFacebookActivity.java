/*
 * Shows the user's friends from the server (friend types "facebook" and "registered") as a list
 * where each row can follow or unfollow that user or open their profile, plus a keyword search and
 * a Messenger invite. With a Facebook session, onCreate fetches the list from the API, and a
 * non-empty result is written to the cache under "key_friends_facebook". Without a session,
 * onResume asks for a cache load, and the resulting CacheLoadedEvent fills the list. Search
 * results and the full list share one adapter: a search replaces its items, and collapsing the
 * search view reloads the full list only if a search was made. Activity results must be passed to
 * callbackManager so the message dialog's callback can fire.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.request.GetFriendsRequest;
import com.galvibex.android.app.client.response.GetFriendsResponse;
import com.galvibex.android.app.client.rpc.request.UnfollowUserRpcRequest;
import com.galvibex.android.app.client.rpc.request.FollowUserRpcRequest;
import com.galvibex.android.app.client.rpc.response.BaseRpcResponse;
import com.galvibex.android.app.persistence.event.CacheType;
import com.galvibex.android.app.persistence.event.CacheLoadedEvent;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.helper.listener.ProfileActionListener;
import com.galvibex.android.app.helper.listener.ProfileCallback;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.model.section.friends.FriendsFacebookItem;
import com.galvibex.android.app.service.CacheLoaderIntentService;
import com.galvibex.android.app.service.CacheWriterIntentService;
import com.galvibex.android.app.ui.activity.base.ListActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class FriendsFacebookActivity extends ListActivity {

    /**
     * Created in onCreate and fed from onActivityResult, so that results of share dialogs reach
     * shareCallback.
     */
    private CallbackManager callbackManager;
    private SectionAdapter adapter;
    private MessageDialog messageDialog;
    /**
     * Running index given to each FriendsFacebookItem. It is never reset, so every reload or
     * search continues counting: 3 friends get 0, 1, 2, and a later reload of 2 friends gets 3, 4.
     */
    private int nextItemIndex = 0;
    /**
     * Set by search and cleared by resetSearch, so that collapsing the search view reloads the
     * full list only when search results may be showing.
     */
    private boolean searching = false;

    public static void launch(Context context) {
        Intent intent = new Intent(context, FriendsFacebookActivity.class);
        context.startActivity(intent);
    }

    /**
     * Registered with messageDialog in onCreate. Only success is routed on, to a handler with no
     * body; cancel and error are ignored.
     */
    private final FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            handleShareSuccess(result);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException error) {
        }

        public void handleShareSuccess(Sharer.Result result) {
        }
    };

    /**
     * Shared by every row built in toSectionItems. It receives the row object untyped and casts it
     * to Profile.
     */
    private final ProfileActionListener<Profile> profileActionListener = new ProfileCallback() {

        @Override
        public void onFollowClick(Object object, int position) {
            handleFollowClick((Profile) object, position);
        }

        @Override
        public void onProfileClick(Object object, int position) {
            handleProfileClick((Profile) object, position);
        }

        // Chooses the request from isFollowing() at click time: a profile not yet followed is
        // followed, otherwise it is unfollowed. The target is the registered user id, not the
        // profile id.
        public void handleFollowClick(Profile profile, int position) {
            // Redraws the list before the request starts; this method changes no following flag
            // itself.
            adapter.notifyDataSetChanged();

            boolean following = profile.isFollowing();
            if (!following) {
                followUser(profile.getRegisteredUserId(), position);
            } else {
                unfollowUser(profile.getRegisteredUserId(), position);
            }
        }

        public void handleProfileClick(Profile profile, int position) {
            // Opens the profile by getId(), unlike follow and unfollow, which use
            // getRegisteredUserId().
            ProfileActivity.start(FriendsFacebookActivity.this, false, profile.getId());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends_facebook;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before registerCallback below, which needs the manager to route results to
        // shareCallback.
        callbackManager = CallbackManager.Factory.create();
        messageDialog = new MessageDialog(this);
        messageDialog.registerCallback(callbackManager, shareCallback);

        setupList();

        // Without a session nothing is fetched here; onResume loads the cached list instead.
        if (AppUtils.isFacebookLoggedIn()) {
            loadFriends();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Null check guards against results arriving when onCreate has not created the manager.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_friends_facebook, menu);
        setupSearch(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Consumes the tap; the expand listener set in setupSearch decides whether the search
            // view opens.
            case R.id.action_search:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!AppUtils.isFacebookLoggedIn()) {
            // Runs on every resume without a session; the items come back asynchronously through
            // onCacheLoaded.
            CacheLoaderIntentService.startLoad(this, "key_friends_facebook", CacheType.CacheKey.FRIENDS);
        }
    }

    private void setupList() {
        adapter = new SectionAdapter(this);
        setAdapter(adapter);

        // Pull-to-refresh always calls the API, without the session check that onCreate makes.
        setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadFriends();
            }
        });
    }

    private void setupSearch(Menu menu) {
        MenuItem searchMenu = menu.findItem(R.id.action_search);
        if (searchMenu != null) {
            SearchView searchView = (SearchView) searchMenu.getActionView();
            if (searchView != null) {
                searchView.setQueryHint(AppUtils.getString(R.string.text_query_search_hint));
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Queries under three characters only show a toast: "ab" is rejected and
                        // "abc" is searched. Returning false leaves SearchView to its default
                        // submit handling.
                        if (query.length() < 3) {
                            Toaster.show(AppUtils.getString(R.string.text_need_add_at_least));
                        } else {
                            search(query);
                        }
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Typing does not search; only a submit does.
                        return false;
                    }
                });

                MenuItemCompat.setOnActionExpandListener(searchMenu, new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        // Returning false blocks the search view from expanding, so search can
                        // only open with a Facebook session.
                        return AppUtils.isFacebookLoggedIn();
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Collapsing restores the full list through resetSearch and lets the view
                        // collapse.
                        resetSearch();
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Wraps each Profile in a FriendsFacebookItem with the shared listener and the next value of
     * nextItemIndex. An empty input gives an empty list and leaves the counter unchanged.
     */
    private List<SectionItem> toSectionItems(List<Profile> profiles) {
        List<SectionItem> sectionItems = new ArrayList<>();

        int size = profiles.size();
        for (int i = 0; i < size; i++) {
            sectionItems.add(new FriendsFacebookItem(this, profiles.get(i), profileActionListener, nextItemIndex++));
        }
        return sectionItems;
    }

    /**
     * No view id is given here; FriendsFacebookActivity_ViewBinding attaches this to
     * btn_messenger.
     */
    @OnClick
    public void onInviteClick() {
        shareInvite();
    }

    private void shareInvite() {
        // Uses the logged-in user's shareUrl, or an empty string when no user is logged in.
        String sharePromo = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().shareUrl : "";
        ShareLinkContent content = AppUtils.createShareLinkContent(sharePromo);
        // Prefers the Messenger dialog and falls back to the general ShareDialog. If neither can
        // show the content, nothing is displayed.
        if (messageDialog.canShow(content)) {
            messageDialog.show(content);
        } else if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareDialog.show(this, content);
        }

        // Logged on every tap, whether or not a dialog was shown.
        Analytics.logShare("facebook", "friends");
    }

    private void loadFriends() {
        // The subscription goes to addDisposable so the base activity can dispose of it along with
        // its other requests.
        ApiClient.execute(ApiClient.create(ApiService.class).getFriends(new GetFriendsRequest(Arrays.asList("facebook", "registered"))), new ApiClient.ResponseCallback<GetFriendsResponse>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(GetFriendsResponse response) {
                handleFriends(response);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to obtain friends");
                showError();
            }

            public void handleFriends(GetFriendsResponse response) {
                Timber.d("Friends obtained successfully");

                List<Profile> profiles = response.getFriends();
                // An empty result shows the empty state without calling setItems or writing the
                // cache, so the last cached list is kept.
                if (profiles.size() == 0) {
                    showEmptyState();
                } else {
                    adapter.setItems(toSectionItems(profiles));
                    showContent();
                    // Only non-empty full lists are cached, copied into an ArrayList for the
                    // writer service.
                    CacheWriterIntentService.saveCache(FriendsFacebookActivity.this, "key_friends_facebook", new ArrayList<>(profiles));
                }
            }
        });
    }

    /**
     * Uses the same friend types as loadFriends, filtered by the keywords. Results replace the
     * current items through setItems.
     */
    private void searchFriends(String keywords) {
        // Adds the keywords to the same friend types that loadFriends requests.
        ApiClient.execute(ApiClient.create(ApiService.class).getFriends(new GetFriendsRequest(Arrays.asList("facebook", "registered"), keywords)), new ApiClient.ResponseCallback<GetFriendsResponse>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(GetFriendsResponse response) {
                handleFriends(response);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to find friends");
                showError();
            }

            public void handleFriends(GetFriendsResponse response) {
                Timber.d("Friends found successfully");

                List<Profile> profiles = response.getFriends();
                if (profiles.size() == 0) {
                    showEmptyState();
                } else {
                    // Search results are never written to the cache, so the cache keeps the last
                    // full list.
                    adapter.setItems(toSectionItems(profiles));
                    showContent();
                }
            }
        });
    }

    /**
     * An error object in the response only shows a toast. The row's following flag is set back to
     * false only when the request itself fails.
     */
    private void followUser(int targetUserId, final int position) {
        ApiClient.execute(UserApi.follow(new FollowUserRpcRequest(targetUserId, "friends", null)), new ApiClient.ResponseCallback<BaseRpcResponse>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(BaseRpcResponse response) {
                handleFollowResponse(response);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to followUser user");
                // Marks the row at position as not followed after a failed request.
                adapter.setItemFollowing(false, position);
            }

            public void handleFollowResponse(BaseRpcResponse response) {
                Timber.d("User followed");

                if (response.getError() != null) {
                    Toaster.show(AppUtils.getErrorMessage(response.getError().getCode()));
                } else {
                    Analytics.logFollow(true, "friends");
                }
            }
        });
    }

    /**
     * Success logs the unfollow without checking the response for an error; only a failed request
     * sets the row back to following.
     */
    private void unfollowUser(int targetUserId, final int position) {
        ApiClient.execute(UserApi.unfollow(new UnfollowUserRpcRequest(targetUserId)), new ApiClient.ResponseCallback<BaseRpcResponse>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(BaseRpcResponse response) {
                handleUnfollowResponse(response);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to unfollow user");
                // Marks the row at position as followed again after a failed request.
                adapter.setItemFollowing(true, position);
            }

            public void handleUnfollowResponse(BaseRpcResponse response) {
                Timber.d("User unfollowed");
                Analytics.logFollow(false, "friends");
            }
        });
    }

    public void search(String query) {
        // Set even without a session, so the next collapse still clears it.
        searching = true;

        if (AppUtils.isFacebookLoggedIn()) {
            showLoading();
            searchFriends(query);
        }
    }

    public void resetSearch() {
        // Reloads only when the adapter exists and a search was made; the flag is cleared in every
        // case.
        if (adapter != null && searching) {

            if (AppUtils.isFacebookLoggedIn()) {
                showLoading();
                loadFriends();
            }
        }

        searching = false;
    }

    /**
     * Delivered on the main thread. It fills the adapter from cached profiles and shows the
     * content view even when the cached list is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheLoaded(CacheLoadedEvent event) {
        adapter.setItems(toSectionItems(event.getItems()));
        showContent();
    }

}
