/*
 * Fills the how-to-win binding from an inflated view. The component-and-view constructor has
 * mapBindings collect the views into a five-slot array by the ids in sViewsWithIds. The private
 * constructor casts slots 1 to 4 into the image, lock image, title and button fields, tags the
 * root and marks everything dirty. A third constructor accepts views already found. mDirtyFlags is
 * set by invalidateAll, cleared by executeBindings and read by hasPendingBindings, each under the
 * object's lock.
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

public class ViewHowToWinBindingImpl extends ViewHowToWinBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots are image 1, title 2, buttonView 3 and lockImage 4. The casts in the private
        // constructor depend on these numbers; for example, b[4] must be the ImageView used for
        // lockImage.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.buttonView, 3);
        sViewsWithIds.put(R.id.lockImage, 4);
    }

    /** Inflation: the views come from the layout by their ids. */
    public ViewHowToWinBindingImpl(@Nullable DataBindingComponent component, View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds), component);
    }

    private ViewHowToWinBindingImpl(View view, Object[] b, DataBindingComponent component) {
        // Argument order differs from slot order: lockImage comes from slot 4 but is the second
        // view passed, and the button from slot 3 is passed last.
        this(view, (ImageView) b[1], (ImageView) b[4], (TextView) b[2], component, (ButtonView) b[3]);
        setRootTag(view);
        // Sets the dirty bit and requests a rebind, so executeBindings runs once for the new
        // binding.
        invalidateAll();
    }

    public ViewHowToWinBindingImpl(View view, ImageView image, ImageView lockImage, TextView title
        , DataBindingComponent component, ButtonView buttonView) {
        super(view, image, lockImage, title, component, buttonView);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags;
}
