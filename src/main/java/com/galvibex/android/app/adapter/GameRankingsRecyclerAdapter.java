/*
 * Lists a user's ranking for each game, plus a footer row with a button. getItemViewType marks the
 * last position as the footer (type 3) and every other position as a game row (type 1).
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. A game row takes
 * one of several looks: with a nonzero own score it shows tier progress. Otherwise the game's tag
 * picks a locked early access or premium look with its price, a new or updated badge, or the
 * default look with genre and play count. Row clicks go to the given listener; the footer button
 * posts an event on the default EventBus.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.event.ui.EmptyPlaceholderClickEvent;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Ranking;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.TierProgressView;

import org.greenrobot.eventbus.EventBus;

public class GameRankingsRecyclerAdapter extends RecyclerAdapter<Ranking> {
    /**
     * May be null. Row clicks are then ignored.
     */
    private final ItemClickListener2<Ranking> listener;

    public GameRankingsRecyclerAdapter(Context context, ItemClickListener2<Ranking> listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Whatever getItemCount returns, its last position is the footer. For example, a count of 4
     * gives game rows at positions 0 to 2 and the footer at 3, so the item at the last position is
     * never bound as a ranking.
     */
    @Override
    public int getItemViewType(int position) {
        // The last position holds the footer
        if (position == getItemCount() - 1)
            return 3;
        else
            return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 gets the footer layout.
        if (viewType == 1) {
            return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_rankings_by_game, parent, false));
        } else {
            return new FooterViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.layout_footer_rankings_by_game, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder h = (ViewHolder) holder;
            Ranking ranking = items.get(position);
            // A position of -1 means the game has not been played. The ranking block is then
            // hidden, though its texts are still set below.
            boolean isPlayed = ranking.getPosition() != -1;

            h.name.setText(ranking.getGame().getName());
            h.layoutRanking.setVisibility(isPlayed ? View.VISIBLE : View.GONE);
            h.ranking.setText(AppUtils.formatPosition(ranking.getPosition()));
            h.score.setText(String.valueOf(ranking.getScore()));

            // The plural form is chosen by the raw play count, while the number shown is the
            // formatted one.
            String playsText = AppUtils.getQuantityString(R.plurals.text_profile_plays, ranking.getGame().getGamePlays(), AppUtils.formatNumber(ranking.getGame().getGamePlays()));

            // Only the first genre is shown. For example, a first genre "Puzzle" gives "Puzzle | "
            // followed by the plays text. With no genres, only the plays text is shown.
            if (ranking.getGame().getGenresNames().size() > 0) {
                h.category.setText(ranking.getGame().getGenresNames().get(0) + " | " + playsText);
            } else {
                h.category.setText(playsText);
            }

            // A score of 0 hands the look to the game's tag. Any other score skips the tags and
            // shows the tier progress instead.
            if (ranking.getGame().getMyScore() == 0) {
                if (ranking.getGame().getTag() != null) {
                    String gameTag = ranking.getGame().getTag();
                    // The tag is matched exactly. Any other tag takes the default branch, and a
                    // null tag takes the else branch; both give the default look.
                    switch (gameTag) {
                        case "early_access":
                            // An unlocked early access game looks like an ordinary one. A locked
                            // one loads its image through loadLockedImage, shows the early access
                            // badge and lock icon, hides category and tier, and shows the price to
                            // open.
                            if (ranking.getGame().isAlreadyUnlocked()) {
                                bindDefaultState(h, ranking.getGame());
                            } else {
                                ImageLoader.loadLockedImage(AppController.getContext(), h.gameImg, ranking.getGame().getImage(), 20);
                                // Each look both shows and hides its views, because a recycled
                                // holder may still carry the visibility left by another look.
                                AppUtils.showViews(h.layoutEarlyAccessGame, h.layoutGameTags, h.lockedGameImage);
                                AppUtils.hideViews(h.layoutPremiumGame, h.layoutNewGame, h.layoutUpdatedGame, h.tierProgressView, h.category);
                                h.textEarlyAccessCost.setText(AppUtils.formatPrice(ranking.getGame().getPriceToOpen()));
                            }
                            break;

                        case "new":
                            ImageLoader.loadImage(h.gameImg, ranking.getGame().getImage());
                            ImageLoader.loadImage(h.gameImg, ranking.getGame().getImage());
                            // The new badge shows inside the tag container. The category line and
                            // tier progress are hidden, so no play count is shown for such games.
                            AppUtils.showViews(h.layoutNewGame, h.layoutGameTags);
                            AppUtils.hideViews(h.layoutEarlyAccessGame, h.layoutPremiumGame, h.lockedGameImage, h.layoutUpdatedGame, h.category, h.tierProgressView);
                            break;

                        case "updated":
                            ImageLoader.loadImage(h.gameImg, ranking.getGame().getImage());
                            ImageLoader.loadImage(h.gameImg, ranking.getGame().getImage());
                            AppUtils.showViews(h.layoutUpdatedGame, h.layoutGameTags);
                            AppUtils.hideViews(h.layoutEarlyAccessGame, h.layoutPremiumGame, h.layoutNewGame, h.lockedGameImage, h.category, h.tierProgressView);
                            break;

                        case "premium":
                            // Premium follows the same pattern as early access, with the premium
                            // badge and premium price text instead.
                            if (ranking.getGame().isAlreadyUnlocked()) {
                                bindDefaultState(h, ranking.getGame());
                            } else {
                                ImageLoader.loadLockedImage(AppController.getContext(), h.gameImg, ranking.getGame().getImage(), 20);
                                AppUtils.showViews(h.layoutPremiumGame, h.layoutGameTags, h.lockedGameImage);
                                AppUtils.hideViews(h.layoutEarlyAccessGame, h.layoutNewGame, h.layoutUpdatedGame, h.tierProgressView, h.category);
                                h.textPremiumCost.setText(AppUtils.formatPrice(ranking.getGame().getPriceToOpen()));
                            }
                            break;

                        default:
                            bindDefaultState(h, ranking.getGame());
                            break;

                    }
                } else {
                    bindDefaultState(h, ranking.getGame());
                }
            } else {
                // Scored games show their tier from getMyTier. The tag container is hidden, which
                // also hides any badge inside it.
                ImageLoader.loadImage(h.gameImg, ranking.getGame().getImage());
                h.tierProgressView.setData(ranking.getGame().getMyTier());
                AppUtils.showViews(h.tierProgressView);
                AppUtils.hideViews(h.category, h.layoutGameTags, h.lockedGameImage);
            }

            // A new listener is set on each bind. It keeps the ranking from this bind, but reads
            // the holder's adapter position at click time.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(ranking, holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The footer click bypasses the listener. It posts an
                    // EmptyPlaceholderClickEvent with true to the default EventBus for any
                    // registered subscriber.
                    EventBus.getDefault().post(new EmptyPlaceholderClickEvent(true));
                }
            });
        }

    }

    /**
     * The default look is the plain image with the category line shown, and tier progress, tag
     * container and lock icon hidden. The individual badge layouts keep their visibility, but
     * their hidden container keeps them off screen.
     */
    private void bindDefaultState(ViewHolder h, Game game) {
        ImageLoader.loadImage(h.gameImg, game.getImage());
        AppUtils.showViews(h.category);
        AppUtils.hideViews(h.tierProgressView, h.layoutGameTags, h.lockedGameImage);
    }

    /**
     * Holds a game row's views. ButterKnife.bind fills them in the constructor, and
     * onBindViewHolder reads them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_root)
        LinearLayout layoutRoot;
       
        @BindView(R.id.text_name)
        TextView name;
        @BindView(R.id.text_category)
        TextView category;
        @BindView(R.id.tier_progress_view)
        TierProgressView tierProgressView;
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
        @BindView(R.id.text_premium_cost)
        TextView textPremiumCost;
        @BindView(R.id.layout_game_tags)
        View layoutGameTags;
        @BindView(R.id.image_game)
        BezelImageView gameImg;
        @BindView(R.id.layout_ranking)
        LinearLayout layoutRanking;
        @BindView(R.id.text_ranking)
        TextView ranking;
        @BindView(R.id.text_score)
        TextView score;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The footer row holder, with its only field being the button. Its constructor is
     * package-private, and the adapter creates it in onCreateViewHolder.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_empty_placeholder)
        Button btnEmpty;

        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
