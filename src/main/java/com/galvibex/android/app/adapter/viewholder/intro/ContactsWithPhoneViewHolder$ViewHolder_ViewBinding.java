/*
 * Fills the single RecyclerView field of a ContactsWithPhoneViewHolder row holder from its
 * inflated view and clears it on unbind.
 */
package com.galvibex.android.app.adapter.viewholder.intro;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class ContactsWithPhoneViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private ContactsWithPhoneViewHolder.ViewHolder holder;

  @UiThread
  public ContactsWithPhoneViewHolder$ViewHolder_ViewBinding(ContactsWithPhoneViewHolder.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsWithPhoneViewHolder.ViewHolder holder = this.holder;
    // Clearing holder before the field means a second unbind finds null here and throws instead of
    // running twice.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.list = null;
  }
}
