/*
 * Fills the four view fields of a PhoneContactRecyclerAdapter row holder from its inflated row
 * view, and clears them again on unbind. ButterKnife.bind in that holder's constructor reaches
 * this class, so the constructor runs once for each created row.
 */
package com.galvibex.android.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class PhoneContactRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhoneContactRecyclerAdapter.ViewHolder holder;

  @UiThread
  public PhoneContactRecyclerAdapter$ViewHolder_ViewBinding(PhoneContactRecyclerAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if the id is absent from the row, or if its view is not of the given
    // type; the quoted field name goes into that error message.
    holder.photo = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'photo'", BezelImageView.class);
    holder.phone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'phone'", TextView.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'name'", TextView.class);
    holder.buttonInvite = Utils.findRequiredViewAsType(source, R.id.button_invite, "field 'buttonInvite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneContactRecyclerAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling holder before the fields are cleared lets a second unbind call hit the check above
    // and throw.
    this.holder = null;

    holder.photo = null;
    holder.phone = null;
    holder.name = null;
    holder.buttonInvite = null;
  }
}
