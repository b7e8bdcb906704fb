/*
 * Connects the single QuestView field of a quest slot holder to the view with id imageQuest in the
 * row layout. The constructor stores the holder and fills the field; unbind() then clears both,
 * and a second call throws because the stored holder is already null.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.QuestView;

public class QuestSlotsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestSlotsRecyclerAdapter.ViewHolder target;

  @UiThread
  public QuestSlotsRecyclerAdapter$ViewHolder_ViewBinding(QuestSlotsRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the row layout has no view with this id or if that view is not a
    // QuestView.
    target.imageQuest = Utils.findRequiredViewAsType(source, R.id.imageQuest, "field 'imageQuest'", QuestView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestSlotsRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageQuest = null;
  }
}
