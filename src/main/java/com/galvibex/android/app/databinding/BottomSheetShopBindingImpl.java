/*
 * Concrete shop sheet binding that takes its views ready-made and binds no data. Its only
 * constructor forwards seven views to the superclass without tagging the root or scheduling a
 * pass. As a result, mDirtyFlags stays 0 until invalidateAll sets bit 0x1. executeBindings only
 * clears that bit, and setVariable accepts any id.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class BottomSheetShopBindingImpl extends BottomSheetShopBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps six ids to slots 1 to 6; the userBalanceView id is slot 2 and the header id is slot
        // 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionBarLayout, 1);
        sViewsWithIds.put(R.id.userBalanceView, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.closeBtn, 4);
        sViewsWithIds.put(R.id.myBalanceGems, 5);
        sViewsWithIds.put(R.id.list, 6);
    }

    public BottomSheetShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
        , android.widget.LinearLayout actionBarLayout
        , android.widget.FrameLayout rootLayout
        , android.widget.ImageView closeBtn
        , android.widget.LinearLayout headerLayout
        , androidx.recyclerview.widget.RecyclerView list
        , android.widget.TextView myBalanceGems
        , com.galvibex.android.app.view.UserBalanceActionBar userBalanceBar
    ) {
        super(bindingComponent, root, actionBarLayout, rootLayout, closeBtn, headerLayout, list, myBalanceGems,
            userBalanceBar);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, which makes hasPendingBindings true until executeBindings
                // runs.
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
        boolean variableSet = true;
        // True for every id, with nothing stored.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the flag; no view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
}
