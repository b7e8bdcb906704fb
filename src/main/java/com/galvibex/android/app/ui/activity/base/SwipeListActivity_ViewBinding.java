/*
 * Fills SwipeListActivity's view fields from the inflated layout and clears them again on unbind.
 * Every lookup is optional, so any missing id leaves its field null instead of failing.
 */
package com.galvibex.android.app.ui.activity.base;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.MySwipeRefreshLayout;
import com.galvibex.android.app.view.SwipeListView;

public class SwipeListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SwipeListActivity target;

  @UiThread
  public SwipeListActivity_ViewBinding(SwipeListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findOptionalViewAsType returns null for a missing id and casts any view it finds to the
    // given class.
    target.mList = Utils.findOptionalViewAsType(source, R.id.list, "field 'mList'", SwipeListView.class);
    target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.layout_swipe, "field 'mRefreshLayout'", MySwipeRefreshLayout.class);
    target.mLoading = Utils.findOptionalViewAsType(source, R.id.progress_loading, "field 'mLoading'", ProgressBar.class);
    // Fields typed as plain View need no cast, so a direct findViewById is enough.
    target.mError = source.findViewById(R.id.text_error);
    target.mEmpty = source.findViewById(R.id.text_empty);
    target.mOffline = Utils.findOptionalViewAsType(source, R.id.text_offline, "field 'mOffline'", TextView.class);
    target.mDefault = Utils.findOptionalViewAsType(source, R.id.text_default, "field 'mDefault'", TextView.class);
    target.mTextLoading = Utils.findOptionalViewAsType(source, R.id.text_loading, "field 'mTextLoading'", TextView.class);
    target.mButtonEmpty = Utils.findOptionalViewAsType(source, R.id.btn_empty_placeholder, "field 'mButtonEmpty'", Button.class);
    target.mButtonErrorReload = source.findViewById(R.id.btn_error_reload);
  }

  @Override
  public void unbind() {
    SwipeListActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding; the base
    // binding is released last.
    target.mList = null;
    target.mRefreshLayout = null;
    target.mLoading = null;
    target.mError = null;
    target.mEmpty = null;
    target.mOffline = null;
    target.mDefault = null;
    target.mTextLoading = null;
    target.mButtonEmpty = null;
    target.mButtonErrorReload = null;

    super.unbind();
  }
}
