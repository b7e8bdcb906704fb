/*
 * Binds DiscoverFragment's mSearchLayout to R.id.search_view after the base binding has run, and
 * clears it on unbind before the base does. Because target is nulled first, unbind works once and
 * a second call throws IllegalStateException.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.EndlessRecyclerFragment_ViewBinding;

public class DiscoverFragment_ViewBinding extends EndlessRecyclerFragment_ViewBinding
{
    private DiscoverFragment target;

    @UiThread
    public DiscoverFragment_ViewBinding(DiscoverFragment target, View source)
    {
        super(target, source);

        this.target = target;

        target.mSearchLayout = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchLayout'");
    }

    @Override
    public void unbind()
    {
        DiscoverFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSearchLayout = null;

        super.unbind();
    }
}
