/*
 * Supplies a header section that shows one of five panels, chosen by a HeaderState, above a nested
 * list of profiles and two connect buttons. setData stores the profiles, item listener, state and
 * connect listener, and createViewHolder inflates the layout. bindViewHolder uses the stored
 * values to show the panel for the state, fill its text, build the inner list and wire the buttons
 * to ConnectListener. setData must run before the first bind, because state and connectListener
 * are otherwise null.
 */
package com.galvibex.android.app.adapter.viewholder.intro;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.adapter.viewholder.AdapterViewHolder;

import com.galvibex.android.app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FollowProfilesRecyclerAdapter;
import com.galvibex.android.app.common.Emoji;
import com.galvibex.android.app.helper.NonScrollableLinearLayoutManager;
import com.galvibex.android.app.model.NewProfile;

import java.util.ArrayList;
import java.util.List;

import com.galvibex.android.app.helper.CustomItemAnimator;

import com.galvibex.android.app.helper.listener.FriendItemListener;

public class NewOnboardingHeaderViewHolder extends AdapterViewHolder {
    /**
     * Starts empty so the inner list and the count text work before setData; the other three
     * fields start null.
     */
    private List<NewProfile> profiles = new ArrayList<>();
    private FriendItemListener<NewProfile> listener;
    private HeaderState state;
    private ConnectListener connectListener;

    /**
     * Each constant selects the one panel that bindViewHolder shows.
     */
    public enum HeaderState {
        NO_FRIENDS, FB, CONTACTS, FOUND_FRIENDS, LOOKING_FOR
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int i) {
        ViewHolder realHolder = (ViewHolder) holder;
        // Each case shows its own panel and hides the other four, so a recycled view never keeps
        // the previous state's panel visible. A null state makes this switch throw a
        // NullPointerException.
        switch (state) {
            case FB:
                AppUtils.showView(realHolder.headerConnectFB);
                AppUtils.hideViews(realHolder.headerConnectContacts, realHolder.headerFoundFriends, realHolder.headerNoFriends, realHolder.headerLookingForFriends);
                break;
            case CONTACTS:
                AppUtils.showView(realHolder.headerConnectContacts);
                AppUtils.hideViews(realHolder.headerConnectFB, realHolder.headerFoundFriends, realHolder.headerNoFriends, realHolder.headerLookingForFriends);
                break;
            case NO_FRIENDS:
                AppUtils.showView(realHolder.headerNoFriends);
                AppUtils.hideViews(realHolder.headerConnectContacts, realHolder.headerFoundFriends, realHolder.headerConnectFB, realHolder.headerLookingForFriends);
                // API level M (23) and above gets text_no_friend_found; older versions get the
                // variant without emoticons.
                realHolder.textNoFriends.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                        R.string.text_no_friend_found : R.string.text_no_friend_found_without_emoticons);
                break;
            case FOUND_FRIENDS:
                AppUtils.showView(realHolder.headerFoundFriends);
                AppUtils.hideViews(realHolder.headerConnectContacts, realHolder.headerConnectFB, realHolder.headerNoFriends, realHolder.headerLookingForFriends);
                // One profile uses the singular string; otherwise the plural resource gets the
                // size as quantity and format argument, so 5 profiles gives
                // getQuantityString(text_we_found_friends, 5, 5). setText replaces the whole text,
                // so the emoji appended next does not pile up across binds.
                realHolder.textFriendsCount.setText(profiles.size() == 1 ? context.getString(R.string.text_we_found_friend) : context.getResources().getQuantityString(R.plurals.text_we_found_friends, profiles.size(), profiles.size()));
                AppUtils.appendEmoji(realHolder.textFriendsCount, Emoji.PARTY_POPPER.getValue());
                break;
            case LOOKING_FOR:
                AppUtils.showView(realHolder.headerLookingForFriends);
                AppUtils.hideViews(realHolder.headerConnectContacts, realHolder.headerConnectFB, realHolder.headerNoFriends, realHolder.headerFoundFriends);
                // The first bind saves the layout's original text in the view's tag, and every
                // bind restores that text before appendEmoji. Rebinding a recycled row therefore
                // starts again from the original text instead of adding to the previous bind's
                // result.
                if (realHolder.textLookingForFriends.getTag() == null) {
                    realHolder.textLookingForFriends.setTag(realHolder.textLookingForFriends.getText());
                }
                realHolder.textLookingForFriends.setText((CharSequence) realHolder.textLookingForFriends.getTag());
                AppUtils.appendEmoji(realHolder.textLookingForFriends, Emoji.RAISING_HANDS.getValue());
                break;
        }
        realHolder.list.setLayoutManager(new NonScrollableLinearLayoutManager(context));
        realHolder.list.setHasFixedSize(true);
        realHolder.list.setItemAnimator(new CustomItemAnimator());
        // The inner list gets a new adapter on every bind, over the profiles and listener stored
        // at that moment.
        realHolder.list.setAdapter(new FollowProfilesRecyclerAdapter(context, profiles, listener));

        // These method references read connectListener when tapped, not when bound, so a later
        // setData changes which listener receives taps. If no listener was set, a tap throws a
        // NullPointerException.
        realHolder.connectFbBtn.setOnClickListener(this::onFbConnectClicked);
        realHolder.connectContactsBtn.setOnClickListener(this::onContactsConnectClicked);
    }

    private void onFbConnectClicked(View view) {
        connectListener.onConnectFacebook();
    }

    private void onContactsConnectClicked(View view) {
        connectListener.onConnectContacts();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.section_new_onboarding_header_item, parent, false);
        return new ViewHolder(view);
    }

    public final void setData(List<NewProfile> profiles, FriendItemListener<NewProfile> listener, HeaderState state, ConnectListener connectListener) {
        this.profiles = profiles;
        this.listener = listener;
        this.state = state;
        this.connectListener = connectListener;
    }

    @Override
    public int getViewType() {
        // A constant for this section; createViewHolder ignores its viewType argument.
        return 88;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.new_onboarding_header_no_friends)
        View headerNoFriends;
        @BindView(R.id.title_no_friends)
        TextView textNoFriends;

        @BindView(R.id.new_onboarding_header_connect_facebook)
        View headerConnectFB;
        @BindView(R.id.btn_connect_fb)
        View connectFbBtn;

        @BindView(R.id.new_onboarding_header_connect_contacts)
        View headerConnectContacts;
        @BindView(R.id.btn_connect_contacts)
        View connectContactsBtn;

        @BindView(R.id.new_onboarding_header_looking_for_friends)
        View headerLookingForFriends;
        @BindView(R.id.text_looking_for_friends)
        TextView textLookingForFriends;

        @BindView(R.id.new_onboarding_header_found_friends)
        View headerFoundFriends;
        @BindView(R.id.title_we_found_friends)
        TextView textFriendsCount;
        @BindView(R.id.list)
        RecyclerView list;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives taps on the two connect buttons, with one method for each button.
     */
    public interface ConnectListener {
        void onConnectFacebook();

        void onConnectContacts();
    }
}
