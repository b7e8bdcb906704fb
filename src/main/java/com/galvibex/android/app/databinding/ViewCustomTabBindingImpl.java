/*
 * Binds the custom tab layout to a binding object. The inflation constructor has the data binding
 * library collect the root and nine id-tagged children into a slot array. It passes eight of those
 * children to the base ViewCustomTabBinding and keeps the root FrameLayout itself. No variables or
 * observable fields are bound, so the dirty flag is the only state; invalidateAll,
 * hasPendingBindings and executeBindings share it under the instance lock, and executeBindings
 * only clears it.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class ViewCustomTabBindingImpl extends ViewCustomTabBinding  {

    /**
     * Maps each child id to its slot in the array that mapBindings fills. Slot 0 is left for the
     * root, so these nine ids take slots 1 to 9.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabSelector, 1);
        sViewsWithIds.put(R.id.selectedTabGlow, 2);
        sViewsWithIds.put(R.id.clickableArea, 3);
        sViewsWithIds.put(R.id.tabImage, 4);
        sViewsWithIds.put(R.id.lockIcon, 5);
        sViewsWithIds.put(R.id.tabName, 6);
        sViewsWithIds.put(R.id.lockedText, 7);
        sViewsWithIds.put(R.id.tooltipComposeView, 8);
        sViewsWithIds.put(R.id.badge, 9);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ViewCustomTabBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The slot count of 10 is the highest slot, 9, plus one; any id added to the map above
        // means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ViewCustomTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the views in its own parameter order, not in slot order: its first
        // view is slot 9 (R.id.badge) and its second is slot 3 (R.id.clickableArea).
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            );
        // Field initializers have run by this point, so mDirtyFlags holds all ones until
        // invalidateAll below sets it to 1.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root view's tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind, so a new binding reports pending bindings until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings also writes; requestRebind is called
        // after the lock is released.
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
        // No variables are held, so the id and value are ignored and true is returned for every
        // call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was built with 0 observable fields, so no field change needs a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expression writes to the views, so a rebind only resets the flag; after that,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
