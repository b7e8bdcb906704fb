/*
 * Binds the friends-from-contacts row's count label and nested list to their holder fields, and
 * clears them in unbind. The constructor checks that text_friends_count is a TextView and list is
 * a RecyclerView, throwing if either is absent or of another class; unbind throws if called a
 * second time.
 */
package com.galvibex.android.app.adapter.viewholder.profile;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class FriendsContactsViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private FriendsContactsViewHolder.ViewHolder target;

  @UiThread
  public FriendsContactsViewHolder$ViewHolder_ViewBinding(FriendsContactsViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    target.textFriendsCount = Utils.findRequiredViewAsType(source, R.id.text_friends_count, "field 'textFriendsCount'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsContactsViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the null check above catch any repeat call.
    this.target = null;

    target.textFriendsCount = null;
    target.list = null;
  }
}
