/*
 * Finds the connect button by id in the phone-number section's view and stores it on the holder,
 * throwing if it is absent or not a TextView. unbind nulls the field, and a second unbind throws
 * because the stored target is already cleared.
 */
package com.galvibex.android.app.adapter.viewholder.intro;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class ConnectPhoneNumberViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private ConnectPhoneNumberViewHolder.ViewHolder target;

  @UiThread
  public ConnectPhoneNumberViewHolder$ViewHolder_ViewBinding(
      ConnectPhoneNumberViewHolder.ViewHolder target, View source) {
    this.target = target;

    target.connectBtn = Utils.findRequiredViewAsType(source, R.id.btn_connect_phone, "field 'connectBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectPhoneNumberViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectBtn = null;
  }
}
