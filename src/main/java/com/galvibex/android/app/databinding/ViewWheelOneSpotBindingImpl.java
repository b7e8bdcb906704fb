/*
 * Binds one wheel spot. The lookup constructor has mapBindings place four views into slots 1 to 4,
 * casts them in the parent's parameter order and tags the root. Unlike the other bindings it does
 * not call invalidateAll, so mDirtyFlags stays 0 and hasPendingBindings returns false until
 * something invalidates it. No variables or observed fields exist, so executeBindings only resets
 * the flag.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.HeadlineBorderTextView;
import com.galvibex.android.app.view.common.SectorProgressView;

public class ViewWheelOneSpotBindingImpl extends ViewWheelOneSpotBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id backgroundImage fills slot 1 and is exposed as the backgroundLayout
        // FrameLayout.
        sViewsWithIds.put(R.id.backgroundImage, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.prize, 3);
        sViewsWithIds.put(R.id.progressView, 4);
    }

    /** The mapper's constructor: the views are found in the inflated layout by id. */
    public ViewWheelOneSpotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 5 covers slots 0 to 4, the highest index here being 4 for the progress view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ViewWheelOneSpotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder the slots to the parent's parameter order: 4, 2, 3, then 1.
        this(bindingComponent, root, (SectorProgressView) bindings[4], (ImageView) bindings[2], (HeadlineBorderTextView) bindings[3], (FrameLayout) bindings[1]);
        setRootTag(root);
    }

    /**
     * Receives views that have already been found and only stores them; no root tag and no dirty
     * bit are set here.
     */
    public ViewWheelOneSpotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, SectorProgressView progressView, ImageView image, HeadlineBorderTextView prize, FrameLayout backgroundLayout) {
        super(bindingComponent, root, progressView, image, prize, backgroundLayout);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * @return true if the data has been updated since the last call to executePendingBindings().
     */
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
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the lone dirty bit; requestRebind then schedules executeBindings, which
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags;
}
