/*
 * Binds and releases the row views of FeedSuggestionsRecyclerAdapter.ViewHolder. The constructor
 * finds each view by id under the row's root view and stores it in the holder's package-private
 * fields. unbind sets those fields back to null and may run only once for each binding instance.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class FeedSuggestionsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder whose fields are filled while bound; unbind sets it to null, which marks
     * the binding as cleared.
     */
    private FeedSuggestionsRecyclerAdapter.ViewHolder target;

    @UiThread
    public FeedSuggestionsRecyclerAdapter$ViewHolder_ViewBinding(FeedSuggestionsRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is of another type, and
        // the quoted text names the field in that error.
        target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", BezelImageView.class);
        target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textNickName = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'textNickName'", TextView.class);
        target.buttonFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'buttonFollow'", TextView.class);
        target.buttonUnFollow = Utils.findRequiredViewAsType(source, R.id.btn_unfollow, "field 'buttonUnFollow'", TextView.class);
        // The divider is kept as a plain View, so no type check is made for it.
        target.divider = Utils.findRequiredView(source, R.id.view_divider, "field 'divider'");
    }

    @CallSuper
    @Override
    public void unbind() {
        FeedSuggestionsRecyclerAdapter.ViewHolder target = this.target;
        // A second unbind call fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageProfile = null;
        target.imageBadgeLevel = null;
        target.textName = null;
        target.textNickName = null;
        target.buttonFollow = null;
        target.buttonUnFollow = null;
        target.divider = null;
    }
}
