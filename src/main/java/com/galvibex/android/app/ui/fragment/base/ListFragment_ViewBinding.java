/*
 * Fills ListFragment's six state views from the inflated layout and clears them on unbind. Each
 * lookup is optional, so a missing id leaves its field null.
 */
package com.galvibex.android.app.ui.fragment.base;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;

/**
 * Binds the ListFragment views from the inflated layout. Only mEmpty uses a plain findViewById
 * lookup typed as View; the others go through Utils with a field name and class.
 */
public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment target;

  /**
   * Expects the root of an already inflated layout; it only reads views and sets fields, and
   * attaches no listeners.
   */
  @UiThread
  public ListFragment_ViewBinding(ListFragment target, View source) {
    this.target = target;

    target.mList = Utils.findOptionalViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    target.mLoading = Utils.findOptionalViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mEmpty = source.findViewById(R.id.text_empty);
    // mError is typed TextView here, so an error view of another type makes this lookup throw
    // IllegalStateException naming the field.
    target.mError = Utils.findOptionalViewAsType(source, R.id.text_error, "field 'mError'", TextView.class);
    target.mOffline = Utils.findOptionalViewAsType(source, R.id.text_offline, "field 'mOffline'", TextView.class);
    target.mDefault = Utils.findOptionalViewAsType(source, R.id.text_default, "field 'mDefault'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFragment target = this.target;
    // A second unbind throws here, since the first one drops the held target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mLoading = null;
    target.mEmpty = null;
    target.mError = null;
    target.mOffline = null;
    target.mDefault = null;
  }
}
