/*
 * Builds the unlock-draw binding from an inflated view tree. The public constructor walks the tree
 * once with mapBindings and fills a twelve-slot array, with the root in slot 0. The private
 * constructor casts those slots into the typed fields of the parent class. The layout has no
 * expressions, so the rebind cycle only sets and clears one dirty bit: invalidateAll marks it and
 * schedules a pass, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;
import com.google.android.material.textfield.TextInputEditText;

public class BottomSheetUnlockDrawBindingImpl extends BottomSheetUnlockDrawBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. passwordDescription takes slot 1
        // but has no field, so it is located and then left unused by the constructors.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.passwordDescription, 1);
        sViewsWithIds.put(R.id.drawLink, 2);
        sViewsWithIds.put(R.id.linkText, 3);
        sViewsWithIds.put(R.id.linkImage, 4);
        sViewsWithIds.put(R.id.codeLayout, 5);
        sViewsWithIds.put(R.id.editText, 6);
        sViewsWithIds.put(R.id.errorText, 7);
        sViewsWithIds.put(R.id.submitBtn, 8);
        sViewsWithIds.put(R.id.closeBtn, 9);
    }

    public BottomSheetUnlockDrawBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // drawIcon and codeDrawLayout have no id: they are slots 10 and 11 by their binding_N tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private BottomSheetUnlockDrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order; for example, closeBtn comes from slot 9 and
        // drawLink from slot 2. Any change to the id table must be matched here, or a cast fails
        // with ClassCastException.
        this(bindingComponent, root, (FrameLayout) bindings[9], (ImageView) bindings[10], (FrameLayout) bindings[11],
            (LinearLayout) bindings[5], (TextInputEditText) bindings[6], (TextView) bindings[7], (ImageView) bindings[4],
            (TextView) bindings[3], (LinearLayout) bindings[2], (ButtonView) bindings[8]);
    }

    public BottomSheetUnlockDrawBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout closeBtn,
            ImageView drawIcon, FrameLayout codeDrawLayout, LinearLayout codeLayout, TextInputEditText editText,
            TextView errorText, ImageView linkImage, TextView linkText, LinearLayout drawLink,
            ButtonView submitBtn) {
        super(bindingComponent, root, closeBtn, drawIcon, codeDrawLayout, codeLayout, editText, errorText,
                linkImage, linkText, drawLink, submitBtn);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting the bit before requestRebind means hasPendingBindings reports true until
                // the scheduled executeBindings clears it.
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
        // Every variable id is reported as set even though nothing is stored, because the layout
        // declares no variables to receive it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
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
