/*
 * Abstract binding for the asset leaderboard list sheet layout. It holds typed references to nine
 * views, which the generated subclass pulls from the inflated tree and passes to the constructor.
 * Two static inflate helpers inflate R.layout.bottom_sheet_asset_leaderboard_list through
 * ViewDataBinding.inflateInternal with no DataBindingComponent. It declares no bindable variables,
 * so the view fields are its whole interface.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class BottomSheetAssetLeaderboardListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final ButtonView continueButton;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final RecyclerView recyclerView;

  public BottomSheetAssetLeaderboardListBinding(DataBindingComponent _bindingComponent, View _root
, ImageView backButton
, LinearLayout bottomLayout
, FrameLayout rootLayout
, ComposeView composeView
, ButtonView continueButton
, TextView emptyText
, TextView errorText
, LoadingView loadingView
, RecyclerView recyclerView
) {
      // A local field count of zero means the layout observes nothing, so no field-change
      // listeners are registered.
      super((Object) _bindingComponent, _root, 0);
        this.backButton = backButton;
        this.bottomLayout = bottomLayout;
        this.rootLayout = rootLayout;
        this.composeView = composeView;
        this.continueButton = continueButton;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
  }
    public static final int INITIAL_FLAGS = 0;

    @NonNull
    public static BottomSheetAssetLeaderboardListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the XML root's layout params aren't resolved and the view isn't
        // attached; the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetAssetLeaderboardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root, so root may be null only
        // when attachToRoot is false.
        return ViewDataBinding.<BottomSheetAssetLeaderboardListBinding>inflateInternal(inflater, R.layout.bottom_sheet_asset_leaderboard_list, root, attachToRoot, null);
    }
}
