/*
 * Fills the two text views and the RecyclerView of an IntroContactsViewHolder row holder from its
 * inflated view, and clears all three on unbind.
 */
package com.galvibex.android.app.adapter.viewholder.intro;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class IntroContactsViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private IntroContactsViewHolder.ViewHolder holder;

  @UiThread
  public IntroContactsViewHolder$ViewHolder_ViewBinding(IntroContactsViewHolder.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing from the layout or the view has another type, and it
    // names the field in the message.
    holder.textNoFriends = Utils.findRequiredViewAsType(source, R.id.title_no_friends, "field 'textNoFriends'", TextView.class);
    holder.textFriendsCount = Utils.findRequiredViewAsType(source, R.id.text_friends_count, "field 'textFriendsCount'", TextView.class);
    holder.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroContactsViewHolder.ViewHolder holder = this.holder;
    // Because holder is nulled before the fields are cleared, a second unbind finds it already
    // null and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.textNoFriends = null;
    holder.textFriendsCount = null;
    holder.list = null;
  }
}
