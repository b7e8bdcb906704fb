/*
 * Base binding for the large shop carousel. It exposes the recycler and the indicator container
 * plus a bindable mBoundView, and the constructor stores the two views it is given.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutItemsInShopBigCarouselBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView carouselRecycler;

  @NonNull
  public final LinearLayout indicatorContainer;

  /**
   * The implementation's setVariable fills this field when it receives id 7.
   */
  @Bindable
  public View mBoundView;

  public LayoutItemsInShopBigCarouselBinding(DataBindingComponent _bindingComponent, View _root,
      RecyclerView carouselRecycler, LinearLayout indicatorContainer) {
    // Zero local fields, so no observable data is watched.
    super((Object) _bindingComponent, _root, 0);
    this.carouselRecycler = carouselRecycler;
    this.indicatorContainer = indicatorContainer;
  }
}
