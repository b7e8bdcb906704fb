/*
 * Binds the create-battle FrameLayout of BattlesAvailableActivity on top of the views bound by
 * GridViewActivity_ViewBinding. The constructor finds the view inside source and keeps the target
 * so that unbind can clear the field later.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.GridViewActivity_ViewBinding;

public class BattlesAvailableActivity_ViewBinding extends GridViewActivity_ViewBinding {

    private BattlesAvailableActivity boundActivity;

    @UiThread
    public BattlesAvailableActivity_ViewBinding(BattlesAvailableActivity target, View source) {
        super(target, source);

        this.boundActivity = target;

        // findRequiredViewAsType throws if layout_create_battle is missing from source or is not a
        // FrameLayout.
        target.mLayoutCreateBattle = Utils.findRequiredViewAsType(source, R.id.layout_create_battle, "field 'mLayoutCreateBattle'", FrameLayout.class);
    }

    @Override
    public void unbind() {

        BattlesAvailableActivity target = boundActivity;
        // unbind works only once; a second call finds boundActivity already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        boundActivity = null;

        target.mLayoutCreateBattle = null;

        // This class clears its own field before the base class clears the fields it bound.
        super.unbind();
    }
}
