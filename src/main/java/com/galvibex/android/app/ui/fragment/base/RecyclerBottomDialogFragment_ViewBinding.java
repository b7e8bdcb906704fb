/*
 * Binds the list-state views of a bottom-sheet dialog fragment to its fields and wires its
 * error-reload button. The base bottom-dialog bindings are set up first by the super constructor.
 * Every view here is an optional lookup, so a layout that lacks one leaves that field null rather
 * than failing. unbind undoes this in order: it nulls the fields, removes the reload click
 * listener and then lets the parent binding clear its own part.
 */
package com.galvibex.android.app.ui.fragment.base;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;

public class RecyclerBottomDialogFragment_ViewBinding extends BaseBottomDialogFragment_ViewBinding {
    private RecyclerBottomDialogFragment target;

    /**
     * Kept apart from the target field because unbind nulls target.mButtonErrorReload before it
     * removes the click listener.
     */
    private View buttonErrorReloadView;

    @UiThread
    public RecyclerBottomDialogFragment_ViewBinding(final RecyclerBottomDialogFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoading = Utils.findOptionalViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
        target.mEmpty = source.findViewById(R.id.text_empty);
        target.mError = source.findViewById(R.id.text_error);
        target.mButtonErrorReload = source.findViewById(R.id.btn_error_reload);
        if (target.mButtonErrorReload != null) {
            buttonErrorReloadView = target.mButtonErrorReload;
            ((android.view.View) buttonErrorReloadView).setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        android.view.View view) {
                    target.onButtonErrorReloadClick();
                }
            });
        }
        target.mOffline = Utils.findOptionalViewAsType(source, R.id.text_offline, "field 'mOffline'", TextView.class);
    }

    @Override
    public void unbind() {
        RecyclerBottomDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mLoading = null;
        target.mEmpty = null;
        target.mError = null;
        target.mButtonErrorReload = null;
        target.mOffline = null;

        if (buttonErrorReloadView != null) {
            buttonErrorReloadView.setOnClickListener(null);
            buttonErrorReloadView = null;
        }

        super.unbind();
    }
}
