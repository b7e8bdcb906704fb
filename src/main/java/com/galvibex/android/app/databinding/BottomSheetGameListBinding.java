/*
 * Exposes the game-list sheet's five views as public final fields, filled in by a subclass through
 * the constructor. The static inflate method builds the bottom_sheet_game_list layout with no
 * parent and returns its binding. No observable fields are watched.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.EndlessRecyclerView;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;

public abstract class BottomSheetGameListBinding extends ViewDataBinding {
  /**
   * Count of observable fields; 0 matches the literal passed to the superclass constructor.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final EndlessRecyclerView list;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView noHighscores;

  @NonNull
  public final UserBalanceActionBar userBalanceView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public BottomSheetGameListBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout rootLayout, EndlessRecyclerView list, LoadingView loadingView,
      TextView noHighscores, UserBalanceActionBar userBalanceView) {
    // Passes 0 observable local fields, so no change listeners are set up.
    super((Object) _bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.list = list;
    this.loadingView = loadingView;
    this.noHighscores = noHighscores;
    this.userBalanceView = userBalanceView;
  }

  @NonNull
  public static BottomSheetGameListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root's layout parameters are not
    // resolved against any parent; the caller must add the returned root view itself.
    return ViewDataBinding.<BottomSheetGameListBinding>inflateInternal(inflater,
        com.galvibex.android.app.R.layout.bottom_sheet_game_list, null, false, null);
  }
}
