/*
 * One Function2 class stands in for 30 two-argument functions with no captured state. The index
 * fixed at construction picks a branch, and invoke casts both arguments and forwards them to a
 * static helper. Cases 0 to 18 take a SaverScope plus a value of one particular text type, and
 * cases 19 to 29 other than 24 take a Composer and an Integer. Case 24 reads only its second
 * argument. A mismatch between the index and the argument types fails with ClassCastException.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextMotion;
import androidx.compose.ui.tooling.ComposableSingletons$ComposeViewAdapter_androidKt;
import androidx.compose.ui.tooling.ComposableSingletons$PreviewActivity_androidKt;

import com.galvibex.android.app.compose.view.cards.ComposableSingletons$CardActivationNotificationKt;
import com.galvibex.android.app.compose.view.mining.ComposableSingletons$MiningCardKt;
import com.galvibex.android.app.compose.view.rating.ComposableSingletons$ThanksForRatingToastKt;
import com.galvibex.android.app.model.mining.MiningUpgrade;
import com.galvibex.android.app.ui.activity.ComposableSingletons$HomeActivityKt;
import com.galvibex.android.app.ui.bottom_sheet.ComposableSingletons$AssetLeaderboardListBottomSheetFragmentKt;
import com.galvibex.android.app.ui.fragment.ComposableSingletons$NewGameFragmentKt;
import com.galvibex.android.app.ui.fragment.ComposableSingletons$WofFragmentKt;

import kotlin.jvm.functions.Function2;

// Two-argument lambda (savers and composable content) whose body is selected by index.
public final class TextDispatchFunction2 implements Function2 {

    /**
     * The index is final, so each instance keeps the branch chosen at construction.
     */
    public final int index;

    public TextDispatchFunction2(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Indexes 0 to 28 are matched explicitly, and any other value, negative included, runs the
        // default ComposableSingletons$WofFragmentKt.content branch.
        switch (index) {
            case 0:
                // Cases 0 to 12 use helpers in SaversKt and cases 13 to 17 use helpers in
                // Savers_androidKt, each taking the SaverScope first and the value second.
                return SaversKt.K((SaverScope) p1, (Offset) p2);
            case 1:
                return SaversKt.Q((SaverScope) p1, (AnnotatedString.Range) p2);
            case 2:
                return SaversKt.M((SaverScope) p1, (LocaleList) p2);
            case 3:
                return SaversKt.a0((SaverScope) p1, (Locale) p2);
            case 4:
                return SaversKt.l((SaverScope) p1, (LineHeightStyle) p2);
            case 5:
                return SaversKt.O((SaverScope) p1, (LineHeightStyle.Alignment) p2);
            case 6:
                return SaversKt.R((SaverScope) p1, (LineHeightStyle.Trim) p2);
            case 7:
                return SaversKt.V((SaverScope) p1, (LineHeightStyle.Mode) p2);
            case 8:
                return SaversKt.r((SaverScope) p1, (VerbatimTtsAnnotation) p2);
            case 9:
                return SaversKt.e0((SaverScope) p1, (ParagraphStyle) p2);
            case 10:
                return SaversKt.H((SaverScope) p1, (UrlAnnotation) p2);
            case 11:
                return SaversKt.j((SaverScope) p1, (SpanStyle) p2);
            case 12:
                return SaversKt.s((SaverScope) p1, (TextLinkStyles) p2);
            case 13:
                return Savers_androidKt.d((SaverScope) p1, (PlatformParagraphStyle) p2);
            case 14:
                return Savers_androidKt.i((SaverScope) p1, (EmojiSupportMatch) p2);
            case 15:
                return Savers_androidKt.g((SaverScope) p1, (LineBreak) p2);
            case 16:
                return Savers_androidKt.e((SaverScope) p1, (TextMotion) p2);
            case 17:
                return Savers_androidKt.c((SaverScope) p1, (TextMotion.Linearity) p2);
            case 18:
                // TextFieldValue supplies its own helper here, taking the SaverScope and the field
                // value in the same order as the preceding cases.
                return TextFieldValue.a((SaverScope) p1, (TextFieldValue) p2);
            case 19:
                // Composable branches receive the Composer first and the Integer second. Casting
                // p2 to Integer accepts null, so a null value reaches the helper unchanged.
                return ComposableSingletons$ComposeViewAdapter_androidKt.a((Composer) p1, (Integer) p2);
            case 20:
                return ComposableSingletons$ComposeViewAdapter_androidKt.b((Composer) p1, (Integer) p2);
            case 21:
                return ComposableSingletons$PreviewActivity_androidKt.a((Composer) p1, (Integer) p2);
            case 22:
                return ComposableSingletons$CardActivationNotificationKt.content((Composer) p1, (Integer) p2);
            case 23:
                return ComposableSingletons$MiningCardKt.content((Composer) p1, (Integer) p2);
            // p1 is never read in this branch, and a null p2 throws NullPointerException when
            // getId is called.
            case 24:
                // Key of a mining upgrade item: its id.
                return ((MiningUpgrade) p2).getId();
            case 25:
                return ComposableSingletons$ThanksForRatingToastKt.content((Composer) p1, (Integer) p2);
            case 26:
                return ComposableSingletons$HomeActivityKt.content((Composer) p1, (Integer) p2);
            case 27:
                return ComposableSingletons$AssetLeaderboardListBottomSheetFragmentKt.content((Composer) p1, (Integer) p2);
            case 28:
                return ComposableSingletons$NewGameFragmentKt.content((Composer) p1, (Integer) p2);
            default:
                return ComposableSingletons$WofFragmentKt.content((Composer) p1, (Integer) p2);
        }
    }
}
