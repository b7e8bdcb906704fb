/*
 * Binds ListActivity's list, loading, error, empty, offline and reload views. Every one is
 * optional, so a screen's layout may leave any of them out and the matching field stays null.
 */
package com.galvibex.android.app.ui.activity.base;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;

public class ListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ListActivity listActivity;

  @UiThread
  public ListActivity_ViewBinding(ListActivity target, View source) {
    super(target, source);

    this.listActivity = target;

    // Typed optional lookups return null when the id is absent but still fail on a view of the
    // wrong type. The three untyped views below come from findViewById and have no type check.
    target.mList = Utils.findOptionalViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    target.mLoading = Utils.findOptionalViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mError = source.findViewById(R.id.text_error);
    target.mEmpty = source.findViewById(R.id.text_empty);
    target.mOffline = Utils.findOptionalViewAsType(source, R.id.text_offline, "field 'mOffline'", TextView.class);
    target.mButtonErrorReload = source.findViewById(R.id.btn_error_reload);
  }

  @Override
  public void unbind() {
    ListActivity target = this.listActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.listActivity = null;

    target.mList = null;
    target.mLoading = null;
    target.mError = null;
    target.mEmpty = null;
    target.mOffline = null;
    target.mButtonErrorReload = null;

    super.unbind();
  }
}
