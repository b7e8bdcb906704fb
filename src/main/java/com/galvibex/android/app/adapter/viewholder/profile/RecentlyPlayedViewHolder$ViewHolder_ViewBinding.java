/*
 * Wires the nine views of a recently-played row into its holder. The constructor looks each one up
 * by id in the row view and stores it on the holder, checking its type except for the divider.
 * unbind nulls every field and may run once per binding; a second call throws
 * IllegalStateException.
 */
package com.galvibex.android.app.adapter.viewholder.profile;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class RecentlyPlayedViewHolder$ViewHolder_ViewBinding implements Unbinder {
    private RecentlyPlayedViewHolder.ViewHolder b;

    @UiThread
    public RecentlyPlayedViewHolder$ViewHolder_ViewBinding(RecentlyPlayedViewHolder.ViewHolder target, View source) {
        this.b = target;
        // Every lookup is required: a missing id, or a view of another class than the one passed,
        // throws IllegalStateException while the row is being created.
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
        target.layoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_play, "field 'layoutPlay'", FrameLayout.class);
        // The divider is only shown or hidden, so it is looked up as a plain View with no type
        // check.
        target.divider = Utils.findRequiredView(source, R.id.view_top_divider, "field 'divider'");
        target.nickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'nickname'", TextView.class);
        target.photo = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'photo'", BezelImageView.class);
        target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'imageGame'", BezelImageView.class);
        target.gameName = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'gameName'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'score'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentlyPlayedViewHolder.ViewHolder target = this.b;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored holder before the fields makes a repeated unbind fail at the null
        // check instead of silently running twice.
        this.b = null;
        target.layoutRoot = null;
        target.layoutPlay = null;
        target.divider = null;
        target.nickname = null;
        target.photo = null;
        target.imageGame = null;
        target.gameName = null;
        target.score = null;
        target.time = null;
    }
}
