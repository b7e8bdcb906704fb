/*
 * Shows chat groups behind a fixed "create group" row and, when there are friends and a header
 * place is set, a "following" header inside the list. The inherited items hold the groups and the
 * friends in one list. getItemCount, getItemViewType and onBindViewHolder each shift adapter
 * positions past the added rows before they reach those items. The screen sets the header place
 * and hasFriends before the list is drawn, since the count and the types read them on every call.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.model.chat.Group;
import com.galvibex.android.app.util.AppUtils;

/**
 * The new message screen's list: a first row that starts a new group, the user's groups, then
 * (under a header at friendsHeaderPosition, -1: none) the followed players to write to, each as a
 * group row.
 */
public class GroupListAdapter extends MessageRequestAdapter {

    /**
     * View type 0 stays the inherited group row; these two mark the rows this class adds.
     */
    private static final int TYPE_NEW_GROUP = 1;
    private static final int TYPE_HEADER = 2;

    private final View.OnClickListener newGroupClickListener;
    /**
     * An adapter position that counts the create row; -1 leaves the header out.
     */
    private int friendsHeaderPosition = -1;
    private boolean hasFriends;

    public GroupListAdapter(Context context, ItemClickListener2<Group> clickListener, View.OnClickListener newGroupClickListener) {
        super(context, clickListener);
        this.newGroupClickListener = newGroupClickListener;
    }

    public void setFriendsHeaderPosition(int friendsHeaderPosition) {
        this.friendsHeaderPosition = friendsHeaderPosition;
    }

    public void setHasFriends(boolean hasFriends) {
        this.hasFriends = hasFriends;
    }

    @Override
    public int getItemCount() {
        // One extra row for the create entry and one more for the header. Example: 5 items with
        // the header at 4 give 7 rows.
        return super.getItemCount() + 1 + (hasFriends && friendsHeaderPosition >= 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_NEW_GROUP;
        }
        // Any other row is a group row of type 0.
        return position == friendsHeaderPosition && hasFriends ? TYPE_HEADER : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return super.onCreateViewHolder(parent, viewType);
        }
        // The create and header rows are plain 48dp text views made here, with their text fixed at
        // creation.
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(48)));
        text.setGravity(android.view.Gravity.CENTER_VERTICAL);
        text.setPadding(AppUtils.dpToPx(16), 0, AppUtils.dpToPx(16), 0);
        text.setText(viewType == TYPE_NEW_GROUP ? R.string.text_create_group : R.string.text_following);
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header type matches neither branch, since it has no text to bind. Example: with 5
        // items and the header at 4, position 3 binds item 2 and position 5 binds item 3.
        int type = getItemViewType(position);
        if (type == TYPE_NEW_GROUP) {
            holder.itemView.setOnClickListener(newGroupClickListener);
        } else if (type == 0) {
            // the rows after the header come one further down the list
            super.onBindViewHolder(holder, hasFriends && friendsHeaderPosition >= 0 && position > friendsHeaderPosition ? position - 2 : position - 1);
        }
    }
}
