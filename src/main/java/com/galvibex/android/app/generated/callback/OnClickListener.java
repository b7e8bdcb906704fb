package com.galvibex.android.app.generated.callback;

/**
 * Data binding's click callback of this module: a binding's listener expression becomes one of
 * these, and a click calls back into the binding with the source id of the view's expression.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    /** The bindings with a single click expression call it with source id 1. */
    public OnClickListener(Listener listener) {
        this(listener, 1);
    }

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
