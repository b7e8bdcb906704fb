/*
 * Completes the custom mining binding. The only constructor passes ready-made frames to the
 * parent, and the binding methods keep just a dirty flag under the instance lock. sViewsWithIds
 * maps six layout ids to slots 1 to 6, while this constructor takes the two frames directly.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.bottom_sheet.MiningCustomBottomSheetFragment;
import com.galvibex.android.app.viewModel.MiningViewModel;

public class BottomSheetMiningCustomBindingImpl extends BottomSheetMiningCustomBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.miningComposeView, 1);
        sViewsWithIds.put(R.id.bottomContent, 2);
        sViewsWithIds.put(R.id.upgradeBtn, 3);
        sViewsWithIds.put(R.id.badge, 4);
        sViewsWithIds.put(R.id.userBalanceActionBar, 5);
        sViewsWithIds.put(R.id.loadingView, 6);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
                // 4L is nonzero, so hasPendingBindings returns true until executeBindings resets
                // the flags to 0.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for ids 3 and 8 after casting the value, and false for any other id. A
        // value of the wrong class throws ClassCastException at the cast, while null passes the
        // cast.
        boolean variableSet = true;
        if (3 == variableId) {
            // the value is only type-checked; nothing in the layout binds it
            MiningCustomBottomSheetFragment controller = (MiningCustomBottomSheetFragment) variable;
        }
        else if (8 == variableId) {
            // Id 8 expects a MiningViewModel, and id 3 expects the custom mining bottom sheet
            // fragment.
            MiningViewModel viewModel = (MiningViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public BottomSheetMiningCustomBindingImpl(DataBindingComponent bindingComponent, View root,
                                              FrameLayout bottomContentFrame, FrameLayout miningComposeView) {
        super(bindingComponent, root, bottomContentFrame,
               miningComposeView);
    }
}
