/*
 * Declares the quest tester screen's views, an action bar, a list and a loading view. setLoading
 * switches which of the list and loading view is visible, and inflate builds the binding from the
 * fragment_quest_tester layout. No observable fields are tracked.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.view.LoadingView;

public abstract class FragmentQuestTesterBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final com.galvibex.android.app.view.BackActionBarView actionBar;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LoadingView loadingView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public FragmentQuestTesterBinding(DataBindingComponent _bindingComponent, View _root,@NonNull com.galvibex.android.app.view.BackActionBarView actionBar,@NonNull RecyclerView list,@NonNull LoadingView loadingView) {
        super((Object) _bindingComponent, _root, 0);
        this.actionBar = actionBar;
        this.list = list;
        this.loadingView = loadingView;
    }

    /** The loading state: the loading view shows while the missions load, the list after. */
    public void setLoading(@androidx.annotation.Nullable Boolean loading) {
        // Boolean.TRUE.equals treats null like false, so setLoading(null) hides the loading view
        // and shows the list. The two views are always given opposite visibility.
        boolean on = Boolean.TRUE.equals(loading);
        loadingView.setVisibility(on ? View.VISIBLE : View.GONE);
        list.setVisibility(on ? View.GONE : View.VISIBLE);
    }

    @NonNull
    public static FragmentQuestTesterBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes no binding component. attachToRoot decides whether the inflated tree is added to
        // root.
        return ViewDataBinding.<FragmentQuestTesterBinding>inflateInternal(inflater,
                com.galvibex.android.app.R.layout.fragment_quest_tester, root, attachToRoot, null);
    }
}
