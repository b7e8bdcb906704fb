/*
 * Creates the binding for a layout whose root is the only mapped view. mapBindings is asked for a
 * single slot with no id table, and slot 0 is cast to the LinearLayout stored as tabsLayout. The
 * root's layout tag is then replaced by this binding. The dirty-bit overrides work as in the other
 * bindings, with dirtyFlags starting at 0.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewTabsBindingImpl extends ViewTabsBinding {

  public ViewTabsBindingImpl(DataBindingComponent bindingComponent, View root,
      LinearLayout tabsLayout) {
    super(bindingComponent, root, tabsLayout);
  }

  /** The mapping constructor the binder mapper calls (the layout's root is the tabs row). */
  public ViewTabsBindingImpl(View root, @Nullable DataBindingComponent bindingComponent) {
    // A count of 1 and a null id table mean only the root is collected; if the root is not a
    // LinearLayout the cast throws ClassCastException here.
    this(bindingComponent, root, (LinearLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    // The root's tag is cleared before setRootTag records this binding on it.
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  public long dirtyFlags;
}
