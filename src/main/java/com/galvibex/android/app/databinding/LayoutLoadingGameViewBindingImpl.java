/*
 * Binds a loading screen layout that has no variables or expressions, so binding comes down to one
 * dirty flag. invalidateAll sets the flag and asks for a rebind, executeBindings clears it without
 * touching any view, and hasPendingBindings reports whether it is still set. The writes and the
 * read all hold the instance lock, so a rebind on one thread and a query on another see one
 * consistent value.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.HeadlineBorderTextView;

public class LayoutLoadingGameViewBindingImpl extends LayoutLoadingGameViewBinding {

    /**
     * Maps each layout view id to its slot in the bindings array, using slots 1 through 12; slot 0
     * has no entry in the table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingBg, 1);
        sViewsWithIds.put(R.id.winFirstMissionAndGetCashImage3, 2);
        sViewsWithIds.put(R.id.winFirstMissionAndGetCashImage3Background, 3);
        sViewsWithIds.put(R.id.prizesLogo, 4);
        sViewsWithIds.put(R.id.winFirstMissionAndGetCashImage, 5);
        sViewsWithIds.put(R.id.winFirstMissionAndGetCashImage2, 6);
        sViewsWithIds.put(R.id.textLayoutB, 7);
        sViewsWithIds.put(R.id.textLayoutD, 8);
        sViewsWithIds.put(R.id.loadingText, 9);
        sViewsWithIds.put(R.id.loadingTextBig, 10);
        sViewsWithIds.put(R.id.loadingImg, 11);
        sViewsWithIds.put(R.id.loadingText2, 12);
    }

    // Non-zero while a rebind is pending
    public long mDirtyFlags;

    /**
     * Hands every view straight to the superclass and neither tags the root nor calls
     * invalidateAll, so mDirtyFlags stays 0 until invalidateAll is called.
     */
    public LayoutLoadingGameViewBindingImpl(DataBindingComponent bindingComponent, View root, ImageView loadingBg,
            LinearLayout loadingLayout, HeadlineBorderTextView loadingText, TextView loadingText2,
            HeadlineBorderTextView loadingTextBig, ImageView prizesLogo, LinearLayout textLayout,
            ImageView missionImage, ImageView missionImage2, ImageView missionImage3) {
        super(bindingComponent, root, loadingBg, loadingLayout, loadingText, loadingText2, loadingTextBig,
                prizesLogo, textLayout, missionImage, missionImage2, missionImage3);
    }

    /**
     * Returns true for any variable id and stores nothing.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this){
                this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
