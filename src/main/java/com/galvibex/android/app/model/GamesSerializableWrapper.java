package com.galvibex.android.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The discover screen's lists in one object, kept in the cache under "key_games": featured and
 * latest games, the game genres and the battles around. Each list starts empty.
 */
public class GamesSerializableWrapper implements Serializable {

    private List<Game> featuredGames = new ArrayList<>();
    private List<Game> latestGames = new ArrayList<>();
    private List<Genre> gameGenres = new ArrayList<>();
    private List<Battle> battles = new ArrayList<>();

    public static GamesSerializableWrapper newInstance() {
        return new GamesSerializableWrapper();
    }

    public List<Game> getFeaturedGames() {
        return featuredGames;
    }

    public void setFeaturedGames(List<Game> featuredGames) {
        this.featuredGames = new ArrayList<>(featuredGames);
    }

    public List<Game> getLatestGames() {
        return latestGames;
    }

    public void setLatestGames(List<Game> latestGames) {
        this.latestGames = new ArrayList<>(latestGames);
    }

    public List<Genre> getGameGenres() {
        return gameGenres;
    }

    public void setGameGenres(List<Genre> gameGenres) {
        this.gameGenres = new ArrayList<>(gameGenres);
    }

    public List<Battle> getBattles() {
        return battles;
    }

    public void setBattles(List<Battle> battles) {
        this.battles = new ArrayList<>(battles);
    }
}
