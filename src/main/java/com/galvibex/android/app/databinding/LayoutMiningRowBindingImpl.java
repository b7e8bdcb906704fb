/*
 * Builds a mining row's binding from an inflated view. mapBindings fills a ten-slot array from the
 * id map, and the private constructor passes slots 1 to 9 to the base in the base's parameter
 * order. The dirty-flag methods only set and clear one bit.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;

/**
 * Binding without layout variables: the row's views are looked up once; no expressions run.
 */
public class LayoutMiningRowBindingImpl extends LayoutMiningRowBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the layout's order, not the base's parameter order. The constructor
        // below relies on each id's slot matching the cast at that position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.currency, 4);
        sViewsWithIds.put(R.id.poolAmount, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.playButton, 7);
        sViewsWithIds.put(R.id.ic, 8);
        sViewsWithIds.put(R.id.ub, 9);
    }

    public LayoutMiningRowBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The root comes first and the component second here, the reverse of the other Impl
        // constructors. Slot 0, the root, is not passed on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private LayoutMiningRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the base's parameter order. For example, currency is slot 4 but the
        // second view argument, ic (slot 8) is the third, and image (slot 2) the fourth. The
        // constructor neither tags the root nor calls invalidateAll.
        super(bindingComponent, root, (LinearLayout) bindings[1], (ImageView) bindings[4], (ImageView) bindings[8],
            (ImageView) bindings[2], (ButtonView) bindings[7], (TextView) bindings[5], (TextView) bindings[6],
            (TextView) bindings[3], (View) bindings[9]);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags has no initializer and the constructor never sets it, so this returns
            // false until invalidateAll sets it to 1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which clears the flag again.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags;
}
