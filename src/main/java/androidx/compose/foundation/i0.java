/*
 * Bundles six one-argument lambda bodies, each of which captures an int and two objects. Cases 0
 * to 4 forward the captures and the argument to a static helper. The last case runs inline: it
 * loads a URI into an ExoPlayer, sets it to repeat, and returns an object built from the same int
 * and player.
 */
package androidx.compose.foundation;

import android.content.ContentValues;
import android.util.Log;

import androidx.collection.MutableObjectIntMap;
import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListState$prefetchScope$1;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.layout.Placeable;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.galvibex.android.app.compose.view.cards.AvatarCardKt$AvatarCard$lambda$4$0$2$0$0$$inlined$onDispose$1;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class i0 implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final int b;
    public final Object c;
    public final Object d;

    /**
     * Argument order differs from field order: obj goes to c, obj2 to d, i to b, and the trailing
     * i2 is the case index.
     */
    public i0(Object obj, int i, Object obj2, int i2) {
        this.a = i2;
        this.b = i;
        this.c = obj;
        this.d = obj2;
    }

    /**
     * Shorthand for case 2: c holds the string, d the list and b the int for the edit-command
     * helper.
     */
    public i0(String str, List list, int i) {
        this.a = 2;
        this.c = str;
        this.d = list;
        this.b = i;
    }

    /**
     * Shorthand for the default case: b is the log-tag suffix, c the media URI string and d the
     * player.
     */
    public i0(int i, String str, ExoPlayer exoPlayer) {
        this.a = 5;
        this.b = i;
        this.c = str;
        this.d = exoPlayer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                ScrollNode scrollNode = (ScrollNode) this.c;
                Placeable placeable = (Placeable) this.d;
                return ScrollNode.a(scrollNode, this.b, placeable, (Placeable.PlacementScope) obj);
            case 1:
                Function1 function1 = (Function1) this.c;
                return LazyListState$prefetchScope$1.a(function1, this.b, (LazyListMeasureResult) this.d, (LazyLayoutPrefetchState.PrefetchResultScope) obj);
            case 2:
                return ImeEditCommand_androidKt.b((String) this.c, (List) this.d, this.b, (TextFieldBuffer) obj);
            case 3:
                RecomposeScopeImpl recomposeScopeImpl = (RecomposeScopeImpl) this.c;
                MutableObjectIntMap mutableObjectIntMap = (MutableObjectIntMap) this.d;
                return RecomposeScopeImpl.a(recomposeScopeImpl, this.b, mutableObjectIntMap, (Composition) obj);
            case 4:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.b((String) this.c, this.b, (ContentValues) this.d, (SupportSQLiteDatabase) obj);
            default:
                String str = (String) this.c;
                ExoPlayer exoPlayer = (ExoPlayer) this.d;
                ((DisposableEffectScope) obj).getClass();
                // Both log lines use the tag AvatarCard_ plus b; for example, b = 3 gives
                // AvatarCard_3, so messages from separate cards can be told apart.
                Log.d("AvatarCard_" + this.b, "DisposableEffect: Setting up video " + str);
                Log.d("AvatarCard_" + this.b, "Setting media item to " + str);
                MediaItem mediaItemFromUri = MediaItem.fromUri(str);
                mediaItemFromUri.getClass();
                exoPlayer.setMediaItem(mediaItemFromUri);
                exoPlayer.setRepeatMode(1);
                // The same b and player are handed to the returned object, which the effect runs
                // when it is disposed.
                return new AvatarCardKt$AvatarCard$lambda$4$0$2$0$0$$inlined$onDispose$1(this.b, exoPlayer);
        }
    }
}
