/*
 * Binds RecyclerActivity's recycler list, loading bar, empty text, error layout and offline text
 * on top of the base window views. All five are optional, and unbind clears them before the base
 * fields.
 */
package com.galvibex.android.app.ui.activity.base;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;

public class RecyclerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecyclerActivity recyclerActivity;

  @UiThread
  public RecyclerActivity_ViewBinding(RecyclerActivity target, View source) {
    super(target, source);

    this.recyclerActivity = target;

    // The list uses the same list id as ListActivity's ListView, but here it must be a
    // RecyclerView if present. A missing view just leaves the field null for the activity's null
    // checks.
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoading = Utils.findOptionalViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mEmpty = Utils.findOptionalViewAsType(source, R.id.text_empty, "field 'mEmpty'", TextView.class);
    // The error layout is fetched as a plain View, so any view type under text_error is accepted.
    target.mLayoutError = source.findViewById(R.id.text_error);
    target.mOffline = Utils.findOptionalViewAsType(source, R.id.text_offline, "field 'mOffline'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyclerActivity target = this.recyclerActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.recyclerActivity = null;

    target.mRecyclerView = null;
    target.mLoading = null;
    target.mEmpty = null;
    target.mLayoutError = null;
    target.mOffline = null;

    super.unbind();
  }
}
