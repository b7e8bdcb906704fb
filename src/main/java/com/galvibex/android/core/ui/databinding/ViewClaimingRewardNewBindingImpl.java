/*
 * Concrete binding that shows a VirtualToken's value and currency name in the claiming-reward
 * view. setVirtualToken, or setVariable with id 2, stores the token, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later snapshots and clears the flags under the lock, reads
 * getValue(1.0f) and the currency name, and writes them into the two text views. invalidateAll
 * sets bit 0x2 instead, which forces the same full refresh because the check covers both bits.
 */
package com.galvibex.android.core.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvibex.android.core.ui.R;

public class ViewClaimingRewardNewBindingImpl extends ViewClaimingRewardNewBinding {

    /**
     * Views found by id fill slots 3 to 5. Slots 0 to 2 are left for views located through their
     * tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.composeViewBackground, 3);
        sViewsWithIds.put(R.id.boxBackground, 4);
        sViewsWithIds.put(R.id.image, 5);
    }

    /**
     * Binds an inflated view_claiming_reward_new: collects its views (slots 1 and 2 are the tagged
     * text views), clears their mapping tags, attaches to the root and marks all of it dirty.
     */
    public ViewClaimingRewardNewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 6 slots cover indices 0 through 5, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ViewClaimingRewardNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes currencyText and slot 2 becomes text, matching the superclass parameter
        // order. image comes from slot 5, and composeView from slot 3 (composeViewBackground).
        this(bindingComponent, root, (TextView) bindings[1], (ComposeView) bindings[3], (ImageView) bindings[5], (TextView) bindings[2]);
        this.currencyText.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings runs even if no token was ever set, leaving
        // both text views with null text.
        invalidateAll();
    }

    public ViewClaimingRewardNewBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView currencyText, ComposeView composeView, ImageView image, TextView text) {
        super(bindingComponent, root, currencyText, composeView, image, text);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 2 is the property id of the virtualToken variable, the same id passed to
        // notifyPropertyChanged. Any other id is rejected with false.
        if (2 == variableId) {
            setVirtualToken((com.galvibex.android.core.model.VirtualToken) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setVirtualToken(@Nullable com.galvibex.android.core.model.VirtualToken VirtualToken) {
        // The field is written before the flag is set under the lock, so a rebind that sees bit
        // 0x1 also reads the new token.
        this.mVirtualToken = VirtualToken;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on id 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a token set during this pass sets a fresh
            // bit, and the next rebind picks it up instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customTypeConverterString = null;
        java.lang.String customTypeConverterStringFloat1 = null;
        com.galvibex.android.core.model.VirtualToken virtualToken = mVirtualToken;
        com.galvibex.android.core.model.Token virtualTokenCurrency = null;

        // 0x3 covers both the token bit and the invalidateAll bit, so either one recomputes both
        // strings.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null token leaves both strings null. A token with a null currency still yields
                // its value, but the currency-name string stays null.
                if (virtualToken != null) {
                    // read virtualToken.getValue(1.0f)
                    customTypeConverterStringFloat1 = virtualToken.getValue(1.0f);
                    // read virtualToken.getCurrency()
                    virtualTokenCurrency = virtualToken.getCurrency();
                }


                if (virtualTokenCurrency != null) {
                    // read virtualToken.getCurrency().getName()
                    customTypeConverterString = virtualTokenCurrency.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // currencyText receives getValue(1.0f), and text receives the currency name.
            TextViewBindingAdapter.setText(this.currencyText, customTypeConverterStringFloat1);
            TextViewBindingAdapter.setText(this.text, customTypeConverterString);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): virtualToken
        flag 1 (0x2L): null
    flag mapping end*/
}
