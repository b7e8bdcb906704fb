/*
 * Renders one inbox entry for a battle that is ending soon. It shows the author photo, the level
 * badge, the battle name taken straight from the alert's first localization argument, and the
 * creation time, and unread entries get a different colour. Unlike the closed-battle row, the
 * profile area has its own listener that opens the author's profile, while the results button and
 * the rest of the row open battle details with a Battle from getBattle. Each tap checks
 * connectivity first and only shows a toast when the device is offline.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Shows Ended soon {@link com.galvibex.android.app.model.Battle}.
 *
 */

public class ActivityBattleEndedSoonViewHolder extends ActivityItemViewHolder {

    @Override
    public int getViewType() {
        // Type id for this row kind, distinct from the closed-battle row's 43.
        return 44;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.section_inbox_battle_ended_soon_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void bindViewHolder(final Context context, RecyclerView.ViewHolder source, int position) {
        final ViewHolder holder = (ViewHolder) source;

        // Shown as it is, with no surrounding template and no rank.
        String battleName = activity.getData().getAlert().getLocArgs().get(0);

        ImageLoader.load(context, holder.avatar, activity.getAuthorPhoto(), R.drawable.ic_avatar_placeholder);
        holder.imageBadgeLevel.setImageDrawable(AppUtils.getLevelDrawable(context, activity.getLevel()));
        holder.textBattleName.setText(battleName);
        holder.textTime.setText(DateFormatter.formatDate(activity.getCreated()));

        // Set on every bind because holders are reused, so the colour always matches the current
        // read state.
        holder.itemView.setBackgroundColor(activity.isUnread() ? AppUtils.getColor(R.color.unread_activity) : AppUtils.getColor(R.color.white));

        // The profile area gets its own click listener, so a tap there does not reach the row
        // listener below.
        holder.layoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isOnline()) {
                    Toaster.show(AppUtils.getString(context, R.string.msg_offline_please_check_your_connection));
                } else {
                    AppUtils.openProfile(context, false, activity.getData().getAuthorId());
                }
            }
        });

        holder.buttonBattleResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isOnline()) {
                    Toaster.show(AppUtils.getString(context, R.string.msg_offline_please_check_your_connection));
                } else {
                    // Each tap builds a fresh Battle through getBattle.
                    AppUtils.openBattleDetails(context, getBattle());
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isOnline()) {
                    Toaster.show(AppUtils.getString(context, R.string.msg_offline_please_check_your_connection));
                } else {
                    AppUtils.openBattleDetails(context, getBattle());
                }
            }
        });
    }

    /**
     * Builds a Battle that carries only the id, parsed from the battle id string, and the name
     * from argument 0. A non-numeric id throws NumberFormatException.
     */
    public Battle getBattle() {
        Battle battle = new Battle();
        battle.setId(Integer.parseInt(activity.getBattleId()));
        battle.setName(activity.getData().getAlert().getLocArgs().get(0));
        return battle;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_profile)
        FrameLayout layoutProfile;

        @BindView(R.id.image_profile)
        BezelImageView avatar;

        @BindView(R.id.image_badge_level)
        ImageView imageBadgeLevel;

        @BindView(R.id.text_battle_name)
        TextView textBattleName;

        @BindView(R.id.text_time)
        TextView textTime;

        @BindView(R.id.divider)
        View divider;

        @BindView(R.id.btn_battle_results)
        Button buttonBattleResults;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields; a missing id throws when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
