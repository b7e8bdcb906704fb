/*
 * Concrete binding that fills a seven-slot array from its inflated tree, casts four slots into the
 * parent's fields and then tracks only a dirty flag. The private constructor reorders arguments to
 * fit the parent's root-first signature, then registers on the root and invalidates.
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

public class FragmentDialogPremiumPassBoughtBindingImpl extends FragmentDialogPremiumPassBoughtBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five ids in slots 1 to 5; slot 6 is not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemImage, 1);
        sViewsWithIds.put(R.id.duration, 2);
        sViewsWithIds.put(R.id.submitBtn, 3);
        sViewsWithIds.put(R.id.dialogTitle, 4);
        sViewsWithIds.put(R.id.closeBtn, 5);
    }

    public long mDirtyFlags;

    /**
     * Argument order mirrors the parent: root first, binding component fifth.
     */
    public FragmentDialogPremiumPassBoughtBindingImpl(View root, ImageView itemImage, ImageView badgeImage, TextView durationText,
            DataBindingComponent bindingComponent, ButtonView submitButton) {
        super(root, itemImage, badgeImage, durationText, bindingComponent, submitButton);
    }

    // The badge image has no id: it is bound through its tag (binding_6).
    public FragmentDialogPremiumPassBoughtBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots, indexes 0 to 6, so slot 6 exists in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentDialogPremiumPassBoughtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes itemImage, slot 6 badgeImage, slot 2 (the duration view) durationText and
        // slot 3 submitButton; slots 4 and 5, the title and close views, are not kept.
        this(root, (ImageView) bindings[1], (ImageView) bindings[6], (TextView) bindings[2], bindingComponent,
            (ButtonView) bindings[3]);
        setRootTag(root);
        // Marks all dirty after the root tag is set, scheduling the first rebind.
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
}
