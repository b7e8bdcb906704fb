/*
 * Concrete level-up binding: it maps the inflated views into slots, then keeps a bit mask of dirty
 * inputs. setViewModel raises bit 0x2 and invalidateAll sets 0x4. requestRebind schedules
 * executeBindings, which snapshots and clears the mask under the lock. When either bit was set, it
 * copies the view model's titleText into the title view. The subtitle and all other views are only
 * exposed as fields and are not bound.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.LevelUpFragment;
import com.galvibex.android.app.view.RewardBoxView;
import com.galvibex.android.app.view.RewardedVideoButtonsView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.viewModel.LevelUpViewModel;

public class FragmentLevelUpBindingImpl extends com.galvibex.android.app.databinding.FragmentLevelUpBinding {

    /**
     * Slots 2 to 10 are found by id. Slots 0 and 1 are not listed here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.darkLayout, 2);
        sViewsWithIds.put(R.id.backgroundView, 3);
        sViewsWithIds.put(R.id.userBalanceView, 4);
        sViewsWithIds.put(R.id.dialogContent, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.rewardBox, 7);
        sViewsWithIds.put(R.id.rewardedVideoButtonsView, 8);
        sViewsWithIds.put(R.id.drawCompose, 9);
        sViewsWithIds.put(R.id.lottieView, 10);
    }

    @Override
    public final void setViewModel(@Nullable LevelUpViewModel ViewModel) {
        // The field is written before the flag is raised, so the bind pass, which reads mViewModel
        // after taking the flags, sees the new value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 8 is the view model variable id
        notifyPropertyChanged(8);
        // Only schedules a pass; the title changes later, in executeBindings.
        super.requestRebind();
    }

    public FragmentLevelUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots means indices 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // The root frame is slot 0 and the subtitle (tag binding_1) slot 1; the rest come by id.
    private FragmentLevelUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the constructor parameters, not the slot numbers. For example,
        // slot 0 goes seventh as dialogFrame and slot 1 goes tenth as subtitle.
        this(bindingComponent, root, (FrameLayout) bindings[2], (TextView) bindings[6], (View) bindings[3],
                (LinearLayout) bindings[5], (ComposeView) bindings[9], (LottieAnimationView) bindings[10],
                (FrameLayout) bindings[0], (RewardBoxView) bindings[7], (RewardedVideoButtonsView) bindings[8],
                (TextView) bindings[1], (UserBalanceActionBar) bindings[4]);
        // Clears the layout tags through which mapBindings found these two views.
        this.dialogFrame.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Sets flag 0x4, so the first pass binds the title even before a view model is set. The
        // text is null in that case.
        invalidateAll();
    }

    public FragmentLevelUpBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout darkLayout, TextView title, View backgroundView, LinearLayout dialogContent, ComposeView drawCompose, LottieAnimationView lottieView, FrameLayout dialogFrame, RewardBoxView rewardBox, RewardedVideoButtonsView rewardedVideoButtonsView, TextView subtitle, UserBalanceActionBar userBalanceView) {
        super(bindingComponent, root, darkLayout, title, backgroundView, dialogContent, drawCompose, lottieView, dialogFrame, rewardBox, rewardedVideoButtonsView, subtitle, userBalanceView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so an earlier 0x2 is dropped; 0x4 alone still passes
                // the 0x6 test.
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
        boolean variableSet = true;
        // variable ids: 3 is the fragment, 8 the view model; the fragment is accepted but not bound
        if (3 == variableId) {
            LevelUpFragment fragment = (LevelUpFragment) variable;
        }
        else if (8 == variableId) {
            setViewModel((LevelUpViewModel) variable);
        }
        else {
            // Any id other than 3 or 8 returns false, telling the caller the variable is not part
            // of this layout.
            variableSet = false;
        }
            return variableSet;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when no view model is set, which then clears the title text.
        java.lang.String viewModelTitleText = null;
        LevelUpViewModel viewModel = mViewModel;

        // 0x6 combines 0x2 (view model changed) and 0x4 (full rebind). For example, after only
        // setViewModel the flags are 0x2, and 0x2 & 0x6 = 0x2, so the title is rebound. With flags
        // 0, nothing is read.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.titleText;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The library adapter skips the update when the new text equals the current one.
            TextViewBindingAdapter.setText(this.title, viewModelTitleText);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
