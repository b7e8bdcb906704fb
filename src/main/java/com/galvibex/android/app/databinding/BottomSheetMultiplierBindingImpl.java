/*
 * Concrete multiplier sheet binding that maps three views out of the inflated layout and binds no
 * data. The two-argument constructor scans the tree into four slots and casts slots 1, 3 and 2 to
 * the balance bar, list and loading view. setVariable type-checks ids 3 and 8 without keeping
 * them. executeBindings only clears the dirty flags that invalidateAll set.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class BottomSheetMultiplierBindingImpl extends BottomSheetMultiplierBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The actionBar id fills slot 1 (the balance bar) and the list id fills slot 3 (the
        // RecyclerView). Slot 0 is not read.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
        sViewsWithIds.put(R.id.list, 3);
    }

    public BottomSheetMultiplierBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots cover indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BottomSheetMultiplierBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This path calls neither setRootTag nor invalidateAll, so mDirtyFlags stays 0 and
        // hasPendingBindings is false until invalidateAll is called.
        this(bindingComponent, root, (com.galvibex.android.app.view.UserBalanceActionBar) bindings[1],
            (androidx.recyclerview.widget.RecyclerView) bindings[3], (com.galvibex.android.app.view.LoadingView) bindings[2]);
    }

    public BottomSheetMultiplierBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
        , com.galvibex.android.app.view.UserBalanceActionBar userBalanceBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.galvibex.android.app.view.LoadingView loadingView
    ) {
        super(bindingComponent, root, userBalanceBar, recyclerView, loadingView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which executeBindings clears without touching any view.
                mDirtyFlags = 0x4L;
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
        // the handler and view model are only type-checked, this layout does not use them
        if (3 == variableId) {
            // A value of the wrong type throws ClassCastException. Otherwise ids 3 and 8 return
            // true and nothing is kept.
            com.galvibex.android.app.ui.bottom_sheet.MultiplierBottomSheetFragment handler = (com.galvibex.android.app.ui.bottom_sheet.MultiplierBottomSheetFragment) variable;
        }
        else if (8 == variableId) {
            com.galvibex.android.app.viewModel.MultiplierViewModel viewModel = (com.galvibex.android.app.viewModel.MultiplierViewModel) variable;
        }
        else {
            // Any other id returns false.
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
        // Only clears the flags; there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
}
