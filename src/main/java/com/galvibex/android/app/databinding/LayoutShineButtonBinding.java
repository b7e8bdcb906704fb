/*
 * View binding for a shine button; getRoot never returns, because throw null raises
 * NullPointerException.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutShineButtonBinding implements ViewBinding {
    @NonNull
    @Override
    public final View getRoot() {
        throw null;
    }
}
