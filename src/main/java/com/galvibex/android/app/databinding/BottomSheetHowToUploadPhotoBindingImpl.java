/*
 * Concrete binding for the upload-photo sheet. Inflation runs a constructor chain: the public
 * (component, root) constructor maps the views, the private one casts the slots, and the
 * field-taking constructor hands them to the superclass. Only the private step tags the root and
 * calls invalidateAll. The dirty-flag word is the only binding state, and with no variables a
 * rebind changes no view.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.TextViewWithImage;

public class BottomSheetHowToUploadPhotoBindingImpl extends BottomSheetHowToUploadPhotoBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id is given slot 0, which the constructor reads as the root frame. The ids take slots
        // 1 to 3, so mapBindings is asked for 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text1, 1);
        sViewsWithIds.put(R.id.sendPhotoBtn, 2);
        sViewsWithIds.put(R.id.closeBtn, 3);
    }

    /**
     * Takes the component before the root, which is the reverse of the inflation constructors in
     * the sibling binding classes.
     */
    public BottomSheetHowToUploadPhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Slot 0 is the root frame; text1 is the content frame, sendPhotoBtn the text with its
    // picture, closeBtn the close icon.
    private BottomSheetHowToUploadPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to the uploadIcon parameter and slot 1 to contentLayout, so the argument
        // order differs from the slot order.
        this(bindingComponent, root, (FrameLayout) bindings[0], (ImageView) bindings[3], (FrameLayout) bindings[1],
                (TextViewWithImage) bindings[2]);
        // Runs after the delegated constructor returns, so every field is set before the root tag
        // is cleared and the binding is stored on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Lets a caller supply the four views directly. It neither sets the root tag nor calls
     * invalidateAll, so mDirtyFlags keeps its default of 0 and hasPendingBindings returns false
     * until something invalidates the binding.
     */
    public BottomSheetHowToUploadPhotoBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout rootLayout, ImageView uploadIcon, FrameLayout contentLayout,
            TextViewWithImage sendPhotoButton) {
        super(bindingComponent, root, rootLayout, uploadIcon, contentLayout, sendPhotoButton);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the flag under the lock, then requests a rebind outside it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true only while a flag is set. A binding built through the field-taking
            // constructor starts at 0, so it reports false.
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
        // No variables are declared, so any id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the flags only, because no view is bound to an expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
}
