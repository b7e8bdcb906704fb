/*
 * Tracks pending work in mDirtyFlags, guarded by the binding's own lock. setActivity and
 * invalidateAll set bits and request a rebind, and hasPendingBindings reports whether any bit is
 * set. executeBindings clears the bits without touching any view.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.ui.activity.ProfileEditActivity;

public class ActivityProfileEditBindingImpl extends ActivityProfileEditBinding {

    public ActivityProfileEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Clears the root's tag before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setActivity(@Nullable ProfileEditActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            // Sets bit 0x1 for the activity. The lock keeps this from racing with executeBindings
            // clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        // 1 is the activity variable id
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks the binding for a full rebind.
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
        // Any id other than 1 leaves the binding unchanged and returns false.
        if (1 == variableId) {
            setActivity((ProfileEditActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does. After it, hasPendingBindings returns false
            // until the next setActivity or invalidateAll.
            mDirtyFlags = 0;
        }
        // The layout's views take no values from the activity.
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
