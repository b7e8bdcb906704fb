/*
 * Shows a group's ranking list in a RecyclerView, with one row per entry and a loader row wherever
 * the list holds null. The type chosen in getItemViewType picks the holder built in
 * onCreateViewHolder. onBindViewHolder fills only ranking rows: name, score, avatar, level badge
 * and a one-based place number, with the signed-in user's row tinted. Taps on the photo, the name
 * or the whole row all go to the one click listener, along with the entry and the holder's current
 * adapter position.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.client.rpc.response.GroupRankingsResponse.RankingEntry;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

public class GroupRankingsAdapter extends RecyclerAdapter<RankingEntry> {

    private ItemClickListener2<RankingEntry> itemClickListener;

    /**
     * Both colors are resolved once, when the adapter is built, and not on every bind.
     */
    private int meBackgroundColor = AppUtils.getColor(R.color.ranking_me_bg);
    private int defaultBackgroundColor = AppUtils.getColor(R.color.white);

    /**
     * Compared with each entry's user id to choose between the two background colors.
     */
    private int currentUserId;

    public GroupRankingsAdapter(Context context, ItemClickListener2<RankingEntry> clickListener, int currentUserId) {
        super(context);
        this.itemClickListener = clickListener;
        this.currentUserId = currentUserId;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 = ranking row, 0 = loader row
        return items.get(position) != null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View v1 = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_group_rankings, parent, false);
                return new ViewHolder(v1);
            default:
                return new RecyclerAdapter.LoaderViewHolder(contextRef.get(), parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof GroupRankingsAdapter.ViewHolder) {
            final GroupRankingsAdapter.ViewHolder viewHolder = (GroupRankingsAdapter.ViewHolder) holder;

            final RankingEntry entry = items.get(position);

            final boolean isCurrentUser = entry.getUser().getId() == currentUserId;

            // Rows are recycled, so the color is set in both cases. If it were set only for the
            // current user, a reused row would keep the tint.
            viewHolder.layoutRoot.setBackgroundColor(isCurrentUser ? meBackgroundColor : defaultBackgroundColor);
            viewHolder.nickname.setText(entry.getUser().getFullName());
            // An empty or null full name hides the field instead of leaving a blank line.
            viewHolder.nickname.setVisibility(TextUtils.isEmpty(entry.getUser().getFullName()) ? View.GONE : View.VISIBLE);
            viewHolder.score.setText(entry.getScore().toString());


            ImageLoader.loadImageWithPlaceholder(contextRef.get(), viewHolder.photo, entry.getUser().getPhoto(), R.drawable.ic_avatar_placeholder);

            viewHolder.imageBadgeLevel.setImageDrawable(AppUtils.getLevelBadgeDrawable(contextRef.get(), entry.getUser().getLevel()));
            // The place number comes from the list index, not from the entry: the item at index 0
            // shows as place 1, index 4 as place 5.
            viewHolder.position.setText(AppUtils.formatPosition(position + 1));

            // Each listener captures this bind's entry, but the position is read from the holder
            // at tap time, so it reflects any shift of rows after binding.
            viewHolder.photo.setOnClickListener(view -> handlePhotoClick(entry, holder, view));
            viewHolder.nickname.setOnClickListener(view -> handleNicknameClick(entry, holder, view));
            viewHolder.layoutRoot.setOnClickListener(view -> handleRowClick(entry, holder, view));
        }
    }

    /*Handlers*/
    private void handlePhotoClick(RankingEntry entry, RecyclerView.ViewHolder holder, View view) {
        // With no listener set, taps are ignored. getAdapterPosition may return NO_POSITION (-1)
        // if the row left the adapter before the tap was handled.
        if (itemClickListener != null)
            itemClickListener.onItemClick(entry, holder.getAdapterPosition());
    }

    private void handleNicknameClick(RankingEntry entry, RecyclerView.ViewHolder holder, View view) {
        if (itemClickListener != null)
            itemClickListener.onItemClick(entry, holder.getAdapterPosition());
    }

    private void handleRowClick(RankingEntry entry, RecyclerView.ViewHolder holder, View view) {
        if (itemClickListener != null)
            itemClickListener.onItemClick(entry, holder.getAdapterPosition());
    }

    /*View holder class*/
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_root)
        FrameLayout layoutRoot;
        @BindView(R.id.layout_content)
        LinearLayout layoutContent;
        @BindView(R.id.image_profile)
        BezelImageView photo;
        @BindView(R.id.image_badge_level)
        ImageView imageBadgeLevel;
        @BindView(R.id.text_ranking_position)
        TextView position;
        @BindView(R.id.text_nickname)
        TextView nickname;
        @BindView(R.id.text_experience)
        TextView score;

        /**
         * ButterKnife.bind fills the annotated fields from this row view. They stay null until it
         * runs.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
