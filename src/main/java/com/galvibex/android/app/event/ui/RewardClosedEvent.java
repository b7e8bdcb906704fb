package com.galvibex.android.app.event.ui;

/** The reward (level-up) screen was closed. */
public class RewardClosedEvent {
}
