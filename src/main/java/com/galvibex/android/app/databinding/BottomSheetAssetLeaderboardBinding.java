/*
 * Holds the asset leaderboard sheet's thirteen views as final fields, each assigned once in the
 * constructor. It also holds two nullable variables, the fragment and the view model. setFragment
 * is abstract, so a subclass decides what storing the fragment does, while setViewModel only
 * stores its argument. Both inflate methods end in ViewDataBinding.inflateInternal with the
 * sheet's layout and no binding component. The one-argument form uses no parent and does not
 * attach.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.bottom_sheet.AssetLeaderboardBottomSheetFragment;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;
import com.galvibex.android.app.viewModel.AssetLeaderboardViewModel;

/**
 * Base binding of the asset leaderboard sheet (bottom_sheet_asset_leaderboard): its views in the
 * order BottomSheetAssetLeaderboardBindingImpl hands them on, and the fragment and view model
 * variables.
 */
public abstract class BottomSheetAssetLeaderboardBinding extends ViewDataBinding {
    @NonNull
    public final UserBalanceActionBar actionBar;
    @NonNull
    public final ImageView assetIcon;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final NestedScrollView contentLayout;
    @NonNull
    public final ButtonView getMoreAssetsButton;
    @NonNull
    public final ImageView coverImage;
    /**
     * A ComposeView, so the leaderboard's content is set from code and not by this binding.
     */
    @NonNull
    public final ComposeView list;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final ImageView partnerIcon;
    @NonNull
    public final LinearLayout partnerLayout;
    @NonNull
    public final TextView partnerName;
    @NonNull
    public final TextView timeToEnd;

    /**
     * Read back by getFragment; it holds a value only once a subclass stores one here.
     */
    @Nullable
    protected AssetLeaderboardBottomSheetFragment mFragment;
    @Nullable
    protected AssetLeaderboardViewModel mViewModel;

    /**
     * Views arrive in this fixed order; two same-typed arguments that are swapped would still
     * compile but land under the wrong names.
     */
    protected BottomSheetAssetLeaderboardBinding(DataBindingComponent _bindingComponent, View _root
            , UserBalanceActionBar actionBar
            , ImageView assetIcon
            , LinearLayout bottomLayout
            , FrameLayout rootLayout
            , NestedScrollView contentLayout
            , ButtonView getMoreAssetsButton
            , ImageView coverImage
            , ComposeView list
            , LoadingView loadingView
            , ImageView partnerIcon
            , LinearLayout partnerLayout
            , TextView partnerName
            , TextView timeToEnd
    ) {
        // The 0 is the number of observed local fields, so no observable is tracked by this
        // binding.
        super((Object) _bindingComponent, _root, 0);
        this.actionBar = actionBar;
        this.assetIcon = assetIcon;
        this.bottomLayout = bottomLayout;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.getMoreAssetsButton = getMoreAssetsButton;
        this.coverImage = coverImage;
        this.list = list;
        this.loadingView = loadingView;
        this.partnerIcon = partnerIcon;
        this.partnerLayout = partnerLayout;
        this.partnerName = partnerName;
        this.timeToEnd = timeToEnd;
    }

    /**
     * getFragment returns mFragment, so it reflects a new fragment only if the implementation
     * saves the fragment there.
     */
    public abstract void setFragment(@Nullable AssetLeaderboardBottomSheetFragment fragment);

    @Nullable
    public AssetLeaderboardBottomSheetFragment getFragment() {
        return mFragment;
    }

    /** No expression of the layout reads the view model; it is only kept. */
    public void setViewModel(@Nullable AssetLeaderboardViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Nullable
    public AssetLeaderboardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BottomSheetAssetLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the caller must add the returned root itself, and no
        // layout params from a parent apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetAssetLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The final null means no DataBindingComponent is used for this inflation.
        return ViewDataBinding.<BottomSheetAssetLeaderboardBinding>inflateInternal(inflater, R.layout.bottom_sheet_asset_leaderboard, root, attachToRoot, null);
    }
}
