/*
 * Binds the buy-item-from-shop dialog by casting the views found by id into 28 views handed to the
 * binding superclass, then tagging the root and requesting a first rebind. Data flows from the
 * public constructor through mapBindings into a 30-slot array. The private constructor then picks
 * slots by position, and the full constructor passes the views up. A single dirty-flag word is set
 * by invalidateAll, read by hasPendingBindings and cleared by executeBindings, which writes no
 * view.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogBuyItemFromShopBindingImpl extends FragmentDialogBuyItemFromShopBinding  {

    /**
     * Maps 29 view ids to slots 1 to 29. Slot 0 is not assigned.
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

    public FragmentDialogBuyItemFromShopBindingImpl(@androidx.annotation.NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // This signature takes root first and the component second, the reverse of the other
        // constructors. The array size of 30 is one more than the highest slot, 29, so every
        // mapped view has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }

    private FragmentDialogBuyItemFromShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field names differ from view ids, so the slot is the only link between them. buyButton
        // is slot 17 (submitBtn), closeButton is slot 29 (closeBtn), header is slot 28
        // (dialogTitle) and typeIcon is slot 4 (currencyIcon). A slot holding another view type
        // throws ClassCastException here.
        this(bindingComponent, root, (TextView) bindings[10],
                (LinearLayout) bindings[9],
                (ImageView) bindings[1],
                (ButtonView) bindings[17],
                (ImageView) bindings[29],
                (FrameLayout) bindings[6],
                (FrameLayout) bindings[18],
                (TextView) bindings[19],
                (LinearLayout) bindings[15],
                (TextView) bindings[16],
                (TextView) bindings[12],
                (LinearLayout) bindings[11],
                (DialogTitleView) bindings[28],
                (ImageView) bindings[22],
                (ImageView) bindings[3],
                (LinearLayout) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[26],
                (FrameLayout) bindings[20],
                (TextView) bindings[21],
                (TextView) bindings[27],
                (TextView) bindings[14],
                (LinearLayout) bindings[13],
                (FrameLayout) bindings[24],
                (FrameLayout) bindings[2],
                (ImageView) bindings[25],
                (TextView) bindings[5],
                (ImageView) bindings[4]);
        // Runs only on the path through mapBindings. The full constructor alone neither tags the
        // root nor schedules a rebind.
        setRootTag(root);
        invalidateAll();
    }

    public FragmentDialogBuyItemFromShopBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView adsDurationText, LinearLayout adsLayout, ImageView backgroundView, ButtonView buyButton, ImageView closeButton, FrameLayout combinationLayout, FrameLayout discountLayout, TextView discountText, LinearLayout discountUntilLayout, TextView discountUntilText, TextView gemsCountText, LinearLayout gemsLayout, DialogTitleView header, ImageView internalPriceLayout, ImageView itemImage, LinearLayout livesLayout, TextView livesText, TextView newBadge, FrameLayout originalPriceLayout, TextView originalPriceText, TextView popularBadge, TextView premiumDurationText, LinearLayout premiumLayout, FrameLayout purchasedLayout, FrameLayout singleItemLayout, ImageView stampView, TextView titleBigText, ImageView typeIcon) {
        super(bindingComponent, root, adsDurationText, adsLayout, backgroundView, buyButton, closeButton, combinationLayout, discountLayout, discountText, discountUntilLayout, discountUntilText, gemsCountText, gemsLayout, header, internalPriceLayout, itemImage, livesLayout, livesText, newBadge, originalPriceLayout, originalPriceText, popularBadge, premiumDurationText, premiumLayout, purchasedLayout, singleItemLayout, stampView, titleBigText, typeIcon);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only bit set, so any pending state means the whole binding is
                // dirty. The lock keeps this write and the clear in executeBindings from
                // interleaving.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means the flag word is nonzero, read under the same lock that invalidateAll
            // and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts every variable id by returning true but stores nothing.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The rebind only resets the flag to 0. After that, hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
