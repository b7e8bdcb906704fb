/*
 * Binds the new finger animation layout, which has one id-mapped view. mapBindings fills a
 * two-slot array. Slot 1 becomes fingerView through the base constructor, and slot 0 is kept as
 * the root FrameLayout. That root's tag is cleared before the binding is stored on the root and
 * marked dirty. There are no variables, so executeBindings only resets mDirtyFlags.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class ViewNewFingerAnimationBindingImpl extends ViewNewFingerAnimationBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only fingerView is looked up by id, at slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fingerView, 1);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ViewNewFingerAnimationBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ViewNewFingerAnimationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            );
        // Slot 0 must be a FrameLayout, or this cast throws ClassCastException during
        // construction.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Sets a single dirty bit rather than all bits; any nonzero value is enough for
        // hasPendingBindings to report true.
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
