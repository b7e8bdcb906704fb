// Shared piece of the ad-network stand-ins (see StandInAds): the banner "ad", a solid-colour view; a tap is a click.
package adnetwork.stub;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class StandInBannerView extends FrameLayout {
    private Runnable onClick;

    public StandInBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xCC, 0x88, 0x22));
        setOnClickListener(v -> StandInAds.run(onClick));
    }

    public void setOnAdClick(Runnable onClick) { this.onClick = onClick; }
}
