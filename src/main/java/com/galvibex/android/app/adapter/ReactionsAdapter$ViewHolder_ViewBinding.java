/*
 * Assigns the nine view fields of ReactionsAdapter.ViewHolder from one row view. ButterKnife.bind
 * in the holder's constructor finds this class by the holder's binary name plus _ViewBinding and
 * calls its constructor. As a result, the id lookups happen once per created holder rather than on
 * every bind. unbind may run only once per binding.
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

/**
 * Binds ReactionsAdapter.ViewHolder fields to the views of adapter_row_reactions by id and clears
 * them again in unbind.
 */
public class ReactionsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The constructor sets this and unbind nulls it; a null here means the bindings were already
     * released.
     */
    private ReactionsAdapter.ViewHolder target;

    @UiThread
    public ReactionsAdapter$ViewHolder_ViewBinding(ReactionsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each call requires the id to exist under source and casts the view to the given class. A
        // missing view or the wrong class fails immediately with the quoted field description.
        target.reaction = Utils.findRequiredViewAsType(source, R.id.image_reaction, "field 'reaction'", ImageView.class);
        target.layoutAvatar = Utils.findRequiredViewAsType(source, R.id.layout_avatar, "field 'layoutAvatar'", FrameLayout.class);
        target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layout_profile, "field 'layoutProfile'", LinearLayout.class);
        target.photo = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'photo'", BezelImageView.class);
        target.badgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'badgeLevel'", ImageView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'nickname'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'name'", TextView.class);
        // Both follow buttons are bound as TextView, matching the holder's declared types.
        target.buttonFollow = Utils.findRequiredViewAsType(source, R.id.button_follow, "field 'buttonFollow'", TextView.class);
        target.buttonUnfollow = Utils.findRequiredViewAsType(source, R.id.button_unfollow, "field 'buttonUnfollow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReactionsAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This must list the same fields as the constructor.
        target.reaction = null;
        target.layoutAvatar = null;
        target.layoutProfile = null;
        target.photo = null;
        target.badgeLevel = null;
        target.nickname = null;
        target.name = null;
        target.buttonFollow = null;
        target.buttonUnfollow = null;
    }
}
