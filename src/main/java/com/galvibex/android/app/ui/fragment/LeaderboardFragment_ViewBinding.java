/*
 * Connects LeaderboardFragment's three view fields to the inflated layout by id and clears them
 * again. The constructor runs the base binding first, then looks up each required view, failing if
 * it is absent or of the wrong type. unbind can succeed only once: it nulls the fields, then lets
 * the base binding clear its own.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseFragment_ViewBinding;

public class LeaderboardFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LeaderboardFragment target;

  @UiThread
  public LeaderboardFragment_ViewBinding(LeaderboardFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mSearchLayout = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchLayout'");
  }

  @Override
  public void unbind() {
    LeaderboardFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mSearchLayout = null;

    // The base unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
