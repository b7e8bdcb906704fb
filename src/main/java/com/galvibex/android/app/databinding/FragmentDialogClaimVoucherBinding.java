/*
 * Gives typed access to the voucher claim dialog's views: a code text inside a frame, a title, a
 * CardView and a TextView used as the two actions. inflate builds the layout through the data
 * binding library and returns the binding. Its five fields stay fixed for the binding's lifetime.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galvibex.android.app.R;

public abstract class FragmentDialogClaimVoucherBinding extends ViewDataBinding {
  @NonNull
  public final CardView claimButton;

  @NonNull
  public final TextView code;

  @NonNull
  public final FrameLayout codeLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView useLaterButton;

  /**
   * code, title and useLaterButton are all TextView, so they are told apart only by position.
   * claimButton is a CardView, not a button widget, so it takes click listeners as a plain View.
   */
  protected FragmentDialogClaimVoucherBinding(DataBindingComponent _bindingComponent, View _root, CardView claimButton, TextView code, FrameLayout codeLayout, TextView title, TextView useLaterButton) {
    super((Object) _bindingComponent, _root, 0);
    this.claimButton = claimButton;
    this.code = code;
    this.codeLayout = codeLayout;
    this.title = title;
    this.useLaterButton = useLaterButton;
  }

  @NonNull
  public static FragmentDialogClaimVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDialogClaimVoucherBinding>inflateInternal(inflater, R.layout.fragment_dialog_claim_voucher, root, attachToRoot, null);
  }
}
