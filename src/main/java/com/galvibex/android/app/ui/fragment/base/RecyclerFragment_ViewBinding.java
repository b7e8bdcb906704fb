/*
 * Binds the list, spinner and state views of a RecyclerFragment from its inflated view. The
 * lookups are optional, so any of these views may be missing and its field left null. unbind nulls
 * the same six fields. It throws if called twice because it clears target first, and @CallSuper
 * makes any overriding binding call it.
 */
package com.galvibex.android.app.ui.fragment.base;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;

public class RecyclerFragment_ViewBinding implements Unbinder {
  private RecyclerFragment target;

  @UiThread
  public RecyclerFragment_ViewBinding(RecyclerFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoading = Utils.findOptionalViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mEmpty = source.findViewById(R.id.text_empty);
    target.mError = source.findViewById(R.id.text_error);
    target.mOffline = Utils.findOptionalViewAsType(source, R.id.text_offline, "field 'mOffline'", TextView.class);
    target.mButtonErrorReload = source.findViewById(R.id.btn_error_reload);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerFragment target = this.target;
    // A second unbind finds target already null and fails, rather than clearing fields of a
    // fragment it no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoading = null;
    target.mEmpty = null;
    target.mError = null;
    target.mOffline = null;
    target.mButtonErrorReload = null;
  }
}
