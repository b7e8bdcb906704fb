/*
 * Onboarding screen that finds which of the user's phone contacts are already members, lists them
 * to follow, and then lists device contacts to invite by SMS. onCreate styles the bars, setupViews
 * creates the shared adapter, and uploadHashedPhones sends hashed numbers to the server. The
 * lookup can return results, return none or fail, and each path ends in loadDeviceContacts, whose
 * callback showContacts adds the invite section and enables Done. Every section is one view holder
 * added to contactsAdapter, and follow or unfollow taps reach RPC calls whose subscriptions go
 * through addDisposable.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.galvibex.android.app.adapter.viewholder.AdapterViewHolder;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.PreferenceStore;
import com.galvibex.android.app.util.ToastUtils;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.OnboardingAdapter;
import com.galvibex.android.app.adapter.viewholder.intro.ContactsWithPhoneViewHolder;
import com.galvibex.android.app.adapter.viewholder.intro.IntroContactsViewHolder;
import com.galvibex.android.app.client.ApiManager;
import com.galvibex.android.app.client.rpc.request.FindFriendsByPhoneRpcRequest;
import com.galvibex.android.app.client.rpc.request.FollowUserRpcRequest;
import com.galvibex.android.app.client.rpc.request.UnfollowUserRpcRequest;
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse;
import com.galvibex.android.app.client.rpc.response.FindFriendsByPhoneRpcResponse;
import com.galvibex.android.app.client.rpc.response.GetSuggestedFriends2RpcResponse;
import com.galvibex.android.app.common.Emoji;
import com.galvibex.android.app.model.Contact;
import com.galvibex.android.app.model.NewProfile;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.UserFoundByPhone;
import com.galvibex.android.app.ui.activity.base.RecyclerActivity;

import com.galvibex.android.app.task.LoadContactsTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;

import com.galvibex.android.app.helper.listener.FriendItemListener;
import com.galvibex.android.app.helper.listener.SimpleItemListener;

import com.galvibex.android.app.util.Logger;

public class ShowContactsActivity extends RecyclerActivity {

    /**
     * All four views are looked up as required by ShowContactsActivity_ViewBinding. onCreate uses
     * them right after super.onCreate, so binding must be done by then.
     */
    @BindView(R.id.text_searching_friends)
    TextView mTextSearchFriends;
    @BindView(R.id.layout_searching_friends_progress)
    FrameLayout mProgressLayout;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.menu_item_done)
    TextView mBtnDone;
    /**
     * One adapter serves the whole screen. The found-users section, the empty placeholder and the
     * device-contacts section are each added to it as a single view holder through addItems.
     */
    private OnboardingAdapter contactsAdapter;

    private void setupViews() {
        // MULTIPLY tints the indeterminate spinner drawable with cool_grey.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.cool_grey), PorterDuff.Mode.MULTIPLY);

        contactsAdapter = new OnboardingAdapter(this);
        setRecyclerAdapter(contactsAdapter);

        // Done only finishes the activity. showContacts enables it once device contacts are on
        // screen.
        mBtnDone.setOnClickListener(view -> ShowContactsActivity.this.onDoneClicked(view));
        AppUtils.appendEmoji(mTextSearchFriends, Emoji.RAISING_HANDS.getValue());
    }

    /**
     * Follow toggle for members found by phone. It follows when the item is not yet followed and
     * unfollows otherwise, passing a null referral code.
     */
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
     * Same toggle for suggested friends, except that a follow passes the suggestion's algorithm as
     * the refCode of FollowUserRpcRequest.
     */
    private final FriendItemListener<GetSuggestedFriends2RpcResponse.SuggestedFriendResult> suggestedFriendListener = new SimpleItemListener<GetSuggestedFriends2RpcResponse.SuggestedFriendResult>() {
        @Override
        public void onActionClicked(GetSuggestedFriends2RpcResponse.SuggestedFriendResult item, int position) {
            if (!item.getUser().isFollowing()) {
                followUser(item.user.getId(), item.algorithm);
            } else {
                unfollowUser(item.user.getId());
            }
        }
    };

    /**
     * Tapping a contact opens an SMS to that number. The body is the invite text plus the
     * logged-in user's share URL, with nothing appended when no user is logged in.
     */
    private final FriendItemListener<Contact> contactInviteListener = new SimpleItemListener<Contact>() {
        @Override
        public void onItemClicked(Contact item, int position) {
            String ref = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().shareUrl : "";
            AppUtils.sendSms(ShowContactsActivity.this, item.getPhone(), getResources().getString(R.string.text_invite_sms) + ref);
        }
    };

    /**
     * Turns lookup results into NewProfile items for one IntroContactsViewHolder and drops entries
     * whose getUser() is null. For example, three results with one null user give a section of two
     * profiles.
     */
    private AdapterViewHolder buildFoundUsersHolder(ArrayList<UserFoundByPhone> foundUsers) {
        List<NewProfile> profileMap = new ArrayList<>();
        for (UserFoundByPhone user : foundUsers) {
            if (user.getUser() != null) {
                profileMap.add(new NewProfile(user.getUser()));
            }
        }
        IntroContactsViewHolder viewHolder = new IntroContactsViewHolder();
        viewHolder.setProfiles(profileMap, profileFollowListener);
        return viewHolder;
    }

    private AdapterViewHolder buildContactsHolder(List<Contact> contacts) {
        ContactsWithPhoneViewHolder viewHolder = new ContactsWithPhoneViewHolder();
        viewHolder.setContacts(contacts, contactInviteListener);
        return viewHolder;
    }

    /**
     * Placeholder section: the same holder type as found users, but with an empty profile list. It
     * is used when there are no hashed numbers or the server returns no result.
     */
    private AdapterViewHolder buildEmptyContactsHolder() {
        IntroContactsViewHolder viewHolder = new IntroContactsViewHolder();
        viewHolder.setProfiles(new ArrayList<>(), profileFollowListener);
        return viewHolder;
    }

    /**
     * Sends a follow with source "onboarding" and the optional refCode. A JSON-RPC error in the
     * response is shown as a toast built from its code, and only a response without an error is
     * logged to analytics. A transport failure shows the generic network error.
     */
    private void followUser(int userId, String refCode) {
        ApiManager.execute(RpcRequestFactory.create(new FollowUserRpcRequest(userId, "onboarding", refCode)),
                new ApiManager.SimpleCallback<BaseJsonRpcResponse>() {

                    @Override
                    public void onNext(BaseJsonRpcResponse response) {
                        Logger.debug("User followed");
                        if (response.error != null) {
                            ToastUtils.show(AppUtils.getErrorMessage(response.error.code));
                        } else {
                            Analytics.logFollow(true, "onboarding");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("Unable to followUser user");
                        ToastUtils.show(AppUtils.getString(R.string.msg_network_error));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base activity so it is tracked together
                        // with the activity's other calls.
                        addDisposable(d);
                    }
                });
    }

    /**
     * Unfollow counterpart. onNext logs the unfollow to analytics for every delivered response,
     * and only transport errors show a toast.
     */
    private void unfollowUser(int userId) {
        ApiManager.execute(RpcRequestFactory.create(new UnfollowUserRpcRequest(userId)), new ApiManager.SimpleCallback<BaseJsonRpcResponse>() {

            @Override
            public void onNext(BaseJsonRpcResponse response) {
                Logger.debug("User unfollowed");
                Analytics.logFollow(false, "onboarding");
            }

            @Override
            public void onError(Throwable e) {
                Logger.error("Unable to unfollow friend");
                ToastUtils.show(AppUtils.getString(R.string.msg_network_error));
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });

    }

    /**
     * Result callback of LoadContactsTask. It adds the device-contacts section, switches from
     * progress to content, and turns Done white and enabled. The searching layout is hidden only
     * here, so it stays visible until device contacts arrive, even after found users are shown.
     */
    private void showContacts(List contacts) {
        contactsAdapter.addItems(Collections.singletonList(buildContactsHolder(contacts)));
        showContent();
        hideProgress();
        mBtnDone.setEnabled(true);
        mBtnDone.setTextColor(ContextCompat.getColor(this, R.color.white));
        mProgressLayout.setVisibility(View.GONE);
    }

    private void onDoneClicked(View view) {
        finish();
    }

    /**
     * Loads device contacts into a fresh list and passes showContacts as the callback for the
     * result.
     */
    private void loadDeviceContacts() {
        new LoadContactsTask(this, new ArrayList<>(), this::showContacts).execute();
    }

    /**
     * Launch helper that puts no extras on the intent. The screen builds everything it shows from
     * hashed phones and device contacts.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ShowContactsActivity.class);
        context.startActivity(intent);
    }

    /**
     * With no hashed numbers, no request is made: the contact load starts and the empty
     * placeholder is added. Otherwise all hashes go to the server in one FindFriendsByPhone
     * request.
     */
    private void uploadHashedPhones() {
        String[] hashedPhones = AppUtils.getHashedPhoneNumbers();
        if (hashedPhones.length == 0) {
            loadDeviceContacts();
            contactsAdapter.addItems(Collections.singletonList(buildEmptyContactsHolder()));
            return;
        }

        ApiManager.execute(RpcRequestFactory.findFriendsByPhone(new FindFriendsByPhoneRpcRequest(new ArrayList<>(Arrays.asList(hashedPhones)))),
                new ApiManager.SimpleCallback<FindFriendsByPhoneRpcResponse>() {

                    @Override
                    public void onNext(FindFriendsByPhoneRpcResponse response) {
                        // A non-null result marks the numbers as sent in preferences. It adds the
                        // found-users section only when the friends list is non-empty, so an empty
                        // list adds nothing. A null result adds the empty placeholder instead.
                        if (response.getResult() != null) {
                            Logger.debug("Hashed phone number sent successfully");
                            PreferenceStore.putBoolean("pref_hashed_numbers_sent", true);
                            ArrayList<UserFoundByPhone> foundUsers = response.getResult().getFriends();
                            if (foundUsers.size() > 0) {
                                contactsAdapter.addItems(Collections.singletonList(buildFoundUsersHolder(foundUsers)));
                            }
                        } else {
                            Logger.debug("User hasn't most likely suitable contacts");
                            contactsAdapter.addItems(Collections.singletonList(buildEmptyContactsHolder()));
                        }
                        // Device contacts load after both outcomes, and onError loads them too, so
                        // the invite list appears even when the lookup fails.
                        loadDeviceContacts();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("Unable to send hashed phone numbers to server");
                        loadDeviceContacts();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });

    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain the four ids that ShowContactsActivity_ViewBinding requires, or
        // binding fails.
        return R.layout.activity_onboarding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.primary));
        mBtnDone.setTextColor(ContextCompat.getColor(this, R.color.white));
        setTitle(R.string.text_invite_friends);
        getWindow().setStatusBarColor(AppUtils.getColor(R.color.grey_dark));
        // setupViews must run before uploadHashedPhones, because the lookup callbacks add sections
        // to contactsAdapter, which setupViews creates.
        setupViews();
        uploadHashedPhones();
    }
}
