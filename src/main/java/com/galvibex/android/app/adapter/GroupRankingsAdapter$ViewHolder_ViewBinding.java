/*
 * Connects each widget field of a ranking row's view holder to the view with the matching id under
 * the row's root, and can later cut those links. The constructor fills all seven fields in one
 * pass. unbind clears the fields and then the stored holder, so a second unbind is refused.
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

public class GroupRankingsAdapter$ViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public GroupRankingsAdapter$ViewHolder_ViewBinding(final GroupRankingsAdapter.ViewHolder target, View source) {
        // Kept so that unbind can reach this same holder's fields later.
        this.target = target;

        // Each lookup fails at bind time if the id is missing from the inflated layout or the view
        // is not of the given class. The quoted field name is used in that failure message.
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", FrameLayout.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
        target.photo = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'photo'", BezelImageView.class);
        target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
        target.position = Utils.findRequiredViewAsType(source, R.id.text_ranking_position, "field 'position'", TextView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'nickname'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.text_experience, "field 'score'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GroupRankingsAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layoutRoot = null;
        target.layoutContent = null;
        target.photo = null;
        target.imageBadgeLevel = null;
        target.position = null;
        target.nickname = null;
        target.score = null;

        this.target = null;
    }

    private GroupRankingsAdapter.ViewHolder target;
}
