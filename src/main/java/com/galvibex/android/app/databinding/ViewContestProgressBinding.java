/*
 * Abstract base that holds the three contest progress views as final public fields for callers. A
 * subclass finds the views and passes them to the constructor, and the super call with 0 declares
 * no observable fields to track.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of view_contest_progress: the user's tickets, the tickets the contest needs and the bar between them. */
public abstract class ViewContestProgressBinding extends ViewDataBinding {
    @NonNull
    public final TextView actualTickets;
    @NonNull
    public final TextView finalTickets;
    @NonNull
    public final ProgressBar progress;

    protected ViewContestProgressBinding(DataBindingComponent _bindingComponent, View _root,
            TextView actualTickets, TextView finalTickets, ProgressBar progress) {
        super((Object) _bindingComponent, _root, 0);
        this.actualTickets = actualTickets;
        this.finalTickets = finalTickets;
        this.progress = progress;
    }
}
