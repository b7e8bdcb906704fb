/*
 * Binds the user-balance action-bar layout. The public constructor has mapBindings collect 24
 * slots, placing each view at the index sViewsWithIds gives its id. The private constructor casts
 * each slot to its view type and passes the views to the parent binding, then tags the root and
 * marks the binding dirty. No variable or observable field drives a view, so mDirtyFlags is the
 * only state: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class ViewUserBalanceActionBarBindingImpl extends ViewUserBalanceActionBarBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each layout id maps to a slot in the array mapBindings fills; indices run from 1 to 23,
        // so adding a view means a new index here, a larger count in the public constructor and a
        // new cast in the private one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.avatarLayout, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.gemsLayout2, 4);
        sViewsWithIds.put(R.id.gems2, 5);
        sViewsWithIds.put(R.id.gemsImage2, 6);
        sViewsWithIds.put(R.id.cashLayout, 7);
        sViewsWithIds.put(R.id.cash, 8);
        sViewsWithIds.put(R.id.cashImageView, 9);
        sViewsWithIds.put(R.id.ticketsLayout, 10);
        sViewsWithIds.put(R.id.tickets, 11);
        sViewsWithIds.put(R.id.ticketImage, 12);
        sViewsWithIds.put(R.id.secondRowLayout, 13);
        sViewsWithIds.put(R.id.livesLayout, 14);
        sViewsWithIds.put(R.id.livesTime, 15);
        sViewsWithIds.put(R.id.livesImageView, 16);
        sViewsWithIds.put(R.id.lives, 17);
        sViewsWithIds.put(R.id.infinityLives, 18);
        sViewsWithIds.put(R.id.gemsLayout, 19);
        sViewsWithIds.put(R.id.gems, 20);
        sViewsWithIds.put(R.id.gemsImage, 21);
        sViewsWithIds.put(R.id.backBtnLayout, 22);
        sViewsWithIds.put(R.id.backBtn, 23);
    }

    public ViewUserBalanceActionBarBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The length 24 is one more than the highest index in sViewsWithIds (23, the back button),
        // so every mapped view has a slot to land in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private ViewUserBalanceActionBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the index sViewsWithIds gives that id: for example avatar is slot 3
        // and backBtn slot 23. The arguments follow the alphabetical parameter order of the public
        // constructor, not the slot numbers.
        this(bindingComponent, root, (BezelImageView) bindings[3], (FrameLayout) bindings[2], (ImageView) bindings[23], (FrameLayout) bindings[22],
            (TextView) bindings[8], (ImageView) bindings[9], (FrameLayout) bindings[7], (TextView) bindings[20], (TextView) bindings[5],
            (ImageView) bindings[21], (ImageView) bindings[6], (FrameLayout) bindings[19], (FrameLayout) bindings[4],
            (ImageView) bindings[18], (TextView) bindings[17], (FrameLayout) bindings[14], (TextView) bindings[15], (LinearLayout) bindings[13],
            (ImageView) bindings[12], (TextView) bindings[11], (FrameLayout) bindings[10]);
        // Attaches this binding to the root view so the data-binding runtime can find it from that
        // view later; invalidateAll then leaves a rebind pending for the first frame.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Takes already-found views and only stores them through the parent; unlike the lookup path it
     * neither tags the root nor marks the binding dirty.
     */
    public ViewUserBalanceActionBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, BezelImageView avatar, FrameLayout avatarLayout,
            ImageView backBtn, FrameLayout backBtnLayout, TextView cash, ImageView cashImageView, FrameLayout cashLayout, TextView gems, TextView gems2,
            ImageView gemsImage, ImageView gemsImage2, FrameLayout gemsLayout, FrameLayout gemsLayout2,
            ImageView infinityLives, TextView lives, FrameLayout livesLayout, TextView livesTime, LinearLayout secondRowLayout,
            ImageView ticketImage, TextView tickets, FrameLayout ticketsLayout) {
        super(bindingComponent, root, avatar, avatarLayout, backBtn, backBtnLayout, cash, cashImageView, cashLayout, gems, gems2, gemsImage, gemsImage2, gemsLayout, gemsLayout2, infinityLives, lives, livesLayout, livesTime, secondRowLayout, ticketImage, tickets, ticketsLayout);
    }
    @Override
    public final void executeBindings() {
        // Cleared under the same lock that hasPendingBindings and invalidateAll use, so a flag set
        // on another thread is either seen here or survives to the next pass.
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
        // Reports success for any variable id without storing the value, since the layout declares
        // no variables to receive it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses; any non-zero value makes
                // hasPendingBindings return true.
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
