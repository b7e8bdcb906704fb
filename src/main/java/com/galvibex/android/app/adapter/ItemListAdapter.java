package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.View;

/**
 * A list adapter whose rows carry a play button: a tap on it reports the row's position to
 * onPlayClick, which a list that starts its items from there overrides.
 */
public abstract class ItemListAdapter<T> extends RecyclerAdapter<T> {

    public ItemListAdapter(Context context) {
        super(context);
    }

    protected void bindPlayButton(View playButton, final int position) {
        playButton.setOnClickListener(v -> onPlayClick(position));
    }

    protected void onPlayClick(int position) {
    }
}
