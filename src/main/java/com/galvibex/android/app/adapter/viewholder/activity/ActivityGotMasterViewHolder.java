package com.galvibex.android.app.adapter.viewholder.activity;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

/**
 * Inbox row with an avatar, a title taken from the first alert argument, and a see-more button.
 */
public class ActivityGotMasterViewHolder extends ActivityItemViewHolder {

    private String photoUrl;
    private OnSeeMoreListener seeMoreListener;

    @Override
    public int getViewType() {
        // Must stay distinct from the view types of item types that inflate other layouts, or
        // holders of this layout would be reused for them.
        return 45;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_inbox_got_gamee_master_item, parent, false));
    }

    @Override
    public void bindViewHolder(final Context context, RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ImageLoader.loadImage(context, holder.avatar, photoUrl, R.drawable.ic_avatar_placeholder);
        // Set both ways so a recycled row does not keep the indicator of a previous item.
        holder.unreadIndicator.setVisibility(activity.isUnread() ? View.VISIBLE : View.GONE);
        // Requires at least one alert argument; an empty list throws IndexOutOfBoundsException.
        holder.textTitle.setText(activity.getData().getAlert().getLocArgs().get(0));
        holder.buttonSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener the tap does nothing.
                if (seeMoreListener != null) {
                    seeMoreListener.onSeeMore();
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_profile)
        BezelImageView avatar;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.btn_see_more)
        Button buttonSeeMore;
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

    /**
     * Callback for the see-more button; it receives no item data.
     */
    public interface OnSeeMoreListener {
        void onSeeMore();
    }

}
