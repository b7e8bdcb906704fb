/*
 * Shows profile suggestions in a RecyclerView, one row per Profile in items. onCreateViewHolder
 * inflates a row, and onBindViewHolder fills it with photo, level badge, name and @nickname. It
 * shows exactly one of the follow and unfollow buttons according to isFollowing and hides the
 * divider on the last row. A button click notifies the optional listener and flips the item's
 * following flag, while a tap elsewhere on the row opens that profile. updateData swaps context,
 * list and listener in place.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.helper.listener.ProfileSelectListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.view.BezelImageView;

import java.util.List;

/**
 * Adapter for suggestion list in feed screen.
 */
public class FeedSuggestionsRecyclerAdapter extends RecyclerAdapter<Profile> {

    /**
     * May be null, in which case a button click only updates the model.
     */
    private ProfileSelectListener<Profile> listener;

    public FeedSuggestionsRecyclerAdapter(Context context, List<Profile> items, ProfileSelectListener<Profile> listener) {
        super(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_feed_suggestion, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder source, int position) {
        ViewHolder holder = (ViewHolder)source;
        final Profile item = items.get(position);
        ImageLoader.loadImage(contextRef.get(), holder.imageProfile, item.getPhoto(), R.drawable.ic_avatar_placeholder);
        holder.imageBadgeLevel.setImageDrawable(AppUtils.getLevelBadge(contextRef.get(), item.getLevel()));
        holder.textName.setText(item.getFullName());
        holder.textNickName.setText("@" + item.getNickName());
        // Only the last row drops its divider: with 4 items, position 3 is GONE and positions 0 to
        // 2 are VISIBLE.
        holder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        // The two buttons use opposite visibility, so a row always shows exactly one of them.
        holder.buttonFollow.setVisibility(item.isFollowing() ? View.GONE : View.VISIBLE);
        holder.buttonUnFollow.setVisibility(item.isFollowing() ? View.VISIBLE : View.GONE);
        holder.buttonFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than taken from bind time, so it
                    // matches the item after rows above it are inserted or removed.
                    listener.onItemClick(item, source.getAdapterPosition());
                }
                // Only the model flag changes and nothing is notified, so the visible button stays
                // the same until the row is bound again.
                items.get(source.getAdapterPosition()).setFollowing(true);
            }
        });
        holder.buttonUnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, source.getAdapterPosition());
                }
                items.get(source.getAdapterPosition()).setFollowing(false);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the profile by id only, not with the whole Profile object.
                AppUtils.openProfile(contextRef.get(), false, item.getId());
            }
        });
    }

    /**
     * Replaces the list by reference without notifying RecyclerView, so rows already shown keep
     * their old content until a notify call or a rebind.
     */
    public final void updateData(Context context, List<Profile> items, ProfileSelectListener<Profile> listener) {
        setContext(context);
        this.items = items;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_profile)
        BezelImageView imageProfile;
        @BindView(R.id.image_badge_level)
        ImageView imageBadgeLevel;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_nickname)
        TextView textNickName;
        @BindView(R.id.btn_follow)
        TextView buttonFollow;
        @BindView(R.id.btn_unfollow)
        TextView buttonUnFollow;
        @BindView(R.id.view_divider)
        View divider;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
