/*
 * Wires the views of the buy-in-game-item dialog layout into its binding superclass and tracks
 * whether a rebind is pending. The two-argument constructor gathers the views by id into a slot
 * array, the private one casts each slot, and the seven-argument one passes them up.
 * invalidateAll, hasPendingBindings and executeBindings share one dirty-flag word, and nothing
 * else is bound.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogBuyInGameItemBindingImpl extends FragmentDialogBuyInGameItemBinding  {

    /**
     * Maps each view id to a slot index. The array from mapBindings has 6 slots, so the highest
     * slot, 5, still fits.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myBalanceGems, 1);
        sViewsWithIds.put(R.id.itemImage, 2);
        sViewsWithIds.put(R.id.submitBtn, 3);
        sViewsWithIds.put(R.id.closeBtn, 4);
        sViewsWithIds.put(R.id.dialogTitle, 5);
    }

    public FragmentDialogBuyInGameItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentDialogBuyInGameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must match the map: closeBtn comes from slot 4 and submitBtn from slot 3. A view
        // of another type in a slot fails its cast.
        this(bindingComponent, root, (ButtonView) bindings[4], (DialogTitleView) bindings[5],
            (ImageView) bindings[2], (TextView) bindings[1], (ButtonView) bindings[3]);
    }

    public FragmentDialogBuyInGameItemBindingImpl(DataBindingComponent bindingComponent, View root, ButtonView closeBtn,
            DialogTitleView dialogTitle, ImageView itemImage, TextView myBalanceGems, ButtonView submitBtn) {
        super(bindingComponent, root, closeBtn, dialogTitle, itemImage, myBalanceGems, submitBtn);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One set bit makes hasPendingBindings true until executeBindings clears it.
                // requestRebind runs after the lock is released.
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
            return true;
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
    // dirty flag
    public long mDirtyFlags;
}
