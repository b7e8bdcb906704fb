/*
 * Stores the row's RecyclerView in the holder's list field on construction, and clears both that
 * field and its own holder reference on unbind.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class EasyToBeatViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private EasyToBeatViewHolder.ViewHolder target;

  @UiThread
  public EasyToBeatViewHolder$ViewHolder_ViewBinding(EasyToBeatViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming 'list' if the layout has no such id or the view there is
    // not a RecyclerView.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyToBeatViewHolder.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
