// Stand-in for the LevelPlay (ironSource / Unity) SDK (com.unity3d.ads-mediation, not served here): only what the LevelPlay mediation adapters call.
// Where a native ad draws its media: the stand-in's media is a plain solid colour.
package com.ironsource.mediationsdk.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class LevelPlayMediaView extends FrameLayout {
    public LevelPlayMediaView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x22, 0x99, 0x66));
    }
}
