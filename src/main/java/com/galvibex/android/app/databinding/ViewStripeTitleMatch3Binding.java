/*
 * Exposes the single stripeTitleText view of the view_stripe_title_match3 layout. The static
 * inflate has the data-binding library inflate that layout and return the generated subclass,
 * which supplies the view.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewStripeTitleMatch3Binding extends ViewDataBinding {

  public static final int noFlags = 0;

  @NonNull
  public final TextView stripeTitleText;

  public ViewStripeTitleMatch3Binding(DataBindingComponent _bindingComponent, View _root,
      TextView stripeTitleText) {
    // The base is given 0 local fields: nothing observable is bound, so no change listeners are
    // set up.
    super((Object) _bindingComponent, _root, 0);
    this.stripeTitleText = stripeTitleText;
  }

  @NonNull
  public static ViewStripeTitleMatch3Binding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewStripeTitleMatch3Binding>inflateInternal(inflater, com.galvibex.android.app.R.layout.view_stripe_title_match3, root, attachToRoot, null);
  }
}
