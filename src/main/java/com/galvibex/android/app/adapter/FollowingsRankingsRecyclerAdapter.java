/*
 * Shows a leaderboard of followed players in a RecyclerView with three kinds of rows: a header at
 * position 0 with the top three, ranked rows, and null entries drawn as a loading row. The top
 * three live in headerItems, which addTopProfile fills, while items keeps a slot at index 0 for
 * the header and the other players after it. onBindViewHolder reads both lists, so a change to
 * either needs a notify call, such as refreshItems, before it shows. A tap on a header player
 * opens a comparison screen, an empty header slot opens the friends screen, and a row goes to the
 * supplied listener.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.FriendsActivity;
import com.galvibex.android.app.ui.activity.UserVsUserActivity;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

/**
 * Relies on items[0] being a slot and not a ranked player: getItemViewType maps position 0 to the
 * header whatever it holds, and resortRankings lifts that slot out before sorting.
 */
public class FollowingsRankingsRecyclerAdapter extends RecyclerAdapter<Profile> {

    /**
     * May be null, in which case taps on rows do nothing.
     */
    private ItemClickListener2<Profile> itemClickListener;
    /**
     * Built once and shared by all three header slots; each slot's Profile travels in its view
     * tag, so one listener serves them all.
     */
    private final View.OnClickListener userClickListener = this::onUserClick;
    private final View.OnClickListener placeholderClickListener = this::onPlaceholderClick;

    /**
     * Compared with Profile ids to highlight the signed-in player's header slot and row.
     */
    private int currentUserId;

    private int meBackgroundColor;
    private int defaultBackgroundColor;

    public FollowingsRankingsRecyclerAdapter(Context context, ItemClickListener2<Profile> itemClickListener, int currentUserId) {
        super(context);
        this.itemClickListener = itemClickListener;
        this.currentUserId = currentUserId;

        // Resolved once here, so binding does not look the colors up again for every row.
        meBackgroundColor = AppUtils.getColor(R.color.ranking_me_bg);
        defaultBackgroundColor = AppUtils.getColor(R.color.white);
    }

    // The followed players' leaderboard: the first three stand in the header (headerItems), the rest are the
    // rows after the header's place (items[0]).
    private final java.util.List<Profile> headerItems = new java.util.ArrayList<>();

    /**
     * Does not notify the RecyclerView, so the profile appears only when the header is next bound;
     * the call order sets the slots, and the first profile added shows as rank 1.
     */
    public void addTopProfile(Profile profile) {
        headerItems.add(profile);
    }

    public void clearTopProfiles() {
        headerItems.clear();
    }

    /**
     * Leaves headerItems untouched; it removes the rows and the header's slot in items.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /** How many players the list holds: the header's and the rows' (the header's place and a loading row not counted). */
    public int getDataSize() {
        // Example: three header profiles and items = [slot, A, B, null] give 3 + 2 = 5, because
        // index 0 is skipped and the null loader is not counted; a placeholder that header binding
        // appended to headerItems is counted too.
        int count = headerItems.size();
        for (int i = 1; i < items.size(); i++) {
            if (items.get(i) != null) count++;
        }
        return count;
    }

    /** Binds every row again (their ranks follow their positions). */
    public void refreshItems() {
        notifyDataSetChanged();
    }

