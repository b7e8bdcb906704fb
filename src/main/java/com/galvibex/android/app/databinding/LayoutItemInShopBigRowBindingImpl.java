/*
 * Builds the full-width shop row's binding from an inflated view. mapBindings walks the view tree
 * once, placing each view whose id is in sViewsWithIds into the array slot listed there, and the
 * private constructor casts slots 1 to 14 into the base fields. With no variables, the
 * invalidateAll, requestRebind and executeBindings cycle only sets and clears one dirty bit.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class LayoutItemInShopBigRowBindingImpl extends LayoutItemInShopBigRowBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots. For example, R.id.itemName goes to slot 4, and bindings[4] is
        // then cast to TextView and becomes itemName. A slot whose view does not match its cast
        // makes the constructor throw ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.typeBackground, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.itemName, 4);
        sViewsWithIds.put(R.id.priceIcon, 5);
        sViewsWithIds.put(R.id.priceIconOverlay, 6);
        sViewsWithIds.put(R.id.itemPrice, 7);
        sViewsWithIds.put(R.id.itemDiscountPrice, 8);
        sViewsWithIds.put(R.id.discountLayout, 9);
        sViewsWithIds.put(R.id.discountComposableView, 10);
        sViewsWithIds.put(R.id.newItem, 11);
        sViewsWithIds.put(R.id.hotItem, 12);
        sViewsWithIds.put(R.id.promoImage, 13);
        sViewsWithIds.put(R.id.itemBigClickArea, 14);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 1 before
     * any binding pass reads it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutItemInShopBigRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 15 slots: slot 0 for the root, which the super call never reads, and slots
        // 1 to 14 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private LayoutItemInShopBigRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3],
            (TextView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (TextView) bindings[7],
            (TextView) bindings[8], (FrameLayout) bindings[9], (ComposeView) bindings[10], (View) bindings[11],
            (View) bindings[12], (ImageView) bindings[13], (View) bindings[14]);
        // Stores this binding as the root's tag so it can be looked up from the view later.
        setRootTag(root);
        // Marks the binding dirty and schedules its first executeBindings.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flags is all a rebind does;
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
