/*
 * Binds and releases the row views of FollowersRecyclerAdapter.ViewHolder. The constructor fetches
 * the two layout containers, the photo, badge, name, nickname and the two buttons from the row
 * root by id, and writes them into the holder. unbind clears them all and may run only once.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class FollowersRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private FollowersRecyclerAdapter.ViewHolder target;

    @UiThread
    public FollowersRecyclerAdapter$ViewHolder_ViewBinding(FollowersRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each call throws if the id is missing from source or the view found is not of the given
        // class, and the quoted label names the field in that message.
        target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", FrameLayout.class);
        target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'layoutButtons'", LinearLayout.class);
        // The photo field reads the image_profile id, so the field name and the id differ here.
        target.photo = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'photo'", BezelImageView.class);
        target.badgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'badgeLevel'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'name'", TextView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'nickname'", TextView.class);
        target.buttonFollow = Utils.findRequiredViewAsType(source, R.id.button_follow, "field 'buttonFollow'", TextView.class);
        target.buttonUnfollow = Utils.findRequiredViewAsType(source, R.id.button_unfollow, "field 'buttonUnfollow'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FollowersRecyclerAdapter.ViewHolder target = this.target;
        // Calling unbind again after the bindings are cleared throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutImage = null;
        target.layoutButtons = null;
        target.photo = null;
        target.badgeLevel = null;
        target.name = null;
        target.nickname = null;
        target.buttonFollow = null;
        target.buttonUnfollow = null;
    }
}
