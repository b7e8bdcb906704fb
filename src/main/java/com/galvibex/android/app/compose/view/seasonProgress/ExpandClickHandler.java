/*
 * Click handler that either opens an expandable section or dismisses it. It decides from three
 * flags fixed at construction and writes its result into a shared Compose MutableState, so
 * isExpanded is a snapshot taken when the handler was built.
 */
package com.galvibex.android.app.compose.view.seasonProgress;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExpandClickHandler implements Function0 {
    public final boolean canExpand;
    public final boolean isExpanded;
    public final boolean hasItems;
    public final Function0 onDismiss;
    public final MutableState expandedState;

    public ExpandClickHandler(boolean canExpand, boolean isExpanded, boolean hasItems, Function0 onDismiss, MutableState expandedState) {
        this.canExpand = canExpand;
        this.isExpanded = isExpanded;
        this.hasItems = hasItems;
        this.onDismiss = onDismiss;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
        // All three must hold to expand. For example, canExpand=true, isExpanded=false,
        // hasItems=true sets the state to true, while isExpanded=true sends the same click to
        // onDismiss instead.
        if (this.canExpand && !this.isExpanded && this.hasItems) {
            this.expandedState.setValue(true);
        } else {
            Function0 onDismiss = this.onDismiss;
            // With a null onDismiss, a click that cannot expand does nothing.
            if (onDismiss != null) {
                onDismiss.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
