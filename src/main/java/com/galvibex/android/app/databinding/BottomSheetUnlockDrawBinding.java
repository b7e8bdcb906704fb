/*
 * Holds direct references to the ten views of the bottom_sheet_unlock_draw layout, so callers
 * reach them as fields rather than by searching the view tree. The static inflate method hands the
 * layout to the data binding library, which returns a concrete subclass. That subclass locates
 * each view and passes it to the constructor, which stores it in a final field. No bindable
 * variables are declared, so the binding carries view references and nothing else.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class BottomSheetUnlockDrawBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FrameLayout closeBtn;

  @NonNull
  public final ImageView drawIcon;

  @NonNull
  public final FrameLayout codeDrawLayout;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView linkImage;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final LinearLayout drawLink;

  @NonNull
  public final ButtonView submitBtn;

  static {
    DEFAULT_VALUE = 0;
  }

  public BottomSheetUnlockDrawBinding(DataBindingComponent bindingComponent, View root,
      FrameLayout closeBtn, ImageView drawIcon, FrameLayout codeDrawLayout,
      LinearLayout codeLayout, TextInputEditText editText, TextView errorText,
      ImageView linkImage, TextView linkText, LinearLayout drawLink, ButtonView submitBtn) {
    // The trailing 0 tells the base class that there are no observable local fields to track,
    // which matches the absence of any bindable variable.
    super((Object) bindingComponent, root, 0);
    this.closeBtn = closeBtn;
    this.drawIcon = drawIcon;
    this.codeDrawLayout = codeDrawLayout;
    this.codeLayout = codeLayout;
    this.editText = editText;
    this.errorText = errorText;
    this.linkImage = linkImage;
    this.linkText = linkText;
    this.drawLink = drawLink;
    this.submitBtn = submitBtn;
  }

  @NonNull
  public static BottomSheetUnlockDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component makes the library use its default binding component. When attachToRoot is
    // false, root only supplies layout parameters and does not become the parent.
    return ViewDataBinding.<BottomSheetUnlockDrawBinding>inflateInternal(inflater, R.layout.bottom_sheet_unlock_draw, root, attachToRoot, null);
  }
}
