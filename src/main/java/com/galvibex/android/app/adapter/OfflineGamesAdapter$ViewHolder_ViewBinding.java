/*
 * Wires the seven views of one offline-game row into the row holder's fields, each looked up by
 * its resource id under the row's root view, and clears those fields again in unbind. The
 * constructor and unbind are meant to be called in that order, and unbind may be called only once.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class OfflineGamesAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
     */
    private OfflineGamesAdapter.ViewHolder target;

    @UiThread
    public OfflineGamesAdapter$ViewHolder_ViewBinding(OfflineGamesAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted field name appears in that error.
        target.gameImg = Utils.findRequiredViewAsType(source, R.id.image_game_item, "field 'gameImg'", BezelImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'name'", TextView.class);
        target.size = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'size'", TextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'state'", TextView.class);
        target.btnState = Utils.findRequiredViewAsType(source, R.id.btn_state, "field 'btnState'", ImageView.class);
        target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress_bar, "field 'downloadProgress'", ProgressBar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfflineGamesAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameImg = null;
        target.name = null;
        target.size = null;
        target.state = null;
        target.btnState = null;
        target.downloadProgress = null;
        target.progressBar = null;
    }
}
