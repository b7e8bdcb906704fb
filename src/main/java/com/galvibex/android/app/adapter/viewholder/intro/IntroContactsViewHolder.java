/*
 * Supplies one list section that lists found friend profiles. Above the list it shows either a
 * count text or, when there are none, a no-friends text. setProfiles stores the profiles and
 * listener, and bindViewHolder reads them to pick the visible heading and to build a nested
 * RecyclerView over FollowProfilesRecyclerAdapter. Since these values are read only at bind, new
 * profiles appear only after the section is bound again.
 */
package com.galvibex.android.app.adapter.viewholder.intro;

import android.content.Context;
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

public class IntroContactsViewHolder extends AdapterViewHolder {
    /**
     * Empty by default, so a bind before setProfiles shows the no-friends text and an empty list.
     */
    private List<NewProfile> profiles = new ArrayList<>();
    private FriendItemListener<NewProfile> listener;

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int i) {
        ViewHolder realHolder = (ViewHolder) holder;
        // Exactly one of the two headings is visible. With zero profiles the no-friends text
        // shows, and the count text is hidden further down.
        realHolder.textNoFriends.setVisibility(profiles.size() > 0 ? View.GONE : View.VISIBLE);
        // One profile uses the singular string. Any other count goes through the plural resource,
        // with the size passed both as quantity and as format argument; for example, 3 profiles
        // gives getQuantityString(text_we_found_friends, 3, 3). With 0 the text is still built,
        // but it is then hidden.
        realHolder.textFriendsCount.setText(profiles.size() == 1 ? context.getString(R.string.text_we_found_friend) : context.getResources().getQuantityString(R.plurals.text_we_found_friends, profiles.size(), profiles.size()));
        AppUtils.appendEmoji(realHolder.textFriendsCount, Emoji.PARTY_POPPER.getValue());
        realHolder.textFriendsCount.setVisibility(profiles.size() > 0 ? View.VISIBLE : View.GONE);
        realHolder.list.setLayoutManager(new NonScrollableLinearLayoutManager(context));
        realHolder.list.setHasFixedSize(true);
        realHolder.list.setItemAnimator(new CustomItemAnimator());
        // Every bind builds a new inner adapter over the currently stored profiles and listener.
        realHolder.list.setAdapter(new FollowProfilesRecyclerAdapter(context, profiles, listener));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.section_intro_contacts_item, parent, false);
        return new ViewHolder(view);
    }

    public final void setProfiles(List<NewProfile> profiles, FriendItemListener<NewProfile> listener) {
        this.profiles = profiles;
        this.listener = listener;
    }

    @Override
    public int getViewType() {
        return 69;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_no_friends)
        TextView textNoFriends;
        @BindView(R.id.text_friends_count)
        TextView textFriendsCount;
        @BindView(R.id.list)
        RecyclerView list;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
