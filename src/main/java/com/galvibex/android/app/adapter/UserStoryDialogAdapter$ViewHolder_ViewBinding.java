/*
 * Binds a story-text row holder's card, message and divider fields to views in the row by id, and
 * nulls them on unbind. Binding fails at once if a view is missing. Unbind clears the target
 * first, so calling it a second time throws.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class UserStoryDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserStoryDialogAdapter.ViewHolder target;

  @UiThread
  public UserStoryDialogAdapter$ViewHolder_ViewBinding(UserStoryDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserStoryDialogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes any further unbind call fail.
    this.target = null;

    target.cardView = null;
    target.textMessage = null;
    target.divider = null;
  }
}
