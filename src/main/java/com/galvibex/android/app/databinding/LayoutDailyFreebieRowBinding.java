/*
 * Abstract binding for a daily-freebie row. It exposes the box image, the claim button and its
 * frame, and the countdown text and its card as final fields set once by the constructor. It also
 * holds a bindable item view that the subclass stores from setVariable.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.button.ButtonView;

public abstract class LayoutDailyFreebieRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView boxImage;

  @NonNull
  public final ButtonView claimButton;

  @NonNull
  public final FrameLayout claimButtonLayout;

  @NonNull
  public final TextView timeToEnd;

  @NonNull
  public final CardView timeToEndLayout;

  @Bindable
  public View mItemView;

  public LayoutDailyFreebieRowBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView boxImage, ButtonView claimButton,
      FrameLayout claimButtonLayout, TextView timeToEnd, CardView timeToEndLayout) {
    // Zero local fields, since nothing in the row is observed per field.
    super((Object) _bindingComponent, _root, 0);
    this.boxImage = boxImage;
    this.claimButton = claimButton;
    this.claimButtonLayout = claimButtonLayout;
    this.timeToEnd = timeToEnd;
    this.timeToEndLayout = timeToEndLayout;
  }
}
