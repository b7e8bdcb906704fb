/*
 * Concrete binding for the raffle sheet. Four ids map to slots 1 to 4, and slots 0, 1, 2 and 4 go
 * to the superclass. The only state is a dirty-flag word, which construction and invalidateAll set
 * and executeBindings clears. No variables or observable fields exist, so a rebind updates no
 * view.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class BottomSheetHowRaffleWorksBindingImpl extends BottomSheetHowRaffleWorksBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left out, and the constructor reads it as the root frame. Slot 3 (the content
        // layout) is mapped but has no field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionBarLayout, 1);
        sViewsWithIds.put(R.id.userBalanceView, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.closeBtn, 4);
    }

    public BottomSheetHowRaffleWorksBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The array size 5 is one above the highest slot, 4. It must grow if the table does.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private BottomSheetHowRaffleWorksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes actionBarLayout and slot 0 becomes rootLayout. The superclass takes them
        // in that order, so the first two arguments are deliberately not in slot order.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (com.galvibex.android.app.view.button.ButtonView) bindings[4]
            , (com.galvibex.android.app.view.UserBalanceActionBar) bindings[2]
            );
        // Clears the tag on rootLayout after mapping; setRootTag then stores this binding on the
        // root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the flag under the lock so it cannot interleave with executeBindings; the
                // rebind request happens outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction or invalidateAll until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted, ignored and answered with true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the flags only, because nothing in this layout is bound to an expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
