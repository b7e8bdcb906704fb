/*
 * Feeds a RecyclerView list of game rankings, with a trailing loader row shown while further pages
 * load. Items live in the inherited items list, where a null entry marks the loader.
 * getItemViewType maps each position to a header, row or loader type, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills ranking rows and routes their taps to the item
 * or tier listener. setRankings replaces the list and records the current user so that user's row
 * is highlighted, while addRankings, showLoadingFooter and hideLoadingFooter grow and trim the
 * list for paging.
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
import com.galvibex.android.app.helper.callback.TierClickListener;
import com.galvibex.android.app.helper.listener.ItemClickListener;
import com.galvibex.android.app.model.Ranking;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

import java.util.List;

public class RankingsAdapter extends RecyclerAdapter<Ranking> {

    /**
     * When true, position 0 is reported as the header type regardless of the item stored there.
     */
    private boolean hasHeader = false;
    private ItemClickListener<Ranking> itemClickListener;
    private TierClickListener<Ranking> tierClickListener;
    /**
     * Player id whose row gets the highlight colour. It is stored by setRankings even when the
     * given list is empty.
     */
    private int currentUserId;
    /**
     * Both colours are resolved once, when the adapter is built, and are reused on every bind.
     */
    private int meBackgroundColor = AppUtils.getColor(R.color.ranking_me_bg);
    private int transparentColor = AppUtils.getColor(R.color.transparent);

    public RankingsAdapter(Context context, ItemClickListener<Ranking> itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    public void setRankings(List<Ranking> rankings, int currentUserId) {
        this.currentUserId = currentUserId;
        // A null or empty list returns right after the user id is stored, leaving the existing
        // items and the display unchanged.
        if (rankings == null || rankings.size() == 0) return;

        // Replacing the items also discards any loader entry left at the end, and the whole list
        // is then redrawn.
        if (items.size() > 0) items.clear();
        items.addAll(rankings);

        notifyDataSetChanged();
    }

    // 2: header, 1: ranking row, 0: loader (null item)
    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 never consults items, so whatever is stored at index 0 is not
        // shown as a row.
        if (position == 0 && hasHeader) return 2;
        // A null entry is the loader added by showLoadingFooter, and any other entry is a ranking
        // row.
        return items.get(position) != null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The type codes must match getItemViewType. Any type other than 2 or 1 falls through to
        // the loader holder.
        if (viewType == 2) {
            holder = new HeaderViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.list_header_rankings_following,
                parent, false));
        } else if (viewType == 1) {
            holder = new ViewHolder(LayoutInflater.from(contextRef.get())
                .inflate(R.layout.adapter_row_game_rankings, parent, false));
        } else {
            holder = new LoaderViewHolder(contextRef.get(), parent);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only ranking rows are filled here. Loader and header holders keep the content they were
        // created with.
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final Ranking ranking = items.get(position);
            // Rows are compared by player id. The current user's row gets meBackgroundColor and
            // every other row is reset to transparent, which matters because holders are recycled.
            boolean isMe = ranking.getPlayer().getId() == currentUserId;

            viewHolder.layoutContent.setBackgroundColor(isMe ? meBackgroundColor : transparentColor);
            viewHolder.nickname.setText(ranking.getPlayer().getFullName());
            // A null or empty full name hides the nickname view rather than leaving a blank line.
            viewHolder.nickname.setVisibility(TextUtils.isEmpty(ranking.getPlayer().getFullName()) ?
                View.GONE : View.VISIBLE);
            // A score of zero or below is shown as a dash: 0 gives "-", while 42 gives "42".
            viewHolder.score
                .setText(ranking.getScore() > 0 ? ranking.getScore() + "" : "-");

            ImageLoader.loadImage(contextRef.get(), viewHolder.photo, ranking.getPlayer().getPhoto(),
                R.drawable.ic_avatar_placeholder);
            viewHolder.imageBadgeLevel
                .setImageDrawable(AppUtils.getBadgeDrawable(contextRef.get(), ranking.getPlayer().getLevel()));

            viewHolder.position.setText(AppUtils.formatPosition(ranking.getPosition()));

            // Tier 0 hides the tier block. The text is still set, so a recycled row never shows an
            // old tier when the block becomes visible again.
            viewHolder.layoutTier.setVisibility(ranking.getTier() == 0 ? View.GONE : View.VISIBLE);
            viewHolder.textTier.setText("" + ranking.getTier());

            viewHolder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getAdapterPosition is read at click time rather than using the bind-time
                        // position, so the reported index follows any inserts or removals since
                        // binding.
                        itemClickListener.onItemClick(ranking, holder.getAdapterPosition());
                    }
                }
            });

            // The photo, the nickname and the whole row all report the same item click. Only the
            // tier block goes to the separate tier listener.
            viewHolder.nickname.setOnClickListener(v -> onNicknameClick(ranking, holder, v));

            viewHolder.layoutTier.setOnClickListener(v -> onTierClick(ranking, v));
            viewHolder.layoutRoot.setOnClickListener(v -> onRootClick(ranking, holder, v));

        }
    }

    private void onNicknameClick(Ranking ranking, RecyclerView.ViewHolder holder, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(ranking, holder.getAdapterPosition());
        }
    }

    private void onTierClick(Ranking ranking, View v) {
        // The tier listener is optional and is set later through setTierClickListener. Until then,
        // tier taps do nothing.
        if (tierClickListener != null) {
            tierClickListener.onTierClick(ranking);
        }
    }

    private void onRootClick(Ranking ranking, RecyclerView.ViewHolder holder, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(ranking, holder.getAdapterPosition());
        }
    }

    /** Appends a further page of rankings. */
    public void addRankings(List<Ranking> rankings) {
        addItems(rankings);
    }

    /** Adds the loader row at the end, once. */
    public void showLoadingFooter() {
        // On an empty list the loader is always added; otherwise it is added only when the last
        // entry is not already null. With 20 rankings, null goes to index 20 and position 20 is
        // announced.
        if (items.isEmpty() || items.get(items.size() - 1) != null) {
            items.add(null);
            notifyItemInserted(items.size() - 1);
        }
    }

    public void hideLoadingFooter() {
        // With 20 rankings plus the loader, the size drops from 21 to 20 on removal. items.size()
        // then equals the removed index 20, which is the position passed to notifyItemRemoved.
        if (!items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            notifyItemRemoved(items.size());
        }
    }

    public void setTierClickListener(TierClickListener<Ranking> tierClickListener) {
        this.tierClickListener = tierClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_root) FrameLayout layoutRoot;
        @BindView(R.id.layout_content) LinearLayout layoutContent;
        @BindView(R.id.image_profile) BezelImageView photo;
        @BindView(R.id.image_badge_level) ImageView imageBadgeLevel;
        @BindView(R.id.text_ranking_position) TextView position;
        @BindView(R.id.text_nickname) TextView nickname;
        @BindView(R.id.text_score) TextView score;
        @BindView(R.id.layout_tier) LinearLayout layoutTier;
        @BindView(R.id.text_tier) TextView textTier;

        ViewHolder(View itemView) {
            super(itemView);
            // This call fills every annotated field from itemView. The fields stay null until it
            // runs, and a missing view in the row layout makes it throw.
            ButterKnife.bind(this, itemView);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_user_1) LinearLayout layoutUser1;
        @BindView(R.id.layout_user_2) LinearLayout layoutUser2;
        @BindView(R.id.layout_user_3) LinearLayout layoutUser3;
        @BindView(R.id.layout_placeholder_1) LinearLayout layoutPlaceholder1;
        @BindView(R.id.layout_placeholder_2) LinearLayout layoutPlaceholder2;
        @BindView(R.id.layout_placeholder_3) LinearLayout layoutPlaceholder3;
        @BindView(R.id.image_avatar_1) BezelImageView imageUser1;
        @BindView(R.id.image_avatar_2) BezelImageView imageUser2;
        @BindView(R.id.image_avatar_3) BezelImageView imageUser3;
        @BindView(R.id.image_badge_level_1) ImageView imageBadge1;
        @BindView(R.id.image_badge_level_2) ImageView imageBadge2;
        @BindView(R.id.image_badge_level_3) ImageView imageBadge3;
        @BindView(R.id.text_rank_1) TextView textRank1;
        @BindView(R.id.text_rank_2) TextView textRank2;
        @BindView(R.id.text_rank_3) TextView textRank3;
        @BindView(R.id.text_nickname_1) TextView textNickname1;
        @BindView(R.id.text_nickname_2) TextView textNickname2;
        @BindView(R.id.text_nickname_3) TextView textNickname3;
        @BindView(R.id.text_experience_1) TextView textExp1;
        @BindView(R.id.text_experience_2) TextView textExp2;
        @BindView(R.id.text_experience_3) TextView textExp3;
        @BindView(R.id.layout_find_friends) LinearLayout layoutFindFriends;
        @BindView(R.id.btn_find_friends) TextView buttonFindFriends;

        HeaderViewHolder(View itemView) {
            super(itemView);
            // The header layout must contain all 23 bound views, or this bind throws.
            ButterKnife.bind(this, itemView);
        }
    }

}
