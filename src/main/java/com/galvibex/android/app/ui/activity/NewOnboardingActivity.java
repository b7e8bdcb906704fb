/*
 * Shows the onboarding friends screen as a recycler list: one header row at index 0, followed by a
 * follow-suggestions row. On start, `onCreate` reads the parent type and two connection flags,
 * then either uploads hashed phone numbers or goes straight to `loadFollowings`. `loadFollowings`
 * rebuilds the list with a header chosen from the users found and the channels not yet connected,
 * then chains into `loadSuggestions`, which appends suggestions and unlocks Done. The header's
 * connect actions reach this activity through `ConnectListener`: Facebook goes through a hidden
 * login button and a login RPC, contacts through a permission request. Both swap in a searching
 * header, set their flag and rerun the chain. Every request's subscription is registered with
 * `addDisposable`.
 */
package com.galvibex.android.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvibex.android.app.adapter.viewholder.AdapterViewHolder;

import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ToastUtils;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.OnboardingAdapter;
import com.galvibex.android.app.adapter.viewholder.intro.NewOnboardingHeaderViewHolder;
import com.galvibex.android.app.client.ApiManager;
import com.galvibex.android.app.client.ApiManager.SimpleCallback;
import com.galvibex.android.app.client.rpc.request.FindFriendsByPhoneRpcRequest;
import com.galvibex.android.app.client.rpc.request.FollowUserRpcRequest;
import com.galvibex.android.app.client.rpc.request.GetFollowingOrFollowedUsersRpcRequest;
import com.galvibex.android.app.client.rpc.request.GetSuggestedFriends2RpcRequest;
import com.galvibex.android.app.client.rpc.request.UnfollowUserRpcRequest;
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse;
import com.galvibex.android.app.client.rpc.response.FindFriendsByPhoneRpcResponse;
import com.galvibex.android.app.client.rpc.response.GetSuggestedFriends2RpcResponse;
import com.galvibex.android.core.network.rpc.response.LoginRpcResponse;
import com.galvibex.android.app.client.rpc.response.SearchGlobalRpcResponse;
import com.galvibex.android.app.common.Emoji;
import com.galvibex.android.app.common.FacebookConfig;
import com.galvibex.android.app.model.NewProfile;
import com.galvibex.android.core.model.Pagination;
import com.galvibex.android.app.ui.activity.base.RecyclerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;

import com.galvibex.android.app.helper.listener.FriendItemListener;
import com.galvibex.android.app.helper.listener.SimpleItemListener;

import com.galvibex.android.app.util.Logger;

import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.FollowSuggestionsViewHolder;
import com.galvibex.android.app.helper.listener.ProfileActionListener;
import com.galvibex.android.app.util.Analytics;

public class NewOnboardingActivity extends RecyclerActivity implements NewOnboardingHeaderViewHolder.ConnectListener {

    /**
     * Extras written by `start` and read back in `onCreate`; the three boolean/string pairs must
     * stay in step between the two methods.
     */
    private static final String KEY_PARENT_TYPE = "extra_parent_type";
    private static final String KEY_FACEBOOK_CONNECTED = "extra_facebook_connected";
    private static final String KEY_CONTACTS_ADDED = "extra_contacts_added";
    /**
     * `parentType` values compared in `loadFollowings`. A missing parent type is treated as
     * `KEY_FACEBOOK`.
     */
    private static final String KEY_EMAIL = "email";
    private static final String KEY_FACEBOOK = "facebook";
    private static final String KEY_ACCOUNT_KIT = "account_kit";
    /**
     * Matched in `onRequestPermissionsResult` to recognise the contacts request sent by
     * `requestContactsPermission`.
     */
    private static final int PERMISSION_REQUEST_CODE_CONTACTS = 6;

