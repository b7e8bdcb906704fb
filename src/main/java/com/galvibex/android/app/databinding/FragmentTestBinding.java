package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentTestBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    // Zero local fields means this binding registers no listeners on observable objects.
    LOCAL_FIELD_COUNT = 0;
  }

  public FragmentTestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
