/*
 * Connects a DevelopersAdapter.ViewHolder to the six views of a developer row and later releases
 * them. The constructor looks up the root layout, profile image, name, games count and the follow
 * and unfollow buttons in the source view and stores them on the holder. unbind clears every one
 * of those fields and the stored holder.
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

public class DevelopersAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DevelopersAdapter.ViewHolder target;

    @UiThread
    public DevelopersAdapter$ViewHolder_ViewBinding(DevelopersAdapter.ViewHolder target, View source) {
        this.target = target;

        target.layoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
        // The profile image is looked up as a BezelImageView, so a row layout with a plain image
        // view under this id would make the lookup throw.
        target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", BezelImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textGamesCount = Utils.findRequiredViewAsType(source, R.id.text_games_count, "field 'textGamesCount'", TextView.class);
        // Both buttons are looked up as TextView, which is enough for setting visibility and click
        // listeners.
        target.buttonFollow = Utils.findRequiredViewAsType(source, R.id.button_follow, "field 'buttonFollow'", TextView.class);
        target.buttonUnfollow = Utils.findRequiredViewAsType(source, R.id.button_unfollow, "field 'buttonUnfollow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DevelopersAdapter.ViewHolder target = this.target;
        // A second unbind finds the holder already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutRoot = null;
        target.imageProfile = null;
        target.textName = null;
        target.textGamesCount = null;
        target.buttonFollow = null;
        target.buttonUnfollow = null;
    }
}
