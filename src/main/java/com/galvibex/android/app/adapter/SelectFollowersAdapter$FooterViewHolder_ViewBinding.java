/*
 * Binds the footer holder's invite view from the inflated footer layout and clears it on unbind.
 * The target is held only until the first unbind, and a second unbind throws.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class SelectFollowersAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private SelectFollowersAdapter.FooterViewHolder target;

  @UiThread
  public SelectFollowersAdapter$FooterViewHolder_ViewBinding(SelectFollowersAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is the text of the error raised when the footer layout has no view
    // with this id.
    target.btnInvite = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFollowersAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnInvite = null;
  }
}
