/*
 * Abstract data binding holding final references to ten views: five images, two headline texts, a
 * subtitle text and two linear layouts. It stores nothing else and has no inflate method, so a
 * subclass constructor must supply every view.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.HeadlineBorderTextView;

public abstract class LayoutLoadingGameViewBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final LinearLayout loadingBar;

  @NonNull
  public final HeadlineBorderTextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final HeadlineBorderTextView nameText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ImageView spinnerA;

  @NonNull
  public final ImageView spinnerB;

  @NonNull
  public final ImageView spinnerC;

  static {
    DEFAULT_ID = 0;
  }

  /**
   * titleText and nameText share a type, as do the five images, so swapped arguments among them
   * compile and bind the wrong views.
   */
  public LayoutLoadingGameViewBinding(DataBindingComponent _bindingComponent, View _root, ImageView iconLeft,
      LinearLayout loadingBar, HeadlineBorderTextView titleText, TextView subtitleText,
      HeadlineBorderTextView nameText, ImageView logoImage, LinearLayout progressLayout,
      ImageView spinnerA, ImageView spinnerB, ImageView spinnerC) {
    // 0 observable local fields: the runtime sets up no field listeners for this binding.
    super((Object) _bindingComponent, _root, 0);
    this.iconLeft = iconLeft;
    this.loadingBar = loadingBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.logoImage = logoImage;
    this.progressLayout = progressLayout;
    this.spinnerA = spinnerA;
    this.spinnerB = spinnerB;
    this.spinnerC = spinnerC;
  }
}
