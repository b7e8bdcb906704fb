/*
 * Wires the views of an inflated row into ActivityGotMasterViewHolder.ViewHolder: the constructor
 * finds each required id in source, checks its type and assigns it, and unbind releases them.
 * Construction must come before any use of the fields, and unbind works only once.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class ActivityGotMasterViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private ActivityGotMasterViewHolder.ViewHolder target;

  @UiThread
  public ActivityGotMasterViewHolder$ViewHolder_ViewBinding(ActivityGotMasterViewHolder.ViewHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'avatar'", BezelImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // buttonSeeMore is checked as a Button, unlike the TextView buttons of the other item layouts,
    // so the layout must have a Button or subclass at btn_see_more.
    target.buttonSeeMore = Utils.findRequiredViewAsType(source, R.id.btn_see_more, "field 'buttonSeeMore'", Button.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.unreadIndicator = Utils.findRequiredView(source, R.id.view_unread_indicator, "field 'unreadIndicator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGotMasterViewHolder.ViewHolder target = this.target;
    // A null target means unbind already ran; the target is dropped before its fields so that
    // repeated calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.textTitle = null;
    target.buttonSeeMore = null;
    target.textTime = null;
    target.divider = null;
    target.unreadIndicator = null;
  }
}
