/*
 * Gives typed access to the views of the contest-entered dialog: a title, an icon, several texts
 * and a close button. Two inflate overloads create it through the data binding library. The
 * one-argument form is shorthand for an unattached view. No observable data is tracked, so callers
 * fill the views themselves.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogContestEnteredBinding extends ViewDataBinding {
  @NonNull
  public final ButtonView closeButton;

  /**
   * container is declared as a TextView, so it holds text, not child views.
   */
  @NonNull
  public final TextView container;

  @NonNull
  public final DialogTitleView titleView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView enteredText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView hiddenView;

  /**
   * Five of the seven views are TextView-typed, counting container and hiddenView, so argument
   * order alone decides which field gets which view.
   */
  protected FragmentDialogContestEnteredBinding(DataBindingComponent _bindingComponent, View _root, ButtonView closeButton, TextView container, DialogTitleView titleView, TextView amountView, TextView enteredText, ImageView iconView, TextView hiddenView) {
    super((Object) _bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.container = container;
    this.titleView = titleView;
    this.amountView = amountView;
    this.enteredText = enteredText;
    this.iconView = iconView;
    this.hiddenView = hiddenView;
  }

  /**
   * Same as inflate(inflater, null, false). The view has no parent, so the layout's root gets no
   * layout parameters from one, and the caller must add the view to a container itself.
   */
  @NonNull
  public static FragmentDialogContestEnteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogContestEnteredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDialogContestEnteredBinding>inflateInternal(inflater, R.layout.fragment_dialog_contest_entered, root, attachToRoot, null);
  }
}