    @BindView(R.id.layout_searching_friends_progress)
    FrameLayout mProgressLayout;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.menu_item_done)
    TextView mBtnDone;
    @BindView(R.id.text_searching_friends)
    TextView mTextSearchFriends;
    @BindView(R.id.btn_add_facebook_hidden)
    LoginButton mBtnAddFacebookHidden;

    /**
     * Created in `onCreate` before `setupViews` registers the Facebook callback on it, and fed by
     * `onActivityResult`; without that forwarding, the login callback would never fire.
     */
    private CallbackManager callbackManager;
    private OnboardingAdapter adapter;
    private String parentType;
    /**
     * Shared state that decides which header `loadFollowings` offers. A flag is set once its
     * channel is connected, so that channel is no longer offered and `NO_FRIENDS` is shown
     * instead.
     */
    private boolean facebookConnected;
    private boolean contactsAdded;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_onboarding;
    }

    public static void start(Context context, String parentType, boolean facebookConnected, boolean contactsAdded) {
        Intent intent = new Intent(context, NewOnboardingActivity.class);
        intent.putExtra(KEY_PARENT_TYPE, parentType);
        intent.putExtra(KEY_FACEBOOK_CONNECTED, facebookConnected);
        intent.putExtra(KEY_CONTACTS_ADDED, contactsAdded);
        context.startActivity(intent);
    }

    /**
     * The progress spinner is tinted grey, the adapter is installed, and the hidden Facebook
     * button is given the read permissions and the login callback that `onConnectFacebook` later
     * triggers.
     */
    private void setupViews() {
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.cool_grey),
                PorterDuff.Mode.MULTIPLY);

        adapter = new OnboardingAdapter(this);
        setRecyclerAdapter(adapter);
        mBtnDone.setOnClickListener(this::onDoneClick);
        AppUtils.appendEmoji(mTextSearchFriends, Emoji.RAISING_HANDS.getValue());

        mBtnAddFacebookHidden.setReadPermissions(FacebookConfig.READ_PERMISSIONS);
        mBtnAddFacebookHidden.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The Facebook access token is sent to the server through `apiService.login` with
                // a `ConnectFacebookRpcRequest`. Only a response without error counts as
                // connected.
                String token = loginResult.getAccessToken().getToken();
                ApiManager.execute(apiService.login(new com.galvibex.android.app.client.rpc.request.ConnectFacebookRpcRequest(token)), new SimpleCallback<LoginRpcResponse>() {
                    @Override
                    public void onNext(LoginRpcResponse responseBody) {
                        if (responseBody.hasError()) {
                            ToastUtils.show(AppUtils.getString(R.string.msg_unable_connect_fb));
                            return;
                        }
                        ToastUtils.show("FB connected");
                        // The searching header is shown and `facebookConnected` is set before
                        // `loadFollowings` runs. The header choice there reads the flag, so the FB
                        // prompt is not offered again.
                        showLookingForHeader();
                        facebookConnected = true;

                        loadFollowings();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(AppUtils.getString(R.string.msg_unable_connect_fb));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        NewOnboardingActivity.this.addDisposable(d);
                    }
                });
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                ToastUtils.show(AppUtils.getString(R.string.msg_unable_connect_fb));
            }
        });
    }

    @Override
    public void onConnectFacebook() {
        Analytics.logConnectFacebookClick(parentType);
        mBtnAddFacebookHidden.performClick();
    }

    @Override
    public void onConnectContacts() {
        Analytics.logConnectContactsHeaderClick(parentType);
        if (!AppController.instance.hasPermission(Manifest.permission.READ_CONTACTS)) {
            requestContactsPermission();
        } else {
            showLookingForHeader();
            contactsAdded = true;
            uploadPhoneContacts();
        }
    }

    private final ProfileActionListener<GetSuggestedFriends2RpcResponse.SuggestedFriendResult> suggestionListener
            = new ProfileActionListener<GetSuggestedFriends2RpcResponse.SuggestedFriendResult>() {
        @Override
        public void onItemClick(GetSuggestedFriends2RpcResponse.SuggestedFriendResult item, int position) {
        }

        // Follow toggles on the suggestion's current follow state. A follow passes the
        // suggestion's `algorithm` along with the request.
        @Override
        public void onFollowClick(GetSuggestedFriends2RpcResponse.SuggestedFriendResult item, int position) {
            if (!item.getUser().isFollowing()) {
                followUser(item.user.getId(), item.algorithm);
            } else {
                unfollowUser(item.user.getId());
            }
        }
    };

    private final FriendItemListener<NewProfile> profileFollowListener = new SimpleItemListener<NewProfile>() {
        @Override
        public void onActionClicked(NewProfile item, int position) {
            if (!item.isFollowing()) {
                followUser(item.getId(), null);
            } else {
                unfollowUser(item.getId());
            }
        }
    };

    /**
     * Every header row is built here, so the header always gets `profileFollowListener` and this
     * activity as its connect listener; `headerState` selects which variant it renders.
     */
    private AdapterViewHolder createHeaderHolder(List<NewProfile> profiles, NewOnboardingHeaderViewHolder.HeaderState headerState) {
        NewOnboardingHeaderViewHolder headerVH = new NewOnboardingHeaderViewHolder();
        headerVH.setData(profiles, profileFollowListener, headerState, this);
        return headerVH;
    }

    /**
     * Replaces whatever row sits at index 0 with an empty `LOOKING_FOR` header. This relies on the
     * header being the first item, as `loadFollowings` places it.
     */
    private void showLookingForHeader() {
        adapter.removeItem(0);

        List<AdapterViewHolder> headers = Collections.singletonList(
                createHeaderHolder(new ArrayList<>(), NewOnboardingHeaderViewHolder.HeaderState.LOOKING_FOR)
        );

        adapter.insertItems(headers, 0);
    }

    private FeedViewHolder createSuggestionsHeader(List<GetSuggestedFriends2RpcResponse.SuggestedFriendResult> suggestions) {
        FollowSuggestionsViewHolder headerVH = new FollowSuggestionsViewHolder();
        headerVH.setData(suggestions, suggestionListener);

        return headerVH;
    }

    /**
     * Follow requests are tagged with the source "onboarding". A server-side error shows the
     * message mapped from its code, and only a successful follow is logged to analytics.
     */
    private void followUser(int id, String algorithm) {
        ApiManager.execute(RpcRequestFactory.create(new FollowUserRpcRequest(id, "onboarding", algorithm)),
                new SimpleCallback<BaseJsonRpcResponse>() {
                    @Override
                    public void onNext(BaseJsonRpcResponse rpcResponse) {
                        Logger.debug("User followed");
                        if (rpcResponse.error != null) {
                            ToastUtils.show(AppUtils.getErrorMessage(rpcResponse.error.code));
                        } else {
                            Analytics.logFollow(true, "onboarding");
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger.error("Unable to followUser user");
                        ToastUtils.show(AppUtils.getString(R.string.msg_network_error));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        NewOnboardingActivity.this.addDisposable(d);
                    }
                });
    }

    /**
     * Both the Done button and back end onboarding here: log the finish, open `HomeActivity`, and
     * close this screen.
     */
    private void finishOnboarding() {
        Analytics.logOnboardingFinished(parentType);
        HomeActivity.start(this, true);
        finish();
    }

    private void onDoneClick(View v) {
        finishOnboarding();
    }

    /**
     * Requests a single fixed page `Pagination(50, 0)` of followed users; no further pages are
     * requested.
     */
    private void loadFollowings() {
        ApiManager.execute(RpcRequestFactory.getFollowingOrFollowedUsers(
                new GetFollowingOrFollowedUsersRpcRequest(
                        null, GetFollowingOrFollowedUsersRpcRequest.Companion.getTYPE_FOLLOWED(),
                        null,
                        new Pagination(50, 0))),
                new SimpleCallback<SearchGlobalRpcResponse>() {
                    @Override
                    public void onNext(SearchGlobalRpcResponse response) {
                        // Clearing first makes each run rebuild the list from scratch. That drops
                        // any searching header placed by `showLookingForHeader` and any earlier
                        // suggestions row.
                        adapter.clear();
                        Logger.debug("Followings obtained");
                        List<SearchGlobalRpcResponse.UserResult> users = response.getResult().getUsers();
                        List<NewProfile> profiles = new ArrayList<>();
                        for (SearchGlobalRpcResponse.UserResult user : users) {
                            // Copies the `iFollow` value from the search result onto the user, so
                            // that the follow button in the header reflects the current state.
                            user.getUser().setFollowing(user.getIFollow());
                            profiles.add(user.getUser());
                        }

                        if (parentType != null) {
                            if (profiles.isEmpty()) {
                                // Offer the sign-up channel the user has not connected yet
                                switch (parentType) {
                                    // Example: a Facebook sign-up with no followed users gets a
                                    // `CONTACTS` header while `contactsAdded` is false. Once
                                    // contacts are added and still nobody is found, it gets
                                    // `NO_FRIENDS`.
                                    case KEY_FACEBOOK: {
                                        List<AdapterViewHolder> headers = Collections.singletonList(
                                                createHeaderHolder(new ArrayList<>(), contactsAdded ?
                                                        NewOnboardingHeaderViewHolder.HeaderState.NO_FRIENDS :
                                                        NewOnboardingHeaderViewHolder.HeaderState.CONTACTS)
                                        );
                                        adapter.addItems(headers);
                                        break;
                                    }
                                    case KEY_EMAIL:
                                    // Email and account-kit sign-ups are offered Facebook instead,
                                    // until `facebookConnected` is true.
                                    case KEY_ACCOUNT_KIT: {
                                        List<AdapterViewHolder> headers = Collections.singletonList(
                                                createHeaderHolder(new ArrayList<>(), facebookConnected ?
                                                        NewOnboardingHeaderViewHolder.HeaderState.NO_FRIENDS :
                                                        NewOnboardingHeaderViewHolder.HeaderState.FB)
                                        );
                                        adapter.addItems(headers);
                                        break;
                                    }
                                }
                            } else {
                                // If any followed users were found, they are shown in a
                                // `FOUND_FRIENDS` header, whatever the parent type.
                                List<AdapterViewHolder> headers = Collections.singletonList(
                                        createHeaderHolder(profiles, NewOnboardingHeaderViewHolder.HeaderState.FOUND_FRIENDS)
                                );
                                adapter.addItems(headers);
                            }
                        }

                        // Suggestions are loaded only after the header is in place, so `addItems`
                        // appends them after it.
                        loadSuggestions();
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger.error("Unable to obtain following users");
                        // On failure the list is cleared so suggestions are not added twice and
                        // no searching header is left behind.
                        adapter.clear();
                        loadSuggestions();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        NewOnboardingActivity.this.addDisposable(d);
                    }
                });
    }

    /**
     * Requests a single page `Pagination(20, 0)` of suggested friends. On success, they are
     * appended as one row after the header.
     */
    private void loadSuggestions() {
        ApiManager.execute(
                UserApi.getSuggestedFriends(new GetSuggestedFriends2RpcRequest(new Pagination(20, 0))),
                new SimpleCallback<GetSuggestedFriends2RpcResponse>() {
                    @Override
                    public void onNext(GetSuggestedFriends2RpcResponse response) {
                        Logger.debug("Suggestions loaded successfully");
                        ArrayList<GetSuggestedFriends2RpcResponse.SuggestedFriendResult> suggestions
                                = response.getResult().suggestedUsers;

                        List<FeedViewHolder> headers = Collections.singletonList(
                                createSuggestionsHeader(suggestions)
                        );
                        adapter.addItems(headers);
                        // Both success and failure hide the progress views, enable Done and
                        // recolour it, and remove the searching overlay. Either way, the chain
                        // always leaves the user with a way to finish.
                        hideProgress();
                        showContent();

                        mBtnDone.setEnabled(true);
                        mBtnDone.setTextColor(ContextCompat.getColor(NewOnboardingActivity.this, R.color.primary));
                        mProgressLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger.error("Unable to load suggestions");
                        hideProgress();
                        showContent();

                        mBtnDone.setEnabled(true);
                        mBtnDone.setTextColor(ContextCompat.getColor(NewOnboardingActivity.this, R.color.primary));
                        mProgressLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        NewOnboardingActivity.this.addDisposable(d);
                    }
                });
    }

    /**
     * Phone numbers are taken already hashed from `AppUtils`. With none to send, the request is
     * skipped and the list is refreshed straight away.
     */
    private void uploadPhoneContacts() {
        String[] hashedContacts = AppUtils.getHashedPhoneNumbers();

        if (hashedContacts.length == 0) {
            loadFollowings();
            return;
        }

        ArrayList<String> hashedContactsList = new ArrayList<>(Arrays.asList(hashedContacts));

        ApiManager.execute(RpcRequestFactory.findFriendsByPhone(new FindFriendsByPhoneRpcRequest(hashedContactsList)),
                new SimpleCallback<FindFriendsByPhoneRpcResponse>() {
                    // The response body is ignored. The server-side match is expected to show up
                    // through the followed-users query in `loadFollowings`, which runs on success
                    // and on failure alike.
                    @Override
                    public void onNext(FindFriendsByPhoneRpcResponse s) {
                        loadFollowings();
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger.error("Unable to send hashed phone numbers to server");
                        loadFollowings();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        NewOnboardingActivity.this.addDisposable(d);
                    }
                });
    }

    /**
     * Mirrors `followUser` without a source or algorithm. Only a successful unfollow is logged,
     * with `false` marking it as an unfollow.
     */
    private void unfollowUser(int id) {
        ApiManager.execute(RpcRequestFactory.create(new UnfollowUserRpcRequest(id)),
                new SimpleCallback<BaseJsonRpcResponse>() {
                    @Override
                    public void onNext(BaseJsonRpcResponse rpcResponse) {
                        Logger.debug("User unfollowed");
                        if (rpcResponse.error != null) {
                            ToastUtils.show(AppUtils.getErrorMessage(rpcResponse.error.code));
                        } else {
                            Analytics.logFollow(false, "onboarding");
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger.error("Unable to unfollow friend");
                        ToastUtils.show(AppUtils.getString(R.string.msg_network_error));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        NewOnboardingActivity.this.addDisposable(d);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The slide-down exit animation is applied only when the activity is actually closing, not
        // when it is merely paused.
        if (isFinishing()) {
            overridePendingTransition(R.anim.anim_no_change, R.anim.anim_slide_down);
        }
    }

    @Override
    public void onBackPressed() {
        finishOnboarding();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before `super.onCreate`. A missing parent type defaults to
        // `KEY_FACEBOOK`, so `parentType` is never null afterwards.
        parentType = getIntent().getStringExtra(KEY_PARENT_TYPE);
        facebookConnected = getIntent().getBooleanExtra(KEY_FACEBOOK_CONNECTED, false);
        contactsAdded = getIntent().getBooleanExtra(KEY_CONTACTS_ADDED, false);
        parentType = parentType == null ? KEY_FACEBOOK : parentType;

        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        setActionBarLayout(R.layout.ab_custom_onboarding_black);

        // Must precede `setupViews`, which registers the Facebook callback on this manager.
        callbackManager = CallbackManager.Factory.create();

        setActionBarColor(AppUtils.getColor(R.color.grey_dark));

        setupViews();

        // A `contactsAdded` flag passed by `ConnectContactsActivity` means the permission was
        // already granted there, so the upload starts immediately.
        if (contactsAdded) {
            uploadPhoneContacts();
        } else {
            loadFollowings();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantedResult) {
        // Only the first result is checked, because only `READ_CONTACTS` is requested. A denial
        // leaves the current header in place.
        if (grantedResult.length != 0 && grantedResult[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == PERMISSION_REQUEST_CODE_CONTACTS) {
                showLookingForHeader();
                contactsAdded = true;
                uploadPhoneContacts();
            }
        }
    }

    public void requestContactsPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, PERMISSION_REQUEST_CODE_CONTACTS);
    }
}
