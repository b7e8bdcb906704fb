package com.twitter.sdk.android.tweetcomposer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for Twitter Kit's tweet composer (the kit is not served by Maven Central): a builder of
 * a tweet's text, link and picture that opens the tweet page in the browser, as the kit does when
 * the Twitter app is not installed (the picture can't go through the page and is left out).
 */
public class TweetComposer {

    public static class Builder {
        private final Context context;
        private String text;
        private Uri image;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder image(Uri image) {
            this.image = image;
            return this;
        }

        public Intent createIntent() {
            Uri.Builder page = Uri.parse("https://twitter.com/intent/tweet").buildUpon();
            if (text != null) {
                page.appendQueryParameter("text", text);
            }
            return new Intent(Intent.ACTION_VIEW, page.build());
        }

        public void show() {
            try {
                context.startActivity(createIntent());
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
