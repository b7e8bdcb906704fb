/*
 * Feeds the global leaderboard RecyclerView. Position 0 is a header that shows three top users
 * from topUsers. Later positions come from the inherited items list: a non-null Profile becomes a
 * ranking row and a null entry becomes a loading row. getItemViewType picks the kind,
 * onCreateViewHolder inflates it and onBindViewHolder fills it, highlighting whichever profile has
 * currentUserId. Header users open a user-versus-user screen, placeholder slots and the
 * find-friends button open the friends screen, and ranking rows go to the caller's
 * ItemClickListener2 with the adapter position.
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

public class RankingsGlobalRecyclerAdapter extends RecyclerAdapter<Profile> {

    /**
     * This is the caller's handler for ranking-row taps; when it is null, row taps do nothing.
     */
    private ItemClickListener2<Profile> itemClickListener;

    /**
     * Each profile's getId is compared with this to mark the current user's header slot or row.
     */
    private int currentUserId;
    /**
     * Both colors are resolved once in the constructor, so binding a row only picks between two
     * ready ints.
     */
    private int meBackgroundColor;
    private int whiteColor;

    /**
     * Each is held as a single instance shared by all header slots; the tapped view's tag tells
     * which profile was chosen.
     */
    private final View.OnClickListener userClickListener = this::onUserRowClicked;
    private final View.OnClickListener placeholderClickListener = this::onFindFriendsClicked;

    public RankingsGlobalRecyclerAdapter(Context context, ItemClickListener2<Profile> clickListener, int currentUserId) {
        super(context);

        this.itemClickListener = clickListener;
        this.currentUserId = currentUserId;

        meBackgroundColor = AppUtils.getColor(R.color.ranking_me_bg);
        whiteColor = AppUtils.getColor(R.color.white);
    }

    // The list the global leaderboard fills: the first three users stand in the header
    // (topUsers, added one by one), the rest are the rows after the header's place (items[0]).
    private final java.util.List<Profile> topUsers = new java.util.ArrayList<>();

    /** Adds a user to the header's three places. */
    public void addItem(Profile profile) {
        // Call order sets the podium: the first profile added shows as rank 1, the second as rank
        // 2 and the third as rank 3. No change is notified here. Entries beyond three are kept and
        // counted by getDataCount but never shown.
        topUsers.add(profile);
    }

    /** Empties the header and the rows. */
    public void clear() {
        topUsers.clear();
        items.clear();
        // A full refresh is sent because both the header and the rows have changed.
        notifyDataSetChanged();
    }

    /** Appends a later page's users below the rows. */
    public void appendItems(java.util.List<Profile> users) {
        // Delegates to the inherited addItems, so the new profiles land after the current items
        // and topUsers is untouched.
        addItems(users);
    }

    /** How many users the list holds: the header's and the rows' (the header's place and a loading row not counted). */
    public int getDataCount() {
        // For example, three header users plus items [header place, A, B, null] gives 3 + 2 = 5.
        // The loop starts at 1 to skip the header's place and skips nulls, which are loading rows.
        int count = topUsers.size();
        for (int i = 1; i < items.size(); i++) {
            if (items.get(i) != null) count++;
        }
        return count;
    }

    // 2 = header, 1 = ranking row, 0 = loader
    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, whatever items holds there; any other position is a row
        // when its entry is non-null and a loader when it is null.
        if (position == 0) return 2;
        else return items.get(position) != null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 inflates the header layout and type 1 inflates a ranking row.
        if (viewType == 2) {
            View header = LayoutInflater.from(contextRef.get()).inflate(R.layout.list_header_rankings_global, parent, false);
            return new HeaderViewHolder(header);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_rankings, parent, false);
            return new ViewHolder(v);
        }

        // Any other type, which is 0 for a null entry, gets the loader holder from
        // RecyclerAdapter.
        return new RecyclerAdapter.LoaderViewHolder(contextRef.get(), parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            // topUsers needs at least three entries; with fewer, get throws
            // IndexOutOfBoundsException when the header binds.
            Profile profile1 = topUsers.get(0);
            Profile profile2 = topUsers.get(1);
            Profile profile3 = topUsers.get(2);

            // The find-friends prompt is shown when at least one of the three slots holds a
            // placeholder profile.
            boolean showButton = profile1.isPlaceholder() || profile2.isPlaceholder() || profile3.isPlaceholder();

            // Bind data to views
            ImageLoader.loadImage(contextRef.get(), headerViewHolder.imageUser1, profile1.getPhoto(), R.drawable.ic_avatar_placeholder);
            ImageLoader.loadImage(contextRef.get(), headerViewHolder.imageUser2, profile2.getPhoto(), R.drawable.ic_avatar_placeholder);
            ImageLoader.loadImage(contextRef.get(), headerViewHolder.imageUser3, profile3.getPhoto(), R.drawable.ic_avatar_placeholder);

            // Header badges use the TYPE_20 level type, while the rows below use
            // AppUtils.getLevelBadge.
            headerViewHolder.imageBadge1.setImageDrawable(Level.Companion.getBadgeDrawable(contextRef.get(), profile1.getLevel(), Level.LevelType.TYPE_20));
            headerViewHolder.imageBadge2.setImageDrawable(Level.Companion.getBadgeDrawable(contextRef.get(), profile2.getLevel(), Level.LevelType.TYPE_20));
            headerViewHolder.imageBadge3.setImageDrawable(Level.Companion.getBadgeDrawable(contextRef.get(), profile3.getLevel(), Level.LevelType.TYPE_20));

            // Header ranks are fixed at 1 to 3 by slot and are not read from the profiles.
            headerViewHolder.textRank1.setText(AppUtils.formatRank(1));
            headerViewHolder.textRank2.setText(AppUtils.formatRank(2));
            headerViewHolder.textRank3.setText(AppUtils.formatRank(3));

            headerViewHolder.textNickname1.setText(profile1.getFullName());
            headerViewHolder.textNickname2.setText(profile2.getFullName());
            headerViewHolder.textNickname3.setText(profile3.getFullName());

            // Concatenating with an empty string turns the experience value into its decimal text.
            headerViewHolder.textExp1.setText(profile1.getExperience() + "");
            headerViewHolder.textExp2.setText(profile2.getExperience() + "");
            headerViewHolder.textExp3.setText(profile3.getExperience() + "");

            // Each slot shows either the user layout or the placeholder layout, never both,
            // because both are decided by the same isPlaceholder test.
            headerViewHolder.layoutUser1.setVisibility(profile1.isPlaceholder() ? View.GONE : View.VISIBLE);
            headerViewHolder.layoutUser2.setVisibility(profile2.isPlaceholder() ? View.GONE : View.VISIBLE);
            headerViewHolder.layoutUser3.setVisibility(profile3.isPlaceholder() ? View.GONE : View.VISIBLE);

            headerViewHolder.layoutPlaceholder1.setVisibility(profile1.isPlaceholder() ? View.VISIBLE : View.GONE);
            headerViewHolder.layoutPlaceholder2.setVisibility(profile2.isPlaceholder() ? View.VISIBLE : View.GONE);
            headerViewHolder.layoutPlaceholder3.setVisibility(profile3.isPlaceholder() ? View.VISIBLE : View.GONE);

            headerViewHolder.layoutFindFriends.setVisibility(showButton ? View.VISIBLE : View.GONE);
            // A fresh listener is set on every bind. It checks the context reference first, so a
            // tap after the context is gone does nothing.
            headerViewHolder.buttonFindFriends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contextRef.get() != null) FriendsActivity.start(contextRef.get());
                }
            });

            // Add own listeners
            headerViewHolder.layoutUser1.setTag(profile1);
            // The profile goes into the tag before the shared listener is attached, since
            // onUserRowClicked reads the profile only from the tag.
            headerViewHolder.layoutUser1.setOnClickListener(userClickListener);
            headerViewHolder.layoutUser2.setTag(profile2);
            headerViewHolder.layoutUser2.setOnClickListener(userClickListener);
            headerViewHolder.layoutUser3.setTag(profile3);
            headerViewHolder.layoutUser3.setOnClickListener(userClickListener);

            headerViewHolder.layoutPlaceholder1.setOnClickListener(placeholderClickListener);
            headerViewHolder.layoutPlaceholder2.setOnClickListener(placeholderClickListener);
            headerViewHolder.layoutPlaceholder3.setOnClickListener(placeholderClickListener);

            // Mark own
            headerViewHolder.layoutUser1.setBackgroundResource(profile1.getId() == currentUserId ? R.drawable.shape_ranking_me_bg : 0);
            headerViewHolder.layoutUser2.setBackgroundResource(profile2.getId() == currentUserId ? R.drawable.shape_ranking_me_bg : 0);
            headerViewHolder.layoutUser3.setBackgroundResource(profile3.getId() == currentUserId ? R.drawable.shape_ranking_me_bg : 0);

        } else if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The position indexes items directly, so index 0 of items is the header's place and
            // row data starts at index 1.
            final Profile profile = items.get(position);

            boolean me = (profile.getId() == currentUserId);

            // Show shadow if last item
            int rowBgDrawable = 0;
            // Only the final adapter position gets the bottom shadow drawable.
            if (position == (getItemCount() - 1)) rowBgDrawable = R.drawable.ic_shadow_bottom;

            viewHolder.layoutRoot.setBackgroundResource(rowBgDrawable);
            // Clearing the background leaves any padding that an earlier shadow drawable set on
            // this recycled view, so every other row resets its padding to zero.
            if (rowBgDrawable == 0) viewHolder.layoutRoot.setPadding(0, 0, 0, 0);

            // One of the two colors is always set, so a recycled row never keeps another user's
            // highlight.
            viewHolder.layoutContent.setBackgroundColor(me ? meBackgroundColor : whiteColor);

            // Bind data to views
            ImageLoader.loadImage(contextRef.get(), viewHolder.photo, profile.getPhoto(), R.drawable.ic_avatar_placeholder);

            viewHolder.badgeLevel.setImageDrawable(AppUtils.getLevelBadge(contextRef.get(), profile.getLevel()));
            viewHolder.nickname.setText(profile.getFullName());
            viewHolder.experience.setText(profile.getExperience() + "");
            // The rank is derived from the position: the first row after the header is position 1,
            // shown as rank 4, which continues the podium's 1 to 3.
            viewHolder.ranking.setText(AppUtils.formatRank(position + 3));

            // The lambda captures the holder, so a tap reports the holder's current adapter
            // position rather than the position used at bind time.
            viewHolder.layoutRoot.setOnClickListener((v) -> onRowClicked(profile, holder, v));
        }
    }

    private void onRowClicked(Profile profile, RecyclerView.ViewHolder holder, View v) {
        // The event is forwarded only when a listener was given; the position may differ from the
        // bound one if the list changed after binding.
        if (itemClickListener != null) itemClickListener.onItemClick(profile, holder.getAdapterPosition());
    }

    private void onUserRowClicked(View v) {
        // The tag was set in onBindViewHolder; the cast fails if a view without a Profile tag uses
        // this listener.
        Profile profile = (Profile) v.getTag();
        // Falls back to level 0 when no user is logged in. That level is passed as myLvl along
        // with the tapped user's id, first name, photo, level and experience.
        final int myLvl = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getLevel() : 0;
        final Context c = contextRef.get();
        UserVsUserActivity.start(c, profile.getId(), profile.getFirstName(), profile.getPhoto(),
                profile.getLevel(), profile.getExperience(), myLvl, "open from leaderboard global");
    }

    private void onFindFriendsClicked(View v) {
        // Opens FriendsActivity with an explicit intent; placeholder slots use this path, while
        // the header button uses FriendsActivity.start.
        contextRef.get().startActivity(new Intent(contextRef.get(), FriendsActivity.class));
    }

    /**
     * Holds the header's three slots, each with a user layout, a placeholder layout, an avatar, a
     * badge, a rank, a name and an experience view, plus the find-friends views.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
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

        /**
         * ButterKnife.bind must run here, before any bind reads the fields.
         */
        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Represents one ranking row: the root takes the background and taps, the content area takes
     * the highlight color, and the other views show the profile's photo, badge, name, experience
     * and rank.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_row_root) View layoutRoot;
        @BindView(R.id.layout_content) LinearLayout layoutContent;
        @BindView(R.id.image_profile) BezelImageView photo;
        @BindView(R.id.image_badge_level) ImageView badgeLevel;
        @BindView(R.id.text_nickname) TextView nickname;
        @BindView(R.id.text_experience) TextView experience;
        @BindView(R.id.text_ranking) TextView ranking;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
