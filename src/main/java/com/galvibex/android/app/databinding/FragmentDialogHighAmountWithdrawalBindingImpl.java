/*
 * Builds the high-amount withdrawal dialog binding. The public two-argument constructor runs
 * mapBindings over four slots. The private one casts three slots into the base-class fields
 * through the public five-argument constructor, then tags the root and queues a first rebind.
 * Rebinds only clear mDirtyFlags, as the layout has no variables.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogHighAmountWithdrawalBindingImpl extends FragmentDialogHighAmountWithdrawalBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three ids fill slots 1 to 3; slot 0 is left for the root, so the count below is 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialogTitle, 1);
        sViewsWithIds.put(R.id.continueButton, 2);
        sViewsWithIds.put(R.id.closeBtn, 3);
    }

    /**
     * Passes the views straight to the base class in its root, close, title, component, continue
     * order.
     */
    public FragmentDialogHighAmountWithdrawalBindingImpl(View root, ImageView closeButton, TextView titleView,
            DataBindingComponent bindingComponent, ButtonView continueButton) {
        super(root, closeButton, titleView, bindingComponent, continueButton);
    }

    public FragmentDialogHighAmountWithdrawalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // An id missing from the layout leaves a null slot, which becomes a null field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentDialogHighAmountWithdrawalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // dialogTitle (slot 1) becomes titleView, continueButton (slot 2) continueButton, and
        // closeBtn (slot 3) closeButton as an ImageView; other view types fail the cast.
        this(root, (ImageView) bindings[3], (TextView) bindings[1], bindingComponent, (ButtonView) bindings[2]);
        // Stores this binding on the root for later lookup from the view.
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Locked so the long write stays atomic against the reads in hasPendingBindings.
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
        // Nothing is declared to bind; any id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
