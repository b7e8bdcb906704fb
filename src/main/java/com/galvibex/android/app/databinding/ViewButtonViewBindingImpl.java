/*
 * Concrete binding for the button view layout that holds no variables. The public constructor maps
 * 13 view slots once and passes slots 1 to 12 to the ViewButtonViewBinding base constructor; slot
 * 0, the LinearLayout root, stays in mboundView0. The dirty flag only records whether a rebind is
 * queued. invalidateAll in the constructor sets it and requests a rebind, and executeBindings just
 * clears it because there is nothing to bind.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonBackgroundView;

/**
 * No variables; the views are only looked up. Slot 0 is the root, slots 1 to 12 come from the id
 * table.
 */
public class ViewButtonViewBindingImpl extends ViewButtonViewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are layout ids and values are slot numbers in the array mapBindings returns. The 13
        // passed to mapBindings must stay one more than the highest slot here, or slot 12 would
        // fall outside the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button, 1);
        sViewsWithIds.put(R.id.buttonBackground, 2);
        sViewsWithIds.put(R.id.placeholder, 3);
        sViewsWithIds.put(R.id.contentLayout, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.text, 6);
        sViewsWithIds.put(R.id.rightIcon, 7);
        sViewsWithIds.put(R.id.plus, 8);
        sViewsWithIds.put(R.id.currencyIcon, 9);
        sViewsWithIds.put(R.id.assetPack, 10);
        sViewsWithIds.put(R.id.currencyText, 11);
        sViewsWithIds.put(R.id.loadingProgress, 12);
    }

    @NonNull
    public final LinearLayout mboundView0;

    public ViewButtonViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ViewButtonViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in its own parameter order, not slot order:
        // assetPack (slot 10) comes first, then button (slot 1). A new id therefore needs both a
        // slot in the table and a cast in the matching argument position.
        super(bindingComponent, root, 0, (ImageView) bindings[10], (CardView) bindings[1],
                (ButtonBackgroundView) bindings[2], (LinearLayout) bindings[4], (ImageView) bindings[9],
                (TextView) bindings[11], (ImageView) bindings[5], (ProgressBar) bindings[12], (TextView) bindings[8],
                (ImageView) bindings[7], (TextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used. Any nonzero value makes hasPendingBindings report true until
            // executeBindings resets it.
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
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, a rebind only resets the flag, so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags;
}
