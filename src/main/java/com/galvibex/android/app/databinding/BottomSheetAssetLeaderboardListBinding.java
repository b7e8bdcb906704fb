package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.button.ButtonView;

/**
 * Base binding for the asset leaderboard list sheet. It holds the id-mapped views that the
 * generated subclass passes in by slot.
 */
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
    public final LoadingView loadingView;
    @NonNull
    public final RecyclerView recyclerView;

  public BottomSheetAssetLeaderboardListBinding(DataBindingComponent _bindingComponent, View _root
, ImageView backButton
, LinearLayout bottomLayout
, FrameLayout rootLayout
, ComposeView composeView
, ButtonView continueButton
, LoadingView loadingView
, RecyclerView recyclerView
) {
      // Zero local fields means no observable object is watched, so field changes never trigger a
      // rebind.
      super((Object) _bindingComponent, _root, 0);
        this.backButton = backButton;
        this.bottomLayout = bottomLayout;
        this.rootLayout = rootLayout;
        this.composeView = composeView;
        this.continueButton = continueButton;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
  }
    /**
     * No variables are declared, so the layout starts with no dirty flags beyond a full rebind.
     */
    public static final int INITIAL_FLAGS = 0;
}
