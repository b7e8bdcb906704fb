/*
 * Game details response carrying the game URL, replay data, the player's own high score, the
 * scores of better and worse players, genres and a one_experience_point value. The helpers work on
 * the better-players list: getBeatenFollowerPosition finds the first player a new score beats who
 * has not yet been reported, and markBeatenFollowerAsShown flags that index, so calling them in
 * that order reports each beaten player once.
 */
package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameDetailsResult implements Serializable {
    @SerializedName("url")
    private String url;
    @SerializedName("replay_variant")
    private String replayVariant;
    @SerializedName("replay_data")
    private String replayData;

    @SerializedName("high_score")
    private Score highScore;

    @SerializedName("better_players")
    private List<Score> betterPlayersScores = new ArrayList<>();
    @SerializedName("worse_players")
    private List<Score> worsePlayersScores = new ArrayList<>();

    @SerializedName("genres")
    private List<Genre> genres = new ArrayList<>();

    @SerializedName("one_experience_point")
    private int oneExperiencePoint;

    /**
     * Returns null when the response has no high score.
     */
    public final String getCurrentGameStateData() {
        if (highScore != null) {
            return highScore.getGameStateData();
        }
        return null;
    }

    /**
     * position must be a valid index into the better-players list. The -1 that
     * getBeatenFollowerPosition returns for no match would throw an IndexOutOfBoundsException
     * here.
     */
    public final void markBeatenFollowerAsShown(int position) {
        betterPlayersScores.get(position).setShownInEvent(true);
    }

    /**
     * A player counts as beaten only on a strictly greater score. With better scores [900, 700,
     * 500] and a result of 750, index 0 fails, so this returns 1. If index 1 was already shown,
     * the loop moves on and returns 2. A tie at 700 beats no one at index 1.
     */
    public final int getBeatenFollowerPosition(int scoreResult) {
        for (int i = 0; i < betterPlayersScores.size(); i++) {
            Score scoreObj = betterPlayersScores.get(i);
            if (scoreResult > scoreObj.getScore()
                    && !scoreObj.isShownInEvent())
                return i;
        }
        return -1;
    }

    /**
     * Element 0 is taken as the top score, so the better-players list is expected highest first.
     * With no better players it falls back to the player's own high score, then to 0.
     */
    public final int getHighestGameScore() {
        if (betterPlayersScores.size() > 0) {
            return betterPlayersScores.get(0).getScore();
        }
        if (highScore != null) {
            return highScore.getScore();
        }
        return 0;
    }

    public int getOneExperiencePoint() {
        return oneExperiencePoint;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public Score getHighScore() {
        return highScore;
    }

    public List<Score> getBetterPlayersScores() {
        return betterPlayersScores;
    }

    public List<Score> getWorsePlayersScores() {
        return worsePlayersScores;
    }

    public String getUrl() {
        return url;
    }

    public String getReplayVariant() {
        return replayVariant;
    }

    public String getReplayData() {
        return replayData;
    }
}
