package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.ui.activity.GameActivity;

import java.util.ArrayList;

/**
 * A horizontal carousel of games (the feed's last played, the profile's favourites), drawn with the
 * game rows of GameBottomSheetAdapter. A click opens the game, named for the screen and section that list it.
 * addPlaceholder appends the random placeholder row, as GameBottomSheetAdapter does.
 */
public class GameCarouselAdapter extends RecyclerAdapter<NewGame> {
    private final String screen;
    private final String section;
    private final String source;

    public GameCarouselAdapter(Context context, ArrayList<NewGame> games, String screen, String section,
                               String source, boolean addPlaceholder) {
        super(context);
        this.screen = screen;
        this.section = section;
        this.source = source;
        updateData(context, games, addPlaceholder);
    }

    public void updateData(Context context, ArrayList<NewGame> games, boolean addPlaceholder) {
        attachContext(context);
        if (addPlaceholder) {
            NewGame game = new NewGame();
            game.setRandomPlaceholder(true);
            games.add(game);
        }
        setItems(games);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameBottomSheetAdapter.ViewHolder(LayoutInflater.from(contextRef.get())
                .inflate(R.layout.adapter_row_games_bottom_sheet, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GameBottomSheetAdapter.ViewHolder) holder).bind(items.get(position),
                (game, p) -> openGame(game, holder.getAdapterPosition()), false);
    }

    private void openGame(NewGame game, int position) {
        GameActivity.start(contextRef.get(), new Game(game), new ScreenName(screen, section, source, position));
    }
}
