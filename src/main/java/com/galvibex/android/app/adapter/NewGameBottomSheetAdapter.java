/*
 * Lists games in a bottom sheet, one row per game, with an optional extra row that shows only a
 * loading spinner. The constructor adopts the passed list as the adapter's items and appends a
 * placeholder game when asked. Every row uses the same layout, and ViewHolder.bind decides what
 * each row shows. The choices are the player's tier progress when they have a score, a tagged card
 * for new, updated, premium or early-access games, or a plain card with the category line. Tapping
 * a row reports its game to the click listener.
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

public class NewGameBottomSheetAdapter extends RecyclerAdapter<NewGame> {

    private ItemClickListener2<NewGame> itemClickListener;

    public NewGameBottomSheetAdapter(Context context, ItemClickListener2<NewGame> clickListener, List<NewGame> exclude, boolean addRandomPlaceholder) {
        super(context);
        itemClickListener = clickListener;
        // The passed list object itself becomes the items, so the placeholder added below goes
        // into that same list.
        items = exclude;

        if (addRandomPlaceholder) {
            NewGame placeholder = new NewGame();
            placeholder.setRandomPlaceholder(true);
            // Appended last, so the spinner row appears at the end of the list.
            items.add(placeholder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted: every row, including the placeholder, inflates this one
        // layout.
        LayoutInflater inflater = LayoutInflater.from(contextRef.get());

        View v = inflater.inflate(R.layout.adapter_row_games_bottom_sheet, parent, false);

        return new NewGameBottomSheetAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only returns this holder type, so the cast cannot fail.
        final NewGameBottomSheetAdapter.ViewHolder viewHolder = (NewGameBottomSheetAdapter.ViewHolder) holder;

        viewHolder.bind(items.get(position), itemClickListener);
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final NewGame game, final ItemClickListener2<NewGame> itemClickListener) {
            // The placeholder shows only the spinner and returns before any game data is read or a
            // click listener is set. The else branch undoes that state when a recycled row
            // receives a real game.
            if (game.isRandomPlaceholder()) {
                rootLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                return;
            } else {
                rootLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            name.setText(game.getName());

            // The play count both selects the plural form and, once formatted, is the number
            // placed into it.
            String plays = AppUtils.getQuantityString(R.plurals.text_profile_plays, game.getGamePlays(), AppUtils.formatNumber(game.getGamePlays()));

            // Only the first genre is shown. With genres the line reads like "Puzzle | <plays
            // text>", and without them it is just the plays text.
            if (game.getGenresNames().size() > 0) {
                category.setText(game.getGenresNames().get(0) + " | " + plays);
            } else {
                category.setText(plays);
            }

            // A nonzero personal score takes priority over any tag: the row shows tier progress
            // and hides the category, the friends view, the tags and the lock icon.
            if (game.getMyScore() != 0) {
                ImageLoader.loadImage(gameImg, game.getImage());

                tierProgressView.setData(game.getMyTier());
                AppUtils.showViews(tierProgressView);
                AppUtils.hideViews(category, playingFriendsView, layoutGameTags, lockedGameImage);
            } else if (game.getTag() != null) {
                String tag = game.getTag();
                switch (tag) {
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
                    case "premium":
                        // A premium game flagged as already unlocked gets the plain card from
                        // bindLockedState instead of the priced, blurred look.
                        if (game.isAlreadyUnlocked()) {
                            bindLockedState(game);
                        } else {
                            // The cover is loaded blurred, and the lock icon, the premium tag and
                            // the price to open are shown.
                            ImageLoader.loadBlurredImage(AppController.getContext(), gameImg, game.getImage(), 20);
                            AppUtils.showViews(layoutPremiumGame, layoutGameTags, lockedGameImage);
                            AppUtils.hideViews(layoutEarlyAccessGame, layoutNewGame, layoutUpdatedGame, tierProgressView, category, playingFriendsView);

                            textPremiumCost.setText(AppUtils.formatPrice(game.getPriceToOpen()));
                        }
                        break;
                    case "early_access":
                        // Same rule as premium: once unlocked, the early-access game gets the
                        // plain card.
                        if (game.isAlreadyUnlocked()) {
                            bindLockedState(game);
                        } else {
                            ImageLoader.loadBlurredImage(AppController.getContext(), gameImg, game.getImage(), 20);
                            AppUtils.showViews(layoutEarlyAccessGame, layoutGameTags, lockedGameImage);
                            AppUtils.hideViews(layoutPremiumGame, layoutNewGame, layoutUpdatedGame, tierProgressView, category, playingFriendsView);

                            textEarlyAccessCost.setText(AppUtils.formatPrice(game.getPriceToOpen()));
                        }
                        break;
                    default:
                        bindLockedState(game);
                        break;
                }
            } else {
                bindLockedState(game);
            }


            // The listener is reassigned on every real bind, so a recycled row reports the game it
            // currently shows.
            itemView.setOnClickListener(view1 -> handleItemClick(itemClickListener, game, view1));
        }

        /**
         * Taps are ignored when no listener was given.
         */
        private void handleItemClick(ItemClickListener2<NewGame> itemClickListener, NewGame game, View view1) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(game, 0);
            }
        }

        /**
         * Shared plain look: the normal cover and the category line, with tier progress, tags,
         * lock and friends hidden. It leaves the individual tag layouts as they were.
         */
        private void bindLockedState(NewGame game) {
            ImageLoader.loadImage(gameImg, game.getImage());

            AppUtils.hideViews(playingFriendsView);
            AppUtils.showViews(category);
            AppUtils.hideViews(tierProgressView, layoutGameTags, lockedGameImage);
        }
    }
}
