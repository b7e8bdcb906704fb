/*
 * Base binding for the dialog shown while the next mission loads. It holds the mission image,
 * progress bar and title view, and the constructor only stores the three views it is passed.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.BezelImageView;

public abstract class LayoutLoadingNextMissionGameDialogBinding extends ViewDataBinding {
  @NonNull
  public final BezelImageView missionImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  public LayoutLoadingNextMissionGameDialogBinding(DataBindingComponent _bindingComponent, View _root,
      BezelImageView missionImage, ProgressBar progress, TextView title) {
    // Zero local fields, so the layout observes no data.
    super((Object) _bindingComponent, _root, 0);
    this.missionImage = missionImage;
    this.progress = progress;
    this.title = title;
  }


  public static final int defaultValue = 0;
}
