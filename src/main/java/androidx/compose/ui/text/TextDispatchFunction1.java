/*
 * One Function1 class stands in for 30 single-argument functions with no captured state. invoke
 * switches on the index fixed at construction, casts its single argument to the type that branch
 * expects and returns whatever the static helper returns. A null argument passes every cast, so it
 * reaches the chosen helper unchanged.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.tooling.CompositionInstance;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.ViewInfo;
import androidx.compose.ui.tooling.ViewInfoUtil_androidKt;
import androidx.room.RoomRawQuery;
import androidx.room.TransactorKt;
import androidx.room.TriggerBasedInvalidationTracker;
import androidx.savedstate.serialization.SavedStateConfigurationKt;
import androidx.savedstate.serialization.SavedStateConfiguration_androidKt;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.window.embedding.EmbeddingBackend;
import androidx.window.layout.WindowMetricsCalculator;
import androidx.work.Data;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

// Single-argument lambda whose body is selected by index.
public final class TextDispatchFunction1 implements Function1 {

    public final int index;

    public TextDispatchFunction1(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1) {
        // Indexes 0 to 28 each have a branch, and every other value, negative included, falls to
        // the default WorkSpecDao_Impl.a branch, which expects a SQLiteConnection.
        switch (index) {
            case 0:
                // Cases 0, 1 and 5 pass the argument through uncast, so an object of any type
                // reaches those helpers.
                return Savers_androidKt.a(p1);
            case 1:
                return Savers_androidKt.h(p1);
            case 2:
                // Cases 2 and 3 take the same TypefaceResult.Immutable input but call different
                // helpers, so swapping these two indexes changes behaviour without any cast error.
                return FontFamilyResolverImpl.a((TypefaceResult.Immutable) p1);
            case 3:
                return FontFamilyResolverImpl.e((TypefaceResult.Immutable) p1);
            case 4:
                return FontListFontFamilyTypefaceAdapter.a((TypefaceRequest) p1);
            case 5:
                return TextFieldValue.b(p1);
            case 6:
                return ComposeViewAdapter.l((CompositionInstance) p1);
            case 7:
                // Cases 7 to 11 all take a ViewInfo, so a wrong index among them still passes the
                // cast and silently runs another helper.
                return ViewInfoUtil_androidKt.c((ViewInfo) p1);
            case 8:
                return ViewInfoUtil_androidKt.d((ViewInfo) p1);
            case 9:
                return ViewInfoUtil_androidKt.b((ViewInfo) p1);
            case 10:
                return ViewInfoUtil_androidKt.e((ViewInfo) p1);
            case 11:
                return ViewInfoUtil_androidKt.a((ViewInfo) p1);
            case 12:
                // Cases 12 to 14 receive a SQLiteStatement and cases 23 onward a SQLiteConnection,
                // so the caller must supply the object type that matches the chosen index.
                return RoomRawQuery.a((SQLiteStatement) p1);
            case 13:
                return TransactorKt.a((SQLiteStatement) p1);
            case 14:
                return TriggerBasedInvalidationTracker.c((SQLiteStatement) p1);
            case 15:
                return SavedStateConfigurationKt.a((List) p1);
            case 16:
                return SavedStateConfiguration_androidKt.a((List) p1);
            case 17:
                return EmbeddingBackend.Companion.b((EmbeddingBackend) p1);
            case 18:
                return EmbeddingBackend.Companion.a((EmbeddingBackend) p1);
            case 19:
                return WindowMetricsCalculator.Companion.b((WindowMetricsCalculator) p1);
            case 20:
                return WindowMetricsCalculator.Companion.a((WindowMetricsCalculator) p1);
            case 21:
                return Data.a((Map.Entry) p1);
            case 22:
                return WorkConstraintsTracker.a((ConstraintController) p1);
            case 23:
                return SystemIdInfoDao_Impl.c((SQLiteConnection) p1);
            case 24:
                return WorkProgressDao_Impl.c((SQLiteConnection) p1);
            case 25:
                return WorkSpecDao_Impl.x((SQLiteConnection) p1);
            case 26:
                return WorkSpecDao_Impl.c((SQLiteConnection) p1);
            case 27:
                return WorkSpecDao_Impl.H((SQLiteConnection) p1);
            case 28:
                return WorkSpecDao_Impl.E((SQLiteConnection) p1);
            default:
                return WorkSpecDao_Impl.a((SQLiteConnection) p1);
        }
    }
}
