/*
 * Maps the second prizes layout into three slots and hands the list and loading view to the
 * superclass; nothing in the layout is data-bound. setVariable accepts the fragment and view model
 * ids without storing either, so executeBindings only clears the dirty bits. The invalidate-all
 * bit set at construction makes hasPendingBindings return true until the first bind runs.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class FragmentPlayPrizesSecondBindingImpl extends FragmentPlayPrizesSecondBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the tagged root frame, so the list takes slot 1 and the loading view slot 2.
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentPlayPrizesSecondBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Three slots cover indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentPlayPrizesSecondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list comes from slot 1 and the loading view from slot 2, matching the superclass
        // parameter order.
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.galvibex.android.app.view.LoadingView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root frame's tag once it has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Links the binding to the root view, then requests a bind that only clears the flags.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the single invalidate-all bit, the only flag this layout uses.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings has cleared the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            // the fragment is accepted but not bound in this layout
            com.galvibex.android.app.ui.fragment.PlayPrizesSecondFragment fragment = (com.galvibex.android.app.ui.fragment.PlayPrizesSecondFragment) variable;
        }
        else if (8 == variableId) {
            // the view model is accepted but not bound in this layout
            com.galvibex.android.app.viewModel.PlayPrizesSecondViewModel vm = (com.galvibex.android.app.viewModel.PlayPrizesSecondViewModel) variable;
        }
        else {
            // Returns false for ids other than 3 and 8.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this always returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        // With no bound expressions, a bind just clears every bit, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
