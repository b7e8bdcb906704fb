/*
 * An immutable message: the constructor takes all five values at once and each getter returns its
 * field unchanged, so the receiver sees the result exactly as the sender built it.
 */
package com.galvibex.android.app.events.model;

import com.galvibex.android.app.model.Score;

import java.util.List;

/** Asks the result dialog to open the publish sheet for this game result: score, game, beaten players, battle. */
public class PublishingEvent {

    private final int score;
    private final String gameName;
    private final String gameImage;
    /**
     * The list is kept by reference, not copied, so later changes the sender makes to it show
     * through getBeatenUsers.
     */
    private final List<Score> beatenUsers;
    private final boolean battle;

    public PublishingEvent(int score, String gameName, String gameImage, List<Score> beatenUsers, boolean battle) {
        this.score = score;
        this.gameName = gameName;
        this.gameImage = gameImage;
        this.beatenUsers = beatenUsers;
        this.battle = battle;
    }

    public int getScore() {
        return score;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameImage() {
        return gameImage;
    }

    public List<Score> getBeatenUsers() {
        return beatenUsers;
    }

    public boolean isBattle() {
        return battle;
    }
}
