/*
 * Abstract binding for the pre-game toolbar that exposes the close button and the mission-complete
 * layout as final fields. The constructor sets them once from views the subclass supplies; no
 * fields are observed, so the local count is zero.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBeforeGameToolbarBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout missionCompleteLayout;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public LayoutBeforeGameToolbarBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView closeBtn, LinearLayout missionCompleteLayout) {
    super((Object) _bindingComponent, _root, 0);
    this.closeBtn = closeBtn;
    this.missionCompleteLayout = missionCompleteLayout;
  }
}
