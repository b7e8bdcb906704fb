/*
 * Renders one battle-invitation inbox entry from the inherited activity notification and sends the
 * user to the battle screen. createViewHolder inflates the row and ViewHolder binds its views.
 * bindViewHolder then fills them from activity and installs click handlers. When online, those
 * handlers call getBattle to build the Battle passed to AppUtils.openBattleDetails. Both the join
 * button and the whole row lead to the same screen.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.view.BezelImageView;

public class ActivityBattleInvitationViewHolder extends ActivityItemViewHolder {

    @Override
    public int getViewType() {
        // Fixed id for this item kind; createViewHolder ignores its viewType argument and always
        // inflates the invitation layout.
        return 42;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving attachment to RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_inbox_battle_invitation_item, parent, false));
    }

    @Override
    public void bindViewHolder(final Context context, RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        ImageLoader.loadImage(context, holder.avatar, activity.getAuthorPhoto(), R.drawable.ic_avatar_placeholder);
        holder.imageBadgeLevel.setImageDrawable(AppUtils.getLevelBadge(context, activity.getLevel()));
        // Alert arguments: the inviter's name first, then the battle name if present
        holder.textName.setText(activity.getData().getAlert().getLocArgs().get(0));
        if (activity.getData().getAlert().getLocArgs().size() > 1) {
            holder.textBattleName.setText(activity.getData().getAlert().getLocArgs().get(1));
        } else {
            // Clearing the text matters because holders are recycled: a row with a single argument
            // would otherwise keep showing the battle name of the item bound before it.
            holder.textBattleName.setText(null);
        }
        holder.textTime.setText(DateFormatter.formatTime(activity.getCreated()));
        // Both branches set a color so that a recycled row that was unread does not keep the
        // highlight.
        holder.itemView.setBackgroundColor(activity.isUnread() ? AppUtils.getColor(R.color.unread_activity) : AppUtils.getColor(R.color.white));

        holder.buttonJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline clicks only show a toast and never open the battle.
                if (!AppUtils.isNetworkAvailable()) {
                    Toaster.show(AppUtils.getString(context, R.string.msg_offline_please_check_your_connection));
                    return;
                }
                AppUtils.openBattleDetails(context, getBattle());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetworkAvailable()) {
                    Toaster.show(AppUtils.getString(context, R.string.msg_offline_please_check_your_connection));
                    return;
                }
                AppUtils.openBattleDetails(context, getBattle());
            }
        });
    }

    /**
     * Builds a Battle holding only the id and, when present, the name. For example, battleId "17"
     * with a locArgs of size 1 yields id 17 and no name set. A battleId that is not a decimal int
     * makes parseInt throw NumberFormatException inside the click handler.
     */
    public Battle getBattle() {
        Battle battle = new Battle();
        battle.setId(Integer.parseInt(activity.getBattleId()));
        if (activity.getData().getAlert().getLocArgs().size() > 1) {
            battle.setName(activity.getData().getAlert().getLocArgs().get(1));
        }
        return battle;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_profile)
        FrameLayout layoutProfile;
        @BindView(R.id.image_profile)
        BezelImageView avatar;
        @BindView(R.id.image_badge_level)
        ImageView imageBadgeLevel;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_battle_name)
        TextView textBattleName;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.btn_join_battle)
        TextView buttonJoin;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
