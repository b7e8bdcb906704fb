/*
 * Wraps thirty no-argument static calls in one zero-argument Kotlin function class, with the call
 * chosen by an index fixed at construction. Each invoke runs only the selected call and returns
 * its result as Object, so one class can stand in for many distinct functions. The instance holds
 * no other state, so repeated invokes with the same index repeat the same call.
 */
package app.dispatch;

import io.ktor.util.date.GMTDate;
import io.ktor.util.date.Month;
import io.ktor.util.date.WeekDay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.EnumSerializer;

public final class IndexDispatchFunction implements Function0 {

    // Selects which wrapped lambda body runs.
    public final int index;

    /**
     * No arguments are captured, so the index is the instance's whole state.
     */
    public IndexDispatchFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 28 each map to one call. Index 29 and any other unmatched value, negatives
        // included, reach the default TriggerBasedInvalidationTracker call.
        switch (index) {
            case 0: return com.drabenex.xmediator.consent.infrastructure.d.a();
            case 1: return com.drabenex.xmediator.consent.infrastructure.d.b();
            case 2: return com.drabenex.xmediator.core.domain.segmentation.purchases.a_2.a();
            case 3: return com.drabenex.xmediator.core.domain.segmentation.purchases.a_2.b();
            // Returns the Unit singleton directly, for a body that produces no value.
            case 4: return Unit.INSTANCE;
            // Builds a new EnumSerializer on every invoke and does not cache it. The serializer is
            // keyed by the fully qualified enum name and holds all WeekDay constants from values()
            // in declaration order.
            case 5: { GMTDate.Companion companion = GMTDate.Companion; return new EnumSerializer("io.ktor.util.date.WeekDay", WeekDay.values()); }
            // Follows the same shape for Month: each invoke builds a fresh serializer named after
            // the Month enum, over its constants from values().
            case 6: { GMTDate.Companion companion = GMTDate.Companion; return new EnumSerializer("io.ktor.util.date.Month", Month.values()); }
            // Cases 7 to 28 each forward to one static Compose, Lifecycle or Room helper with no
            // arguments and return its value untouched.
            case 7: return androidx.compose.animation.core.TransitionKt.a();
            case 8: return androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt.a();
            case 9: return androidx.compose.foundation.contextmenu.ContextMenuAreaKt.a();
            case 10: return androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt.a();
            case 11: return androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt.b();
            case 12: return androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt.a();
            case 13: return androidx.compose.foundation.text.selection.SelectionContainerKt.e();
            case 14: return androidx.compose.foundation.text.selection.SelectionRegistrarKt.a();
            case 15: return androidx.compose.foundation.text.selection.TextSelectionColorsKt.a();
            case 16: return androidx.compose.material.ripple.RippleThemeKt.a();
            case 17: return androidx.compose.material3.pulltorefresh.PullToRefreshKt.b();
            case 18: return androidx.compose.runtime.retain.LocalRetainedValuesStoreKt.b();
            case 19: return androidx.compose.runtime.retain.ManagedRetainedValuesStoreKt.a();
            case 20: return androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt.a();
            case 21: return androidx.compose.runtime.tooling.CompositionErrorContextKt.a();
            case 22: return androidx.compose.runtime.tooling.InspectionTablesKt.a();
            case 23: return androidx.compose.ui.text.SpanStyleKt.a();
            case 24: return androidx.compose.ui.tooling.ComposeViewAdapter.c();
            case 25: return androidx.compose.ui.tooling.ComposeViewAdapter.d();
            case 26: return androidx.compose.ui.tooling.ComposeViewAdapter.a();
            case 27: return androidx.lifecycle.ViewModelLazy.a();
            case 28: return androidx.lifecycle.compose.LocalLifecycleOwnerKt.a();
            default: return androidx.room.TriggerBasedInvalidationTracker.e();
        }
    }
}
