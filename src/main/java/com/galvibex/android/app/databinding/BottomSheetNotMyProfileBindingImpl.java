/*
 * Concrete binding for the profile sheet that pulls eight views out of the inflated tree and binds
 * no data. The two-argument constructor fills an eight-slot array, where slot 0 is cast to the
 * FrameLayout passed as rootLayout and slots 1 to 7 come from the id table. It then tags the root
 * and schedules a pass. invalidateAll sets bit 0x2, executeBindings only clears it, and
 * setVariable accepts id 3 without storing it.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class BottomSheetNotMyProfileBindingImpl extends BottomSheetNotMyProfileBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven ids fill slots 1 to 7. The multiply id supplies the multiplyView field, and
        // userBalanceView supplies the balance bar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loadingView, 1);
        sViewsWithIds.put(R.id.nestedScrollView, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.multiply, 4);
        sViewsWithIds.put(R.id.gamesList, 5);
        sViewsWithIds.put(R.id.showUserHighscoresBtn, 6);
        sViewsWithIds.put(R.id.userBalanceView, 7);
    }

    public BottomSheetNotMyProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots, indices 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private BottomSheetNotMyProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, which has no entry in the id table, becomes rootLayout. The other slots are
        // reordered to the superclass order, for example slot 5 (gamesList) before slot 3
        // (header).
        this(bindingComponent, root, (android.widget.FrameLayout) bindings[0],
            (androidx.recyclerview.widget.RecyclerView) bindings[5], (com.galvibex.android.app.view.ProfileHeaderView) bindings[3],
            (com.galvibex.android.app.view.LoadingView) bindings[1], (com.galvibex.android.app.view.MultiplyView) bindings[4],
            (androidx.core.widget.NestedScrollView) bindings[2], (android.widget.TextView) bindings[6],
            (com.galvibex.android.app.view.UserBalanceActionBar) bindings[7]);
        // Only the mapping path tags the root and requests the first pass; the view-taking
        // constructor does neither.
        setRootTag(root);
        invalidateAll();
    }

    public BottomSheetNotMyProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
        , android.widget.FrameLayout rootLayout
        , androidx.recyclerview.widget.RecyclerView gamesList
        , com.galvibex.android.app.view.ProfileHeaderView header
        , com.galvibex.android.app.view.LoadingView loadingView
        , com.galvibex.android.app.view.MultiplyView multiplyView
        , androidx.core.widget.NestedScrollView nestedScrollView
        , android.widget.TextView showUserHighscoresBtn
        , com.galvibex.android.app.view.UserBalanceActionBar userBalanceBar
    ) {
        super(bindingComponent, root, rootLayout, gamesList, header, loadingView, multiplyView, nestedScrollView,
            showUserHighscoresBtn, userBalanceBar);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag, kept so hasPendingBindings stays true until
                // executeBindings runs.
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
        if (3 == variableId) {
            // the handler is only type-checked, this layout does not use it
            com.galvibex.android.app.ui.bottom_sheet.NotMyProfileBottomSheetFragment handler = (com.galvibex.android.app.ui.bottom_sheet.NotMyProfileBottomSheetFragment) variable;
        }
        else {
            // Other ids return false.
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
        // Clears the flags; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
}
