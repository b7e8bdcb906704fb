/*
 * Abstract binding for the download-game dialog body, holding its title, mission-difficulty and
 * reward-box views as final fields. inflate passes the layout id to ViewDataBinding, which
 * inflates it, builds the concrete binding and returns it. With no observed fields, the local
 * count is zero.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.MissionDifficultyView;
import com.galvibex.android.app.view.RewardBoxView;

public abstract class LayoutDialogDownloadGameBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final DialogTitleView dialogTitle;

  @NonNull
  public final MissionDifficultyView missionDifficulty;

  @NonNull
  public final RewardBoxView rewardBox;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * The views arrive already found and cast by the concrete binding, in the order title,
   * difficulty, reward box.
   */
  public LayoutDialogDownloadGameBinding(DataBindingComponent _bindingComponent, View _root,
      DialogTitleView dialogTitle, MissionDifficultyView missionDifficulty,
      RewardBoxView rewardBox) {
    super((Object) _bindingComponent, _root, 0);
    this.dialogTitle = dialogTitle;
    this.missionDifficulty = missionDifficulty;
    this.rewardBox = rewardBox;
  }

  @NonNull
  public static LayoutDialogDownloadGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. The final null means no
    // binding component is used.
    return ViewDataBinding.<LayoutDialogDownloadGameBinding>inflateInternal(inflater, R.layout.layout_dialog_download_game, root, attachToRoot, null);
  }
}
