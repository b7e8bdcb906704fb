/*
 * Builds the claim-mining dialog binding from an inflated root. A static table maps layout ids to
 * slots, mapBindings gathers the views into an array, and the private constructor casts chosen
 * slots into the base fields. With no variables or expressions, the rebind cycle only sets and
 * clears mDirtyFlags under the object lock.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogClaimMiningBindingImpl extends FragmentDialogClaimMiningBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.minedAmount, 1);
        sViewsWithIds.put(R.id.minedIcon, 2);
        sViewsWithIds.put(R.id.closeBtn, 3);
        sViewsWithIds.put(R.id.title, 4);
    }

    /** The mapper's constructor: the views are found in the inflated layout by id. */
    public FragmentDialogClaimMiningBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // The count 5 is the four table ids plus slot 0, which mapBindings keeps for the tagged
        // root.
        this(root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds), bindingComponent);
    }

    private FragmentDialogClaimMiningBindingImpl(View root, Object[] bindings, DataBindingComponent bindingComponent) {
        // minedIcon (slot 2) becomes iconView, minedAmount (slot 1) amountView, closeBtn (slot 3)
        // closeButton; a layout view of another type fails its cast.
        this(root, (ImageView) bindings[2], (TextView) bindings[1], bindingComponent, (ButtonView) bindings[3]);
        // Stores this binding on the root so the library can find it from the view. No
        // invalidateAll follows, so mDirtyFlags stays 0 and hasPendingBindings reports false until
        // invalidateAll runs.
        setRootTag(root);
    }

    public FragmentDialogClaimMiningBindingImpl(View root, ImageView iconView, TextView amountView,
            DataBindingComponent bindingComponent, ButtonView closeButton) {
        super(root, iconView, amountView, bindingComponent, closeButton);
    }

    @Override
    public final void invalidateAll() {
        // The lock stops the 64-bit write from tearing against reads in hasPendingBindings and
        // executeBindings on other threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the library's pending-bindings pass, which ends in executeBindings clearing
        // the flag.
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
        // No variables are declared for this layout, so nothing is stored and any id gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can ask for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
