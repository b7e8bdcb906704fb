/*
 * Abstract binding for a layout with eight exposed views: texts, an image, a progress bar, a
 * button view and a dialog title view. Constructor parameters are named after layout ids but
 * stored under different field names, so the order of arguments decides which view each field
 * holds. The static inflate methods build it from the layout resource through the data binding
 * library.
 */
package com.galvibex.android.app.databinding;

import com.galvibex.android.app.R;

import androidx.annotation.Nullable;

import android.view.ViewGroup;

import android.view.LayoutInflater;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogLockedTournamentBinding extends ViewDataBinding {
  public static final int ZERO;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final DialogTitleView dialogTitle;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  static {
    ZERO = 0;
  }

  public FragmentDialogLockedTournamentBinding(DataBindingComponent _bindingComponent,
      View _root, TextView actualLevel, ImageView closeBtn2, ButtonView actionButton,
      DialogTitleView dialogTitle, TextView nextLevel, ProgressBar progress, TextView xps,
      TextView yourLevel) {
    super((Object) _bindingComponent, _root, 0);
    // The view passed as actualLevel becomes titleText, closeBtn2 becomes iconImage, nextLevel
    // becomes subtitleText, xps becomes primaryText and yourLevel becomes secondaryText.
    this.titleText = actualLevel;
    this.iconImage = closeBtn2;
    this.actionButton = actionButton;
    this.dialogTitle = dialogTitle;
    this.subtitleText = nextLevel;
    this.progressBar = progress;
    this.primaryText = xps;
    this.secondaryText = yourLevel;
  }

  @NonNull
  public static FragmentDialogLockedTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller adds the root view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogLockedTournamentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null binding component is passed; the library inflates the layout resource and returns its
    // binding cast to this type.
    return ViewDataBinding.<FragmentDialogLockedTournamentBinding>inflateInternal(inflater, R.layout.fragment_dialog_locked_tournament, root, attachToRoot, null);
  }
}
