/*
 * Builds the mining list binding from an inflated tree. The two-argument constructor has
 * mapBindings fill a ten-slot array using the id table, the private constructor casts each slot to
 * its field type, and the last constructor forwards the views to the parent. A long of dirty flags
 * under the instance lock is the only state: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;

public class BottomSheetMiningListBindingImpl extends BottomSheetMiningListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        // Ids map to slots 1 to 9, and slot 0 is the root, so the constructor asks for an array of
        // size 10. Two ids differ from their fields: userBalanceView fills userBalanceActionBar,
        // and closeBtn fills closeButton.
        sViewsWithIds.put(R.id.actionBarLayout, 1);
        sViewsWithIds.put(R.id.userBalanceView, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.loadingView, 4);
        sViewsWithIds.put(R.id.noMiningLayout, 5);
        sViewsWithIds.put(R.id.noMiningLayoutBottom, 6);
        sViewsWithIds.put(R.id.weWillNotifyYouLayout, 7);
        sViewsWithIds.put(R.id.notifyMeButton, 8);
        sViewsWithIds.put(R.id.closeBtn, 9);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Takes the root first and the component second, the reverse of the other constructors.
     * Because View and DataBindingComponent are unrelated types, a call with the arguments swapped
     * does not compile.
     */
    public BottomSheetMiningListBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private BottomSheetMiningListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order; for example, closeButton is the second
        // parameter but reads slot 9. A view of another class in any slot throws
        // ClassCastException here.
        this(bindingComponent, root, (FrameLayout) bindings[1], (ButtonView) bindings[9], (LoadingView) bindings[4],
            (LinearLayout) bindings[5], (FrameLayout) bindings[6], (ButtonView) bindings[8], (RecyclerView) bindings[3],
            (UserBalanceActionBar) bindings[2], (LinearLayout) bindings[7]);
    }

    public BottomSheetMiningListBindingImpl(DataBindingComponent bindingComponent, View root,
                                            FrameLayout actionBarLayout, ButtonView closeButton, LoadingView loadingView,
                                            LinearLayout noMiningLayout, FrameLayout noMiningLayoutBottom, ButtonView notifyMeButton,
                                            RecyclerView recyclerView, UserBalanceActionBar userBalanceActionBar,
                                            LinearLayout weWillNotifyYouLayout) {
        super(bindingComponent, root, actionBarLayout,
               closeButton, loadingView, noMiningLayout,
               noMiningLayoutBottom, notifyMeButton, recyclerView,
               userBalanceActionBar, weWillNotifyYouLayout);
    }
}
