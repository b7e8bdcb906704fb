/*
 * Fills a horizontal carousel of game cards, each with its leaderboard section drawn by the shared
 * game-with-leaderboard holder. Binding sets the card's trailing margin, then hands the game,
 * listener, position, developer logo and ScreenName to that holder. An anonymous logged-in user
 * then sees a sign-up prompt with followings hidden; everyone else gets the fallback leaderboard
 * content.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.viewholder.common.GameWithLeaderboardViewHolder;
import com.galvibex.android.app.common.Emoticons;
import com.galvibex.android.app.helper.listener.GameListener;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.util.AppUtils;

import java.util.List;

public class FeedHorizontalGamesRecyclerAdapter extends RecyclerAdapter<Game> {

    private GameListener<Game> listener;
    private ScreenName screenName;

    public FeedHorizontalGamesRecyclerAdapter(Context context, List<Game> items, GameListener<Game> listener, ScreenName screenName) {
        super(context);
        this.items = items;
        this.listener = listener;
        this.screenName = screenName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_feed_horizontal_games, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        final ViewHolder holder = (ViewHolder) h;
        Game game = items.get(position);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams();
        // Every card but the last gets an 8 dp right margin: with three games, positions 0 and 1
        // get 8 dp and position 2 gets none.
        params.setMargins(0, 0, getItemCount() == 1 || position == getItemCount() - 1 ? 0 : AppUtils.dpToPx(8), 0);

        holder.cardView.setLayoutParams(params);
        // Asks for a new layout pass so the changed margin takes effect on a reused view.
        holder.cardView.requestLayout();

        // A game without a developer passes an empty logo string; the position passed is the
        // holder's current adapter position, not the bind argument.
        holder.bindWithListener(contextRef.get(), game, listener, h.getAdapterPosition(),
                game.getDeveloper() != null ? game.getDeveloper().getLogo() : "", screenName);

        // With no logged-in user the else branch runs and binds the fallback content.
        if (Profile.getLoggedInUser() != null && Profile.getLoggedInUser().isAnonymous()) {
            holder.layoutSignUp.setVisibility(View.VISIBLE);
            holder.textSignUp.setText(R.string.text_sign_up_to_see_leaderboards_atc);
            AppUtils.appendEmoticon(holder.textSignUp, Emoticons.BICEPS.getCode());
            holder.btnSignUp.setOnClickListener(this::onSignUpClick);
            holder.hideFollowings();
        } else {
            holder.layoutSignUp.setVisibility(View.GONE);
            holder.bindFallback(contextRef.get(), game);
        }
    }

    private void onSignUpClick(View view) {
        listener.onSignUpClick();
    }

    /**
     * Swaps in new context, data and collaborators so the adapter can be reused.
     */
    public final void update(Context context, List<Game> items, GameListener<Game> listener, ScreenName screenName) {
        setContext(context);
        this.items = items;
        this.listener = listener;
        this.screenName = screenName;
    }

    public static class ViewHolder extends GameWithLeaderboardViewHolder {

        @BindView(R.id.layout_card_view)
        CardView cardView;
        @BindView(R.id.layout_sign_up)
        LinearLayout layoutSignUp;
        @BindView(R.id.text_sign_up)
        TextView textSignUp;
        @BindView(R.id.btn_sign_up)
        View btnSignUp;

        public ViewHolder(View view) {
            super(view);
            // Binds this subclass's annotated fields to the row view after the parent constructor
            // has run.
            ButterKnife.bind(this, view);
        }
    }
}
