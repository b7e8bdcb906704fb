/*
 * Looks up the single horizontal list of a genre-picker header row by id, stores it in the holder,
 * and clears it on unbind. The lookup is required, so a layout without that id fails at
 * construction. Unbind throws if it runs a second time.
 */
package com.galvibex.android.app.adapter.viewholder.discover;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class GamesHeaderPickerHolder$ViewHolder_ViewBinding implements Unbinder {
  private GamesHeaderPickerHolder.ViewHolder holder;

  @UiThread
  public GamesHeaderPickerHolder$ViewHolder_ViewBinding(GamesHeaderPickerHolder.ViewHolder target,
      View source) {
    this.holder = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamesHeaderPickerHolder.ViewHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.list = null;
  }
}
