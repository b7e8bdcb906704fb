/*
 * Connects a FavouriteGamesAdapter.ViewHolder to the game image and name views of its row, and
 * later clears them. The constructor finds both views by id and stores them on the holder. unbind
 * sets them and the stored holder to null.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class FavouriteGamesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FavouriteGamesAdapter.ViewHolder target;

    @UiThread
    public FavouriteGamesAdapter$ViewHolder_ViewBinding(FavouriteGamesAdapter.ViewHolder target, View source) {
        this.target = target;

        // The image is required to be a BezelImageView, and the lookup throws for any other view
        // class.
        target.image = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'image'", BezelImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavouriteGamesAdapter.ViewHolder target = this.target;
        // Only the first unbind call clears anything, and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.name = null;
    }
}
