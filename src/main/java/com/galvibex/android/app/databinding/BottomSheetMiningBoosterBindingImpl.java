/*
 * Concrete binding for the mining-booster sheet: it resolves the layout's views into the base
 * class fields and keeps a dirty mask that the data binding runtime polls. Construction runs
 * mapBindings, casts each slot into the base constructor, tags the root and calls invalidateAll.
 * executeBindings then only clears the mask, because no view expression is bound and the fragment
 * variable is checked but not stored.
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
import com.galvibex.android.app.ui.bottom_sheet.MiningBoosterBottomSheetFragment;
import com.galvibex.android.app.view.button.ButtonView;

public class BottomSheetMiningBoosterBindingImpl extends BottomSheetMiningBoosterBinding {

    /**
     * Gives each layout id its slot in the bindings array that mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.boostedRate, 1);
        sViewsWithIds.put(R.id.boostedRateIcon, 2);
        sViewsWithIds.put(R.id.boostedRateDuration, 3);
        sViewsWithIds.put(R.id.upgradeBtn, 4);
        // The close button's field carries its layout id's name, closeBtn2.
        sViewsWithIds.put(R.id.closeBtn2, 5);
    }

    public BottomSheetMiningBoosterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 6 is one more than the highest slot listed, 5, so every index cast below
        // exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Slot 0 is the root frame, the others follow sViewsWithIds.
    private BottomSheetMiningBoosterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not slot order: bindings[3] becomes
        // boostedRateDuration and bindings[2] boostedRateIcon, so changing the table means
        // updating these casts.
        this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[3], (ImageView) bindings[2],
                (FrameLayout) bindings[0], (ImageView) bindings[5], (ButtonView) bindings[4]);
        this.container.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true right
        // after construction.
        invalidateAll();
    }

    public BottomSheetMiningBoosterBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView boostedRate, TextView boostedRateDuration, ImageView boostedRateIcon,
            FrameLayout container, ImageView closeBtn2, ButtonView upgradeBtn) {
        super(bindingComponent, root, boostedRate, boostedRateDuration, boostedRateIcon, container, closeBtn2,
                upgradeBtn);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
            // A variable of another type throws ClassCastException here; null passes the cast.
            MiningBoosterBottomSheetFragment fragment = (MiningBoosterBottomSheetFragment) variable;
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
            // With no bound expressions, clearing the mask under the lock is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
