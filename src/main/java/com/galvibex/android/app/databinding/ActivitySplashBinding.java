/*
 * Abstract base for the splash layout binding; it holds only a bindable Context that subclasses
 * fill through setVariable, and it declares no view fields.
 */
package com.galvibex.android.app.databinding;

import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    @Bindable
    public Context mContext;

  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
      super(_bindingComponent, _root, _localFieldCount);
  }
}
