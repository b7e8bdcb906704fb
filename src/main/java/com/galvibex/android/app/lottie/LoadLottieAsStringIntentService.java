/*
 * Reads a set of asset files into strings on the IntentService worker thread and posts them
 * together as one event on the default EventBus. start packs the file names into an intent extra.
 * onHandleIntent reads each asset through LottieAssetReader in the order the names were given and
 * wraps the results in LoadedStrings, so index i of the contents matches the i-th name passed to
 * start.
 */
package com.galvibex.android.app.lottie;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class LoadLottieAsStringIntentService extends IntentService {

    private static final String EXTRA_FILENAMES = "extra_nickname";

    /**
     * The varargs names are stored as a String array extra, and onHandleIntent reads them back
     * with getStringArrayExtra under the same key.
     */
    public static void start(Context context, String... fileNames) {
        Intent intent = new Intent(context, LoadLottieAsStringIntentService.class);
        intent.putExtra(EXTRA_FILENAMES, fileNames);
        context.startService(intent);
    }

    public LoadLottieAsStringIntentService() {
        super(LoadLottieAsStringIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Timber.d("onHandleIntent");
        // Without an intent there are no names to read, so no event is posted.
        if (intent == null) return;

        String[] fileNames = intent.getStringArrayExtra(EXTRA_FILENAMES);

        ArrayList<String> contents = new ArrayList<>();
        for (String fileName : fileNames) {
            String content = LottieAssetReader.read(getAssets(), fileName);
            contents.add(content);
        }

        LoadedStrings loadedStrings = new LoadedStrings(contents);
        // EventBus delivers on the posting thread by default, which here is the worker thread, so
        // subscribers that touch views need a main-thread mode.
        EventBus.getDefault().post(loadedStrings);
    }

    public static class LoadedStrings {
        private ArrayList<String> contents = new ArrayList<>();

        LoadedStrings(ArrayList<String> contents) {
            this.contents = contents;
        }

        public ArrayList<String> getContents() {
            return contents;
        }
    }
}
