/*
 * Packs several unrelated match tests into one Predicate: the variant picks the test, and captured
 * holds the object the test runs against. Variants 0 to 2 pass a bottom sheet callback and the
 * tested value to the new game dialog's matching helpers. Variant 3 passes its captured object to
 * a helper. Variant 4 passes a captured path and the tested pattern to commons-io filename
 * helpers, comparing case-sensitively. Any other variant checks whether a byte order mark fits a
 * stream's leading bytes.
 */
package com.galvibex.android.app.ui.fragment;

import com.galvibex.android.app.ui.bottom_sheet.BottomSheetCallbackFunction;
import com.microsoft.clarity.k.F;
import com.microsoft.clarity.k.G;

import java.nio.file.Path;
import java.util.function.Predicate;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.input.BOMInputStream;

public final class FilterPredicate implements Predicate {
    public final int variant;
    /**
     * Its type depends on variant; a mismatch throws ClassCastException at the cast in test.
     */
    public final Object captured;

    public FilterPredicate(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        Object obj2 = this.captured;
        switch (this.variant) {
            case 0:
                return NewGameFragment$progressDialogCallback$1$onContinueClicked$1$1$1.matches((BottomSheetCallbackFunction) obj2, obj);
            case 1:
                return NewGameFragment$progressDialogCallback$1$onContinueClicked$2$1$1.matches((BottomSheetCallbackFunction) obj2, obj);
            case 2:
                return NewGameFragment$progressDialogCallback$1$onContinueClicked$3$1$1.matches((BottomSheetCallbackFunction) obj2, obj);
            case 3:
                return G.a((F) obj2, obj);
            case 4: {
                Path path = (Path) obj2;
                String pattern = (String) obj;
                String fileName = PathUtils.e(path);
                String[] strArr = FilenameUtils.a;
                return FilenameUtils.b(fileName, pattern, IOCase.SENSITIVE);
            }
            default: {
                // The mark matches when the stream's first bytes start with all of its bytes.
                boolean matches = false;
                ByteOrderMark byteOrderMark = (ByteOrderMark) obj;
                BOMInputStream bomInputStream = (BOMInputStream) obj2;
                int[] firstBytes = bomInputStream.g;
                int[] markBytes = byteOrderMark.b;
                // The same array object, including both being null, counts as a match at once.
                if (markBytes != firstBytes) {
                    int i = 0;
                    // A null array from the stream, or one shorter than the mark, never matches.
                    if (firstBytes != null) {
                        int length = markBytes.length;
                        if (firstBytes.length >= length) {
                            // Example: the mark [1, 2] against stream bytes [1, 2, 3] reaches i =
                            // 2 with no mismatch and matches; against [1, 3, 3] it stops at i = 1.
                            while (true) {
                                if (i >= length) {
                                    matches = true;
                                    break;
                                }
                                if (markBytes[i] != firstBytes[i]) {
                                    break;
                                }
                                i++;
                            }
                        }
                    }
                } else {
                    matches = true;
                }
                return matches;
            }
        }
    }
}
