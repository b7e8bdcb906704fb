/*
 * Turns an inflated lucky_wheel_layout root into its binding. mapBindings fills a five-slot array
 * from the id table, and the private constructor reorders those slots into the base parameter
 * order. The binding keeps only a dirty flag, since the layout has no variables.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import android.widget.ImageView;

import com.galvibex.android.app.view.lucky_game.lucky_wheel.PielView;

public class LuckyWheelLayoutBindingImpl extends LuckyWheelLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pielView, 1);
        sViewsWithIds.put(R.id.wheelForeground, 2);
        sViewsWithIds.put(R.id.pointer, 3);
        sViewsWithIds.put(R.id.christmasOverlay, 4);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LuckyWheelLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, one more than the highest mapped slot, 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LuckyWheelLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the base parameters: the overlay comes from slot 4, the pie
        // from 1, the pointer from 3 and the foreground from 2, exactly as the id table assigned
        // them.
        super(bindingComponent, root, (ImageView) bindings[4], (PielView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
