/*
 * Shows a pull-to-refresh, endlessly scrolling list of suggested friends under two header rows,
 * and lets the user follow or unfollow suggestions and link Facebook, contacts or Account Kit.
 * onCreate wires up the footer and adapter, then loadSuggestions fetches pages of pageSize. Its
 * success handler replaces the list when suggestionOffset is 0 and appends otherwise, then
 * advances the offset by a full page. reloadSuggestions resets the offset, the position counter
 * and the end-of-list flag, while onScrollLoad shows the loading footer and asks for the next
 * page. Follow taps go straight to the server, but unfollow taps first pass through a confirmation
 * dialog that answers in onUnfollowClick, and both put the row back on network failure.
 */
package com.galvibex.android.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.rpc.request.FollowUserRpcRequest;
import com.galvibex.android.app.client.rpc.request.GetSuggestedFriends2RpcRequest;
import com.galvibex.android.app.client.rpc.request.UnfollowUserRpcRequest;
import com.galvibex.android.app.client.rpc.response.BaseRpcResponse;
import com.galvibex.android.core.network.rpc.response.LoginRpcResponse;
import com.galvibex.android.app.client.rpc.response.GetSuggestedFriends2RpcResponse;
import com.galvibex.android.app.common.FacebookConstants;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.helper.listener.ProfileCallback;
import com.galvibex.android.app.model.NewNotification;
import com.galvibex.android.core.model.Pagination;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.model.section.FriendsHeaderItem;
import com.galvibex.android.app.model.section.friends.FriendsHeaderSectionItem;
import com.galvibex.android.app.model.section.friends.FriendsItem;
import com.galvibex.android.app.ui.activity.base.SwipeListActivity;
import com.galvibex.android.app.ui.fragment.dialog.BaseConfirmDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.UnFollowDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Implements UnFollowDialogFragment.UnFollowListener so the unfollow confirmation dialog can call
 * back into onUnfollowClick.
 */
public class FriendsActivity extends SwipeListActivity implements UnFollowDialogFragment.UnFollowListener {

    public static final String TAG = AppUtils.getTag(FriendsActivity.class);

    @BindView(R.id.btn_login_facebook_hidden)
    LoginButton mButtonFacebookHidden;

    /**
     * Size of every suggestions request, and also the amount suggestionOffset advances after each
     * non-final page, whatever the server returned.
     */
    private final int pageSize = 20;
    /**
     * Bound to the looper of the thread that constructs the activity, and used only to clear
     * invitePending after a delay.
     */
    private Handler handler = new Handler();

    /**
     * Receives Facebook SDK results forwarded from onActivityResult. It is created in onCreate
     * before setupContent registers the hidden login button on it.
     */
    private CallbackManager callbackManager;
    private SectionAdapter friendsAdapter;

    private BaseConfirmDialogFragment unFollowDialog;
    private GetSuggestedFriends2RpcResponse.SuggestedFriendResult selectedFriend;
    private int selectedPosition;

    /**
     * Loading indicator attached under the list. It stays hidden except while an onScrollLoad
     * request runs, and is detached once the last page has arrived.
     */
    private View footerView;

    /**
     * Running position counter, not just a header count: createHeaderItems raises it to 2, and
     * buildSuggestionItems gives each friend the current value before incrementing, so positions
     * stay continuous across pages.
     */
    private int headerCount = 0;
    /**
     * Offset for the next page request. A value of 0 means the next response replaces the whole
     * list instead of appending to it.
     */
    private int suggestionOffset = 0;
    /**
     * True after an empty non-first page removed the footer. reloadSuggestions uses it to add the
     * footer back exactly once.
     */
    private boolean noMoreSuggestions = false;

    /**
     * Stays true for 500 ms after an invite share is launched, so repeated taps in that window are
     * ignored.
     */
    private boolean invitePending = false;

    /**
     * Opens the Facebook friends screen by class name when the notification author has at least
     * one follower, otherwise this screen. Example: 0 followers opens FriendsActivity, 5 opens
     * FriendsFacebookActivity; neither intent carries extras.
     */
    public static void startFromNotification(Context context, NewNotification mNotification) {
        Intent mIntent = new Intent();
        if (mNotification.getData().getAuthor().getFollowersCount() > 0) {
            mIntent.setClassName(context, "com.galvibex.android.app.ui.activity.FriendsFacebookActivity");
        } else {
            mIntent.setClass(context, FriendsActivity.class);

        }
        context.startActivity(mIntent);
    }

