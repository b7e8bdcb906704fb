/*
 * Binds PickBattleGameBottomSheet's search views. It fills the two search layouts, the input field
 * and two buttons into the sheet's fields. The search and close-search buttons get debouncing
 * listeners that call onSearchGameClick and onCloseSearchClick. The superclass constructor runs
 * first. unbind nulls all five fields, detaches both listeners, and throws on a second call.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.RecyclerBottomDialogFragment_ViewBinding;

public class PickBattleGameBottomSheet_ViewBinding extends RecyclerBottomDialogFragment_ViewBinding {
  private PickBattleGameBottomSheet target;

  private View viewSearchGame;

  private View viewCloseSearch;

  @UiThread
  public PickBattleGameBottomSheet_ViewBinding(final PickBattleGameBottomSheet target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The same view goes into the sheet's mBtnSearchGame and into viewSearchGame. The second copy
    // lets unbind detach the listener after the sheet's field is cleared.
    view = Utils.findRequiredView(source, R.id.btn_search_game, "field 'mBtnSearchGame' and method 'onSearchGameClick'");
    target.mBtnSearchGame = view;
    viewSearchGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchGameClick();
      }
    });
    target.mLayoutSearchPassive = Utils.findRequiredView(source, R.id.layout_search_passive, "field 'mLayoutSearchPassive'");
    target.mLayoutSearchActive = Utils.findRequiredView(source, R.id.layout_search_active, "field 'mLayoutSearchActive'");
    // Throws if the view with that id is missing or is not an EditText.
    target.mInputSeach = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'mInputSeach'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_close_search, "field 'mBtnCloseSearch' and method 'onCloseSearchClick'");
    target.mBtnCloseSearch = view;
    viewCloseSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    PickBattleGameBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling mInputSeach makes the sheet's performSearch return early for any search still
    // pending after unbind.
    target.mBtnSearchGame = null;
    target.mLayoutSearchPassive = null;
    target.mLayoutSearchActive = null;
    target.mInputSeach = null;
    target.mBtnCloseSearch = null;

    viewSearchGame.setOnClickListener(null);
    viewSearchGame = null;
    viewCloseSearch.setOnClickListener(null);
    viewCloseSearch = null;

    super.unbind();
  }
}
