/*
 * Generated ButterKnife binding for RankingsBoxView that assigns its view fields and wires two
 * click handlers: the failed-load view reloads and the see-all text opens the rankings. The
 * see-all text has no field on the target, so this binding keeps the only reference to it. unbind
 * nulls the target's fields and then detaches both listeners through the references kept here.
 */
package com.galvibex.android.app.view.box;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class RankingsBoxView_ViewBinding implements Unbinder {
  private RankingsBoxView target;

  /**
   * Both are held here so unbind can remove their listeners after the target's own fields have
   * been cleared.
   */
  private View reloadRankingsFailedView;
  private View seeAllRankingsView;

  @UiThread
  public RankingsBoxView_ViewBinding(RankingsBoxView target) {
    this(target, target);
  }

  @UiThread
  public RankingsBoxView_ViewBinding(final RankingsBoxView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the ID is missing or the view has another class,
    // so the layout must contain all of them.
    target.mBox = Utils.findRequiredViewAsType(source, R.id.box_rankings_root, "field 'mBox'", FrameLayout.class);
    target.mListRankings = Utils.findRequiredViewAsType(source, R.id.list_rankings, "field 'mListRankings'", RecyclerView.class);
    target.mLoadingRankings = Utils.findRequiredViewAsType(source, R.id.progress_bar_rankings, "field 'mLoadingRankings'", ProgressWheel.class);
    // The reload layout and the challenge button are plain fields. They get their listeners in
    // setData instead.
    target.mLayoutReloadRankings = Utils.findRequiredView(source, R.id.layout_reload_rankings, "field 'mLayoutReloadRankings'");
    // A tap on the failed text inside the reload layout runs the reload handler.
    view = Utils.findRequiredView(source, R.id.layout_rankings_reload_failed, "field 'mLayoutReloadRankingsFailed' and method 'onLoadingRankingsClicked'");
    target.mLayoutReloadRankingsFailed = view;
    reloadRankingsFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoadingRankingsClicked();
      }
    });
    // This lookup attaches no handler. A tap here reaches onChallengeFriendsClicked only through
    // the listener that setData sets.
    target.mBtnChallengeFriends = Utils.findRequiredView(source, R.id.btn_challenge_friends, "field 'mBtnChallengeFriends'");
    // The message names only the method, because this view is used solely for its click.
    view = Utils.findRequiredView(source, R.id.text_see_all_rankings, "method 'onSeeAllClicked'");
    seeAllRankingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeAllClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingsBoxView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBox = null;
    target.mListRankings = null;
    target.mLoadingRankings = null;
    target.mLayoutReloadRankings = null;
    target.mLayoutReloadRankingsFailed = null;
    target.mBtnChallengeFriends = null;

    // Detaching the listeners drops the anonymous classes' references to the target, which they
    // captured as a final parameter.
    reloadRankingsFailedView.setOnClickListener(null);
    reloadRankingsFailedView = null;
    seeAllRankingsView.setOnClickListener(null);
    seeAllRankingsView = null;
  }
}
