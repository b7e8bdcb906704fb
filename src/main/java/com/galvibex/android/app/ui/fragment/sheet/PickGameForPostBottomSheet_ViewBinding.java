/*
 * Connects the sheet's layout to its fields and click handlers. The constructor finds the two
 * search containers and the search field and stores them in the target's package-private fields.
 * It also wires btn_search_game and btn_close_search to onSearchGameClick and onCloseSearchClick
 * through debouncing listeners. unbind reverses this and may run only once.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.RecyclerBottomDialogFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PickGameForPostBottomSheet_ViewBinding extends RecyclerBottomDialogFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private PickGameForPostBottomSheet target;

  private View searchGameView;

  private View closeSearchView;

  @UiThread
  public PickGameForPostBottomSheet_ViewBinding(final PickGameForPostBottomSheet target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when an id is absent, so the layout must contain every id looked up
    // here.
    target.mLayoutSearchPassive = Utils.findRequiredView(source, R.id.layout_search_passive, "field 'mLayoutSearchPassive'");
    target.mLayoutSearchActive = Utils.findRequiredView(source, R.id.layout_search_active, "field 'mLayoutSearchActive'");
    target.mInputSeach = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'mInputSeach'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search_game, "method 'onSearchGameClick'");
    searchGameView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap opens search
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchGameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_search, "method 'onCloseSearchClick'");
    closeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    PickGameForPostBottomSheet target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutSearchPassive = null;
    target.mLayoutSearchActive = null;
    target.mInputSeach = null;

    // Click listeners are removed before the view references are dropped, so the views stop
    // holding the target.
    searchGameView.setOnClickListener(null);
    searchGameView = null;
    closeSearchView.setOnClickListener(null);
    closeSearchView = null;

    // The superclass then clears the bindings it made.
    super.unbind();
  }
}
