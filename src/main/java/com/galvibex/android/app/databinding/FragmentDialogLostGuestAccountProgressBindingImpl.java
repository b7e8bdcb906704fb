/*
 * Concrete binding for the two-text layout. It maps the inflated tree into a 3-slot array, passes
 * slots 1 and 2 to the parent, clears the root's tag, registers itself on the root and marks
 * itself dirty. Rebinding only clears that mark, since no expressions or variables exist.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class FragmentDialogLostGuestAccountProgressBindingImpl extends FragmentDialogLostGuestAccountProgressBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // View id to slot map with slots 1 and 2. Each id appears once.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageText, 1);
        sViewsWithIds.put(R.id.statusText, 2);
    }

    /** Binds the inflated layout: the two texts are found by their ids into slots 1 and 2. */
    public FragmentDialogLostGuestAccountProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 0 is read below as the root view, and slots 1 and 2 come from the id
        // map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentDialogLostGuestAccountProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes messageText and slot 2 becomes statusText, matching the map's order.
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Runs after slot 0's tag is cleared. The layout marker has already placed the root, and
        // this call keeps the binding on the root so the library can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Dirty state: nonzero means a rebind is pending; it is touched only under the instance lock.
     */
    public long mDirtyFlags;

    public FragmentDialogLostGuestAccountProgressBindingImpl(DataBindingComponent bindingComponent, View root, TextView messageText,
            TextView statusText) {
        super(bindingComponent, root, messageText, statusText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the all-dirty bit under the lock, then requests the rebind outside it, so
                // the scheduling call does not run while holding this object's monitor.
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
}
