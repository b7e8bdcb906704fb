/*
 * Binds the create-battle FrameLayout of BattlesJoinedActivity on top of the views bound by
 * GridViewActivity_ViewBinding. The constructor keeps the target so that unbind can clear the
 * field later.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.GridViewActivity_ViewBinding;

public class BattlesJoinedActivity_ViewBinding extends GridViewActivity_ViewBinding {

    private BattlesJoinedActivity boundActivity;

    @UiThread
    public BattlesJoinedActivity_ViewBinding(BattlesJoinedActivity target, View source) {
        super(target, source);

        this.boundActivity = target;

        // findRequiredViewAsType throws if layout_create_battle is missing from source or is not a
        // FrameLayout.
        target.mLayoutCreateBattle = Utils.findRequiredViewAsType(source, R.id.layout_create_battle, "field 'mLayoutCreateBattle'", FrameLayout.class);
    }

    @Override
    public void unbind() {

        BattlesJoinedActivity target = boundActivity;
        // A second unbind throws, because the first one sets boundActivity to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.boundActivity = null;

        target.mLayoutCreateBattle = null;

        // This class clears its own field before the base class clears the fields it bound.
        super.unbind();
    }
}
