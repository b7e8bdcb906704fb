/*
 * Shows a developer profile header followed by that developer's games in one RecyclerView list.
 * getItemViewType makes position 0 the header, and onCreateViewHolder inflates a layout for that
 * type. onBindViewHolder dispatches on the holder class. The header reads the Developer stored by
 * setDeveloper, while other rows wrap the Game at the same index in a NewGame. Because the header
 * takes position 0, items index 0 is never bound as a game. setDeveloper must run before the
 * header is bound, because header binding dereferences developer without a null check. setGames
 * replaces the items and triggers a full refresh.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.model.Developer;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

import java.util.List;

public class DeveloperGamesAdapter extends RecyclerAdapter<Game> {
    /**
     * Value 2 matches the literal checked in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_ITEM = 1;
    /**
     * Receives taps on game rows. It is handed to each row holder's bind call.
     */
    private final ItemClickListener2<NewGame> gameClickListener;
    private String sectionTitle;
    private Developer developer;
    /**
     * Optional. Follow and unfollow taps are ignored while it is null.
     */
    private DeveloperFollowListener followListener;

    public DeveloperGamesAdapter(Context context, ItemClickListener2<NewGame> gameClickListener) {
        super(context);
        this.gameClickListener = gameClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView;
        // The literal 2 equals TYPE_HEADER, which getItemViewType returns only for position 0.
        if (viewType == 2) {
            rowView = LayoutInflater.from(contextRef.get()).inflate(R.layout.layout_header_developer, parent, false);
            return new HeaderViewHolder(rowView);
        }
        rowView = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_games_bottom_sheet, parent, false);
        // Game rows reuse GameBottomSheetAdapter's holder, so this layout must contain the views
        // that holder binds.
        return new GameBottomSheetAdapter.ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder h = (HeaderViewHolder) holder;
            // developer must already be set here, or this line throws a NullPointerException.
            final String name = developer.getName();
            final String splash = developer.getSplash();
            final String logo = developer.getLogo();
            final boolean isFollow = developer.isFollow();

            ImageLoader.loadImage(contextRef.get(), h.imageDeveloper, splash, R.drawable.ic_game_placeholder);
            ImageLoader.loadImage(contextRef.get(), h.imageDevLogo, logo, R.drawable.ic_placeholder_dev);
            h.textName.setText(name);
            h.textPlaysCount.setText(AppUtils.formatNumber(developer.getGamePlays()));
            h.textFollowersCount.setText(AppUtils.formatNumber(developer.getFollowers()));
            // An unnamed first entry stands in for the header row and is not counted as a game
            int gamesCount = TextUtils.isEmpty(developer.getGames().get(0).getName())
                    ? developer.getGames().size() - 1
                    : developer.getGames().size();
            // getGames() must hold at least one entry, or get(0) throws. For example, an unnamed
            // first entry plus 5 games gives size 6 and shows 5.
            h.textGamesCount.setText(AppUtils.formatNumber(gamesCount));
            // Exactly one of the two buttons is visible, chosen by isFollow.
            h.buttonFollow.setVisibility(developer.isFollow() ? View.GONE : View.VISIBLE);
            h.buttonFollowing.setVisibility(developer.isFollow() ? View.VISIBLE : View.GONE);

            String description = developer.getDescription();
            h.textDescription.setText(description);
            h.textDescription.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);

            h.layoutFollowersCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the developer's id, passing true as the flag.
                    AppUtils.openFollowers(contextRef.get(), developer.getId(), true);
                }
            });

            h.buttonFollow.setVisibility(isFollow ? View.GONE : View.VISIBLE);
            // The Follow button sends unfollow=false, and the Following button below sends true.
            h.buttonFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (followListener != null) {
                        followListener.onFollowDeveloper(developer, false);
                    }
                }
            });

            h.buttonFollowing.setVisibility(isFollow ? View.VISIBLE : View.GONE);
            h.buttonFollowing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (followListener != null) {
                        followListener.onFollowDeveloper(developer, true);
                    }
                }
            });

            // A click on the description opens the website only when one is present.
            if (!TextUtils.isEmpty(developer.getWebsite())) {
                h.textDescription.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The website is read from the developer field at click time, not at bind
                        // time.
                        AppUtils.openUrl(contextRef.get(), developer.getWebsite());
                    }
                });
            }
        } else if (holder instanceof GameBottomSheetAdapter.ViewHolder) {
            GameBottomSheetAdapter.ViewHolder h = (GameBottomSheetAdapter.ViewHolder) holder;
            final Game itemAtPosition = items.get(position);
            // A new NewGame is built from the Game on every bind, with false passed as the third
            // argument.
            h.bind(new NewGame(itemAtPosition), gameClickListener, false);
        }
    }

    public final void setFollowListener(DeveloperFollowListener followListener) {
        this.followListener = followListener;
    }

    /**
     * Does not refresh the list. The header shows the new developer on its next bind, for example
     * after setGames calls notifyDataSetChanged.
     */
    public final void setDeveloper(Developer developer) {
        this.developer = developer;
    }

    public void setGames(List<Game> games, String sectionTitle) {
        // Null or empty input is ignored, so the current items and sectionTitle stay as they are.
        if (games == null || games.size() == 0) {
            return;
        }
        this.sectionTitle = sectionTitle;
        // The old list is cleared before refilling, so the new games replace the old ones rather
        // than being appended.
        if (items.size() > 0) {
            items.clear();
        }
        for (Game game : games) {
            items.add(game);
        }
        // A full refresh rebinds the header as well as every game row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header whatever item sits there, so items index 0 is shown as the
        // header and not as a game.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    /**
     * unfollow is true when the Following button is tapped and false for the Follow button.
     */
    public interface DeveloperFollowListener {
        void onFollowDeveloper(Developer developer, boolean unfollow);
    }

    /**
     * Holder for the position-0 header. Its fields are package-private so the binding class can
     * assign them.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_developer)
        ImageView imageDeveloper;
        @BindView(R.id.image_dev_logo)
        BezelImageView imageDevLogo;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_game_plays_count)
        TextView textPlaysCount;
        @BindView(R.id.text_followers_count)
        TextView textFollowersCount;
        @BindView(R.id.layout_followers_count)
        LinearLayout layoutFollowersCount;
        @BindView(R.id.text_games_count)
        TextView textGamesCount;
        @BindView(R.id.text_description)
        TextView textDescription;
        @BindView(R.id.btn_follow)
        View buttonFollow;
        @BindView(R.id.btn_following)
        View buttonFollowing;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields. The returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
