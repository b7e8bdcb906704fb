/*
 * Binds the fortune wheel bubble layout without variables or observed fields. A single dirty flag
 * records whether a pass is pending: invalidateAll sets it and requests a rebind, and
 * executeBindings only clears it. The constructor takes four views, one more than the three ids in
 * the table, and forwards all four to the superclass.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class ViewFortuneWheelBubbleBindingImpl extends ViewFortuneWheelBubbleBinding  {

    @Nullable
    public static final SparseIntArray ids = new SparseIntArray();
    static {
        // Indices run from 1 to 3 in the order the ids are put; index 0 is not assigned.
        ids.put(R.id.wofPromo, 1);
        ids.put(R.id.wofPromoText, 2);
        ids.put(R.id.wofText, 3);
    }

    /**
     * Only 0 and 1 are ever stored here, always under the instance lock.
     */
    public long dirtyFlags;

    public ViewFortuneWheelBubbleBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout wofPromo, FrameLayout wofPromoText, TextView wofText, TextView wofLottieText) {
        // The fourth argument, wofLottieText, has no entry in the id table above.
        super(bindingComponent, root, wofPromo, wofPromoText, wofText, wofLottieText);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Requested after the flag is set, so the scheduled pass finds a pending binding.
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
        // Nothing is bound, so resetting the flag is all the pass does.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

}
