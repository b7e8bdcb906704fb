/*
 * Connects the GameMenuBottomSheet layout's menu items to the fragment's fields and click
 * handlers, and disconnects them in unbind. The constructor finds each required view by id, stores
 * it in the fragment field where one exists, keeps its own reference, and sets a debouncing click
 * listener that calls the matching handler. unbind clears the fragment fields, removes the
 * listeners, then calls the base unbind, and throws if called a second time.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment_ViewBinding;

public class GameMenuBottomSheet_ViewBinding extends BaseBottomDialogFragment_ViewBinding {
  /**
   * Set to null in unbind, which marks the bindings as cleared.
   */
  private GameMenuBottomSheet target;

  /**
   * Kept so unbind can remove the click listener from each item.
   */
  private View heartView;

  private View ghostView;

  private View soundsView;

  private View addGameView;

  private View sendGameView;

  private View leaderboardView;

  private View developerView;

  private View reportView;

  @UiThread
  public GameMenuBottomSheet_ViewBinding(final GameMenuBottomSheet target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so every menu id
    // must be present in the inflated layout.
    view = Utils.findRequiredView(source, R.id.menu_item_heart, "field 'mHeartTextView' and method 'onHeartClick'");
    target.mHeartTextView = Utils.castView(view, R.id.menu_item_heart, "field 'mHeartTextView'", TextView.class);
    heartView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so one tap calls onHeartClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onHeartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_ghost, "field 'mGhostTextView' and method 'onGhostClick'");
    target.mGhostTextView = Utils.castView(view, R.id.menu_item_ghost, "field 'mGhostTextView'", TextView.class);
    ghostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onGhostClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_sounds, "field 'mSoundsTextView' and method 'onSoundsClick'");
    target.mSoundsTextView = Utils.castView(view, R.id.menu_item_sounds, "field 'mSoundsTextView'", TextView.class);
    soundsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSoundsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_add_game, "field 'mAddGameTextView' and method 'onAddGameClick'");
    target.mAddGameTextView = Utils.castView(view, R.id.menu_item_add_game, "field 'mAddGameTextView'", TextView.class);
    addGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAddGameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_send_game, "field 'mTextSend' and method 'onSendGameClick'");
    target.mTextSend = Utils.castView(view, R.id.menu_item_send_game, "field 'mTextSend'", TextView.class);
    sendGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSendGameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_leaderboard, "field 'mTextLeaderboard' and method 'onLeaderboardClick'");
    target.mTextLeaderboard = Utils.castView(view, R.id.menu_item_leaderboard, "field 'mTextLeaderboard'", TextView.class);
    leaderboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLeaderboardClick();
      }
    });
    // The developer and report items have no fragment field; only the listener and this reference
    // are kept.
    view = Utils.findRequiredView(source, R.id.menu_item_developer, "method 'onDeveloperClick'");
    developerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDeveloperClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_report, "method 'onReportClick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onReportClick();
      }
    });
  }

  @Override
  public void unbind() {
    GameMenuBottomSheet target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields become null, which is why the fragment's API callbacks check mHeartTextView
    // before updating it.
    target.mHeartTextView = null;
    target.mGhostTextView = null;
    target.mSoundsTextView = null;
    target.mAddGameTextView = null;
    target.mTextSend = null;
    target.mTextLeaderboard = null;

    heartView.setOnClickListener(null);
    heartView = null;
    ghostView.setOnClickListener(null);
    ghostView = null;
    soundsView.setOnClickListener(null);
    soundsView = null;
    addGameView.setOnClickListener(null);
    addGameView = null;
    sendGameView.setOnClickListener(null);
    sendGameView = null;
    leaderboardView.setOnClickListener(null);
    leaderboardView = null;
    developerView.setOnClickListener(null);
    developerView = null;
    reportView.setOnClickListener(null);
    reportView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
