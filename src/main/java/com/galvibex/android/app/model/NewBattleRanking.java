package com.galvibex.android.app.model;

import java.io.Serializable;

/**
 * The user's own place in a battle: rank, score and the coins (hamsters) the place earns. The
 * battle results screen pins it above or below the rankings list.
 */
public class NewBattleRanking implements Serializable {

    private int rank;
    private int score;
    private int hamsters;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getHamsters() {
        return hamsters;
    }

    public void setHamsters(int hamsters) {
        this.hamsters = hamsters;
    }

    /** The results screen reads the coins a place earns, which are its hamsters. */
    public int getCoins() {
        return hamsters;
    }
}
