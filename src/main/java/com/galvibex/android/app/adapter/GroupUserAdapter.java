package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.model.chat.Group;
import com.galvibex.android.app.model.chat.GroupUser;

/**
 * A group's users as the admins screen lists them: photo, level badge, name and the user's role in
 * the group (owner or admin; none for a plain member, as the banned users list shows them). A tap hands the user and its position to the listener.
 */
public class GroupUserAdapter extends RecyclerAdapter<GroupUser> {

    private final ItemClickListener2<GroupUser> clickListener;

    public GroupUserAdapter(Context context, ItemClickListener2<GroupUser> clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MembersAdapter.ViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MembersAdapter.ViewHolder row = (MembersAdapter.ViewHolder) holder;
        GroupUser user = items.get(position);
        row.bindUser(user);
        // The banned users list shows plain members: no role
        String type = user.getUserMembership().getType();
        row.role.setText(Group.Companion.getTYPE_OWNER().equals(type) ? row.itemView.getContext().getString(R.string.text_group_owner)
                : Group.Companion.getTYPE_ADMIN().equals(type) ? row.itemView.getContext().getString(R.string.text_group_admin) : "");
        row.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(user, row.getAdapterPosition());
            }
        });
    }
}
