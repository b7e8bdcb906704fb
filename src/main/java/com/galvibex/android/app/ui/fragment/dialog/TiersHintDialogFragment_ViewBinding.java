/*
 * Connects the hint dialog's root, hint panel and more-info button fields to their views, and
 * later clears them. Each lookup fails with an error naming the field if its id is missing from
 * the layout. A second unbind throws, because the first one nulls target. The superclass bindings
 * are released last.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;

public class TiersHintDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  private TiersHintDialogFragment target;

  @UiThread
  public TiersHintDialogFragment_ViewBinding(TiersHintDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mLayoutTiers = Utils.findRequiredView(source, R.id.tiers_hint, "field 'mLayoutTiers'");
    target.mButtonTiersMoreInfo = Utils.findRequiredView(source, R.id.btn_tiers_more_info, "field 'mButtonTiersMoreInfo'");
  }

  @Override
  public void unbind() {
    TiersHintDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRoot = null;
    target.mLayoutTiers = null;
    target.mButtonTiersMoreInfo = null;

    super.unbind();
  }
}
