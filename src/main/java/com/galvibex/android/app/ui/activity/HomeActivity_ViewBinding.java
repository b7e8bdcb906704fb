/*
 * Fills `HomeActivity`'s view fields from the inflated layout and nulls them in `unbind`; there
 * are no click listeners here. Each lookup fails with an exception naming the field if its id is
 * absent or the view has a different type. The three onboarding overlay views are bound alongside
 * the tab bar, pager and root layout. `unbind` works only once and hands off to the base binding
 * last.
 */
package com.galvibex.android.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;
import com.galvibex.android.app.view.NoScrollableViewPager;
import com.galvibex.android.app.view.TabBar;
import com.galvibex.android.app.view.onboarding.OnboardingContestView;
import com.galvibex.android.app.view.onboarding.OnboardingDailyRewardView;
import com.galvibex.android.app.view.onboarding.OnboardingQuestsView;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until `unbind`; null then means the bindings were cleared.
     */
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        super(target, source);
        this.target = target;

        // `findRequiredViewAsType` both finds the view and casts it to the declared class, so a
        // layout that changes a view's type breaks binding right here rather than later.
        target.mTabBar = Utils.findRequiredViewAsType(source, R.id.tabBar, "field 'mTabBar'", TabBar.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mPager'", NoScrollableViewPager.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.onboardingContestView = Utils.findRequiredViewAsType(source, R.id.onboardingContextView, "field 'onboardingContestView'", OnboardingContestView.class);
        target.onboardingDailyRewardView = Utils.findRequiredViewAsType(source, R.id.onboardingDailyRewardView, "field 'onboardingDailyRewardView'", OnboardingDailyRewardView.class);
        target.onboardingQuestsView = Utils.findRequiredViewAsType(source, R.id.onboardingQuestsView, "field 'onboardingQuestsView'", OnboardingQuestsView.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // Guards against double unbinding, which would otherwise null fields on an activity that
        // is no longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabBar = null;
        target.mPager = null;
        target.rootView = null;
        target.onboardingContestView = null;
        target.onboardingDailyRewardView = null;
        target.onboardingQuestsView = null;

        // Runs after the subclass fields are cleared, reversing the order of the constructor.
        super.unbind();
    }
}
