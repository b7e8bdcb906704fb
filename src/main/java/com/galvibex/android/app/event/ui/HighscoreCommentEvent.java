package com.galvibex.android.app.event.ui;

/** Posted when the player taps the high-score accomplishment to comment on it. */
public class HighscoreCommentEvent {
}
