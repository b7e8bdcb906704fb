/*
 * Abstract binding for the asset leaderboard ranking sheet. It holds five view references supplied
 * by the generated subclass and has one static inflate method, which inflates
 * R.layout.bottom_sheet_asset_leaderboard_ranking with no parent and no attachment.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public abstract class BottomSheetAssetLeaderboardRankingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final NestedScrollView contentLayout;
    @NonNull
    public final ComposeView listView;
    /** The bar over the list (actionBarLayout, slot 1) that the sheet lifts as the list scrolls. */
    @NonNull
    public final FrameLayout header;

  public BottomSheetAssetLeaderboardRankingBinding(DataBindingComponent _bindingComponent, View _root
, ImageView backButton
, FrameLayout rootLayout
, NestedScrollView contentLayout
, ComposeView listView
, FrameLayout header
) {
      // Zero local observable fields, since the layout has no variables.
      super((Object) _bindingComponent, _root, 0);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.header = header;
  }
    public static final int INITIAL_FLAGS = 0;

    @NonNull
    public static BottomSheetAssetLeaderboardRankingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the XML root's layout params aren't resolved, and the caller must attach
        // the returned root itself.
        return ViewDataBinding.<BottomSheetAssetLeaderboardRankingBinding>inflateInternal(inflater, R.layout.bottom_sheet_asset_leaderboard_ranking, null, false, null);
    }
}
