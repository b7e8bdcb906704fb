/*
 * Connects a NotificationItem row holder to its view. It finds layoutRoot as a LinearLayout and
 * btn_switch_all as a SwitchCompat, and sends clicks on layoutRoot to the holder's
 * onLayoutAllClicked. unbind clears both holder fields and detaches that click listener. A second
 * call to unbind throws.
 */
package com.galvibex.android.app.model.section.settings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;

public class NotificationItem$ViewHolder_ViewBinding implements Unbinder {
  private NotificationItem.ViewHolder target;

  /**
   * Kept so that unbind can remove the click listener it attached to the row root.
   */
  private View view2131363268;

  @UiThread
  public NotificationItem$ViewHolder_ViewBinding(NotificationItem.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layoutRoot, "field 'layoutRoot' and method 'onLayoutAllClicked'");
    target.layoutRoot = Utils.castView(view, R.id.layoutRoot, "field 'layoutRoot'", LinearLayout.class);
    view2131363268 = view;
    // Clicks go through ButterKnife's debouncing listener, which suppresses rapid repeated clicks
    // before calling onLayoutAllClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutAllClicked();
      }
    });
    target.buttonSwitchAll = Utils.findRequiredViewAsType(source, R.id.btn_switch_all, "field 'buttonSwitchAll'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationItem.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.layoutRoot = null;
    target.buttonSwitchAll = null;

    // The listener is detached before the reference is dropped, so the root view stops calling
    // into a released holder.
    view2131363268.setOnClickListener(null);
    view2131363268 = null;
  }
}
