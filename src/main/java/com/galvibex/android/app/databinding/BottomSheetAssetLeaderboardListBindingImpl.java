/*
 * Fills the abstract list sheet binding from a tree that mapBindings walks once in the
 * constructor, and afterwards only hands out views. With no variables or expressions, setVariable,
 * onFieldChange and executeBindings do nothing beyond flag upkeep. Dirty state lives in
 * mDirtyFlags behind the instance lock: invalidateAll sets it to 0x1, executeBindings zeroes it,
 * and hasPendingBindings reports whether it is nonzero.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.button.ButtonView;

/**
 * List sheet binding with 10 slots: rootLayout at 0 and nine id-mapped views. None of its views is
 * bound by expression.
 */
public class BottomSheetAssetLeaderboardListBindingImpl extends BottomSheetAssetLeaderboardListBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // actionBarLayout takes slot 1 but isn't passed to the superclass, so no field exposes it.
        sViewsWithIds.put(R.id.actionBarLayout, 1);
        sViewsWithIds.put(R.id.backBtn, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.loadingView, 4);
        sViewsWithIds.put(R.id.composeView, 5);
        sViewsWithIds.put(R.id.bottomLayout, 6);
        sViewsWithIds.put(R.id.continueButton, 7);
        sViewsWithIds.put(R.id.emptyText, 8);
        sViewsWithIds.put(R.id.errorText, 9);
    }

    public BottomSheetAssetLeaderboardListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private BottomSheetAssetLeaderboardListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order; for example, slot 2, the backBtn
        // view, becomes backButton.
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[6]
            , (FrameLayout) bindings[0]
            , (ComposeView) bindings[5]
            , (ButtonView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (LoadingView) bindings[4]
            , (RecyclerView) bindings[3]
            );
        // The root is the only view here without an id mapping, so it is the only tag to clear.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, even one this layout doesn't declare, and stores nothing.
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
    /**
     * This all-ones initial value is replaced by 0x1 when invalidateAll runs in the constructor.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
