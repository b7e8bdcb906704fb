/*
 * Concrete search sheet binding that maps six views and binds no data. The two-argument
 * constructor scans the tree into six slots: slot 0 is cast to the root FrameLayout and slots 1 to
 * 5 come from the id table. The root is then tagged and a pass scheduled. invalidateAll sets bit
 * 0x1, executeBindings clears it, and setVariable accepts every id.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class BottomSheetSearchGameBindingImpl extends BottomSheetSearchGameBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The input_search_phase id fills slot 1, which becomes the inputSearch EditText. Slot 2
        // holds the search button, which is passed last.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.input_search_phase, 1);
        sViewsWithIds.put(R.id.searchBtn, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.noHighscores, 5);
    }

    public BottomSheetSearchGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private BottomSheetSearchGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots to the superclass parameter order: 0, 1, 4, 3, 5, 2.
        this(bindingComponent, root, (android.widget.FrameLayout) bindings[0], (android.widget.EditText) bindings[1],
            (androidx.recyclerview.widget.RecyclerView) bindings[4], (com.galvibex.android.app.view.LoadingView) bindings[3],
            (android.widget.TextView) bindings[5], (com.galvibex.android.app.view.button.ButtonView) bindings[2]);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    public BottomSheetSearchGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
        , android.widget.FrameLayout rootLayout
        , android.widget.EditText inputSearch
        , androidx.recyclerview.widget.RecyclerView list
        , com.galvibex.android.app.view.LoadingView loadingView
        , android.widget.TextView noHighscores
        , com.galvibex.android.app.view.button.ButtonView searchBtn
    ) {
        super(bindingComponent, root, rootLayout, inputSearch, list, loadingView, noHighscores, searchBtn);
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
        // Returns true for any id, including ids this layout does not declare, and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag; no view takes a value from data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
}
