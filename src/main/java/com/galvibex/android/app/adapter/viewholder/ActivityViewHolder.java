package com.galvibex.android.app.adapter.viewholder;

/**
 * A row of the discover and feed lists that holds a horizontal list of its own (battles, games,
 * genres, suggestions); it is built and bound like the other feed rows.
 */
public abstract class ActivityViewHolder extends FeedViewHolder {
}
