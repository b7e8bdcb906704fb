/*
 * Fills a carousel of games where each row puts the user's own score beside the lowest score among
 * the players they follow. Binding reads the game's name, image and score list, picks the lowest
 * followed score and loads both avatars. A click sends the game to the listener with a ScreenName
 * carrying the row position. The profile is never null inside the adapter, since the constructor
 * and update both put an empty Profile in its place.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.GameListener;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

import java.util.List;

public class FeedEasyToBeatRecyclerAdapter extends RecyclerAdapter<Game> {

    private String title;
    private GameListener<Game> listener;
    private Profile profile;

    public FeedEasyToBeatRecyclerAdapter(Context context, String title, List<Game> items, GameListener<Game> listener,
                                         Profile profile) {
        super(context);
        this.title = title;
        this.items = items;
        this.listener = listener;
        this.profile = profile == null ? new Profile() : profile;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_friend_easy_to_beat, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {

        final ViewHolder holder = (ViewHolder) h;
        Game game = items.get(position);

        holder.textGameName.setText(game.getName());
        ImageLoader.load(contextRef.get(), holder.imageGame, game.getImage(), R.drawable.ic_game_placeholder);

        holder.itemView.setOnClickListener(v -> onItemClick(game, position, v));

        // The game's followed-player score list must hold at least one entry, because
        // findBestScore reads its first element unconditionally.
        Score bestScore = findBestScore(game.getMyFollowingScores());

        ImageLoader.load(contextRef.get(), holder.imageAvatarUser, bestScore.getPhoto(), R.drawable.ic_avatar_placeholder);
        // Uses the profile given to the adapter, which is an empty Profile when none was supplied.
        ImageLoader.load(contextRef.get(), holder.imageAvatarMe, profile.getPhoto(), R.drawable.ic_avatar_placeholder);

        holder.textNameUser.setText(bestScore.getFirstNameWithLastNameOneChar());
        holder.textScoreUser.setText(String.valueOf(bestScore.getScore()));
        holder.textScoreMe.setText(String.valueOf(game.getMyScore()));
    }

    private void onItemClick(Game game, int position, View v) {
        if (listener != null) {
            // A new ScreenName per click, with fixed screen and section labels and the clicked
            // row's position.
            listener.onGameClick(game, new ScreenName("feed", "carousel games easy to beat", null, position));
        }
    }

    // Picks the lowest score, the last one on ties
    private Score findBestScore(List<Score> scores) {
        // Scanning starts from the first score and uses <=, so with scores 120, 80, 80 the result
        // is the third entry.
        Score result = scores.get(0);
        for (int i = 1; i < scores.size(); i++) {
            if (scores.get(i).getScore() <= result.getScore()) {
                result = scores.get(i);
            }
        }
        return result;
    }

    /**
     * Replaces the context, data and collaborators so a reused adapter can show new content; a
     * null profile becomes an empty Profile, as in the constructor.
     */
    public final void update(Context context, String title, List<Game> items, GameListener<Game> listener,
                             Profile profile) {
        setContext(context);
        this.title = title;
        this.items = items;
        this.listener = listener;
        this.profile = profile == null ? new Profile() : profile;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_game)
        TextView textGameName;
        @BindView(R.id.image_game)
        ImageView imageGame;
        @BindView(R.id.image_play)
        ImageView buttonPlay;
        @BindView(R.id.image_avatar_me)
        BezelImageView imageAvatarMe;
        @BindView(R.id.image_avatar_user)
        BezelImageView imageAvatarUser;
        @BindView(R.id.text_score_me)
        TextView textScoreMe;
        @BindView(R.id.text_score_user)
        TextView textScoreUser;
        @BindView(R.id.text_name_user)
        TextView textNameUser;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view; the binding throws if any of them is
            // missing.
            ButterKnife.bind(this, view);
        }
    }


}
