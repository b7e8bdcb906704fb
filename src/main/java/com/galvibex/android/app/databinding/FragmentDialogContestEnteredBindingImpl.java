/*
 * Binds the contest-entered dialog layout. mapBindings fills eight slots, and the private
 * constructor casts seven of them into the base class's typed fields, then tags the root and
 * queues a first rebind. The layout has no variables or observed fields, so each rebind only
 * resets mDirtyFlags, which invalidateAll and hasPendingBindings read and write under the object
 * lock.
 */
package com.galvibex.android.app.databinding;

import androidx.annotation.NonNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogContestEnteredBindingImpl extends FragmentDialogContestEnteredBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 7; slot 0 is kept for the root, which is why the count below is 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subtitle, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.enteredTicketsDoubleDot, 3);
        sViewsWithIds.put(R.id.enteredTickets, 4);
        sViewsWithIds.put(R.id.enteredTicketsIcon, 5);
        sViewsWithIds.put(R.id.closeBtn, 6);
        sViewsWithIds.put(R.id.dialogTitle, 7);
    }

    public FragmentDialogContestEnteredBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // A view whose id is absent leaves a null slot, and that null reaches the matching field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentDialogContestEnteredBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order: closeBtn (slot 6) is first as
        // a ButtonView, and enteredTickets (slot 4) comes before enteredTicketsDoubleDot (slot 3).
        // Three neighbouring TextView arguments share a type, so swapping them would compile and
        // bind the wrong views.
        this(bindingComponent, root, (ButtonView) bindings[6],
                (TextView) bindings[2],
                (DialogTitleView) bindings[7],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (ImageView) bindings[5],
                (TextView) bindings[1]);
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // Marks the binding dirty and queues the first rebind.
        invalidateAll();
    }

    public FragmentDialogContestEnteredBindingImpl(DataBindingComponent bindingComponent, View root,
            ButtonView closeButton, TextView description, DialogTitleView dialogTitle, TextView enteredTickets,
            TextView enteredTicketsDoubleDot, ImageView enteredTicketsIcon, TextView subtitle) {
        super(bindingComponent, root, closeButton, description, dialogTitle, enteredTickets, enteredTicketsDoubleDot,
                enteredTicketsIcon, subtitle);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Locked so the long write is atomic relative to the reads elsewhere.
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
        // No variables exist; any id returns true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change needs a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no expressions, clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
