/*
 * Concrete binding for the mining-claim sheet that maps the inflated views into the base fields
 * and tracks a dirty mask for the data binding runtime. Construction builds a four-slot array with
 * mapBindings, passes the casts up, tags the root and calls invalidateAll. executeBindings only
 * clears the mask, as no expressions are bound and the fragment variable is not stored.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.bottom_sheet.MiningClaimBottomSheetFragment;
import com.galvibex.android.app.view.button.ButtonView;

public class BottomSheetMiningClaimBindingImpl extends BottomSheetMiningClaimBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.minedIcon, 1);
        sViewsWithIds.put(R.id.minedAmount, 2);
        sViewsWithIds.put(R.id.claimBtn, 3);
    }

    public BottomSheetMiningClaimBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 4 covers the highest listed slot, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Slot 0 is the root frame, the others follow sViewsWithIds.
    private BottomSheetMiningClaimBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's own order, with the root first and the binding
        // component between minedAmount and claimBtn; swapping two view casts still compiles but
        // throws ClassCastException when the layout is bound.
        this(root, (FrameLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2], bindingComponent,
                (ButtonView) bindings[3]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public BottomSheetMiningClaimBindingImpl(View root, FrameLayout container, ImageView minedIcon,
            TextView minedAmount, DataBindingComponent bindingComponent, ButtonView claimBtn) {
        super(root, container, minedIcon, minedAmount, bindingComponent, claimBtn);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 under the lock, so hasPendingBindings returns true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 3 is the fragment; its type is checked but it is not kept
        if (3 == variableId) {
            // Only the cast runs: a wrong type throws ClassCastException, and null is accepted.
            MiningClaimBottomSheetFragment fragment = (MiningClaimBottomSheetFragment) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
