/*
 * Collects what a pending notification needs: a user name and two kinds of games, trending and
 * new. Each kind is kept as a pair of parallel lists, one of names and one of ids. The add and
 * clear methods always change both lists of a kind together, so position i in the name list and
 * position i in the id list describe the same game. The getters return the live lists, so any
 * change made through them affects this object and can break that pairing.
 */
package com.galvibex.android.app.model;

import java.util.ArrayList;

public class PendingNotificationInfo {

    String userName;

    /**
     * Pairing example: after addTrendingGame("A", "1") and addTrendingGame("B", "2"), index 1
     * holds name B and id 2.
     */
    ArrayList<String> trendingGamesNames = new ArrayList<>();
    ArrayList<String> trendingGamesIds= new ArrayList<>();
    ArrayList<String> newGamesNames = new ArrayList<>();
    ArrayList<String> newGamesIds = new ArrayList<>();

    public void addNewGame(String newGameName, String newGameId) {
        newGamesNames.add(newGameName);
        newGamesIds.add(newGameId);
    }

    public void addTrendingGame(String trendingGameName, String trendingGameId) {
        trendingGamesNames.add(trendingGameName);
        trendingGamesIds.add(trendingGameId);
    }

    public void clearNewGames() {
        newGamesNames.clear();
        newGamesIds.clear();
    }

    public void clearTrendingGames() {
        trendingGamesNames.clear();
        trendingGamesIds.clear();
    }


    public ArrayList<String> getNewGamesIds() {
        return this.newGamesIds;
    }


    public ArrayList<String> getNewGamesNames() {
        return this.newGamesNames;
    }


    public ArrayList<String> getTrendingGamesIds() {
        return this.trendingGamesIds;
    }


    public ArrayList<String> getTrendingGamesNames() {
        return this.trendingGamesNames;
    }

    /**
     * Counts ids, which equals the name count only while both lists change through the add and
     * clear methods.
     */
    public int getTrendingGamesSize() {
        return this.trendingGamesIds.size();
    }


    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
