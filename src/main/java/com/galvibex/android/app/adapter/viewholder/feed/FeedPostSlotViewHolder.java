/*
 * Shows the logged-in user's avatar and level badge in a feed row and forwards clicks to a
 * PostSlotListener. A click on the row reports onPostSlotClicked; a click on the add-game button
 * reports onAddGame.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.helper.listener.PostSlotListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;

public class FeedPostSlotViewHolder extends FeedViewHolder {
    /**
     * May be null; clicks are then ignored.
     */
    private PostSlotListener listener;

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.section_feed_post_slot, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // getLoggedInUser is called on each use. With no logged-in user, a null photo is passed
        // together with the placeholder drawable, and the badge is looked up for level 0.
        ImageLoader.loadImage(context, viewHolder.avatar, (Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getPhoto()
                : null), R.drawable.ic_avatar_placeholder);
        viewHolder.badge.setImageDrawable(AppUtils.getLevelBadge(context, (Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getLevel() : 0)));

        // Both handlers read listener at click time, so setListener may come before or after the
        // bind.
        viewHolder.root.setOnClickListener(this::onRootClicked);
        viewHolder.addGameButton.setOnClickListener(this::onAddGameClicked);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        LinearLayout root;

        @BindView(R.id.img_avatar)
        ImageView avatar;

        @BindView(R.id.image_badge_level)
        ImageView badge;

        @BindView(R.id.btn_add_game)
        ImageView addGameButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Without a listener the click is dropped.
     */
    private void onRootClicked(@SuppressWarnings("UnusedParameters") View view) {
        if(listener != null) {
            listener.onPostSlotClicked();
        }
    }

    /**
     * Without a listener the click is dropped.
     */
    private void onAddGameClicked(@SuppressWarnings("UnusedParameters") View v) {
        if(listener != null) {
            listener.onAddGame();
        }
    }

    public void setListener(PostSlotListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewType() {
        // A constant view type for this row.
        return 83;
    }

}
