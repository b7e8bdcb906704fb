/*
 * Binds BaseFragment's toolbar, title, subtitle and progress wheel. Each lookup is optional, so a
 * missing id leaves that field null instead of failing. unbind is marked CallSuper, so subclass
 * bindings must call it to clear these four fields, and a second call throws once target is null.
 */
package com.galvibex.android.app.ui.fragment.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class BaseFragment_ViewBinding implements Unbinder {
    private BaseFragment target;

    @UiThread
    public BaseFragment_ViewBinding(BaseFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findOptionalViewAsType(source, R.id.title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbarSubtitle = Utils.findOptionalViewAsType(source, R.id.subtitle, "field 'mToolbarSubtitle'", TextView.class);
        target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressWheel.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mToolbarSubtitle = null;
        target.mProgressBar = null;
    }
}