    // 2 = header, 1 = ranking row, 0 = loader
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 2;
        } else {
            // Past position 0, a null entry is drawn with the loader view and any profile gets the
            // ranking row.
            return this.items.get(position) != null ? 1 : 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            // Inflated against parent without attaching, so the RecyclerView adds it with the
            // parent's layout params.
            View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.list_header_rankings_following, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_rankings, parent, false);
            return new ViewHolder(view);
        } else {
            return new RecyclerAdapter.LoaderViewHolder(contextRef.get(), parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // Needs at least two header profiles: get(0) and get(1) run before the size check, so
            // fewer than two throws IndexOutOfBoundsException.
            Profile topRanking = this.headerItems.get(0);
            Profile topRanking2 = this.headerItems.get(1);
            // With exactly two profiles, a placeholder Profile is appended to headerItems itself,
            // so later binds find three entries and the third slot shows the placeholder layout.
            if (this.headerItems.size() < 3) {
                this.headerItems.add(Profile.createPlaceholder());
            }
            Profile topRanking3 = this.headerItems.get(2);

            // Any placeholder among the three shows the find-friends prompt; with three real
            // players the prompt stays hidden.
            boolean isFindFriendsVisible = topRanking.isPlaceholder() || topRanking2.isPlaceholder() || topRanking3.isPlaceholder();

            ImageLoader.loadImage(contextRef.get(), headerHolder.imageUser1, topRanking.getPhoto(), R.drawable.ic_avatar_placeholder);
            ImageLoader.loadImage(contextRef.get(), headerHolder.imageUser2, topRanking2.getPhoto(), R.drawable.ic_avatar_placeholder);
            ImageLoader.loadImage(contextRef.get(), headerHolder.imageUser3, topRanking3.getPhoto(), R.drawable.ic_avatar_placeholder);
            headerHolder.imageBadge1.setImageDrawable(Level.Companion.getLevelDrawable(contextRef.get(), topRanking.getLevel(), Level.LevelType.TYPE_20));
            headerHolder.imageBadge2.setImageDrawable(Level.Companion.getLevelDrawable(contextRef.get(), topRanking2.getLevel(), Level.LevelType.TYPE_20));
            headerHolder.imageBadge3.setImageDrawable(Level.Companion.getLevelDrawable(contextRef.get(), topRanking3.getLevel(), Level.LevelType.TYPE_20));
            // Header ranks are fixed at 1 to 3 by slot and are not taken from the profiles.
            headerHolder.textRank1.setText(AppUtils.formatRanking(1));
            headerHolder.textRank2.setText(AppUtils.formatRanking(2));
            headerHolder.textRank3.setText(AppUtils.formatRanking(3));
            headerHolder.textNickname1.setText(topRanking.getFullName());
            headerHolder.textNickname2.setText(topRanking2.getFullName());
            headerHolder.textNickname3.setText(topRanking3.getFullName());
            headerHolder.textExp1.setText(String.valueOf(topRanking.getExperience()));
            headerHolder.textExp2.setText(String.valueOf(topRanking2.getExperience()));
            headerHolder.textExp3.setText(String.valueOf(topRanking3.getExperience()));

            // Each slot shows exactly one of its two layouts: the player layout for a real
            // profile, the placeholder layout otherwise.
            headerHolder.layoutUser1.setVisibility(topRanking.isPlaceholder() ? View.GONE : View.VISIBLE);
            headerHolder.layoutUser2.setVisibility(topRanking2.isPlaceholder() ? View.GONE : View.VISIBLE);
            headerHolder.layoutUser3.setVisibility(topRanking3.isPlaceholder() ? View.GONE : View.VISIBLE);

            headerHolder.layoutPlaceholder1.setVisibility(topRanking.isPlaceholder() ? View.VISIBLE : View.GONE);
            headerHolder.layoutPlaceholder2.setVisibility(topRanking2.isPlaceholder() ? View.VISIBLE : View.GONE);
            headerHolder.layoutPlaceholder3.setVisibility(topRanking3.isPlaceholder() ? View.VISIBLE : View.GONE);

            headerHolder.layoutFindFriends.setVisibility(isFindFriendsVisible ? View.VISIBLE : View.GONE);
            headerHolder.buttonFindFriends.setOnClickListener(this::onFindFriendsClick);

            // The tag carries the slot's Profile to onUserClick and is rewritten on each bind, so
            // a reused header opens its current player.
            headerHolder.layoutUser1.setTag(topRanking);
            headerHolder.layoutUser1.setOnClickListener(userClickListener);
            headerHolder.layoutUser2.setTag(topRanking2);
            headerHolder.layoutUser2.setOnClickListener(userClickListener);
            headerHolder.layoutUser3.setTag(topRanking3);
            headerHolder.layoutUser3.setOnClickListener(userClickListener);

            headerHolder.layoutPlaceholder1.setOnClickListener(placeholderClickListener);
            headerHolder.layoutPlaceholder2.setOnClickListener(placeholderClickListener);
            headerHolder.layoutPlaceholder3.setOnClickListener(placeholderClickListener);

            // Passing 0 clears the background, which a reused header needs once the signed-in
            // player has left this slot.
            headerHolder.layoutUser1.setBackgroundResource(topRanking.getId() == currentUserId ? R.drawable.shape_ranking_me_bg : 0);
            headerHolder.layoutUser2.setBackgroundResource(topRanking2.getId() == currentUserId ? R.drawable.shape_ranking_me_bg : 0);
            headerHolder.layoutUser3.setBackgroundResource(topRanking3.getId() == currentUserId ? R.drawable.shape_ranking_me_bg : 0);

        } else if (holder instanceof ViewHolder) {

            ViewHolder viewHolder = (ViewHolder) holder;
            Profile profile = this.items.get(position);
            boolean isMe = profile.getId() == currentUserId;
            // Only the last adapter position gets the bottom shadow; for example, with
            // getItemCount() of 8 that is the row at position 7.
            int bottomResource = (position == (getItemCount() - 1)) ? R.drawable.ic_shadow_bottom : 0;

            viewHolder.layoutRoot.setBackgroundResource(bottomResource);
            // Resets padding so a recycled row that earlier showed the shadow does not keep its
            // padding.
            if (bottomResource == 0) {
                viewHolder.layoutRoot.setPadding(0, 0, 0, 0);
            }
            // Both colors are set explicitly, because a recycled row may earlier have shown the
            // signed-in player.
            viewHolder.layoutContent.setBackgroundColor(isMe ? meBackgroundColor : defaultBackgroundColor);

            ImageLoader.loadImage(contextRef.get(), viewHolder.photo, profile.getPhoto(), R.drawable.ic_avatar_placeholder);
            viewHolder.badgeLevel.setImageDrawable(AppUtils.getLevelBadge(contextRef.get(), profile.getLevel()));
            viewHolder.nickname.setText(profile.getFullName());
            viewHolder.experience.setText(String.valueOf(profile.getExperience()));
            // Row ranks continue after the header as position + 3: position 1 shows rank 4,
            // position 2 shows rank 5. Because ranks come from positions, rows must be rebound
            // after they move.
            viewHolder.ranking.setText(AppUtils.formatRanking(position + 3));
            // The lambda captures this bind's profile, but the position it reports is read from
            // the holder at tap time.
            viewHolder.layoutRoot.setOnClickListener(view -> onRowClick(profile, holder, view));
        }
    }

    private void onFindFriendsClick(View view) {
        if (contextRef.get() != null) {
            contextRef.get().startActivity(new Intent(contextRef.get(), FriendsActivity.class));
        }
    }

    private void onRowClick(Profile profile, RecyclerView.ViewHolder holder, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(profile, holder.getAdapterPosition());
        }
    }

    /**
     * Placeholder slots do not reach this method, since their player layout is GONE; the caller's
     * own level falls back to 0 when nobody is signed in.
     */
    private void onUserClick(View view) {
        Profile profile = (Profile) view.getTag();
        int ownLevel = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getLevel() : 0;
        UserVsUserActivity.start(contextRef.get(), profile.getId(), profile.getFirstName(), profile.getPhoto(), profile.getLevel(), profile.getExperience(), ownLevel, "open from leaderboard following");
    }

    private void onPlaceholderClick(View view) {
        contextRef.get().startActivity(new Intent(contextRef.get(), FriendsActivity.class));
    }

    /**
     * Sorts only the players after the header slot: the slot at index 0 is removed, the rest
     * sorted with AppUtils.sortProfiles, and the slot put back at index 0. items must not be
     * empty, or remove(0) throws. The whole range is then marked changed, so every row rebinds
     * with its new position-based rank.
     */
    public final void resortRankings() {
        Profile firstItem = this.items.remove(0);
        AppUtils.sortProfiles(this.items);
        this.items.add(0, firstItem);
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * The generated binding class assigns these fields directly, so they stay package-private and
     * non-final and must keep the names it uses.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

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
        View buttonFindFriends;

        /**
         * ButterKnife.bind fills the fields through the generated binding class; the Unbinder it
         * returns is not kept, so unbind is never called from here.
         */
        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_row_root)
        View layoutRoot;
        @BindView(R.id.layout_content)
        LinearLayout layoutContent;
        @BindView(R.id.text_ranking)
        TextView ranking;
        @BindView(R.id.image_profile)
        BezelImageView photo;
        @BindView(R.id.image_badge_level)
        ImageView badgeLevel;
        @BindView(R.id.text_nickname)
        TextView nickname;
        @BindView(R.id.text_experience)
        TextView experience;

        /**
         * Bound the same way as the header holder, and the Unbinder is likewise discarded.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
