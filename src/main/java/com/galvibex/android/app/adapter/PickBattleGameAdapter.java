/*
 * Shows NewGame items as rows a player picks from. Each row is either a "random game" placeholder
 * or a real game with artwork, name and a genre/plays line. onCreateViewHolder inflates a row, and
 * the ViewHolder binds its views by id. onBindViewHolder takes the item at the position and passes
 * it, the context and the click listener to ViewHolder.bind. bind chooses which image, tier, lock
 * and tag views show, based on the placeholder flag, the player's score, the tag string and the
 * unlocked flag. A tap reports the game to the listener with 0 as the second argument.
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
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.TierProgressView;

import java.util.List;

public class PickBattleGameAdapter extends RecyclerAdapter<NewGame> {

    /**
     * May be null. Every click handler checks it before calling.
     */
    private ItemClickListener2<NewGame> itemClickListener;

    public PickBattleGameAdapter(Context context, ItemClickListener2<NewGame> listener) {
        super(context);
        itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent supplies the layout params, but attachToRoot is false because the RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_pick_battle_game, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        // items and contextRef come from RecyclerAdapter, and position must lie within items.
        final NewGame game = items.get(position);
        vh.bind(contextRef.get(), game, itemClickListener);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it change what
     * onBindViewHolder later binds.
     */
    public List<NewGame> getItems(){
        return items;
    }

    /**
     * Holds one row's views. The binding class fills the fields when the constructor calls
     * ButterKnife.bind.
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
            // After this call every annotated field points at a view in this row, which bind
            // relies on.
            ButterKnife.bind(this, view);
        }

        /**
         * Holders are reused for different games, so each branch sets visibility itself for the
         * views it uses. A view that one branch hides must be shown again by any branch that needs
         * it.
         */
        public void bind(Context context, final NewGame game, final ItemClickListener2<NewGame> itemClickListener) {
            // A placeholder row shows the random-game image and a fixed title, with no category,
            // tier, tags or lock.
            if (game.isRandomPlaceholder()) {
                gameImg.setVisibility(View.GONE);
                imageRandomGame.setVisibility(View.VISIBLE);
                category.setVisibility(View.GONE);
                AppUtils.hideViews(tierProgressView, layoutGameTags, lockedGameImage);
                name.setText(context.getString(R.string.text_random_game));
                // The placeholder's tap handler is attached to rootLayout, not itemView.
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
                // The plural form is chosen by the play count, and the formatted count is passed
                // as the format argument.
                String gamePlaysText = AppUtils.getQuantityText(R.plurals.text_profile_plays, game.getGamePlays(),
                        AppUtils.formatCount(game.getGamePlays()));
                // Only the first genre is used. With plays text P, genres [Puzzle, Arcade] give
                // "Puzzle | P", and an empty genre list gives just P.
                if (game.getGenresNames().size() > 0) {
                    category.setText(game.getGenresNames().get(0) + " | " + gamePlaysText);
                } else {
                    category.setText(gamePlaysText);
                }
                // When the score is zero, the tag decides the row's look. Any other score shows
                // the tier view instead, and the tag is ignored.
                if (game.getMyScore() == 0) {
                    if (game.getTag() != null) {
                        // A null tag, or any string other than these four, falls back to a plain
                        // row.
                        switch (game.getTag()) {
                            case "early_access":
                                // An unlocked early-access game looks like an ordinary game. A
                                // locked one gets a blurred image, a lock icon, the early-access
                                // label and the formatted unlock price, and its category line is
                                // hidden.
                                if (game.isAlreadyUnlocked()) {
                                    bindPlainGame(game);
                                } else {
                                    ImageLoader.loadBlurredImage(AppController.getAppContext(), gameImg, game.getImage(), 20);
                                    AppUtils.showViews(layoutEarlyAccessGame, layoutGameTags, lockedGameImage);
                                    AppUtils.hideViews(layoutPremiumGame, layoutNewGame, layoutUpdatedGame, tierProgressView, category);
                                    textEarlyAccessCost.setText(AppUtils.formatPrice(game.getPriceToOpen()));
                                }
                                break;
                            // Same as early access, but with the premium label and cost field.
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
                            // A new or updated game shows its label with the full image, no lock
                            // and no category line, whatever its unlocked flag.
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
                    // A played game shows the player's tier in place of the category line and
                    // tags.
                    ImageLoader.loadImage(gameImg, game.getImage());
                    tierProgressView.setData(game.getMyTier());
                    AppUtils.showViews(tierProgressView);
                    AppUtils.hideViews(category, layoutGameTags, lockedGameImage);
                }


                // Set on every non-placeholder bind. It replaces the listener left by the holder's
                // previous game, so a tap reports this game.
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
         * Fallback for the plain row: full image and category line, with tier, tags and lock
         * hidden. It hides only the layoutGameTags container and leaves the individual tag layouts
         * as they were.
         */
        private void bindPlainGame(NewGame game) {
            ImageLoader.loadImage(gameImg, game.getImage());
            AppUtils.showViews(category);
            AppUtils.hideViews(tierProgressView, layoutGameTags, lockedGameImage);
        }
    }
}
