package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.viewholder.BaseViewHolder;
import com.galvibex.android.app.helper.listener.GameClickListener;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;

import java.util.List;

/**
 * The genre and latest-games lists (GamesActivity, LatestGamesActivity): each row holds one group
 * of games (the screens group them with AppUtils.prepareGames/partition), each game with its
 * picture, name and developer, a heart with its favourites count, a menu button and, while the
 * game still needs invitations to unlock, an invite button. Taps go to the listener with the game
 * and its place in the whole list (counted across the rows), which setFavoured takes back.
 */
public class GameListAdapter2 extends RecyclerAdapter<List<Game>> {

    private final GameClickListener<Game> listener;

    public GameListAdapter2(Context context, GameClickListener<Game> listener) {
        super(context);
        this.listener = listener;
    }

    public void setGames(List<List<Game>> rows) {
        setItems(rows);
    }

    /** Sets the favoured state of the game at the given place of the whole list and redraws it. */
    public void setFavoured(boolean favoured, int position) {
        int place = 0;
        for (int row = 0; row < items.size(); row++) {
            List<Game> games = items.get(row);
            if (position < place + games.size()) {
                games.get(position - place).setFavoured(favoured);
                notifyItemChanged(row);
                return;
            }
            place += games.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row_game_list2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int rowPosition) {
        LinearLayout row = (LinearLayout) holder.itemView;
        row.removeAllViews();
        int first = 0;
        for (int i = 0; i < rowPosition; i++) {
            first += items.get(i).size();
        }
        List<Game> games = items.get(rowPosition);
        for (int i = 0; i < games.size(); i++) {
            row.addView(bindGame(row, games.get(i), first + i));
        }
    }

    private View bindGame(ViewGroup row, final Game game, final int position) {
        View cell = LayoutInflater.from(row.getContext()).inflate(R.layout.adapter_row_game_list2_cell, row, false);
        ImageLoader.loadImage((ImageView) cell.findViewById(R.id.image_game), game.getImage(), R.drawable.ic_placeholder_game);
        ((TextView) cell.findViewById(R.id.text_game_name)).setText(game.getName());
        TextView developer = cell.findViewById(R.id.text_developer);
        developer.setText(game.getDeveloperName());
        ImageView favour = cell.findViewById(R.id.btn_favour);
        favour.setImageResource(game.isFavoured() ? R.drawable.ic_menu_heart_full_green : R.drawable.ic_menu_heart_full);
        ((TextView) cell.findViewById(R.id.text_favourites)).setText(String.valueOf(game.getFavourites()));
        TextView invite = cell.findViewById(R.id.btn_invite);
        boolean needsInvitations = !game.isAlreadyUnlocked() && game.getInvitationsToNeed() > 0;
        invite.setVisibility(needsInvitations ? View.VISIBLE : View.GONE);
        invite.setText(AppUtils.getString(R.string.text_game_l_invite, game.getInvitationsToNeed()));

        cell.findViewById(R.id.image_game).setOnClickListener(v -> listener.onGameClick(game, position));
        developer.setOnClickListener(v -> listener.onDeveloperClick(game, position));
        favour.setOnClickListener(v -> listener.onFavouriteClick(game, position));
        cell.findViewById(R.id.btn_menu).setOnClickListener(v -> listener.onMenuClick(game, position));
        invite.setOnClickListener(v -> listener.onInviteClick(game, position));
        return cell;
    }
}
