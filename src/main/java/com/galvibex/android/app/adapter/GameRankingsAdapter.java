/*
 * Shows player rankings in a RecyclerView, built on RecyclerAdapter's items list and context
 * reference. updateRankings replaces the list and records the logged-in player's id.
 * getItemViewType sorts each position into header, ranking row or loader; onCreateViewHolder
 * inflates the matching holder; onBindViewHolder fills only ranking rows. The row highlight
 * compares against the id from the latest updateRankings call. Taps on a row's photo, nickname or
 * root go to the item click listener, and taps on its tier go to the tier callback.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.helper.callback.ItemCallback;
import com.galvibex.android.app.helper.listener.ItemClickListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Ranking;
import com.galvibex.android.app.ui.activity.FriendsActivity;
import com.galvibex.android.app.ui.activity.UserVsUserActivity;
import com.galvibex.android.app.view.BezelImageView;

import java.util.List;

public class GameRankingsAdapter extends RecyclerAdapter<Ranking> {

    /**
     * When true, position 0 gets view type 2, the header.
     */
    private boolean hasHeader = false;

    private ItemCallback<Ranking> tierClickListener;

    /**
     * Opens a player-versus-player screen for the Profile stored as the clicked view's tag. The
     * tag must be a Profile, or the cast fails.
     */
    private final View.OnClickListener onProfileClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Profile user = (Profile) v.getTag();
            // Without a logged-in user, the level passed as the viewer's level falls back to 0.
            int loggedInUserLevel = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getLevel() : 0;
            UserVsUserActivity.start(contextRef.get(), user.getId(), user.getFirstName(), user.getPhoto(), user.getLevel(), user.getExperience(), loggedInUserLevel, null);
        }
    };

    private final View.OnClickListener onFindFriendsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starts the friends screen from the context held in contextRef.
            contextRef.get().startActivity(new Intent(contextRef.get(), FriendsActivity.class));
        }
    };

    private ItemClickListener<Ranking> itemClickListener;

    /**
     * Both colors are resolved once, when the adapter is built. onBindViewHolder switches between
     * them for each row.
     */
    private int rankingMeBackgroundColor = AppUtils.getColor(R.color.ranking_me_bg);
    private int transparentColor = AppUtils.getColor(R.color.transparent);

    /**
     * Player id whose row gets the highlight. Until updateRankings runs, it is 0.
     */
    private int loggedInUserId;

    /**
     * The listener may be null; the row click handlers check for that before calling it.
     */
    public GameRankingsAdapter(Context context, ItemClickListener<Ranking> listener) {
        super(context);
        this.itemClickListener = listener;
    }

    /**
     * Replaces the shown rankings with latestRankings and redraws the whole list.
     */
    public void updateRankings(List<Ranking> latestRankings, int loggedInUserId) {
        this.loggedInUserId = loggedInUserId;

        // A null or empty list is ignored, and the previous rankings stay on screen. The user id
        // above is still updated, but nothing is redrawn until the next notify.
        if (latestRankings == null || latestRankings.size() == 0) {
            return;
        }

        if (items.size() > 0) {
            items.clear();
        }

        items.addAll(latestRankings);
        // A full refresh, because the whole list was replaced rather than changed item by item.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is the header, type 1 a ranking row, and type 0 the loader. onCreateViewHolder
        // maps the same numbers back to holders.
        if (position == 0 && hasHeader) {
            return 2;
        } else if (items.get(position) != null) {
            return 1;
        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 2) {
            return new HeaderViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.list_header_rankings_following, parent, false));
        } else if (viewType == 1) {
            return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_game_rankings, parent, false));
        }

        // Any other type, such as 0 for a null entry, gets RecyclerAdapter's loader holder.
        return new RecyclerAdapter.LoaderViewHolder(contextRef.get(), parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder binder, int position) {
        // Header and loader holders get no data here; only ranking rows are filled.
        if (binder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) binder;
            final Ranking item = items.get(position);

            // The row whose player id matches the last id from updateRankings gets the highlight
            // color. Every other row is set back to transparent, which matters because holders are
            // recycled.
            boolean loggedInUserItem = item.getPlayer().getId() == loggedInUserId;
            holder.layoutContent.setBackgroundColor(loggedInUserItem ? rankingMeBackgroundColor : transparentColor);

            holder.nickname.setText(item.getPlayer().getFullName());
            // The name is set, then hidden when null or empty, so an empty name takes up no space.
            holder.nickname.setVisibility(TextUtils.isEmpty(item.getPlayer().getFullName()) ? View.GONE : View.VISIBLE);
            // Only positive scores are shown as numbers. For example, 1500 shows "1500", while 0
            // shows "-".
            holder.score.setText(item.getScore() > 0 ? item.getScore() + "" : "-");
            ImageLoader.loadImageWithPlaceholder(contextRef.get(), holder.photo, item.getPlayer().getPhoto(), R.drawable.ic_avatar_placeholder);
            holder.imageBadgeLevel.setImageDrawable(AppUtils.getLevelBadge(contextRef.get(), item.getPlayer().getLevel()));
            // The display form of the ranking position comes from AppUtils.formatPosition.
            holder.position.setText(AppUtils.formatPosition(item.getPosition()));
            // Tier 0 hides the tier badge. Its text is still set, so a recycled row never keeps an
            // old tier number.
            holder.layoutTier.setVisibility(item.getTier() == 0 ? View.GONE : View.VISIBLE);
            holder.textTier.setText(item.getTier() + "");

            // Listeners are set anew on every bind, so each one refers to the Ranking currently
            // shown in this holder.
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is read when the click happens, so it reflects later list
                        // changes. item is the Ranking captured at bind time.
                        itemClickListener.onItemClick(item, binder.getAdapterPosition());
                    }
                }
            });

            holder.nickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item, binder.getAdapterPosition());
                    }
                }
            });

            holder.layoutTier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tierClickListener != null) {
                        // The tier callback gets only the Ranking, not its position.
                        tierClickListener.onCallback(item);
                    }
                }
            });

            holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item, binder.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Pass null to make tier taps do nothing.
     */
    public void setTierClickListener(ItemCallback<Ranking> tierClickListener) {
        this.tierClickListener = tierClickListener;
    }

    /**
     * Holds the three numbered header slots with their placeholders, plus the find-friends
     * section. ButterKnife fills the fields as soon as the holder is built.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_user_1)
        LinearLayout layoutUser1;
        @BindView(R.id.layout_user_2)
        LinearLayout layoutUser2;
        @BindView(R.id.layout_user_3)
        LinearLayout layoutUser3;
        @BindView(R.id.layout_placeholder_1)
        LinearLayout layoutPlaceholder1;
        @BindView(R.id.layout_placeholder_2)
        LinearLayout layoutPlaceholder2;
        @BindView(R.id.layout_placeholder_3)
        LinearLayout layoutPlaceholder3;
        @BindView(R.id.image_avatar_1)
        BezelImageView imageUser1;
        @BindView(R.id.image_avatar_2)
        BezelImageView imageUser2;
        @BindView(R.id.image_avatar_3)
        BezelImageView imageUser3;
        @BindView(R.id.image_badge_level_1)
        ImageView imageBadge1;
        @BindView(R.id.image_badge_level_2)
        ImageView imageBadge2;
        @BindView(R.id.image_badge_level_3)
        ImageView imageBadge3;
        @BindView(R.id.text_rank_1)
        TextView textRank1;
        @BindView(R.id.text_rank_2)
        TextView textRank2;
        @BindView(R.id.text_rank_3)
        TextView textRank3;
        @BindView(R.id.text_nickname_1)
        TextView textNickname1;
        @BindView(R.id.text_nickname_2)
        TextView textNickname2;
        @BindView(R.id.text_nickname_3)
        TextView textNickname3;
        @BindView(R.id.text_experience_1)
        TextView textExp1;
        @BindView(R.id.text_experience_2)
        TextView textExp2;
        @BindView(R.id.text_experience_3)
        TextView textExp3;
        @BindView(R.id.layout_find_friends)
        LinearLayout layoutFindFriends;
        @BindView(R.id.btn_find_friends)
        TextView buttonFindFriends;

        HeaderViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * One ranking row. ButterKnife fills every annotated field in the constructor, and any missing
     * required view fails right there.
     */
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
        @BindView(R.id.text_score)
        TextView score;
        @BindView(R.id.layout_tier)
        LinearLayout layoutTier;
        @BindView(R.id.text_tier)
        TextView textTier;

        ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
