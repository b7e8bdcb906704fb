/*
 * Abstract base binding for a mining rate row that holds the rate text and icon views, plus a
 * bindable mView that subclasses set.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutMiningRateRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView miningRate;

  @NonNull
  public final ImageView miningRateIcon;

  @Bindable
  public View mView;

  public LayoutMiningRateRowBinding(View root, ImageView miningRateIcon, TextView miningRate,
      DataBindingComponent bindingComponent) {
    // The third argument is the local field count; 0 means this binding observes no fields.
    super((Object) bindingComponent, root, 0);
    this.miningRate = miningRate;
    this.miningRateIcon = miningRateIcon;
  }
}
