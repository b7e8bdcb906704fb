package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

/**
 * Binding for the shop purchase dialog. There are no variables and no observed fields, so a rebind
 * only clears the dirty flag.
 */
public class FragmentDialogBuyItemFromShopBindingImpl extends FragmentDialogBuyItemFromShopBinding  {

    /**
     * Maps 29 view ids to slots 1 to 29. Slot 0 is not assigned. Only four of these views reach
     * the base constructor, all as FrameLayout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundView, 1);
        sViewsWithIds.put(R.id.singleItemLayout, 2);
        sViewsWithIds.put(R.id.itemImage, 3);
        sViewsWithIds.put(R.id.currencyIcon, 4);
        sViewsWithIds.put(R.id.currencyText, 5);
        sViewsWithIds.put(R.id.multiItemLayout, 6);
        sViewsWithIds.put(R.id.livesLayout, 7);
        sViewsWithIds.put(R.id.livesText, 8);
        sViewsWithIds.put(R.id.adsLayout, 9);
        sViewsWithIds.put(R.id.adsText, 10);
        sViewsWithIds.put(R.id.gemsLayout, 11);
        sViewsWithIds.put(R.id.gemsText, 12);
        sViewsWithIds.put(R.id.premiumPassLayout, 13);
        sViewsWithIds.put(R.id.premiumPassText, 14);
        sViewsWithIds.put(R.id.timeToEndLayout, 15);
        sViewsWithIds.put(R.id.timeToEnd, 16);
        sViewsWithIds.put(R.id.submitBtn, 17);
        sViewsWithIds.put(R.id.discountLayout, 18);
        sViewsWithIds.put(R.id.discountText, 19);
        sViewsWithIds.put(R.id.fullPriceLayout, 20);
        sViewsWithIds.put(R.id.fullPrice, 21);
        sViewsWithIds.put(R.id.fullPriceCurrencyIcon, 22);
        sViewsWithIds.put(R.id.fullPriceText, 23);
        sViewsWithIds.put(R.id.itemPurchasedLayout, 24);
        sViewsWithIds.put(R.id.purchasedStamp, 25);
        sViewsWithIds.put(R.id.newOfferTag, 26);
        sViewsWithIds.put(R.id.popularTag, 27);
        sViewsWithIds.put(R.id.dialogTitle, 28);
        sViewsWithIds.put(R.id.closeBtn, 29);
    }

    /**
     * mDirtyFlags is still 0 after construction, so hasPendingBindings reports false until
     * invalidateAll runs.
     */
    public FragmentDialogBuyItemFromShopBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout discountLayout, FrameLayout fullPriceLayout, FrameLayout multiItemLayout,
            FrameLayout singleItemLayout) {
        super(bindingComponent, root, discountLayout, fullPriceLayout, multiItemLayout, singleItemLayout);
    }

    /**
     * Replaces all flag bits with bit 0. requestRebind is called outside the lock, so the monitor
     * is not held while it runs.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Uses the same lock as the writers, so the latest flag value is seen.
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

    /**
     * Accepts any id by returning true. Nothing is stored.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    /**
     * Returns false, so no field change ever requests a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags, which makes hasPendingBindings false until the next invalidateAll.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