    public static void start(Context context) {
        Intent startIntent = new Intent(context, FriendsActivity.class);
        context.startActivity(startIntent);
    }

    /**
     * Same intent as start, but the caller gets onActivityResult with requestCode when this screen
     * finishes.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent startIntent = new Intent(context, FriendsActivity.class);
        context.startActivityForResult(startIntent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationClickListener(this::onBackClicked);
        callbackManager = CallbackManager.Factory.create();

        // Records when the friends screen was last opened, in epoch milliseconds.
        sharedPrefsHelper.getPreferences().edit().putLong("pref_friends_last_click", Calendar.getInstance().getTimeInMillis()).apply();

        // Once the logged-in user follows more than 3 people, the friends notification flag is
        // switched off. With 3 or fewer, or no logged-in user, the stored flag is left as it was.
        if (Profile.getLoggedInUser() != null && Profile.getLoggedInUser().getFollowingCount() > 3) {
            sharedPrefsHelper.getPreferences().edit().putBoolean("pref_show_friends_notification", false).apply();
        }

        // The footer must exist before setupContent hides it and attaches it to the list.
        initFooterView();
        setupContent();

        // Without network nothing is requested; a pull to refresh checks the network again and
        // retries.
        if (AppUtils.isNetworkAvailable()) {
            loadSuggestions(pageSize, suggestionOffset);
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws every row each time the screen returns to the foreground. friendsAdapter is
        // already set by then because onCreate runs setupContent before onResume.
        friendsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is what makes the hidden LoginButton's FacebookCallback run, so it happens
        // for every result, not only the Account Kit one below.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        // Account Kit result. An error shows a toast and a cancel does nothing. A success with an
        // access token links the account through the inherited connectAccountKitAccount, and the
        // outcome goes to accountKitConnectObserver.
        if (requestCode == 24027) {
            AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
            if (loginResult.getError() != null) {
                Timber.e("Unable to pair device with Account Kit");
                Toaster.showError(AppUtils.getString(R.string.msg_unable_connect_account_kit));
            } else if (loginResult.wasCancelled()) {
                // canceled
            } else {
                if (loginResult.getAccessToken() != null) {
                    Timber.e("Device paired with Account Kit successfully");
                    connectAccountKitAccount(loginResult.getAccessToken().getToken(), accountKitConnectObserver);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 6 matches the READ_CONTACTS request that headerCallback makes for
        // key_contacts_permission. An empty grantResults, as when the request is interrupted,
        // counts as a denial.
        if (requestCode == 6) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Timber.d("User granted permission for contacts");

            // A logged-in user without a phone number goes to phone verification first. Otherwise,
            // including when nobody is logged in, onboarding opens.
            if (Profile.getLoggedInUser() != null && TextUtils.isEmpty(Profile.getLoggedInUser().getPhone())) {
                AppUtils.openVerifyPhone(this, 1, null);
            } else {
                AppUtils.openOnboarding(this, false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_friends, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only search is handled; any other item returns false without calling the superclass.
        switch (item.getItemId()) {
            case R.id.action_search:
                AppUtils.openSearch(this);
                return true;
        }

        return false;
    }

    private void initFooterView() {
        // Inflated with the list as parent so its layout params fit, but not attached;
        // setupContent attaches it through addFooter.
        footerView = getLayoutInflater().inflate(R.layout.layout_footer_loading, getListView(), false);
    }

    private void setupContent() {
        // The footer is attached hidden and becomes visible only during onScrollLoad requests.
        AppUtils.hide(footerView);
        friendsAdapter = new SectionAdapter(this, this::onFriendItemClicked);
        addFooter(footerView);
        setAdapter(friendsAdapter);

        // This button is never shown. headerCallback calls performClick on it to start Facebook
        // login, and the result reaches this callback through onActivityResult and
        // callbackManager.
        mButtonFacebookHidden.setReadPermissions(FacebookConstants.READ_PERMISSIONS);
        mButtonFacebookHidden.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                onFacebookLogin(loginResult);
            }

            private void onFacebookLogin(LoginResult loginResult) {
                Logger.debug(TAG, "Facebook connected with account");
                // Links the Facebook token to the app account through the inherited
                // connectFacebookAccount, which reports the outcome to facebookConnectObserver.
                connectFacebookAccount(loginResult.getAccessToken().getToken(), facebookConnectObserver);
            }

            @Override
            public void onCancel() {
                Logger.debug(TAG, "Facebook connection canceled");
            }

            @Override
            public void onError(FacebookException error) {
                Logger.error(TAG, "Unable to connect account with Facebook");
                Toaster.showError(AppUtils.getString(R.string.msg_network_error));
            }
        });

        setOnRefreshListener(this::reloadSuggestions);
        setEndlessLoadCallback(this::onScrollLoad);
    }

    private void onFriendItemClicked(SectionItem item, int clickType) {
        if (item instanceof FriendsItem) {
            FriendsItem friendsItem = (FriendsItem) item;
            // Opens the tapped suggestion's profile; other section items, such as the headers, are
            // ignored here.
            ProfileActivity.start(this, false, friendsItem.getProfile().getId());
        }
    }

    private void reloadSuggestions() {
        if (AppUtils.isNetworkAvailable()) {
            // With offset and headerCount reset, the next response replaces the list: fresh
            // headers take positions 0 and 1, and friends start at 2.
            resetEndlessLoad();
            suggestionOffset = 0;
            headerCount = 0;
            // Reaching the end had removed the footer, so it is attached again before paging
            // restarts.
            if (noMoreSuggestions) {
                addFooter(footerView);
                noMoreSuggestions = false;
            }

            loadSuggestions(pageSize, suggestionOffset);
        } else {
            // Without network the refresh spinner is stopped and the current list is kept.
            hideRefreshing();
        }
    }

    private void onScrollLoad(int page, int totalItemsCount) {
        // triggered only when new data needs to be appended to the list
        if (AppUtils.isNetworkAvailable()) {
            // Shown here, and hidden again by both the success and the error path of
            // loadSuggestions.
            AppUtils.show(footerView);
            loadSuggestions(pageSize, suggestionOffset);
        }
    }

    private List<SectionItem> createHeaderItems() {
        // Returns the connect section followed by the suggested-friends title, raising headerCount
        // by 2. headerCount is 0 on entry both on first load and after reloadSuggestions.
        List<SectionItem> items = new ArrayList<>();
        items.add(new FriendsHeaderSectionItem(this, headerCallback));
        headerCount++;
        items.add(new FriendsHeaderItem(AppUtils.getString(R.string.text_suggested_friends)));
        headerCount++;
        return items;
    }

    /**
     * Example: with headerCount at 2 and 20 friends, the items get positions 2 to 21 and
     * headerCount ends at 22, where the next page continues. An empty list leaves the counter
     * alone.
     */
    private List<SectionItem> buildSuggestionItems(List<GetSuggestedFriends2RpcResponse.SuggestedFriendResult> friends) {
        List<SectionItem> itemList = new ArrayList<>();
        for (int i = 0, n = friends.size(); i < n; i++) {
            itemList.add(new FriendsItem(this, friends.get(i), suggestionCallback, headerCount++));
        }
        return itemList;
    }

