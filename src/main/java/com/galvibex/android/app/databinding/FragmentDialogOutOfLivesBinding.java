/*
 * Abstract binding whose single exposed view is a ComposeView, into which Compose content can be
 * set inside the dialog layout. Two static inflate overloads build it from the layout resource.
 */
package com.galvibex.android.app.databinding;

import com.galvibex.android.app.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDialogOutOfLivesBinding extends ViewDataBinding {
  public static final int ZERO;

  @NonNull
  public final ComposeView composeView;

  static {
    ZERO = 0;
  }

  public FragmentDialogOutOfLivesBinding(DataBindingComponent _bindingComponent, View _root,
      ComposeView composeView) {
    super((Object) _bindingComponent, _root, 0);
    this.composeView = composeView;
  }

    @NonNull
    public static FragmentDialogOutOfLivesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToRoot false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogOutOfLivesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot true, the root is added to the parent; with false, the
        // parent only supplies layout params. No binding component is passed.
        return ViewDataBinding.<FragmentDialogOutOfLivesBinding>inflateInternal(inflater, R.layout.fragment_dialog_out_of_lives, root, attachToRoot, null);
    }
}
