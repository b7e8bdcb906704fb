/*
 * Lists Game items in the same row layout that PickBattleGameAdapter uses, for a player to choose
 * one. A row is either a "random game" placeholder or a real game showing its artwork, name, genre
 * and plays. onCreateViewHolder inflates the shared row layout, and onBindViewHolder passes the
 * item at the position to ViewHolder.bind together with the context and listener. bind decides
 * what to show from the placeholder flag, the player's score, the tag and the unlocked flag. A tap
 * calls the listener with the game and 0.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.TierProgressView;

public class PickGameAdapter extends RecyclerAdapter<Game> {

    /**
     * Can be null, and each click handler checks for that.
     */
    private ItemClickListener2<Game> itemClickListener;

    public PickGameAdapter(Context context, ItemClickListener2<Game> listener) {
        super(context);
        itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the battle-pick row layout. attachToRoot is false because the RecyclerView adds
        // the row to parent itself.
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_pick_battle_game, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        // items and contextRef belong to RecyclerAdapter, and position has to index into items.
        final Game game = items.get(position);
        vh.bind(contextRef.get(), game, itemClickListener);
    }

    /**
     * One row's views, filled in when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.game_img)
        BezelImageView gameImg;
        @BindView(R.id.image_random_game)
        ImageView imageRandomGame;
        @BindView(R.id.root_layout)
        LinearLayout rootLayout;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.text_category)
        TextView category;
        @BindView(R.id.tier_progress_view)
        TierProgressView tierProgressView;
        @BindView(R.id.image_locked_game)
        ImageView lockedGameImage;

        // layout tags
        @BindView(R.id.layout_premium_game)
        View layoutPremiumGame;
        @BindView(R.id.layout_early_access_game)
        View layoutEarlyAccessGame;
        @BindView(R.id.layout_new_game)
        View layoutNewGame;
        @BindView(R.id.layout_updated_game)
        View layoutUpdatedGame;
        @BindView(R.id.text_early_access_game_cost)
        TextView textEarlyAccessCost;
        @BindView(R.id.text_premium_game_cost)
        TextView textPremiumCost;
        @BindView(R.id.layout_game_tags)
        View layoutGameTags;

        public ViewHolder(View view) {
            super(view);
            // Every @BindView field refers to a view of this row once this returns.
            ButterKnife.bind(this, view);
        }

        /**
         * A holder may be rebound to another game, so each branch sets visibility for the views it
         * depends on rather than assuming their previous state.
         */
        public void bind(Context context, final Game game, final ItemClickListener2<Game> itemClickListener) {
            // The placeholder shows the random-game image and a fixed title, and hides category,
            // tier, tags and lock together.
            if (game.isRandomPlaceholder()) {
                gameImg.setVisibility(View.GONE);
                imageRandomGame.setVisibility(View.VISIBLE);
                AppUtils.hideViews(category, tierProgressView, layoutGameTags, lockedGameImage);
                name.setText(context.getString(R.string.text_random_game));
                // The placeholder's click handler is set on rootLayout, whereas real games use
                // itemView.
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(game, 0);
                        }
                    }
                });
            } else {
                imageRandomGame.setVisibility(View.GONE);
                gameImg.setVisibility(View.VISIBLE);
                name.setText(game.getName());
                // The plural form is picked by the play count, and the formatted count fills the
                // text.
                String gamePlaysText = AppUtils.getQuantityText(R.plurals.text_profile_plays, game.getGamePlays(),
                        AppUtils.formatCount(game.getGamePlays()));
                // Only the first genre appears. With plays text P, genres [Racing] give "Racing |
                // P", and no genres give P alone.
                if (game.getGenresNames().size() > 0) {
                    category.setText(game.getGenresNames().get(0) + " | " + gamePlaysText);
                } else {
                    category.setText(gamePlaysText);
                }
                // A zero score means the tag chooses the look. A nonzero score shows the tier view
                // and skips the tag.
                if (game.getMyScore() == 0) {
                    if (game.getTag() != null) {
                        // Unknown tag strings and a null tag both end in a plain row.
                        switch (game.getTag()) {
                            case "early_access":
                                // Once unlocked, an early-access game is shown as a plain game.
                                // While locked, it shows a blurred image, the lock, the
                                // early-access label and its formatted price, with the category
                                // line hidden.
                                if (game.isAlreadyUnlocked()) {
                                    bindPlainGame(game);
                                } else {
                                    ImageLoader.loadBlurredImage(AppController.getAppContext(), gameImg, game.getImage(), 20);
                                    AppUtils.showViews(layoutEarlyAccessGame, layoutGameTags, lockedGameImage);
                                    AppUtils.hideViews(layoutPremiumGame, layoutNewGame, layoutUpdatedGame, tierProgressView, category);
                                    textEarlyAccessCost.setText(AppUtils.formatPrice(game.getPriceToOpen()));
                                }
                                break;
                            // Premium follows the early-access pattern, with the premium label and
                            // price field.
                            case "premium":
                                if (game.isAlreadyUnlocked()) {
                                    bindPlainGame(game);
                                } else {
                                    ImageLoader.loadBlurredImage(AppController.getAppContext(), gameImg, game.getImage(), 20);
                                    AppUtils.showViews(layoutPremiumGame, layoutGameTags, lockedGameImage);
                                    AppUtils.hideViews(layoutEarlyAccessGame, layoutNewGame, layoutUpdatedGame, tierProgressView, category);
                                    textPremiumCost.setText(AppUtils.formatPrice(game.getPriceToOpen()));
                                }
                                break;
                            // New and updated games show their label over the full image, with no
                            // lock or category, whatever their unlocked flag.
                            case "new":
                                ImageLoader.loadImage(gameImg, game.getImage());
                                ImageLoader.loadImage(gameImg, game.getImage());
                                AppUtils.showViews(layoutNewGame, layoutGameTags);
                                AppUtils.hideViews(layoutEarlyAccessGame, layoutPremiumGame, lockedGameImage, layoutUpdatedGame,category, tierProgressView);
                                break;
                            case "updated":
                                ImageLoader.loadImage(gameImg, game.getImage());
                                ImageLoader.loadImage(gameImg, game.getImage());
                                AppUtils.showViews(layoutUpdatedGame, layoutGameTags);
                                AppUtils.hideViews(layoutEarlyAccessGame, layoutPremiumGame, layoutNewGame, lockedGameImage, category, tierProgressView);
                                break;
                            default:
                                bindPlainGame(game);
                        }
                    } else {
                        bindPlainGame(game);
                    }
                } else {
                    // A game with a score shows the player's tier and hides category, tags and
                    // lock.
                    ImageLoader.loadImage(gameImg, game.getImage());
                    tierProgressView.setData(game.getMyTier());
                    AppUtils.showViews(tierProgressView);
                    AppUtils.hideViews(category, layoutGameTags, lockedGameImage);
                }


                // Set on each non-placeholder bind, replacing the previous game's listener on this
                // reused holder.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(game, 0);
                        }
                    }
                });
            }
        }

        /**
         * Plain row: full image and category, with tier, tags and lock hidden. Individual tag
         * layouts are left as they were, and only their layoutGameTags container is hidden.
         */
        private void bindPlainGame(Game game) {
            ImageLoader.loadImage(gameImg, game.getImage());
            AppUtils.showViews(category);
            AppUtils.hideViews(tierProgressView, layoutGameTags, lockedGameImage);
        }
    }
}
