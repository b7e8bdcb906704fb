/*
 * Binds the endless sheet's list, progress bar, empty, error, offline and reload views after the
 * base binding has filled mRoot, and routes the reload button's clicks to
 * onButtonErrorReloadClick. unbind nulls these fields, detaches the click listener and then hands
 * on to the base unbind.
 */
package com.galvibex.android.app.ui.fragment.base;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.EndlessRecyclerView;

public class EndlessRecyclerBottomDialogFragment_ViewBinding extends BaseBottomDialogFragment_ViewBinding {
  private EndlessRecyclerBottomDialogFragment target;

  /**
   * Kept apart from the target's field so that unbind can still reach the button to remove its
   * listener after the target's fields are cleared.
   */
  private View viewButtonErrorReload;

  @UiThread
  public EndlessRecyclerBottomDialogFragment_ViewBinding(final EndlessRecyclerBottomDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.list, "field 'mRecyclerView'", EndlessRecyclerView.class);
    target.mLoading = Utils.findOptionalViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mEmpty = source.findViewById(R.id.text_empty);
    target.mError = source.findViewById(R.id.text_error);
    view = source.findViewById(R.id.btn_error_reload);
    target.mButtonErrorReload = view;
    // The button is optional: without it no listener is set and viewButtonErrorReload stays null,
    // which unbind checks for.
    if (view != null) {
      viewButtonErrorReload = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Calls through the captured fragment, so clicks reach a subclass's override of the
          // reload handler.
          target.onButtonErrorReloadClick();
        }
      });
    }
    target.mOffline = Utils.findOptionalViewAsType(source, R.id.text_offline, "field 'mOffline'", TextView.class);
  }

  @Override
  public void unbind() {
    EndlessRecyclerBottomDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoading = null;
    target.mEmpty = null;
    target.mError = null;
    target.mButtonErrorReload = null;
    target.mOffline = null;

    if (viewButtonErrorReload != null) {
      viewButtonErrorReload.setOnClickListener(null);
      viewButtonErrorReload = null;
    }

    super.unbind();
  }
}
