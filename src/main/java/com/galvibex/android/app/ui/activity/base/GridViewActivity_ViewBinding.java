/*
 * Binds GridViewActivity's six optional views from the source view after the base bindings. unbind
 * clears them again, so the screen's fields do not keep views after teardown.
 */
package com.galvibex.android.app.ui.activity.base;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class GridViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GridViewActivity target;

  @UiThread
  public GridViewActivity_ViewBinding(GridViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Typed fields go through Utils.findOptionalViewAsType with a field description, the plain
    // View fields through findViewById; a missing id leaves either null.
    target.mGridView = Utils.findOptionalViewAsType(source, R.id.list, "field 'mGridView'", GridViewWithHeaderAndFooter.class);
    target.mLoading = Utils.findOptionalViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mError = source.findViewById(R.id.text_error);
    target.mEmpty = source.findViewById(R.id.text_empty);
    target.mOffline = Utils.findOptionalViewAsType(source, R.id.text_offline, "field 'mOffline'", TextView.class);
    target.mButtonErrorReload = source.findViewById(R.id.btn_error_reload);
  }

  @Override
  public void unbind() {
    GridViewActivity target = this.target;
    // A second unbind throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind calls fail at the check above.
    this.target = null;

    target.mGridView = null;
    target.mLoading = null;
    target.mError = null;
    target.mEmpty = null;
    target.mOffline = null;
    target.mButtonErrorReload = null;

    // The base bindings are released after this class's own fields.
    super.unbind();
  }
}
