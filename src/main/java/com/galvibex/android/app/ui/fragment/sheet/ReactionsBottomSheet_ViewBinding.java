/*
 * Binds ReactionsBottomSheet's tab strip and pager by id after the base binding, failing in the
 * constructor if either view is absent or of another type. unbind clears the held sheet and both
 * fields, then unbinds the base.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment_ViewBinding;

public class ReactionsBottomSheet_ViewBinding extends BaseBottomDialogFragment_ViewBinding {
  private ReactionsBottomSheet target;

  @UiThread
  public ReactionsBottomSheet_ViewBinding(ReactionsBottomSheet target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ReactionsBottomSheet target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
