/*
 * Exposes five views of the buy-in-game-item dialog: close and OK buttons, a DialogTitleView, the
 * item image and its value text. inflate delegates to the data binding library, which builds the
 * concrete subclass and passes the views to the constructor. No variables are declared, so the
 * binding only carries view references.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogBuyInGameItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ButtonView closeBtn;

  @NonNull
  public final DialogTitleView confirmTitle;

  @NonNull
  public final ImageView extraItem;

  @NonNull
  public final TextView itemValue;

  @NonNull
  public final ButtonView okBtn;

  static {
    DEFAULT_VALUE = 0;
  }

  public FragmentDialogBuyInGameItemBinding(DataBindingComponent bindingComponent, View root,
      ButtonView closeBtn, DialogTitleView confirmTitle, ImageView extraItem,
      TextView itemValue, ButtonView okBtn) {
    // Zero observable local fields, because the layout has no bindable variables.
    super((Object) bindingComponent, root, 0);
    this.closeBtn = closeBtn;
    this.confirmTitle = confirmTitle;
    this.extraItem = extraItem;
    this.itemValue = itemValue;
    this.okBtn = okBtn;
  }

  @NonNull
  public static FragmentDialogBuyInGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The dialog is inflated with no parent and is not attached, so the caller must place the
    // returned root view itself.
    return ViewDataBinding.<FragmentDialogBuyInGameItemBinding>inflateInternal(inflater, R.layout.fragment_dialog_buy_in_game_item, null, false, null);
  }
}
