package com.galvibex.android.app.event.ui;

/**
 * Asks the game screen to play the star reward animation: the reward tier (which animation) and where it starts
 * and ends on screen ({x, y} in window coordinates).
 */
public class AnimationRequestEvent {

    public final int tier;
    public final int[] startPosition;
    public final int[] endPosition;

    public AnimationRequestEvent(int tier, int[] startPosition, int[] endPosition) {
        this.tier = tier;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }
}
