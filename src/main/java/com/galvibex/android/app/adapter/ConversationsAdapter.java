package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.model.chat.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's conversations: one row for the groups the user was banned from (a tap opens them), then
 * the groups the user is invited to, then the joined groups and conversations, each shown as a message
 * request row is (picture, name or the other user, last message).
 */
public class ConversationsAdapter extends MessageRequestAdapter {

    private final View.OnClickListener bannedClickListener;
    private int bannedCount;

    public ConversationsAdapter(Context context, ItemClickListener2<Group> clickListener, View.OnClickListener bannedClickListener) {
        super(context, clickListener);
        this.bannedClickListener = bannedClickListener;
    }

    public void setGroups(List<Group> banned, List<Group> invited, List<Group> joined) {
        bannedCount = banned.size();
        List<Group> rows = new ArrayList<>();
        if (bannedCount > 0) {
            rows.add(null);
        }
        rows.addAll(invited);
        rows.addAll(joined);
        setItems(rows);
    }

    public void addGroups(List<Group> joined) {
        addItems(joined);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row_banned_groups, parent, false)) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (items.get(position) != null) {
            super.onBindViewHolder(holder, position);
            return;
        }
        TextView text = holder.itemView.findViewById(R.id.text_banned_groups);
        text.setText(holder.itemView.getResources().getQuantityString(R.plurals.text_banned_from_groups, bannedCount, bannedCount));
        holder.itemView.setOnClickListener(bannedClickListener);
    }
}
