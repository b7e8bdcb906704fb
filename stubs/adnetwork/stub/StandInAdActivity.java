// Shared piece of the ad-network stand-ins (see StandInAds): the fullscreen "ad", a solid-colour screen. Shown on
// create, a tap is a click, leaving it (back or finish) closes the ad; a rewarded ad grants its reward on close.
package adnetwork.stub;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class StandInAdActivity extends Activity {
    private StandInAds.Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = StandInAds.take(getIntent().getIntExtra(StandInAds.EXTRA_SESSION, 0));
        if (session == null) {
            finish();
            return;
        }
        View ad = new View(this);
        ad.setBackgroundColor(Color.rgb(0x33, 0x66, 0xCC));
        ad.setContentDescription(session.network + " ad");
        ad.setOnClickListener(v -> StandInAds.run(session.onClicked));
        setContentView(ad);
        StandInAds.run(session.onShown);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (session != null) {
            StandInAds.run(session.onReward);
            StandInAds.run(session.onClosed);
            session = null;
        }
    }
}
