// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not served here): only what the
// SDK's UMP consent provider calls.
// The consent form: a plain screen with the two answers; either one records the answer and closes the form.
package com.google.android.ump;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

public class ConsentFormActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        for (String answer : new String[]{"Consent", "Do not consent"}) {
            Button button = new Button(this);
            button.setText(answer);
            button.setOnClickListener(v -> finish());
            form.addView(button);
        }
        setContentView(form);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserMessagingPlatform.formAnswered();
    }
}
