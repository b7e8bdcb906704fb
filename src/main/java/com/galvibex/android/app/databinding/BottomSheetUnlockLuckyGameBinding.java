/*
 * Exposes the ten views of the bottom_sheet_unlock_lucky_game layout as final fields, among them
 * the code input, its delete button, the error text and the submit and close buttons. inflate
 * hands the layout to the data binding library, which builds the concrete subclass. That subclass
 * finds each view and passes it to the constructor. No variables are declared, so the class only
 * carries view references.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.button.ButtonView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class BottomSheetUnlockLuckyGameBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FrameLayout closeBtn;

  @NonNull
  public final ImageView drawIcon;

  @NonNull
  public final FrameLayout codeLayout;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView passwordDescriptionHighlight;

  @NonNull
  public final TextView passwordDescription;

  @NonNull
  public final ButtonView submitBtn;

  @NonNull
  public final TextView title;

  static {
    DEFAULT_VALUE = 0;
  }

  public BottomSheetUnlockLuckyGameBinding(DataBindingComponent bindingComponent, View root,
      FrameLayout closeBtn, ImageView drawIcon, FrameLayout codeLayout,
      ImageView deleteBtn, TextInputEditText editText, TextView errorText,
      TextView passwordDescriptionHighlight, TextView passwordDescription, ButtonView submitBtn,
      TextView title) {
    // Zero observable local fields are declared, because this layout has no bindable variables to
    // watch.
    super((Object) bindingComponent, root, 0);
    this.closeBtn = closeBtn;
    this.drawIcon = drawIcon;
    this.codeLayout = codeLayout;
    this.deleteBtn = deleteBtn;
    this.editText = editText;
    this.errorText = errorText;
    this.passwordDescriptionHighlight = passwordDescriptionHighlight;
    this.passwordDescription = passwordDescription;
    this.submitBtn = submitBtn;
    this.title = title;
  }

  @androidx.annotation.NonNull
  public static BottomSheetUnlockLuckyGameBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, only when attachToRoot is true, becomes the parent of
    // the inflated sheet. The null component selects the library default.
    return ViewDataBinding.<BottomSheetUnlockLuckyGameBinding>inflateInternal(inflater, com.galvibex.android.app.R.layout.bottom_sheet_unlock_lucky_game, root, attachToRoot, null);
  }
}
