/*
 * Binds the referral reward bubble layout with no variables and no observed fields. A dirty flag
 * set by invalidateAll and cleared by executeBindings is the only state, and hasPendingBindings
 * simply tests it. The four views reach the base class positionally, so referralRewardLottieText
 * ends up as bubbleTextView.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class ViewReferralRewardBubbleBindingImpl extends ViewReferralRewardBubbleBinding  {

    @Nullable
    public static final SparseIntArray ids = new SparseIntArray();
    static {
        // Each of the three ids gets its own index, 1 to 3, and index 0 is left unassigned.
        ids.put(R.id.referralRewardPromo, 1);
        ids.put(R.id.referralRewardPromoText, 2);
        ids.put(R.id.referralRewardText, 3);
    }

    /**
     * All reads and writes happen under the instance lock; only 0 and 1 are stored.
     */
    public long dirtyFlags;

    public ViewReferralRewardBubbleBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout referralRewardPromo, FrameLayout referralRewardPromoText, TextView referralRewardText, TextView referralRewardLottieText) {
        super(bindingComponent, root, referralRewardPromo, referralRewardPromoText, referralRewardText, referralRewardLottieText);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable while keeping nothing, so setting a variable does not
        // change the pending state.
        return true;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Schedules the pass only after the flag is set.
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
            // The pass consists only of clearing the flag.
            dirtyFlags = 0L;
        }
    }

}
