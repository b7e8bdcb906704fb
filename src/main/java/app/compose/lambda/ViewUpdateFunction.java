/*
 * Runs one of four one-argument bodies chosen by kind, each using a captured object and an int
 * value. Kind 0 updates a ButtonView. Kinds 1 and 2 return the result of a Compose or Room helper.
 * Any other kind draws a drawable resource across a DrawScope.
 */
package app.compose.lambda;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.core.content.ContextCompat;
import androidx.room.AmbiguousColumnResolver;

import com.galvibex.android.app.view.button.ButtonView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Shared one-argument lambda body; {@code kind} selects which body runs. */
public final class ViewUpdateFunction implements Function1 {

    /**
     * Its type depends on kind: a ButtonView.State, a Collection, an ArrayList or a Context.
     */
    public final Object captured;
    /**
     * Kind 0 passes this to setButtonText, and the draw branch uses it as a drawable resource id.
     */
    public final int    value;
    public final int    kind;

    /**
     * Fixes kind 1, pairing the int with the Collection that the SnapshotStateList helper reads.
     */
    public ViewUpdateFunction(int value, Collection collection) {
        this.kind = 1;
        this.value = value;
        this.captured = collection;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                {
                    ButtonView.State buttonState = (ButtonView.State) this.captured;
                    ButtonView buttonView = (ButtonView) p1;
                    buttonView.getClass();
                    buttonView.changeState(buttonState);
                    buttonView.setButtonText(this.value);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Collection collection = (Collection) this.captured;
                    List list = (List) p1;
                    return SnapshotStateList.b(this.value, collection, list);
                }
            case 2:
                return AmbiguousColumnResolver.a((ArrayList) this.captured, this.value, (List) p1);
            // Any kind other than 0, 1 or 2 runs this draw branch.
            default:
                {
                    Context context = (Context) this.captured;
                    DrawScope drawScope = (DrawScope) p1;
                    drawScope.getClass();
                    Canvas canvas = drawScope.getDrawContext().getCanvas();
                    Drawable drawable = ContextCompat.getDrawable(context, this.value);
                    // ContextCompat.getDrawable can return null; in that case nothing is drawn and
                    // Unit is still returned.
                    if (drawable != null) {
                        // The packed Size holds the width's float bits in the upper 32 bits and
                        // the height's in the lower 32 bits. Each value is decoded and truncated,
                        // so an area of 120.7 by 48.2 gives bounds 0, 0, 120, 48.
                        drawable.setBounds(new Rect(0, 0, (int) Float.intBitsToFloat((int) (drawScope.getSize_NH_jbRc() >> 32)), (int) Float.intBitsToFloat((int) (drawScope.getSize_NH_jbRc() & 0xFFFFFFFFL))));
                        drawable.draw(AndroidCanvas_androidKt.getNativeCanvas(canvas));
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Takes any kind; the caller must pair it with a captured object of the type that branch casts
     * to.
     */
    public ViewUpdateFunction(Object captured, int value, int kind) {
        this.kind = kind;
        this.captured = captured;
        this.value = value;
    }
}
