/*
 * Holds the LinearLayout of the view_tabs layout as tabsLayout and offers a static inflate that
 * returns the generated binding. The subclass takes that LinearLayout from the layout's root.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewTabsBinding extends ViewDataBinding {

  public static final int noFlags = 0;

  @NonNull
  public final LinearLayout tabsLayout;

  public ViewTabsBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout tabsLayout) {
    // 0 local fields, as the binding watches no observable objects.
    super((Object) _bindingComponent, _root, 0);
    this.tabsLayout = tabsLayout;
  }

  @NonNull
  public static ViewTabsBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewTabsBinding>inflateInternal(inflater, com.galvibex.android.app.R.layout.view_tabs, root, attachToRoot, null);
  }
}
