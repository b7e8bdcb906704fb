/*
 * Base binding for the last-winners row. It holds the avatar, name, prize, time and container
 * views, and a static inflate helper builds an instance from the layout resource through
 * ViewDataBinding so callers get typed access to the inflated views.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public abstract class LayoutLastWinnersBinding extends ViewDataBinding {
  @NonNull
  public final BezelImageView avatar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView prize;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView winnerName;

  public LayoutLastWinnersBinding(DataBindingComponent _bindingComponent, View _root,
      BezelImageView avatar, TextView winnerName, TextView prize, TextView time,
      LinearLayout container) {
    // Zero local fields: no observable object is tracked.
    super((Object) _bindingComponent, _root, 0);
    this.avatar = avatar;
    this.winnerName = winnerName;
    this.prize = prize;
    this.time = time;
    this.container = container;
  }


  public static final int defaultValue = 0;

  @NonNull
  public static LayoutLastWinnersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the row with no binding component. When root is null nothing is attached; otherwise
    // attachToRoot decides whether the inflated view is added to it.
    return ViewDataBinding.<LayoutLastWinnersBinding>inflateInternal(inflater, R.layout.layout_last_winners, root, attachToRoot, null);
  }
}
