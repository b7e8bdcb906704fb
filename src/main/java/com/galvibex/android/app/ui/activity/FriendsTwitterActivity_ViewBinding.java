/*
 * ButterKnife view binding for FriendsTwitterActivity. After the base class binds its views, the
 * constructor assigns the required follow-all FrameLayout to the activity's field, and unbind
 * clears it again.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.ListActivity_ViewBinding;

public class FriendsTwitterActivity_ViewBinding extends ListActivity_ViewBinding {
    private FriendsTwitterActivity target;

    @UiThread
    public FriendsTwitterActivity_ViewBinding(FriendsTwitterActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLayoutFollowAll = Utils.findRequiredViewAsType(source, R.id.layout_follow_all_friends, "field 'mLayoutFollowAll'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        FriendsTwitterActivity target = this.target;
        // A second unbind throws, because target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutFollowAll = null;

        super.unbind();
    }
}
