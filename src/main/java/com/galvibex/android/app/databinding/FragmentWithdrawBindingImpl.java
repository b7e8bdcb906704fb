/*
 * Concrete withdraw-screen binding that locates its views and keeps no data bindings. A static
 * table maps each view id to a slot in the array that mapBindings fills from the root. The private
 * constructor casts those slots into the superclass fields, clears the root's tag and calls
 * invalidateAll. The fragment and view-model variables are accepted but not stored, so
 * executeBindings has no expressions to evaluate and only resets the dirty flags.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.WithdrawFragment;
import com.galvibex.android.app.viewModel.WithdrawViewModel;

@SuppressWarnings("unchecked")
public class FragmentWithdrawBindingImpl extends FragmentWithdrawBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 25 are the array indexes for each id, and slot 0 is the root, which is why
        // mapBindings is asked for 26 entries. For example, R.id.backBtn maps to 23, and
        // bindings[23] becomes the first view argument, backBtn.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundView, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.balanceLayout, 3);
        sViewsWithIds.put(R.id.tooltip, 4);
        sViewsWithIds.put(R.id.tooltipText, 5);
        sViewsWithIds.put(R.id.balanceIcon, 6);
        sViewsWithIds.put(R.id.balance, 7);
        sViewsWithIds.put(R.id.usdBalanceLayout, 8);
        sViewsWithIds.put(R.id.usdBalanceIcon, 9);
        sViewsWithIds.put(R.id.usdBalance, 10);
        sViewsWithIds.put(R.id.withdrawButton, 11);
        sViewsWithIds.put(R.id.howToWinCashButton, 12);
        sViewsWithIds.put(R.id.paypalButton, 13);
        sViewsWithIds.put(R.id.paytmButton, 14);
        sViewsWithIds.put(R.id.upiButton, 15);
        sViewsWithIds.put(R.id.bannedTitle, 16);
        sViewsWithIds.put(R.id.connectedPaypalLayout, 17);
        sViewsWithIds.put(R.id.connectedPaypalText, 18);
        sViewsWithIds.put(R.id.howToWithdrawBtn, 19);
        sViewsWithIds.put(R.id.whereComeRewardsFromBtn, 20);
        sViewsWithIds.put(R.id.withdrawContentLayout, 21);
        sViewsWithIds.put(R.id.list, 22);
        sViewsWithIds.put(R.id.backBtn, 23);
        sViewsWithIds.put(R.id.webView, 24);
        sViewsWithIds.put(R.id.loadingView, 25);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentWithdrawBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The view array is built here because this(...) must be the first statement, and the
        // array is needed for the super call in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }
    private FragmentWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast here, so a view of an unexpected type in the layout fails construction
        // with ClassCastException instead of failing later.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.galvibex.android.app.view.button.ButtonView) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.galvibex.android.app.view.LoadingView) bindings[25]
            , (com.galvibex.android.app.view.button.ButtonBackgroundView) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.galvibex.android.app.view.button.ButtonBackgroundView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.webkit.WebView) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (com.galvibex.android.app.view.button.ButtonView) bindings[11]
            , (android.widget.LinearLayout) bindings[21]
            );
        // views without a field are still type-checked
        android.widget.ImageView backgroundView = (android.widget.ImageView) bindings[1];
        com.galvibex.android.app.view.button.ButtonBackgroundView paypalButton = (com.galvibex.android.app.view.button.ButtonBackgroundView) bindings[13];
        android.widget.ImageView usdBalanceIcon = (android.widget.ImageView) bindings[9];
        // Slot 0 is the root FrameLayout. Its tag is cleared once mapping is done, and setRootTag
        // then tags the root with this binding.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this binding sets; any nonzero value counts as pending.
                mDirtyFlags = 0x4L;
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
        // Id 3 takes the fragment and id 8 the view model. Each value is cast, so one of the wrong
        // type throws ClassCastException, but neither is kept. Any other id returns false, marking
        // the variable as unknown to this layout.
        if (3 == variableId) {
            WithdrawFragment fragment = (WithdrawFragment) variable;
            return true;
        }
        if (8 == variableId) {
            WithdrawViewModel vm = (WithdrawViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent across
        // threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
