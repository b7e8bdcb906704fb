/*
 * Shows one locked-game inbox entry and forwards taps on its unlock button to a caller-supplied
 * listener. setNotification stores the notification in the base class and the listener here.
 * bindViewHolder then fills image, name and time, toggles the divider and unread marker, and wires
 * the button. Call setNotification before binding, since bindViewHolder reads activity and the
 * click reads unlockListener.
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
import com.galvibex.android.app.helper.listener.GameActionListener;
import com.galvibex.android.app.model.Notification;
import com.galvibex.android.app.view.BezelImageView;

public class ActivityLockedGameViewHolder extends ActivityItemViewHolder {

    /**
     * Receives unlock taps; may be null, in which case the button does nothing.
     */
    private GameActionListener<Notification> unlockListener;

    @Override
    public int getViewType() {
        return 40;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_inbox_new_locked_game_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoader.loadImage(context, viewHolder.imageGame, activity.getData().getGameImage(), R.drawable.ic_game_placeholder);
        viewHolder.textGameName.setText(activity.getData().getGameName());
        viewHolder.textTime.setText(DateFormatter.formatTime(activity.getCreated()));

        // Hides the top divider only for the first row; getAdapterPosition returns -1 while an
        // update is pending, which counts as not first and shows the divider.
        viewHolder.topDivider.setVisibility(holder.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        viewHolder.unreadIndicator.setVisibility(activity.isUnread() ? View.VISIBLE : View.GONE);

        viewHolder.buttonUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unlockListener != null) {
                    // The position is read at click time, not captured from the position argument,
                    // so it reflects moves or removals made since binding.
                    unlockListener.onUnlockClicked(activity, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * The listener is replaced on every call, so passing null removes a previous one.
     */
    public void setNotification(Notification notification, GameActionListener<Notification> unlockListener) {
        super.setNotification(notification);
        this.unlockListener = unlockListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_profile)
        BezelImageView imageGame;
        @BindView(R.id.text_game_name)
        TextView textGameName;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.button_unlock)
        TextView buttonUnlock;
        @BindView(R.id.view_top_divider)
        View topDivider;
        @BindView(R.id.view_unread_indicator)
        View unreadIndicator;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
