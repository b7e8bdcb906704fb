/*
 * Binds the small dialog title layout. mapBindings fills three slots, with the root in 0 and the
 * mapped children in 1 and 2. The title text from slot 2 goes to the base, and the root
 * FrameLayout is kept in mboundView0. The dirty flag starts at all ones, becomes 1 when the
 * constructor calls invalidateAll and returns to 0 in executeBindings, each under the instance
 * lock.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class ViewDialogTitleSmallBindingImpl extends ViewDialogTitleSmallBinding  {

    /**
     * Two ids take slots 1 and 2, and the root takes 0, giving the slot count of 3.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backgroundImage, 1);
        sViewsWithIds.put(R.id.dialogTitleText, 2);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ViewDialogTitleSmallBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The root view comes first in this signature and second in the private one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ViewDialogTitleSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes only the title text, which is slot 2.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            );
        // The root is kept in its own field and its tag is cleared before setRootTag links it to
        // this binding.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind, so the binding reports pending work until executeBindings
        // runs.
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
            // Any nonzero value, including the all-ones start, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id by returning true; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so no change causes a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; the rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
