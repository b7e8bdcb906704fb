/*
 * Builds the buy-success binding from an inflated view tree. mapBindings fills a 6-slot array by
 * id, and the private constructor casts four slots into the superclass fields, clears the root's
 * tag, tags the root and requests a first rebind. The dirty-flag methods share one word that is
 * set to 1 and cleared without writing any view.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogBuySuccessBindingImpl extends FragmentDialogBuySuccessBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.titleBig, 2);
        sViewsWithIds.put(R.id.itemImage, 3);
        sViewsWithIds.put(R.id.closeBtn, 4);
        sViewsWithIds.put(R.id.dialogTitle, 5);
    }

    /** Binds the inflated layout: the views are found by their ids into slots 1 to 5. */
    public FragmentDialogBuySuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentDialogBuySuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is closeBtn, itemImage, title, titleBig, so the slots read are 4,
        // 3, 1 and 2.
        super(bindingComponent, root, (ButtonView) bindings[4], (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Only this path tags the root and schedules a rebind. The public six-argument constructor
        // does neither.
        setRootTag(root);
        invalidateAll();
    }

    public FragmentDialogBuySuccessBindingImpl(DataBindingComponent bindingComponent, View root, ButtonView closeBtn,
            ImageView itemImage, TextView title, TextView titleBig) {
        super(bindingComponent, root, closeBtn, itemImage, title, titleBig);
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
            // Any variable id is answered with true, and nothing is stored.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the flag. With no stored variables or watched fields, there is nothing else to
        // write.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
