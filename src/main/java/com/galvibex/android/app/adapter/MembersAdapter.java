/*
 * Lists a group's users and binds each row through the shared ViewHolder, whose create and
 * bindUser GroupUserAdapter also uses. A role label shows only when showRoles is on and the user
 * is an owner or an admin. The tap and long-press callbacks read the row's adapter position when
 * they fire. updateAdminState rewrites a member's membership type in place and rebinds that row,
 * so its role label follows the change.
 */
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
import com.galvibex.android.app.helper.listener.ItemClickListener;
import com.galvibex.android.app.model.chat.Group;
import com.galvibex.android.app.model.chat.GroupUser;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;

import java.util.ArrayList;

/**
 * A group's members (or its admins): photo, level badge, name and, in the members list (showRoles),
 * the member's role when owner or admin. Taps and long presses go to the listener with the row's
 * position; updateAdminState changes a row's role after the admins were updated.
 */
public class MembersAdapter extends RecyclerAdapter<GroupUser> {

    private final ItemClickListener<GroupUser> clickListener;
    /**
     * False hides every role label, as the admins list needs.
     */
    private final boolean showRoles;

    public MembersAdapter(Context context, ItemClickListener<GroupUser> clickListener, boolean showRoles) {
        super(context);
        this.clickListener = clickListener;
        this.showRoles = showRoles;
    }

    public void clear() {
        // Assigns a fresh list instead of clearing the current one, so the list passed to setItems
        // is left as it was.
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void updateAdminState(int position, boolean admin) {
        // A position outside the current rows changes nothing.
        if (position < 0 || position >= items.size()) {
            return;
        }
        // False gives TYPE_USER whatever the member's former type was.
        items.get(position).getUserMembership().setType(admin ? Group.Companion.getTYPE_ADMIN() : Group.Companion.getTYPE_USER());
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder row = (ViewHolder) holder;
        GroupUser member = items.get(position);
        row.bindUser(member);
        String type = member.getUserMembership().getType();
        boolean owner = Group.Companion.getTYPE_OWNER().equals(type);
        boolean admin = Group.Companion.getTYPE_ADMIN().equals(type);
        // Plain members get the admin text too; the visibility line below hides it for them.
        row.role.setText(owner ? R.string.text_group_owner : R.string.text_group_admin);
        row.role.setVisibility(showRoles && (owner || admin) ? View.VISIBLE : View.GONE);
        row.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // The position is read at tap time, so a row that moved after binding reports
                // where it is now.
                clickListener.onItemClick(member, row.getAdapterPosition());
            }
        });
        // The long press is consumed only when a listener exists; without one it falls through to
        // the view's default handling.
        row.itemView.setOnLongClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemLongClick(member, row.getAdapterPosition());
            }
            return clickListener != null;
        });
    }

    /**
     * Package-private so that GroupUserAdapter can share it; the row's views are looked up once
     * here and not at every bind.
     */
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

        /** A group user's row (the members and the admins lists): its layout. */
        static ViewHolder create(ViewGroup parent) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row_group_user, parent, false));
        }

        /** The user's name, photo and level badge. */
        void bindUser(GroupUser user) {
            name.setText(user.getUser().getFullName());
            ImageLoader.loadImageWithPlaceholder(photo, user.getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
            // The badge drawable is picked by AppUtils from the user's level.
            badge.setImageDrawable(AppUtils.getLevelBadge(itemView.getContext(), user.getUser().getLevel()));
        }
    }
}
