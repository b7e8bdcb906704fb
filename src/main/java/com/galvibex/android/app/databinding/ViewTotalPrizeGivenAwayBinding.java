/*
 * Holds the money text view of a layout for callers. The constructor stores the view the subclass
 * passes in and registers no observable fields with the base.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewTotalPrizeGivenAwayBinding extends ViewDataBinding {

  public static final int noFlags = 0;

  @NonNull
  public final TextView money;

  public ViewTotalPrizeGivenAwayBinding(DataBindingComponent _bindingComponent, View _root,
      TextView money) {
    super((Object) _bindingComponent, _root, 0);
    this.money = money;
  }
}
