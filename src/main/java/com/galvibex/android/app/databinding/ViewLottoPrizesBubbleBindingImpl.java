/*
 * Binds the lotto prizes bubble layout, whose ids come from R_2 rather than R. It has no variables
 * or observed fields, so its state is one dirty flag that invalidateAll sets, hasPendingBindings
 * tests and executeBindings clears. The four views go to the superclass constructor unchanged.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R_2;

public class ViewLottoPrizesBubbleBindingImpl extends ViewLottoPrizesBubbleBinding  {

    @Nullable
    public static final SparseIntArray ids = new SparseIntArray();
    static {
        // The three R_2 ids map to indices 1, 2 and 3; index 0 is not used.
        ids.put(R_2.id.lottoPromo, 1);
        ids.put(R_2.id.lottoPromoText, 2);
        ids.put(R_2.id.lottoText, 3);
    }

    /**
     * Written only inside synchronized blocks, with 1 meaning a pass is pending and 0 meaning none
     * is.
     */
    public long dirtyFlags;

    public ViewLottoPrizesBubbleBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout lottoPromo, FrameLayout lottoPromoText, TextView lottoText, TextView lottoLottieText) {
        super(bindingComponent, root, lottoPromo, lottoPromoText, lottoText, lottoLottieText);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Declines every field change, so only invalidateAll can set the dirty flag.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id, but the value is dropped.
        return true;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The pass clears the flag and stops, since there is no state to copy into the views.
            dirtyFlags = 0L;
        }
    }

}
