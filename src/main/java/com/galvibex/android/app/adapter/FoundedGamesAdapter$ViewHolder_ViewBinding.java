/*
 * Binds and releases the three views of a FoundedGamesAdapter.ViewHolder: the game image, name and
 * play count are looked up by id under the row root, and unbind sets them to null, once only.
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

public class FoundedGamesAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null marks the binding as already cleared.
     */
    private FoundedGamesAdapter.ViewHolder target;

    @UiThread
    public FoundedGamesAdapter$ViewHolder_ViewBinding(FoundedGamesAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the given class, naming the field in
        // the message.
        target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'imageGame'", BezelImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textPlaysCount = Utils.findRequiredViewAsType(source, R.id.text_game_plays, "field 'textPlaysCount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FoundedGamesAdapter.ViewHolder target = this.target;
        // A repeated unbind throws here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageGame = null;
        target.textName = null;
        target.textPlaysCount = null;
    }
}
