/*
 * Butter Knife binding that fills the seven view fields of BattleResultsActivity from the layout
 * after the base binding has run, and clears them again on unbind.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.EndlessRecyclerActivity_ViewBinding;
import com.galvibex.android.app.view.NoScrollableViewPager;

/**
 * View binding for {@link BattleResultsActivity}.
 */
public class BattleResultsActivity_ViewBinding extends EndlessRecyclerActivity_ViewBinding {
    private BattleResultsActivity target;

    @UiThread
    public BattleResultsActivity_ViewBinding(BattleResultsActivity target, View view) {
        // The base class binds its own fields first, before this class assigns the activity's
        // fields.
        super(target, view);

        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name goes into that error message.
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(view, R.id.layout_collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(view, R.id.layout_appBar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mImageTop = Utils.findRequiredViewAsType(view, R.id.image_top, "field 'mImageTop'", ImageView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(view, R.id.layout_tabs, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'mViewPager'", NoScrollableViewPager.class);
        // The rows are bound as plain View; the activity looks up their children itself.
        target.mViewTopResult = Utils.findRequiredView(view, R.id.layout_my_top_result, "field 'mViewTopResult'");
        target.mViewBottomResult = Utils.findRequiredView(view, R.id.layout_my_bottom_result, "field 'mViewBottomResult'");
    }

    @Override
    public void unbind() {
        BattleResultsActivity target = this.target;
        // A second unbind throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCollapsingToolbarLayout = null;
        target.mAppBarLayout = null;
        target.mImageTop = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mViewTopResult = null;
        target.mViewBottomResult = null;

        // The base bindings are cleared only after this class's fields.
        super.unbind();
    }
}
