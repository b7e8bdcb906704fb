/*
 * Fills the six view fields of a BattleGameResultsAdapter.ViewHolder from its row layout, and
 * empties them again on unbind. ButterKnife.bind, called in the holder's constructor, creates an
 * instance of this class, and this constructor does the lookups. unbind then nulls the same six
 * fields once and throws on any repeat call.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class BattleGameResultsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BattleGameResultsAdapter.ViewHolder holder;

    @UiThread
    public BattleGameResultsAdapter$ViewHolder_ViewBinding(BattleGameResultsAdapter.ViewHolder target, View source) {
        holder = target;

        // Each lookup throws IllegalStateException if its id is missing from the row or the view
        // has another class, so the row layout must contain all six ids.
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
        target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", BezelImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textPlace = Utils.findRequiredViewAsType(source, R.id.text_place, "field 'textPlace'", TextView.class);
        target.textScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'textScore'", TextView.class);
        target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BattleGameResultsAdapter.ViewHolder target = holder;
        // A null holder means unbind already ran; throwing here keeps a double unbind from passing
        // unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;

        target.layoutRoot = null;
        target.imageProfile = null;
        target.textName = null;
        target.textPlace = null;
        target.textScore = null;
        target.textPoints = null;
    }
}
