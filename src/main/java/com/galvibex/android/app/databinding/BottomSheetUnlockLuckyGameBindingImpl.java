/*
 * Builds the lucky-game unlock binding. The id table places ten views into slots 1 to 10 of an
 * eleven-slot array, with the root in slot 0. The public constructor fills the array with
 * mapBindings. The private one casts the slots into the parent's fields and tags the root. The
 * layout has no expressions, so invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear one dirty bit.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;
import com.google.android.material.textfield.TextInputEditText;

public class BottomSheetUnlockLuckyGameBindingImpl extends BottomSheetUnlockLuckyGameBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The view with id passwordDescriptionText lands in slot 2, and that slot feeds the
        // passwordDescriptionHighlight field rather than a field of the same name.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.passwordDescriptionText, 2);
        sViewsWithIds.put(R.id.passwordDescription, 3);
        sViewsWithIds.put(R.id.codeLayout, 4);
        sViewsWithIds.put(R.id.editText, 5);
        sViewsWithIds.put(R.id.deleteBtn, 6);
        sViewsWithIds.put(R.id.errorText, 7);
        sViewsWithIds.put(R.id.submitBtn, 8);
        sViewsWithIds.put(R.id.closeBtn, 9);
        sViewsWithIds.put(R.id.drawIcon, 10);
    }

    /** The mapper's constructor: the views are found in the inflated layout by id. */
    public BottomSheetUnlockLuckyGameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private BottomSheetUnlockLuckyGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout. For example, slot 10 becomes drawIcon
        // and must be an ImageView, or construction fails with ClassCastException.
        this(bindingComponent, root, (FrameLayout) bindings[9], (ImageView) bindings[10], (FrameLayout) bindings[4],
                (ImageView) bindings[6], (TextInputEditText) bindings[5], (TextView) bindings[7], (TextView) bindings[2],
                (TextView) bindings[3], (ButtonView) bindings[8], (TextView) bindings[1]);
        // Tagging the root links it back to this binding, so the library can later find the
        // binding from the view.
        setRootTag(root);
    }

    public BottomSheetUnlockLuckyGameBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout closeBtn, ImageView drawIcon, FrameLayout codeLayout, ImageView deleteBtn,
            TextInputEditText editText, TextView errorText, TextView passwordDescriptionHighlight,
            TextView passwordDescription, ButtonView submitBtn, TextView title) {
        super(bindingComponent, root, closeBtn, drawIcon, codeLayout, deleteBtn, editText, errorText,
                passwordDescriptionHighlight, passwordDescription, submitBtn, title);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind queues executeBindings, which here only resets the flag set just above.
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
        // Any id is reported as set while nothing is stored, because the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed field change requires a rebind.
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
