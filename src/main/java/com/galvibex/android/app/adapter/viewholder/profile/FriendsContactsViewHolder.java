/*
 * Shows the friends found among the user's contacts. setData supplies the profiles and an action
 * listener, and bindViewHolder writes a count headline with a party emoticon and fills a nested
 * list through FollowersAdapter. Before setData is called, data is an empty list, so binding shows
 * no headline and an empty list.
 */
package com.galvibex.android.app.adapter.viewholder.profile;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FollowersAdapter;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.common.Emoticons;
import com.galvibex.android.app.helper.NonScrollableLinearLayoutManager;
import com.galvibex.android.app.helper.listener.ProfileActionListener;
import com.galvibex.android.app.helper.CustomItemAnimator;
import com.galvibex.android.app.model.Profile;

import java.util.ArrayList;
import java.util.List;

public class FriendsContactsViewHolder extends FeedViewHolder {
    private List<Profile> data = new ArrayList<>();
    private ProfileActionListener<Profile> profileActionListener;

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_contacts_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {
        ViewHolder vh = (ViewHolder) holder;

        // One friend gets a dedicated singular string. Other counts go to the plural resource,
        // which receives the size both to pick the form and to fill in the number, so 4 gives the
        // plural text with 4.
        vh.textFriendsCount.setText(data.size() == 1 ?
                context.getString(R.string.text_we_found_friend) :
                context.getResources().getQuantityString(R.plurals.text_we_found_friends, data.size(), data.size()));
        AppUtils.appendEmoticon(vh.textFriendsCount, Emoticons.PARTY_POPPER.getCode());
        // With zero profiles the text is still built, but it is hidden.
        vh.textFriendsCount.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);

        vh.list.setLayoutManager(new NonScrollableLinearLayoutManager(context));
        vh.list.setHasFixedSize(true);
        vh.list.setItemAnimator(new CustomItemAnimator());
        // Unlike the favourites carousel, a new adapter is created on every bind, so each rebind
        // reflects the current data and listener.
        vh.list.setAdapter(new FollowersAdapter(context, data, profileActionListener, false));
    }

    public final void setData(List<Profile> data, ProfileActionListener<Profile> listener) {
        this.data = data;
        this.profileActionListener = listener;
    }

    @Override
    public int getViewType() {
        return 74;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_friends_count) TextView textFriendsCount;
        @BindView(R.id.list) RecyclerView list;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
