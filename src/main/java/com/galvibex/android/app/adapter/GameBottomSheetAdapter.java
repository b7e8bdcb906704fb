/*
 * Adapts a list of NewGame items to bottom-sheet rows. Each row shows either a loading spinner,
 * for an optional trailing placeholder item, or a game's name, play count, genre and one of
 * several badge states. The constructor may append the placeholder, removeLastItem drops the last
 * entry again, and onBindViewHolder hands each item to ViewHolder.bind together with the shared
 * click listener and the hideGenres flag. bind picks a visual state from the player's score and
 * the game's tag by showing and hiding a fixed set of views, and routes row taps through
 * handleItemClick.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.PlayingFriendsView;
import com.galvibex.android.app.view.TierProgressView;

import java.util.List;

public class GameBottomSheetAdapter extends RecyclerAdapter<NewGame> {

    /**
     * May be null, in which case handleItemClick ignores taps and plays no sound.
     */
    private ItemClickListener2<NewGame> itemClickListener;
    /**
     * When true, the category line shows only the play count and never the first genre.
     */
    private boolean hideGenres;

    /**
     * If addPlaceholder is true then we are adding item to the end that is used for
     * random placeholder.
     */
    public GameBottomSheetAdapter(Context context, ItemClickListener2<NewGame> itemClickListener, List<NewGame> items, boolean addPlaceholder, boolean hideGenres) {
        super(context);
        this.itemClickListener = itemClickListener;
        // The list is kept by reference, not copied, so the placeholder added below also lands in
        // the caller's list, and later changes made through either side are shared.
        this.items = items;
        this.hideGenres = hideGenres;
        // The placeholder is a blank NewGame flagged as a random placeholder, appended last. For
        // example, a list of five games becomes six entries with the spinner entry at index 5.
        if (addPlaceholder) {
            NewGame game = new NewGame();
            game.setRandomPlaceholder(true);
            this.items.add(game);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position inflates the same layout and viewType is ignored, so placeholder and game
        // rows differ only in the visibility that bind sets.
        View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_games_bottom_sheet, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bind(items.get(position), itemClickListener, hideGenres);
    }

    /**
     * Removes the entry at index getItemCount() - 1, which is where the constructor appends the
     * placeholder. The list must not be empty, and the whole list is refreshed afterwards.
     */
    public void removeLastItem() {
        items.remove(getItemCount() - 1);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_game)
        BezelImageView gameImg;
        @BindView(R.id.layout_root)
        LinearLayout rootLayout;
        @BindView(R.id.progress_bar)
        FrameLayout progressBar;
        @BindView(R.id.game_name)
        TextView name;
        @BindView(R.id.text_category)
        TextView category;
        @BindView(R.id.tierProgressView)
        TierProgressView tierProgressView;
        @BindView(R.id.tier_playing_friends_view)
        PlayingFriendsView playingFriendsView;
        @BindView(R.id.image_locked_game)
        ImageView lockedGameImage;
        @BindView(R.id.layout_premium_game)
        View layoutPremiumGame;
        @BindView(R.id.layout_early_access_game)
        View layoutEarlyAccessGame;
        @BindView(R.id.layout_new_game)
        View layoutNewGame;
        @BindView(R.id.layout_updated_game)
        View layoutUpdatedGame;
        @BindView(R.id.text_early_access_cost)
        TextView textEarlyAccessCost;
        @BindView(R.id.text_premium_game_cost)
        TextView textPremiumCost;
        @BindView(R.id.layout_game_tags)
        View layoutGameTags;

        /**
         * ButterKnife.bind fills the annotated fields from itemView, so they are usable as soon as
         * the constructor returns.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Holders are recycled, so each branch sets the visibility of the views it relies on. The
         * placeholder branch returns early and leaves every other view and the click listener as
         * they were.
         */
        public void bind(final NewGame game, final ItemClickListener2<NewGame> itemClickListener, boolean hideGenres) {
            if (game.isRandomPlaceholder()) {
                rootLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                return;
            } else {
                rootLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            // set name
            name.setText(game.getName());

            // The raw play count selects the plural form, while the formatted count is passed as
            // the text argument.
            String pluralGamePlays = AppUtils.getQuantityString(R.plurals.text_profile_plays, game.getGamePlays(), AppUtils.formatCount(game.getGamePlays()));

            // set category
            if (game.getGenresNames().size() > 0 && !hideGenres) {
                // Example: genres [Puzzle, Arcade] with hideGenres false give "Puzzle | " followed
                // by the plays text. Only the first genre is ever used.
                category.setText(game.getGenresNames().get(0) + " | " + pluralGamePlays);
            } else {
                category.setText(pluralGamePlays);
            }

            // games the user has already played show their tier instead of tags
            if (game.getMyScore() == 0) {
                // A null tag falls back to the unlocked look, the same as an unrecognised tag in
                // the default case.
                if(game.getTag() != null) {
                    // Tags are matched as exact, case-sensitive strings.
                    switch (game.getTag()) {
                        case "new":
                            ImageLoader.loadImage(gameImg, game.getImage());
                            ImageLoader.loadImage(gameImg, game.getImage());
                            AppUtils.showViews(layoutNewGame, layoutGameTags);
                            AppUtils.hideViews(layoutEarlyAccessGame, layoutPremiumGame, lockedGameImage, layoutUpdatedGame, category, playingFriendsView, tierProgressView);
                            break;
                        case "updated":
                            ImageLoader.loadImage(gameImg, game.getImage());
                            ImageLoader.loadImage(gameImg, game.getImage());
                            AppUtils.showViews(layoutUpdatedGame, layoutGameTags);
                            AppUtils.hideViews(layoutEarlyAccessGame, layoutPremiumGame, layoutNewGame, lockedGameImage, category, playingFriendsView, tierProgressView);
                            break;
                        // Locked premium and early-access games load the image through the
                        // overload that takes a context and 20, and show the lock image and the
                        // price to open. Already unlocked ones get the plain unlocked look.
                        case "premium":
                            // show locked token
                            if(game.isAlreadyUnlocked()) {
                                bindUnlockedGame(game);
                            }
                            else {

                                ImageLoader.loadImage(AppController.getContext(), gameImg, game.getImage(), 20);

                                AppUtils.showViews(layoutPremiumGame, layoutGameTags, lockedGameImage);
                                AppUtils.hideViews(layoutEarlyAccessGame, layoutNewGame, layoutUpdatedGame, tierProgressView, category, playingFriendsView);
                                textPremiumCost.setText(AppUtils.formatPrice(game.getPriceToOpen()));
                            }
                            break;
                        case "early_access":
                            if(game.isAlreadyUnlocked()) {
                                bindUnlockedGame(game);
                            }
                            else {
                                ImageLoader.loadImage(AppController.getContext(), gameImg, game.getImage(), 20);

                                AppUtils.showViews(layoutEarlyAccessGame, layoutGameTags, lockedGameImage);
                                AppUtils.hideViews(layoutPremiumGame, layoutNewGame, layoutUpdatedGame, tierProgressView, category, playingFriendsView);
                                textEarlyAccessCost.setText(AppUtils.formatPrice(game.getPriceToOpen()));
                            }
                            break;
                        default:
                            bindUnlockedGame(game);
                            break;
                    }
                } else {
                    bindUnlockedGame(game);
                }
            } else {
                // Any nonzero score takes this branch, negative values included, and the tag is
                // then not consulted at all.
                ImageLoader.loadImage(gameImg, game.getImage());
                // set tiers
                tierProgressView.setData(game.getMyTier());
                AppUtils.showViews(tierProgressView);
                // The tag layout and lock image are hidden here because a recycled row may still
                // show them from a tagged game.
                AppUtils.hideViews(category, playingFriendsView, layoutGameTags, lockedGameImage);
            }

            // The listener is replaced on each non-placeholder bind, so a tap reports the game
            // currently bound rather than one from an earlier item.
            itemView.setOnClickListener(view -> handleItemClick(itemClickListener, game, view));
        }

        /**
         * Plays the opening sound and then reports the game with position 0, whatever the row's
         * real position is.
         */
        private static void handleItemClick(ItemClickListener2<NewGame> itemClickListener, NewGame game, View view) {
            if (itemClickListener != null) {
                AppUtils.playSound(R.raw.sound_new_game_opening);
                itemClickListener.onItemClick(game, 0);
            }
        }

        /**
         * Shared look for unlocked, untagged or unknown-tag games: a plain image load, the
         * category shown, and the tier progress, tags, lock and friends views hidden.
         */
        private void bindUnlockedGame(NewGame game) {
            ImageLoader.loadImage(gameImg, game.getImage());
            AppUtils.hideViews(playingFriendsView);
            AppUtils.showViews(category);
            AppUtils.hideViews(tierProgressView, layoutGameTags, lockedGameImage);
        }
    }
}
