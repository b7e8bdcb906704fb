/*
 * Concrete toolbar binding that maps the close button and the mission-complete layout under a root
 * FrameLayout and binds no expressions. executeBindings only clears the dirty flag that
 * invalidateAll sets.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

@SuppressWarnings("unchecked")
public class LayoutBeforeGameToolbarBindingImpl extends LayoutBeforeGameToolbarBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The close button is slot 1 and the mission-complete layout slot 2. Slot 0 is the root,
        // giving mapBindings three entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeBtn, 1);
        sViewsWithIds.put(R.id.missionCompleteLayout, 2);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public LayoutBeforeGameToolbarBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private LayoutBeforeGameToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The root's tag is cleared before setRootTag tags it with this binding. invalidateAll
        // then schedules the first, empty pass.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the single flag; any nonzero value reports pending bindings.
                mDirtyFlags = 0x1L;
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
        // Returns true for every id without storing anything, so no variable is ever rejected.
        return true;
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
