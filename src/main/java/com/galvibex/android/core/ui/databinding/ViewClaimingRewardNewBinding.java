/*
 * Abstract binding for the view_claiming_reward_new layout, holding its four views and a
 * VirtualToken variable. inflate delegates to ViewDataBinding.inflateInternal with that layout id.
 * Subclasses implement setVirtualToken to store the token and refresh the views, and
 * getVirtualToken returns whatever was last stored in mVirtualToken.
 */
package com.galvibex.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.core.model.VirtualToken;
import com.galvibex.android.core.ui.R;

public abstract class ViewClaimingRewardNewBinding extends androidx.databinding.ViewDataBinding {
  public static final int MARKER = 0;

  /**
   * Last token passed to setVirtualToken; it is null until one is set.
   */
  public VirtualToken mVirtualToken;

  public ViewClaimingRewardNewBinding(DataBindingComponent _bindingComponent, View _root,
        TextView currencyText, ComposeView composeView, ImageView image, TextView text) {
    // The final 0 tells the base class that no local observable fields are tracked.
    super((Object) _bindingComponent, _root, 0);
    this.currencyText = currencyText;
    this.image = image;
    this.composeView = composeView;
    this.text = text;
  }

  public final TextView currencyText;

  public final ImageView image;

  /**
   * The implementation fills this from the composeViewBackground slot.
   */
  public final ComposeView composeView;

  public final TextView text;

  public abstract void setVirtualToken(
      @Nullable VirtualToken vVirtualToken);

  @Nullable
  public VirtualToken getVirtualToken() {
    return mVirtualToken;
  }

  @NonNull
  public static ViewClaimingRewardNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed straight through, so root is only the parent for layout params when
    // it is false.
    return ViewDataBinding.<ViewClaimingRewardNewBinding>inflateInternal(inflater, R.layout.view_claiming_reward_new, root, attachToRoot, null);
  }
}
