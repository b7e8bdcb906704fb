package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.model.chat.Group;
import com.galvibex.android.app.model.chat.GroupUser;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;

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
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row_group_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder row = (ViewHolder) holder;
        GroupUser user = items.get(position);
        row.name.setText(user.getUser().getFullName());
        ImageLoader.loadImageWithPlaceholder(row.photo, user.getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
        row.badge.setImageDrawable(AppUtils.getLevelBadge(row.itemView.getContext(), user.getUser().getLevel()));
        // social-o: the banned users list shows plain members: no role
        String type = user.getUserMembership().getType();
        row.role.setText(Group.Companion.getTYPE_OWNER().equals(type) ? row.itemView.getContext().getString(R.string.text_group_owner)
                : Group.Companion.getTYPE_ADMIN().equals(type) ? row.itemView.getContext().getString(R.string.text_group_admin) : "");
        row.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(user, row.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final ImageView badge;
        final TextView name;
        final TextView role;

        ViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.image_photo);
            badge = itemView.findViewById(R.id.image_badge_level);
            name = itemView.findViewById(R.id.text_name);
            role = itemView.findViewById(R.id.text_role);
        }
    }
}
