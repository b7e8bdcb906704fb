/*
 * Fills the view fields of RankingsAdapter.ViewHolder, which shows one ranking row, from the row's
 * inflated layout, and clears them again on unbind. The constructor resolves nine views by id
 * beneath the source view and assigns them to the holder. unbind drops the holder and nulls the
 * same nine fields. Unbind may run once per binding, and a second call throws.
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

public class RankingsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RankingsAdapter.ViewHolder target;

    /**
     * Must run on the UI thread, since it reads the view hierarchy of the row.
     */
    @UiThread
    public RankingsAdapter$ViewHolder_ViewBinding(RankingsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent under source or the
        // view is not of the requested class.
        target.layoutRoot = Utils.findRequiredViewAsType(source, 2131297081, "field 'layoutRoot'", FrameLayout.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
        target.photo = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'photo'", BezelImageView.class);
        target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
        target.position = Utils.findRequiredViewAsType(source, R.id.text_ranking_position, "field 'position'", TextView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'nickname'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, 2131297583, "field 'score'", TextView.class);
        target.layoutTier = Utils.findRequiredViewAsType(source, R.id.layout_tier, "field 'layoutTier'", LinearLayout.class);
        target.textTier = Utils.findRequiredViewAsType(source, R.id.text_tier, "field 'textTier'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingsAdapter.ViewHolder target = this.target;
        // Guards against a repeated unbind, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the row's views from the holder, so a recycled or discarded
        // holder keeps no references to them.
        target.layoutRoot = null;
        target.layoutContent = null;
        target.photo = null;
        target.imageBadgeLevel = null;
        target.position = null;
        target.nickname = null;
        target.score = null;
        target.layoutTier = null;
        target.textTier = null;
    }
}
