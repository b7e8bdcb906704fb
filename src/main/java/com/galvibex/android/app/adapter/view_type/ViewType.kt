/*
 * Contract for list rows: each supplies a layout resource, fills a binding inflated from it, and
 * exposes its data item.
 */
package com.galvibex.android.app.adapter.view_type

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

interface ViewType<T> {

    @LayoutRes
    fun getLayoutRes(): Int

    fun bind(binding: ViewDataBinding)

    fun data(): T

    /**
     * Defaults to true, so rows that don't override it stay interactive.
     */
    @Deprecated("No idea if it works, brain exploded")
    fun isUserInteractionEnabled(): Boolean {

        return true;
    }

    @Deprecated("No idea if it works, brain exploded")
    fun release() {
    }

}
