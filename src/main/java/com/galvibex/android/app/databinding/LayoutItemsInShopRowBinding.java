/*
 * Holds the grid row's RecyclerView as a final field set once by the constructor, plus a public
 * bindable View mBoundView that this class never assigns. The zero passed to ViewDataBinding means
 * no observable fields are tracked.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding of the shop's grid row: one recycler holding the row's cells.
 */
public abstract class LayoutItemsInShopRowBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public View mBoundView;

  public LayoutItemsInShopRowBinding(DataBindingComponent _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super((Object) _bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }
}
