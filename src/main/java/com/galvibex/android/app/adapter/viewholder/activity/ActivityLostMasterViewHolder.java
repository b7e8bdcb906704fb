/*
 * Displays a single inbox entry with an author photo, a title taken from the first alert argument,
 * the formatted creation time and an unread marker, all read from the inherited activity field. It
 * has no click handling: createViewHolder inflates the row and bindViewHolder fills it.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.view.BezelImageView;

public class ActivityLostMasterViewHolder extends ActivityItemViewHolder {

    @Override
    public int getViewType() {
        // Fixed id for this item kind; the viewType argument of createViewHolder is not consulted.
        return 46;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_inbox_lost_gamee_master_item, parent, false));
    }

    @Override
    public void bindViewHolder(final Context context, RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ImageLoader.loadImage(context, holder.avatar, activity.getAuthorPhoto(), R.drawable.ic_avatar_placeholder);
        // Setting visibility in both states keeps a recycled row from showing a stale unread
        // marker.
        holder.unreadIndicator.setVisibility(activity.isUnread() ? View.VISIBLE : View.GONE);
        holder.textTime.setText(DateFormatter.formatTime(activity.getCreated()));
        // Requires at least one alert argument; an empty locArgs list throws
        // IndexOutOfBoundsException.
        holder.textTitle.setText(activity.getData().getAlert().getLocArgs().get(0));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_profile)
        BezelImageView avatar;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.view_unread_indicator)
        View unreadIndicator;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
