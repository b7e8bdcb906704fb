/*
 * Binds the claim-voucher dialog layout by running mapBindings over the id table and casting five
 * of the found views into the base class fields. After tagging the root, the constructor calls
 * invalidateAll so a first rebind is queued. That rebind, like every later one, only clears
 * mDirtyFlags, since the layout declares no variables.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class FragmentDialogClaimVoucherBindingImpl extends FragmentDialogClaimVoucherBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 are unique; slot 0 belongs to the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.codeLayout, 2);
        sViewsWithIds.put(R.id.code, 3);
        sViewsWithIds.put(R.id.btnClaimInArc8, 4);
        sViewsWithIds.put(R.id.useLaterBtn, 5);
        sViewsWithIds.put(R.id.userBalanceView, 6);
    }

    public FragmentDialogClaimVoucherBindingImpl(@androidx.annotation.NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 7 is the six ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentDialogClaimVoucherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnClaimInArc8 (slot 4) becomes claimButton and must be a CardView; useLaterBtn (slot 5)
        // becomes useLaterButton as a TextView; codeLayout (slot 2) must be a FrameLayout.
        this(bindingComponent, root, (CardView) bindings[4], (TextView) bindings[3], (FrameLayout) bindings[2],
                (TextView) bindings[1], (TextView) bindings[5]);
        // Stores this binding on the root view so the library can retrieve it later.
        setRootTag(root);
        // Sets the flag to 0x1, so hasPendingBindings returns true until the queued rebind clears
        // it.
        invalidateAll();
    }

    public FragmentDialogClaimVoucherBindingImpl(DataBindingComponent bindingComponent, View root, CardView claimButton,
            TextView code, FrameLayout codeLayout, TextView title, TextView useLaterButton) {
        super(bindingComponent, root, claimButton, code, codeLayout, title, useLaterButton);
    }

    @Override
    public final void invalidateAll() {
        // The lock keeps the 64-bit flag write whole across threads.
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
        // With no declared variables, nothing is kept and the result is true for any id.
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
            // The only rebind work is clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
