/*
 * Builds the in-app message dialog binding. mapBindings gathers seven slots from the inflated root
 * by id, and the private constructor casts six of them into base-class fields, then tags the root
 * and queues a first rebind. The layout has no variables, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags under the object lock.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class FragmentDialogInAppMessageBindingImpl extends FragmentDialogInAppMessageBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six ids fill slots 1 to 6; slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids and field names do not all match: inAppMessageImage (slot 2) feeds messageImage and
        // closeBtn (slot 3) feeds closeButton.
        sViewsWithIds.put(R.id.dialogView, 1);
        sViewsWithIds.put(R.id.inAppMessageImage, 2);
        sViewsWithIds.put(R.id.closeBtn, 3);
        sViewsWithIds.put(R.id.buttonView, 4);
        sViewsWithIds.put(R.id.buttonText, 5);
        sViewsWithIds.put(R.id.messageCard, 6);
    }

    public FragmentDialogInAppMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the table's six ids plus the root slot; a missing id leaves a null slot
        // that reaches its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentDialogInAppMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // dialogView (slot 1) must be a FrameLayout, buttonView (slot 4) and messageCard (slot 6)
        // CardViews, and image and close (slots 2 and 3) ImageViews; the two CardViews share a
        // type, so swapping their indices would compile and bind the wrong views.
        this(bindingComponent, root, (FrameLayout) bindings[1], (TextView) bindings[5], (CardView) bindings[4],
                (ImageView) bindings[2], (CardView) bindings[6], (ImageView) bindings[3]);
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    public FragmentDialogInAppMessageBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout dialogView, TextView buttonText, CardView buttonView, ImageView messageImage,
            CardView messageCard, ImageView closeButton) {
        super(bindingComponent, root, dialogView, buttonText, buttonView, messageImage, messageCard, closeButton);
    }

    @Override
    public final void invalidateAll() {
        // Locked so the 64-bit write stays atomic against reads on other threads.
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
        // No variables are declared; any id returns true with nothing stored.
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
            // Nothing is bound, so only the flag is reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