    private void loadSuggestions(final int limit, int offset) {
        // Requests limit users starting at offset. The success handler advances the
        // suggestionOffset field, not the offset argument, so every caller passes the field.
        ApiClient.execute(UserApi.getSuggestedFriends(new GetSuggestedFriends2RpcRequest(new Pagination(limit, offset))),
                new ApiClient.ResponseCallback<GetSuggestedFriends2RpcResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Registered with the activity's disposables so the request can be disposed
                // together with them.
                addDisposable(disposable);
            }

            @Override
            public void onNext(GetSuggestedFriends2RpcResponse response) {
                handleSuggestions(response);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to get suggestions");
                hideRefreshing();
                AppUtils.hide(footerView);
            }

            private void handleSuggestions(GetSuggestedFriends2RpcResponse response) {
                Timber.d("Suggestions obtained successfully");
                hideRefreshing();
                AppUtils.hide(footerView);

                List<GetSuggestedFriends2RpcResponse.SuggestedFriendResult> friendsData = response.getResult().getSuggestedUsers();
                // An empty page after the first means the end was reached: the footer is removed,
                // the flag is set and the offset stays as it is. An empty first page falls through
                // and shows only the headers.
                if (friendsData.size() == 0 && suggestionOffset != 0) {
                    removeFooter(footerView);
                    noMoreSuggestions = true;
                    return;
                }

                // Offset 0 means a first load or a refresh, so setItems replaces any old rows with
                // new headers before the friends are appended.
                if (suggestionOffset == 0) {

                    friendsAdapter.setItems(createHeaderItems());
                }

                friendsAdapter.appendItems(buildSuggestionItems(friendsData));
                showList();
                // Advances by the requested size even when fewer rows came back. Example: 20
                // requested and 12 returned moves the offset from 0 to 20, and the next scroll
                // asks for offset 20.
                suggestionOffset += limit;
            }
        });
    }

    private void followUser(int userId, int position, String algorithm) {
        // The follow is sent with the source "friends" and the suggestion's algorithm value.
        ApiClient.execute(UserApi.follow(new FollowUserRpcRequest(userId, "friends", algorithm)),
                new ApiClient.ResponseCallback<BaseRpcResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(BaseRpcResponse response) {
                handleFollow(response);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to followUser user");
                Toaster.showError(AppUtils.getString(R.string.msg_network_error));
                // On network failure the row is set back to not following.
                friendsAdapter.setItemFollowing(false, position);
            }

            private void handleFollow(BaseRpcResponse response) {
                Timber.d("User followed");

                // An error in the response body only shows its message and leaves the row as it
                // is. Analytics records the follow only when there is no error.
                if (response.getError() != null) {
                    Toaster.showError(AppUtils.formatMessage(response.getError().getMessage()));
                } else {
                    Analytics.trackFollow(true, "friends");
                }
            }
        });
    }

    private void confirmUnfollow(GetSuggestedFriends2RpcResponse.SuggestedFriendResult mSuggestedFriend, final int position) {
        // The dialog reports confirmation through onUnfollowClick with no arguments. The
        // friend and row position are therefore kept in fields until it answers.
        selectedFriend = mSuggestedFriend;
        selectedPosition = position;

        unFollowDialog = UnFollowDialogFragment.newInstance(mSuggestedFriend.getUser().getFullName(), mSuggestedFriend.getUser().getPhoto());
        unFollowDialog.show(getSupportFragmentManager(), UnFollowDialogFragment.TAG);
    }

    @Override
    public void onUnfollowClick() {
        // The row is shown as unfollowed before the request finishes. onError puts the followed
        // state back at the position the request was sent for.
        final int position = selectedPosition;
        // position was copied from the field above, so a later confirmUnfollow that changes
        // selectedPosition cannot move the revert to another row.
        friendsAdapter.setItemFollowing(false, position);

        ApiClient.execute(UserApi.unfollow(new UnfollowUserRpcRequest(selectedFriend.getUser().getId())),
                new ApiClient.ResponseCallback<BaseRpcResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(BaseRpcResponse baseResponse) {
                handleUnfollow(baseResponse);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to unfollow friend");
                Toaster.showError(AppUtils.getString(R.string.msg_network_error));
                friendsAdapter.setItemFollowing(true, position);
            }

            private void handleUnfollow(BaseRpcResponse baseResponse) {
                Timber.d("User unfollowed");
                // Analytics records the unfollow for any response, without checking it for an
                // error.
                Analytics.trackFollow(false, "friends");
            }
        });
    }

    /**
     * Dispatches header-row actions by key; an unknown key does nothing.
     */
    private final FriendsHeaderSectionItem.Callback headerCallback = new FriendsHeaderSectionItem.Callback() {
        @Override
        public void onSocialConnect(String key) {

            switch (key) {
                case "key_facebook":

                    // There are three Facebook states. If already linked to the app account, the
                    // Facebook friends list opens. If logged into the Facebook SDK but not linked,
                    // the current token is used to link. Otherwise login starts through the hidden
                    // button.
                    if (AppUtils.isFacebookConnected()) {
                        AppUtils.openFacebookFriends(FriendsActivity.this);
                    } else if (AppUtils.isFacebookLoggedIn()) {
                        Logger.debug(TAG, "Already connected with Facebook");
                        String token = AccessToken.getCurrentAccessToken().getToken();
                        connectFacebookAccount(token, facebookConnectObserver);
                    } else {
                        mButtonFacebookHidden.performClick();
                    }
                    break;

                case "key_contacts":
                    AppUtils.openContactsFriends(FriendsActivity.this);
                    break;

                case "key_contacts_permission":
                    // onRequestPermissionsResult checks for this request code 6 before opening
                    // phone verification or onboarding.
                    ActivityCompat.requestPermissions(FriendsActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 6);
                    break;

                case "key_invite":
                    // Taps within 500 ms of a launched share are dropped, so a double tap opens
                    // only one share sheet.
                    if (!invitePending) {
                        startActivity(AppUtils.createShareIntent("Join me on Playfield, I need a challenger! Get it here: " + Profile.getLoggedInUser().shareUrl));
                        invitePending = true;

                        // resetInvite runs on the handler's looper and clears the guard.
                        handler.postDelayed(this::resetInvite, 500);
                    }
                    break;
            }
        }

        private void resetInvite() {
            invitePending = false;
        }
    };

    /**
     * Row callback for each suggestion. A follow tap either follows or asks to unfollow, depending
     * on the user's current following flag.
     */
    private final ProfileCallback<GetSuggestedFriends2RpcResponse.SuggestedFriendResult> suggestionCallback = new ProfileCallback<GetSuggestedFriends2RpcResponse.SuggestedFriendResult>() {

        @Override
        public void onFollowClick(GetSuggestedFriends2RpcResponse.SuggestedFriendResult data, int position) {
            follow(data, position);
        }

        @Override
        public void onProfileClick(GetSuggestedFriends2RpcResponse.SuggestedFriendResult data, int position) {
            openProfile(data, position);
        }

        public void follow(GetSuggestedFriends2RpcResponse.SuggestedFriendResult friend, final int position) {
            friendsAdapter.notifyDataSetChanged();

            // A user not yet followed is followed at once. An already followed user gets the
            // confirmation dialog, and the unfollow happens only if confirmed.
            if (!friend.getUser().isFollowing()) {
                // do follow
                followUser(friend.getUser().getId(), position, friend.getAlgorithm());
            } else {
                confirmUnfollow(friend, position);
            }
        }

        public void openProfile(GetSuggestedFriends2RpcResponse.SuggestedFriendResult data, int position) {
            ProfileActivity.start(FriendsActivity.this, false, data.getUser().getId());
        }
    };

    /**
     * Observer shared by both ways of linking Facebook: the hidden login button and an existing
     * SDK token.
     */
    private final ApiClient.ResponseCallback<LoginRpcResponse> facebookConnectObserver = new ApiClient.ResponseCallback<LoginRpcResponse>() {

        @Override
        public void onSubscribe(Disposable disposable) {
            addDisposable(disposable);
        }

        @Override
        public void onNext(LoginRpcResponse data) {
            handleFacebookConnected(data);
        }

        @Override
        public void onError(Throwable e) {
            Timber.e("Unable to connect account with Facebook");
            Toaster.showError(AppUtils.getString(R.string.msg_unable_connect_fb));
        }

        private void handleFacebookConnected(LoginRpcResponse connectAccountResponse) {
            Toaster.showSuccess(AppUtils.getString(R.string.text_facebook_connected));
            // On success a toast confirms and every row redraws; on failure only a toast is shown.
            friendsAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Observer for linking an Account Kit token from onActivityResult. Both outcomes hide the
     * progress indicator first.
     */
    private final ApiClient.ResponseCallback<LoginRpcResponse> accountKitConnectObserver = new ApiClient.ResponseCallback<LoginRpcResponse>() {

        @Override
        public void onSubscribe(Disposable disposable) {
            addDisposable(disposable);
        }

        @Override
        public void onNext(LoginRpcResponse data) {
            handleAccountKitConnected(data);
        }

        @Override
        public void onError(Throwable e) {
            hideProgress();

            Timber.e("Unable to connect account with Account Kit");
            Toaster.showError(AppUtils.getString(R.string.msg_unable_connect_account_kit));
        }

        private void handleAccountKitConnected(LoginRpcResponse connectAccountResponse) {
            hideProgress();

            // The returned user decides the next screen. A new registration, or a missing nickname
            // or email, goes to Account Kit sign-up with this profile; otherwise the login state
            // is saved and home opens.
            Profile mProfile = new Profile(connectAccountResponse.getResult().getUser());

            // check if we have everything to login
            if (mProfile.isNewRegistration() ||
                    TextUtils.isEmpty(mProfile.getNickName()) ||
                    TextUtils.isEmpty(mProfile.email)) {
                // do registration
                AppUtils.openAccountKitSignUp(FriendsActivity.this, mProfile);
            } else {
                // we have everything
                AppUtils.saveLoginState(sharedPrefsHelper, FriendsActivity.this);
                HomeActivity.start(FriendsActivity.this);
            }
        }
    };
}
