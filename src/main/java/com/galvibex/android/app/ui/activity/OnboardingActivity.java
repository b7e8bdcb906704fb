/*
 * Runs the friend-finding step shown after sign-up and, in a second mode, the invite-friends
 * screen, filling a recycler list through a chain of asynchronous calls. Each step replaces the
 * adapter's items with a single holder, so the last step to finish decides what is shown. In
 * registration mode the chain is an optional hashed-phone upload, then followings, then
 * suggestions; in invite mode it is the hashed-phone upload or the followings, then device
 * contacts. Only the last step of each chain (loadSuggestions or showContacts) hides the progress
 * layout and enables Done. Follows and unfollows from the rows adjust followingCount, which
 * finishOnboarding checks before letting registration end; with no follows it shows
 * AddMoreFriendsDialogFragment, whose skip and find callbacks come back to this activity.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.OnboardingAdapter;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.adapter.viewholder.intro.ContactsWithPhoneViewHolder;
import com.galvibex.android.app.adapter.viewholder.intro.IntroContactsViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.FollowSuggestionsViewHolder;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.ApiClient.ResponseCallback;
import com.galvibex.android.app.client.request.FindUsersByPhoneRequest;
import com.galvibex.android.app.client.request.GetFollowingsRequest;
import com.galvibex.android.app.client.response.FindUsersByPhoneResponse;
import com.galvibex.android.app.client.response.GetFollowingsResponse;
import com.galvibex.android.app.client.rpc.request.FollowUserRpcRequest;
import com.galvibex.android.app.client.rpc.request.GetSuggestedFriends2RpcRequest;
import com.galvibex.android.app.client.rpc.request.UnfollowUserRpcRequest;
import com.galvibex.android.app.client.rpc.response.BaseRpcResponse;
import com.galvibex.android.app.client.rpc.response.GetSuggestedFriends2RpcResponse;
import com.galvibex.android.app.common.Attribute;
import com.galvibex.android.app.helper.listener.ProfileActionListener;
import com.galvibex.android.app.helper.listener.ProfileCallback;
import com.galvibex.android.app.helper.listener.FriendItemListener;
import com.galvibex.android.app.helper.listener.ItemClickListener;
import com.galvibex.android.app.helper.listener.SimpleItemListener;
import com.galvibex.android.app.model.Contact;
import com.galvibex.android.app.model.HashedProfile;
import com.galvibex.android.app.model.NewProfile;
import com.galvibex.android.core.model.Pagination;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.task.LoadContactsTask;
import com.galvibex.android.app.ui.activity.base.RecyclerActivity;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.AddMoreFriendsDialogFragment;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.PreferenceUtils;
import com.galvibex.android.app.util.Toaster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class OnboardingActivity extends RecyclerActivity implements AddMoreFriendsDialogFragment.AddFriendsListener {

    /**
     * Created in setupViews; every load step swaps its whole item list for a one-element list
     * holding that step's holder.
     */
    private OnboardingAdapter adapter;
    /**
     * Holds the most recent add-more-friends dialog; a new instance is created on each Done or
     * back press in registration mode while followingCount is below 1.
     */
    private BaseDragDialogFragment dialogFragment;
    /**
     * This counter decides whether the registration flow may end. It is overwritten with the
     * followings count, raised after a follow that returns no error, and lowered after an
     * unfollow that returns none.
     */
    private int followingCount = 0;
    /**
     * Read from the "extra_parent_type" extra and used only in the onboarding-finished analytics
     * event; it is null when that extra is absent, and neither start method sets it.
     */
    private String parentType = "";
    /**
     * Stays true until onCreate reads "is_registration_flow". It selects the load chain, the
     * action bar styling, and what Done and back do.
     */
    private boolean registrationFlow = true;

    @BindView(R.id.menu_item_done)
    TextView mBtnDone;

    @BindView(R.id.text_searching_friends)
    TextView mTextSearchFriends;

    @BindView(R.id.layout_searching_friends_progress)
    FrameLayout mProgressLayout;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Serves rows built from matched contacts and followings. A tap opens a chat with that
     * profile, and the action button follows or unfollows based on the row's current isFollowing()
     * value. These follows send a null algorithm.
     */
    private final FriendItemListener<NewProfile> profileListener = new SimpleItemListener<NewProfile>() {
        @Override
        public void onItemClicked(NewProfile profile, int position) {
            ChatActivity.startWithProfileUser(OnboardingActivity.this, profile, "from onboarding");
        }

        @Override
        public void onActionClicked(NewProfile profile, int position) {
            if (!profile.isFollowing()) {
                followUser(profile.getId(), null);
            } else {
                unfollowUser(profile.getId());
            }
        }
    };

    /**
     * Suggestion rows toggle follow the same way as profileListener, but they pass the
     * suggestion's algorithm value into followUser.
     */
    private final ProfileActionListener<GetSuggestedFriends2RpcResponse.SuggestedFriendResult> suggestionListener = new ProfileCallback<GetSuggestedFriends2RpcResponse.SuggestedFriendResult>() {
        @Override
        public void onFollowClick(GetSuggestedFriends2RpcResponse.SuggestedFriendResult object, int position) {
            if (!object.getUser().isFollowing()) {
                followUser(object.user.getId(), object.algorithm);
            } else {
                unfollowUser(object.user.getId());
            }
        }
    };

    /**
     * Opens an SMS to the contact's phone with the invite text followed by the logged-in user's
     * share URL; nothing is appended when no user is logged in.
     */
    private final ItemClickListener<Contact> contactListener = new ItemClickListener<Contact>() {
        @Override
        public void onItemClick(Contact contact, int position) {
            String shareUrl = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().shareUrl : "";
            AppUtils.sendSms(OnboardingActivity.this, contact.getPhone(), getResources().getString(R.string.text_invite_sms) + shareUrl);
        }
    };

    // The sign-up screens (Twitter, Account Kit) start it without the flag: it is their registration flow
    public static void start(Context context) {
        start(context, true);
    }

    /**
     * The extra key written here must match the one onCreate reads, which falls back to true when
     * the extra is missing.
     */
    public static void start(Context context, boolean fromRegistration) {
        Intent intent = new Intent(context, OnboardingActivity.class);
        intent.putExtra("is_registration_flow", fromRegistration);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        registrationFlow = getIntent().getBooleanExtra("is_registration_flow", true);
        parentType = getIntent().getStringExtra("extra_parent_type");
        if (!registrationFlow) {
            // AppTheme has no action bar here; the invite mode styles the window's bar, so it takes the
            // action-bar theme its sibling ShowContactsActivity runs under
            setTheme(R.style.Theme_MaterialComponents_Light_DarkActionBar);
        }
        // The theme switch above runs before super.onCreate, so it is already set when the
        // activity's window and bound views are created there.
        super.onCreate(savedInstanceState);

        if (registrationFlow) {
            setHomeButtonEnabled(false);
            setActionBarLayout(R.layout.ab_custom_onboarding_black);
        } else {
            // Invite mode colors the window's action bar and makes Done white so it shows against
            // that bar.
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.primary));
            mBtnDone.setTextColor(ContextCompat.getColor(this, R.color.white));
            setTitle(R.string.text_invite_friends);
        }
        getWindow().setStatusBarColor(AppUtils.getColor(R.color.grey_dark));

        setupViews();

        // The first load depends on the "key_contacts" extra (true when absent, and start never
        // sets it) and on whether hashed numbers were already uploaded. Example: a run with the
        // extra absent and the preference unset goes to loadHashedContacts, while a later run with
        // the preference set goes straight to the mode's followings load.
        if (getIntent().getBooleanExtra("key_contacts", true)) {
            if (!PreferenceUtils.getBoolean("pref_hashed_numbers_sent")) {
                loadHashedContacts();
            } else {
                if (registrationFlow) {
                    loadFollowingsWithContacts();
                } else {
                    loadFollowings();
                }
            }
        } else {
            if (registrationFlow) {
                loadFollowingsWithContacts();
            } else {
                loadFollowings();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In registration mode, back acts exactly like Done, so it goes through the same
        // followingCount check.
        if (registrationFlow) {
            finishOnboarding();
        } else {
            super.onBackPressed();
        }
    }

    private void setupViews() {
        // Tints the indeterminate spinner cool grey with a multiply filter.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.cool_grey), PorterDuff.Mode.MULTIPLY);
        adapter = new OnboardingAdapter(this);
        setAdapter(adapter);
        mBtnDone.setOnClickListener(this::onDoneClicked);
        AppUtils.appendText(mTextSearchFriends, Attribute.RAISING_HANDS.getValue());
    }

    private void onDoneClicked(View view) {
        finishOnboarding();
    }

    /**
     * Registration ends only when followingCount is at least 1. Example: after following two users
     * the count is 2 and Home opens; with 0 the add-more-friends dialog appears instead. In invite
     * mode this calls onBackPressed, which takes the super path because registrationFlow is false,
     * so the two methods do not call each other in a loop.
     */
    private void finishOnboarding() {
        if (registrationFlow) {
            if (followingCount < 1) {
                dialogFragment = AddMoreFriendsDialogFragment.newInstance();
                // The dialog is not shown once the activity is finishing.
                if (!isFinishing()) {
                    dialogFragment.show(getSupportFragmentManager(), AddMoreFriendsDialogFragment.TAG);
                }
            } else {
                Analytics.logOnboardingFinished(parentType);
                HomeActivity.start(this);
                finish();
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * Matches whose user is null are dropped. Example: five hashed matches with two null users
     * give a holder with three rows.
     */
    private FeedViewHolder createContactsViewHolder(List<HashedProfile> users) {
        List<NewProfile> contacts = new ArrayList<>();
        for (HashedProfile user : users) {
            if (user.getUser() != null) {
                contacts.add(new NewProfile(user.getUser()));
            }
        }
        IntroContactsViewHolder holder = new IntroContactsViewHolder();
        holder.setProfiles(contacts, profileListener);
        return holder;
    }

    private FeedViewHolder createFollowingsViewHolder(List<Profile> followings) {
        List<NewProfile> profiles = new ArrayList<>();
        for (Profile following : followings) {
            profiles.add(new NewProfile(following));
        }
        IntroContactsViewHolder holder = new IntroContactsViewHolder();
        holder.setProfiles(profiles, profileListener);
        return holder;
    }

    /**
     * Used whenever there is nothing to list; it still carries profileListener, like the other
     * profile holders.
     */
    private FeedViewHolder createEmptyViewHolder() {
        IntroContactsViewHolder holder = new IntroContactsViewHolder();
        holder.setProfiles(new ArrayList<>(), profileListener);
        return holder;
    }

    private FeedViewHolder createSuggestionsViewHolder(List<GetSuggestedFriends2RpcResponse.SuggestedFriendResult> suggestions) {
        FollowSuggestionsViewHolder holder = new FollowSuggestionsViewHolder();
        holder.setData(suggestions, suggestionListener);
        return holder;
    }

    private FeedViewHolder createInviteContactsViewHolder(List<Contact> contacts) {
        ContactsWithPhoneViewHolder holder = new ContactsWithPhoneViewHolder();
        holder.setContacts(contacts, contactListener);
        return holder;
    }

    /**
     * Uploads the device's hashed phone numbers to find contacts who are already users, then
     * continues the mode's chain whatever the outcome.
     */
    private void loadHashedContacts() {
        String[] phones = AppUtils.getHashedPhoneNumbers();
        // With no hashed numbers, the empty holder is shown, nothing is uploaded, and each mode
        // goes straight to its followings chain.
        if (phones.length == 0) {
            adapter.setItems(Collections.singletonList(createEmptyViewHolder()));
            if (registrationFlow) {
                loadFollowingsWithContacts();
            } else {
                loadFollowings();
            }
            return;
        }
        ApiClient.execute(
                developerApi.findUserByPhone(new FindUsersByPhoneRequest(phones)),
                new ResponseCallback<FindUsersByPhoneResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(FindUsersByPhoneResponse response) {
                        // Only invite mode reads the response and records the upload in
                        // "pref_hashed_numbers_sent", so later launches skip it. Registration mode
                        // ignores the response and does not set that preference here.
                        if (!registrationFlow) {
                            if (response != null) {
                                Timber.d("Hashed phone number sent successfully");
                                PreferenceUtils.putBoolean("pref_hashed_numbers_sent", true);
                                List<HashedProfile> users = response.getUsers();
                                // With an empty user list, the adapter keeps whatever items it
                                // already had.
                                if (users.size() > 0) {
                                    adapter.setItems(Collections.singletonList(createContactsViewHolder(users)));
                                }
                            } else {
                                Timber.d("User hasn't most likely suitable contacts");
                                adapter.setItems(Collections.singletonList(createEmptyViewHolder()));
                            }
                        }

                        if (registrationFlow) {
                            loadFollowingsWithContacts();
                        } else {
                            // In invite mode, device contacts load next, and their holder replaces
                            // the matched-contacts holder once they arrive.
                            loadPhoneContacts();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Unable to send hashed phone numbers to server");
                        if (registrationFlow) {
                            loadFollowingsWithContacts();
                        } else {
                            loadPhoneContacts();
                        }
                    }
                }
        );
    }

    /**
     * Last step of the registration chain. Success and failure both hide progress, show the
     * content and enable Done in the primary color, so the screen never stays locked. Example: on
     * failure, the list keeps the followings or empty holder that the previous step set.
     */
    private void loadSuggestions() {
        ApiClient.execute(
                UserApi.getSuggestedFriends(new GetSuggestedFriends2RpcRequest(new Pagination(20, 0))),
                new ResponseCallback<GetSuggestedFriends2RpcResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(GetSuggestedFriends2RpcResponse response) {
                        Timber.d("Suggestions loaded successfully");
                        // On success the suggestions holder replaces the followings holder set one
                        // step earlier.
                        List<GetSuggestedFriends2RpcResponse.SuggestedFriendResult> suggestions = response.getResult().suggestedUsers;
                        adapter.setItems(Collections.singletonList(createSuggestionsViewHolder(suggestions)));
                        hideProgress();
                        showContent();
                        mBtnDone.setEnabled(true);
                        mBtnDone.setTextColor(ContextCompat.getColor(OnboardingActivity.this, R.color.primary));
                        mProgressLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Unable to load suggestions");
                        hideProgress();
                        showContent();
                        mBtnDone.setEnabled(true);
                        mBtnDone.setTextColor(ContextCompat.getColor(OnboardingActivity.this, R.color.primary));
                        mProgressLayout.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * The algorithm is null for contact and following rows, and each follow is tagged with the
     * "onboarding" source. Only a response without an error raises followingCount. An error body
     * shows a toast with the message mapped from its code, and a failed request shows the
     * network-error toast; in both cases the count stays the same.
     */
    private void followUser(int id, String algorithm) {
        ApiClient.execute(
                UserApi.followUser(new FollowUserRpcRequest(id, "onboarding", algorithm)),
                new ResponseCallback<BaseRpcResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(BaseRpcResponse response) {
                        Timber.d("User followed");
                        if (response.getError() != null) {
                            Toaster.show(AppUtils.getErrorMessage(response.getError().getCode()));
                        } else {
                            Analytics.logFollow(true, "onboarding");
                            followingCount++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Unable to followUser user");
                        Toaster.show(AppUtils.getString(R.string.msg_network_error));
                    }
                }
        );
    }

    /**
     * Mirrors followUser: followingCount drops only when the response has no error, and failures
     * only show a toast.
     */
    private void unfollowUser(int userId) {
        ApiClient.execute(UserApi.unfollowUser(new UnfollowUserRpcRequest(userId)), new ResponseCallback<BaseRpcResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(BaseRpcResponse rpcResponse) {
                Timber.d("User unfollowed");
                if (rpcResponse.getError() != null) {
                    Toaster.show(AppUtils.getErrorMessage(rpcResponse.getError().getCode()));
                } else {
                    Analytics.logFollow(false, "onboarding");
                    followingCount--;
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to unfollow friend");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onboarding;
    }

    /**
     * Skip from the dialog goes Home without checking followingCount; the finished event is logged
     * only in registration mode.
     */
    @Override
    public void onSkipFriends() {
        if (registrationFlow) {
            Analytics.logOnboardingFinished(parentType);
        }
        HomeActivity.start(this);
        finish();
    }

    @Override
    public void onFindFriends() {
        CentralSearchActivity.start(this, 2);
    }

    /**
     * Registration-mode followings load. followingCount is overwritten with the list size, which
     * discards any earlier increments. On failure the count keeps its value and suggestions still
     * load.
     */
    private void loadFollowingsWithContacts() {
        ApiClient.execute(
                developerApi.getFollowings(new GetFollowingsRequest()),
                new ResponseCallback<GetFollowingsResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(GetFollowingsResponse response) {
                        Timber.d("Followings obtained");
                        List<Profile> followings = response.getResult().getFollowings();

                        if (followings.isEmpty()) {
                            adapter.setItems(Collections.singletonList(createEmptyViewHolder()));
                        } else {
                            adapter.setItems(Collections.singletonList(createFollowingsViewHolder(followings)));
                        }

                        followingCount = followings.size();
                        loadSuggestions();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Unable to obtain following users");
                        loadSuggestions();
                    }
                }
        );
    }

    /**
     * Invite-mode followings load. On success it shows the followings and then loads device
     * contacts, whose holder replaces them. On failure it moves to suggestions instead of
     * contacts.
     */
    private void loadFollowings() {
        ApiClient.execute(
                developerApi.getFollowings(new GetFollowingsRequest()),
                new ResponseCallback<GetFollowingsResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(GetFollowingsResponse response) {
                        Timber.d("Followings obtained");
                        List<Profile> followings = response.getResult().getFollowings();

                        if (followings.isEmpty()) {
                            adapter.setItems(Collections.singletonList(createEmptyViewHolder()));
                        } else {
                            adapter.setItems(Collections.singletonList(createFollowingsViewHolder(followings)));
                        }

                        loadPhoneContacts();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Unable to obtain following users");
                        loadSuggestions();
                    }
                }
        );
    }

    private void loadPhoneContacts() {
        // Starts the task with an empty list and passes showContacts as the callback it reports
        // to.
        new LoadContactsTask(OnboardingActivity.this, new ArrayList<>(), this::showContacts).execute();
    }

    /**
     * Last step of the invite chain; it ends in the same state as loadSuggestions, except that
     * Done is colored white for the invite mode's action bar.
     */
    private void showContacts(List contacts) {
        adapter.setItems(Collections.singletonList(createInviteContactsViewHolder(contacts)));
        hideProgress();
        showContent();

        mBtnDone.setEnabled(true);
        mBtnDone.setTextColor(ContextCompat.getColor(this, R.color.white));
        mProgressLayout.setVisibility(View.GONE);
    }
}
