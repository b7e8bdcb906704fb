/*
 * Connects a FeedLastPlayedGamesRecyclerAdapter.ViewHolder to the game image and game name views
 * of its row, and later releases them. The constructor finds both views by id and stores them on
 * the holder. unbind sets both fields and the stored holder to null.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class FeedLastPlayedGamesRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FeedLastPlayedGamesRecyclerAdapter.ViewHolder target;

    @UiThread
    public FeedLastPlayedGamesRecyclerAdapter$ViewHolder_ViewBinding(FeedLastPlayedGamesRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing or the view has
        // another class.
        target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'imageGame'", ImageView.class);
        target.textGameName = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'textGameName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedLastPlayedGamesRecyclerAdapter.ViewHolder target = this.target;
        // unbind works once, and a second call throws because the holder is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageGame = null;
        target.textGameName = null;
    }
}
