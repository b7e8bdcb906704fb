/*
 * Binds the mini mission progress layout's views to typed fields, with no data variables. The
 * public constructor maps the inflated tree into a four-slot array. The private constructor hands
 * slots 1 to 3 to the base class and keeps slot 0 as the root FrameLayout, then marks the binding
 * dirty. A rebind has no expressions to apply, so it only clears mDirtyFlags, which is read and
 * written under the instance lock.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class ViewMiniMissionProgressBindingImpl extends ViewMiniMissionProgressBinding {

    /**
     * Maps view ids to binding slots: progressBar to 1, checked to 2, notChecked to 3. Slot 0 is
     * left for the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.checked, 2);
        sViewsWithIds.put(R.id.notChecked, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ViewMiniMissionProgressBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ViewMiniMissionProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes checked, notChecked, then progressBar, so slots 2, 3 and 1
        // are passed in that order.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
