package com.galvibex.android.app.adapter.viewholder;

import com.galvibex.android.app.adapter.viewholder.feed.BattleStoryViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.GameStoryViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.UserPostViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.UserStoryViewHolder;
import com.galvibex.android.app.adapter.viewholder.profile.EmptyActivityViewHolder;
import com.galvibex.android.app.adapter.viewholder.profile.FavouriteGamesViewHolder;
import com.galvibex.android.app.adapter.viewholder.profile.RecentlyPlayedGamesViewHolder;
import com.galvibex.android.app.adapter.viewholder.profile.StoriesHeaderViewHolder;

/**
 * The row of a view type, for an adapter that makes a row's view holder from its type alone (the
 * profile list): a fresh entry of the row class that reports that type, whose createViewHolder
 * inflates the row. The rows the profile list shows below its header: the recently played games
 * and the story rows; the older own profile (ProfileFragment) also its favourite games, its
 * stories' title and its empty row.
 */
public final class ViewHolderFactory {

    private ViewHolderFactory() {
    }

    public static FeedViewHolder forType(int viewType) {
        switch (viewType) {
            case 10:
                return new UserStoryViewHolder();
            case 11:
                return new BattleStoryViewHolder();
            case 48:
                return new FavouriteGamesViewHolder();
            case 49:
                return new StoriesHeaderViewHolder();
            case 63:
                return new RecentlyPlayedGamesViewHolder();
            case 65:
                return new EmptyActivityViewHolder();
            case 84:
                return new UserPostViewHolder();
            case 89:
                return new GameStoryViewHolder();
            default:
                throw new IllegalArgumentException("No row for view type " + viewType);
        }
    }
}
