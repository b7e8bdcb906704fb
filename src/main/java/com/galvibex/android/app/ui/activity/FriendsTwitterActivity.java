/*
 * Shows the user's Twitter friends in a sectioned list and lets them follow, unfollow or invite
 * each one. When online, it first requests registered friends and shows them under a header. It
 * then caches that list and appends a divider, a header and invite rows for unregistered friends.
 * When offline, onResume asks a cache loader for the saved list, which comes back as a
 * FriendsCacheLoadedEvent on the main thread. A search over unregistered friends replaces the
 * list, and closing the search reloads the registered friends; the itemCounter and searching
 * fields are shared across all these callbacks.
 */
package com.galvibex.android.app.ui.activity;

import android.os.Bundle;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.client.request.GetFriendsRequest;
import com.galvibex.android.app.client.request.InviteFriendRequest;
import com.galvibex.android.app.client.request.UnfollowUserRequest;
import com.galvibex.android.app.client.request.FollowUserRequest;
import com.galvibex.android.app.client.response.FollowUserResponse;
import com.galvibex.android.app.client.response.GetFriendsResponse;
import com.galvibex.android.app.client.response.InviteResponse;
import com.galvibex.android.app.client.response.UnfollowUserResponse;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.helper.listener.ItemActionListener;
import com.galvibex.android.app.helper.listener.ProfileSelectListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.model.section.common.DividerItem;
import com.galvibex.android.app.model.section.common.HeaderNoShadowItem;
import com.galvibex.android.app.model.section.friends.FriendsTwitterItem;
import com.galvibex.android.app.persistence.event.BaseCacheEvent;
import com.galvibex.android.app.persistence.event.FriendsCacheLoadedEvent;
import com.galvibex.android.app.service.CacheLoaderIntentService;
import com.galvibex.android.app.service.CacheWriterIntentService;
import com.galvibex.android.app.ui.activity.base.ListActivity;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendsTwitterActivity extends ListActivity {

    public static final String TAG = AppUtils.getTag(FriendsTwitterActivity.class);

    @BindView(R.id.layout_follow_all_friends)
    FrameLayout mLayoutFollowAll;

    /**
     * Running position handed to each built row. Headers and dividers take a slot too, so sections
     * built one after another keep counting from where the last one stopped. Example: starting
     * from 0, a header and two registered friends use 0, 1 and 2, which leaves 3 for the invite
     * divider. Only the cache event, search and closing a search reset it to 0.
     */
    private int itemCounter = 0;
    private SectionAdapter adapter;
    /**
     * True from the moment a search is run until the search view collapses. While it is set, the
     * unregistered-friends response is dropped so it is not appended to search results.
     */
    private boolean searching = false;
    /**
     * Shared by every row this activity builds. The follow click chooses follow or unfollow from
     * the profile's current state; if the request later fails, the row at the given position is
     * reset through the adapter.
     */
    private ProfileSelectListener<Profile> profileListener = new ItemActionListener<Profile>() {
        @Override
        public void onFollowClick(Profile item, int position) {
            if (!item.isFollowing()) {
                followUser(item.getRegisteredUserId(), position);
            } else {
                unfollowUser(item.getRegisteredUserId(), position);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onInviteClick(Profile item, int position) {
            AppUtils.sendInviteTweet(item.getTwitterName(), tweetCallback);
            inviteFriend(item.getTwitterUid());
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Only logs the outcome of the invite tweet; nothing in the list changes when it fails.
     */
    private Callback<Object> tweetCallback = new Callback<Object>() {
        @Override
        public void success(Result<Object> result) {
            Logger.debug(TAG, "Tweet sent successfully");
        }

        @Override
        public void failure(TwitterException exception) {
            Logger.error(TAG, "Unable to send tweet");
            exception.printStackTrace();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.galvibex.android.app.ui.activity.FriendsTwitterActivity");
        super.onCreate(savedInstanceState);
        // The views and the adapter must exist before the request is sent, because its callback
        // writes into the adapter.
        setupViews();
        // When offline, nothing is requested here; onResume loads the cached list instead.
        if (AppUtils.isOnline()) {
            loadRegisteredFriends();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends_twitter;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_friends_twitter, menu);
        setupSearchView(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Consumed here; expanding and collapsing are handled by the listener set in
            // setupSearchView.
            case R.id.action_search:
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.galvibex.android.app.ui.activity.FriendsTwitterActivity");
        super.onResume();

        // Loads the list saved under the same key that loadRegisteredFriends writes; the result
        // arrives through onCacheLoaded.
        if (!AppUtils.isOnline()) {
            CacheLoaderIntentService.startLoad(this, "key_friends_twitter", BaseCacheEvent.Type.FRIENDS);
        }
    }

    private void setupViews() {
        adapter = new SectionAdapter(this);
        setListAdapter(adapter);

        mLayoutFollowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followAll();
            }
        });

        // Retry reloads only the registered friends; the unregistered section follows from that
        // request's success.
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress();
                loadRegisteredFriends();
            }
        });
    }

    private void setupSearchView(Menu menu) {
        // get search menu item
        MenuItem menuSearch = menu.findItem(R.id.action_search);
        // If either lookup comes back null, the search is simply not wired up.
        if (menuSearch == null) {
            return;
        }

        SearchView searchView = (SearchView) menuSearch.getActionView();
        if (searchView == null) {
            return;
        }

        // DESIGN
        searchView.setQueryHint(AppUtils.getString(R.string.text_query_search_hint));

        // LISTENERS
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Queries shorter than three characters only show a hint toast. Returning false leaves
            // the SearchView's default submit handling in place.
            @Override
            public boolean onQueryTextSubmit(String query) {
                // search
                if (query.length() < 3) {
                    Toaster.show(AppUtils.getString(R.string.text_need_add_at_least));
                } else {
                    search(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        MenuItemCompat.setOnActionExpandListener(menuSearch, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Returning false while offline keeps the search view from expanding, so no search
                // can start without a connection.
                return AppUtils.isOnline();
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing always ends search mode, and reloads the full list when a search had
                // been run.
                onSearchClosed();
                return true;
            }
        });
    }

    /**
     * Builds the registered section: one header followed by a row per profile, each row flagged
     * true and numbered from itemCounter. An empty list still yields the header.
     */
    private List<SectionItem> buildRegisteredItems(List<Profile> profileList) {
        List<SectionItem> sectionItems = new ArrayList<>();

        // section header
        sectionItems.add(new HeaderNoShadowItem(AppUtils.getString(R.string.text_already_in_gamee)));
        itemCounter++;

        // section items
        for (Profile item : profileList) {
            FriendsTwitterItem friendItem = new FriendsTwitterItem(this, item, profileListener, true,
                    itemCounter++);
            sectionItems.add(friendItem);
        }

        return sectionItems;
    }

    /**
     * Builds the invite section that is appended after the registered one: a 2dp divider and a
     * header, each advancing itemCounter, then a row per profile flagged false.
     */
    private List<SectionItem> buildInviteItems(List<Profile> profileList) {
        List<SectionItem> sectionItems = new ArrayList<>();

        // section separator
        sectionItems.add(new DividerItem(R.layout.layout_empty_divider_2dp));
        itemCounter++;

        // section header
        sectionItems.add(new HeaderNoShadowItem(AppUtils.getString(R.string.text_invite_to_gamee)));
        itemCounter++;

        // section items
        for (Profile item : profileList) {
            FriendsTwitterItem friendItem = new FriendsTwitterItem(this, item, profileListener, false,
                    itemCounter++);
            sectionItems.add(friendItem);
        }

        return sectionItems;
    }

    /**
     * Search results get no header or divider, so their positions start straight at itemCounter,
     * which search resets to 0.
     */
    private List<SectionItem> buildSearchItems(List<Profile> profileList) {
        List<SectionItem> sectionItems = new ArrayList<>();

        // section items
        for (Profile item : profileList) {
            FriendsTwitterItem friendItem = new FriendsTwitterItem(this, item, profileListener, false,
                    itemCounter++);
            sectionItems.add(friendItem);
        }

        return sectionItems;
    }

    /**
     * Records the invite on the server. A successful response can still report that no Twitter
     * invite was made; that case is logged as a failure and skipped for analytics.
     */
    private void inviteFriend(String twitterUid) {
        getSpiceManager().execute(new InviteFriendRequest(twitterUid), new ActivityRequestListener<InviteResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.error(TAG, "Unable to invite friend");
            }

            @Override
            public void onRequestSuccess(InviteResponse inviteResponse) {
                super.onRequestSuccess(inviteResponse);
                if (!inviteResponse.isTwitterInvited()) {
                    Logger.error(TAG, "Unable to invite friend");
                } else {
                    Logger.debug(TAG, "Friend invited successfully");
                    Analytics.logInvite("tw", "friends");
                }
            }
        });
    }

    /**
     * Requests friends filtered by twitter and registered. An empty result shows the empty state
     * and stops there, so the unregistered request and the cache write happen only when at least
     * one registered friend exists.
     */
    private void loadRegisteredFriends() {
        getSpiceManager().execute(new GetFriendsRequest(Arrays.asList("twitter", "registered")),
                new ActivityRequestListener<GetFriendsResponse>(this) {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        Logger.error(TAG, "Unable to obtain friends");
                        showError();
                    }

                    @Override
                    public void onRequestSuccess(GetFriendsResponse getFriendsResponse) {
                        super.onRequestSuccess(getFriendsResponse);
                        Logger.debug(TAG, "Friends obtained successfully");
                        List<Profile> profileList = getFriendsResponse.getFriends();
                        if (profileList.size() == 0) {
                            showEmpty();
                        } else {
                            // setItems replaces the whole list, so the invite section is requested
                            // only after this, to be appended below it.
                            adapter.setItems(buildRegisteredItems(profileList));
                            showContent();
                            loadUnregisteredFriends();
                            // The profiles are copied into a new ArrayList before being handed to
                            // the cache writer service.
                            CacheWriterIntentService.saveCache(FriendsTwitterActivity.this, "key_friends_twitter", new ArrayList<>(profileList));
                        }
                    }
                });
    }

    /**
     * A failure here is only logged; the registered section already on screen stays as it is.
     */
    private void loadUnregisteredFriends() {
        getSpiceManager().execute(new GetFriendsRequest(Arrays.asList("twitter", "unregistered")),
                new ActivityRequestListener<GetFriendsResponse>(this) {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        Logger.error(TAG, "Unable to obtain friends");
                    }

                    @Override
                    public void onRequestSuccess(GetFriendsResponse getFriendsResponse) {
                        super.onRequestSuccess(getFriendsResponse);
                        Logger.debug(TAG, "Friends obtained successfully");
                        List<Profile> profileList = getFriendsResponse.getFriends();
                        // Skipped when a search started while this request was in flight, so
                        // invite rows never mix into search results.
                        if (profileList.size() != 0 && !searching) {
                            adapter.appendItems(buildInviteItems(profileList));
                        }
                    }
                });
    }

    /**
     * Searches only unregistered friends for the phrase. Its listener is a plain RequestListener,
     * so unlike the other requests it does not go through ActivityRequestListener's success
     * handling.
     */
    private void searchFriends(String searchPhase) {
        getSpiceManager().execute(new GetFriendsRequest(Arrays.asList("twitter", "unregistered"), searchPhase),
                new RequestListener<GetFriendsResponse>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        Logger.error(TAG, "Unable to find friends");
                        showError();
                    }

                    @Override
                    public void onRequestSuccess(GetFriendsResponse getFriendsResponse) {
                        Logger.debug(TAG, "Friends found successfully");
                        List<Profile> profileList = getFriendsResponse.getFriends();
                        if (profileList.size() == 0) {
                            showEmpty();
                        } else {
                            adapter.setItems(buildSearchItems(profileList));
                            showContent();
                        }
                    }
                });
    }

    /**
     * Walks the current rows and sends a follow request for each registered profile not yet
     * followed, marking that row as following at once. A failed request resets the row through
     * followUser's failure path. Headers and dividers are skipped by the type check. When no row
     * needed following, a toast says all friends are already followed.
     */
    private void followAll() {
        List<SectionItem> items = adapter.getItems();

        boolean isAllFollowed = true;

        for (SectionItem item : items) {
            if (item instanceof FriendsTwitterItem) {
                Profile profile = ((FriendsTwitterItem) item).getProfile();
                if (profile.isRegistered() && !profile.isFollowing()) {
                    isAllFollowed = false;
                    followUser(profile.getRegisteredUserId(), item.getPosition());
                    ((FriendsTwitterItem) item).setFollowing(true);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        if (isAllFollowed) {
            Toaster.show(AppUtils.getString(R.string.msg_you_are_following_all_friends));
        }
    }

    /**
     * Follows the user with "friends" as the source. On a transport failure or an unsuccessful
     * response, the row at position is set back to not following. Only a confirmed follow is
     * counted, adding 1 to the following-friends property.
     */
    private void followUser(int userId, final int position) {
        getSpiceManager().execute(new FollowUserRequest(userId, "friends"), new ActivityRequestListener<FollowUserResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.error(TAG, "Unable to follow user");
                adapter.setItemFollowing(false, position);
            }

            @Override
            public void onRequestSuccess(FollowUserResponse followUserResponse) {
                super.onRequestSuccess(followUserResponse);
                if (!followUserResponse.isSuccessful()) {
                    Logger.error(TAG, "Unable to follow user");
                    adapter.setItemFollowing(false, position);
                } else {
                    Logger.debug(TAG, "User followed");
                    Analytics.logFollow(true, "friends");
                    Analytics.incrementProperty("following friends", 1);
                }
            }
        });
    }

    /**
     * Mirror of followUser: errors set the row back to following, and a confirmed unfollow
     * subtracts 1 from the following-friends property.
     */
    private void unfollowUser(int userId, final int position) {
        getSpiceManager().execute(new UnfollowUserRequest(userId), new ActivityRequestListener<UnfollowUserResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.error(TAG, "Unable to unfollow user");
                adapter.setItemFollowing(true, position);
            }

            @Override
            public void onRequestSuccess(UnfollowUserResponse unfollowUserResponse) {
                super.onRequestSuccess(unfollowUserResponse);
                if (!unfollowUserResponse.isSuccessful()) {
                    Logger.error(TAG, "Unable to unfollow user");
                    adapter.setItemFollowing(true, position);
                } else {
                    Logger.debug(TAG, "User unfollowed");
                    Analytics.logFollow(false, "friends");
                    Analytics.incrementProperty("following friends", -1);
                }
            }
        });
    }

    /**
     * Runs on the main thread when the cached friends arrive. Positions restart at 0 and only the
     * registered section is rebuilt, since that is the list the cache holds; the invite section is
     * not requested here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheLoaded(FriendsCacheLoadedEvent event) {
        itemCounter = 0;
        adapter.setItems(buildRegisteredItems(event.getItems()));
        showContent();
    }

    /**
     * searching is set even when offline, so a later collapse still sees it. Only when online is
     * the list switched to the progress state and the search sent.
     */
    public void search(String phase) {
        searching = true;
        if (AppUtils.isOnline()) {
            itemCounter = 0;
            showProgress();
            searchFriends(phase);
        }
    }

    /**
     * Reloads the registered friends only when leaving an active search while online; searching is
     * cleared in every case, including offline.
     */
    public void onSearchClosed() {
        if (adapter != null && searching && AppUtils.isOnline()) {
            itemCounter = 0;
            showProgress();
            loadRegisteredFriends();
        }
        searching = false;
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.galvibex.android.app.ui.activity.FriendsTwitterActivity");
        super.onStart();
    }

}
