/*
 * Binds the search screen's six views onto CentralSearchActivity after the base binding has run,
 * and releases them in reverse order on unbind. Each lookup throws if its id is missing or the
 * view has the wrong class, so a layout change fails as soon as the activity binds.
 */
package com.galvibex.android.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class CentralSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CentralSearchActivity target;

  @UiThread
  public CentralSearchActivity_ViewBinding(CentralSearchActivity target, View source) {
    // The base binding runs first, so the base class's bound fields are set before these.
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mViewPagerLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_viewPager, "field 'mViewPagerLinearLayout'", FrameLayout.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.input_search_phase, "field 'mSearchEditText'", EditText.class);
    target.mSearchCleanButton = Utils.findRequiredViewAsType(source, R.id.btn_clean_search, "field 'mSearchCleanButton'", ImageButton.class);
    target.mSearchBackButton = Utils.findRequiredViewAsType(source, R.id.btn_go_back, "field 'mSearchBackButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    CentralSearchActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mViewPagerLinearLayout = null;
    target.mSearchEditText = null;
    target.mSearchCleanButton = null;
    target.mSearchBackButton = null;

    // The base binding is released after this class's own fields, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
