/*
 * Downloads a batch of game archives in the background, unpacks each one and reports progress and
 * outcome over EventBus. start clears the background-finished flag and queues the list.
 * onHandleIntent caches the games, starts one request per game on the RxJava io scheduler, then
 * blocks its worker thread on a latch sized to the list. Each game's observer streams the body to
 * a file, and its success, failure or cancel path counts the latch down. A CallbackEvent with
 * success true sets a shared flag that stops any write loop still running.
 */
package com.galvibex.android.app.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.util.CoverAnimations;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.GameDataCache;
import com.galvibex.android.app.util.PreferenceStore;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class DownloadGamesIntentService extends BaseIntentService {

    /**
     * Injected in onCreate through the app component, and downloadGame calls it, so injection must
     * happen before any intent is handled.
     */
    @Inject
    public ApiService gameService;

    /**
     * Set only by onCallbackEventReceived and read inside every write loop, so one event stops all
     * downloads in progress in this instance.
     */
    private boolean cancelled = false;
    /**
     * Created per intent with one count per game. onGameDownloaded, onGameFailed or the cancel
     * branch of writeBody counts it down.
     */
    private CountDownLatch downloadLatch;

    @Inject
    public DownloadGamesIntentService() {
        super(DownloadGamesIntentService.class.getSimpleName());
    }

    public static void start(Context context, ArrayList<Game> games) {
        // Cleared before queuing, so the flag reads true only after a game from this batch has
        // finished.
        PreferenceStore.putBoolean("pref_download_finished_in_background", false);
        Intent intent = new Intent(context, DownloadGamesIntentService.class);
        intent.putParcelableArrayListExtra("extra_games", games);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        // Injection and bus registration come first, so gameService and onCallbackEventReceived
        // are in place before any intent is handled.
        AppController appController = (AppController) getApplication();
        appController.getAppComponent().inject(this);
        EventBus.getDefault().register(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Matches the register call in onCreate, so the bus keeps no reference to a destroyed
        // service.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Timber.d("onHandleIntent");
        if (intent == null) {
            return;
        }
        ArrayList<Game> games = intent.getParcelableArrayListExtra("extra_games");
        GameDataCache.putGames(games);
        // The latch is sized to the list, so an empty list gives a count of zero and skips both
        // the loop and the wait.
        downloadLatch = new CountDownLatch(games.size());
        if (games.size() > 0) {
            for (int i = 0; i < games.size(); i++) {
                downloadGame(games, i);
            }
            try {
                // Blocks the IntentService worker until every game reaches a countDown.
                // IntentService stops itself once onHandleIntent returns, so returning earlier
                // could end the service while io threads are still writing.
                downloadLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe
    public void onCallbackEventReceived(CallbackEvent event) {
        Timber.d("onCallbackEventReceived");
        if (event.success) {
            cancelled = true;
        }
    }

    private void downloadGame(ArrayList<Game> games, final int index) {
        // The values are copied into finals so the observer can still use them after this method
        // returns.
        final String pkg = games.get(index).getPackageString();
        final int id = games.get(index).getId();
        final int releaseNumber = games.get(index).getReleaseNumber();
        final int gameCount = games.size();
        // subscribeOn(Schedulers.io) runs each request, and so onNext and writeBody, on an io
        // thread. The games can therefore download at the same time while the loop in
        // onHandleIntent moves on.
        gameService.downloadGame(pkg)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    /**
                     * This game's own request, kept so the error, empty-name and cancel paths
                     * dispose it and not another game's.
                     */
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        writeBody(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("onError");
                        // Disposes only this game's request, then reports the game failed, which
                        // deletes its directory and counts the latch down.
                        if (disposable != null) {
                            Timber.d("Request will be disposed");
                            disposable.dispose();
                        }
                        onGameFailed(id);
                    }

                    @Override
                    public void onComplete() {
                        Timber.d("onComplete");
                    }

                    public void writeBody(ResponseBody response) {
                        Timber.d("onNext");
                        InputStream is = null;
                        OutputStream os = null;
                        try {
                            String outputDir = CoverAnimations.getGameDir(id);
                            String outputFileName = CoverAnimations.getFileName(pkg);
                            // An empty file name counts as a failure before any directory or file
                            // is created.
                            if (TextUtils.isEmpty(outputFileName)) {
                                if (disposable != null) {
                                    Timber.d("Request will be disposed");
                                    disposable.dispose();
                                }
                                onGameFailed(id);
                                return;
                            }
                            long fileSize = response.contentLength();
                            File dir = new File(outputDir);
                            // The mkdirs result is not checked. If the directory is missing, the
                            // FileOutputStream below throws and the catch reports the game failed.
                            dir.mkdirs();
                            is = new BufferedInputStream(response.byteStream());
                            os = new FileOutputStream(new File(dir, outputFileName));
                            long total = 0;
                            byte data[] = new byte[4096];
                            int count;
                            while ((count = is.read(data)) != -1) {
                                // The flag is checked before each write, so a cancel takes effect
                                // within one 4096-byte chunk.
                                if (cancelled) {
                                    break;
                                }
                                total += count;
                                os.write(data, 0, count);
                                // total is a long, so total * 100 uses long arithmetic. For
                                // example, 2048 bytes out of 8192 gives 2048 * 100 / 8192 = 25.
                                int progress = (int) (total * 100 / fileSize);
                                publishProgress(id, progress);
                            }
                            if (!cancelled) {
                                // The streams are flushed and closed before extract reads the
                                // file. The downloaded file is deleted once extract returns.
                                os.flush();
                                os.close();
                                is.close();
                                CoverAnimations.extract(outputDir, outputFileName);
                                CoverAnimations.delete(String.format(Locale.ENGLISH, "%s/%s", outputDir, outputFileName));
                                onGameDownloaded(id, releaseNumber, gameCount);
                            } else {
                                // A cancelled download closes its streams, deletes the partial
                                // file, disposes the request and counts the latch down directly.
                                // It posts neither a failure event nor a finished event.
                                closeQuietly(os);
                                closeQuietly(is);
                                CoverAnimations.delete(String.format(Locale.ENGLISH, "%s/%s", outputDir, outputFileName));
                                if (disposable != null) {
                                    Timber.d("Request will be disposed");
                                    disposable.dispose();
                                }
                                downloadLatch.countDown();
                            }
                        } catch (IOException | IllegalArgumentException e) {
                            // Either exception type closes any stream already opened, disposes the
                            // request and reports failure, so the latch is still counted down.
                            closeQuietly(os);
                            closeQuietly(is);
                            Timber.e("Unable to download game");
                            e.printStackTrace();
                            if (disposable != null) {
                                Timber.d("Request will be disposed");
                                disposable.dispose();
                            }
                            onGameFailed(id);
                        }
                    }
                });
    }

    private void onGameDownloaded(int id, int releaseNumber, int gameCount) {
        Timber.d("Game is downloaded");
        // The release and the background flag are stored before the finished event is posted, so
        // subscribers to that event can read the new values.
        GameDataCache.putRelease(id, releaseNumber, DateFormatter.now());
        PreferenceStore.putBoolean("pref_download_finished_in_background", true);
        // Posted once for each successful game, and each time it carries the batch size. With
        // three successful games, three FINISHED events each carry 3.
        notifyFinished(gameCount);
        downloadLatch.countDown();
    }

    private void onGameFailed(int id) {
        Timber.e("Unable to download game");
        // Deletes the whole game directory, not only the archive, before the failure is posted.
        CoverAnimations.deleteGame(id);
        notifyFailure();
        downloadLatch.countDown();
    }

    private void publishProgress(int gameId, int progress) {
        Bundle data = new Bundle();
        data.putInt("key_progress", progress);
        data.putInt("key_game_id", gameId);
        // Reuses the progress event class and the RESULT_PROGRESS code from
        // DownloadGameIntentService. The game id in the bundle lets subscribers tell parallel
        // downloads apart.
        EventBus.getDefault().post(new DownloadGameIntentService.DownloadProgressEvent(DownloadGameIntentService.RESULT_PROGRESS, data));
    }

    private void notifyFailure() {
        // Failure events carry no bundle, so getData returns null for them.
        EventBus.getDefault().post(new DownloadStateEvent(DownloadGameIntentService.RESULT_FAILED));
    }

    private void notifyFinished(int gameCount) {
        Bundle data = new Bundle();
        data.putInt("extra_games", gameCount);
        EventBus.getDefault().post(new DownloadStateEvent(DownloadGameIntentService.RESULT_FINISHED, data));
    }

    private static void closeQuietly(Closeable closeable) {
        // Null is accepted because the failure paths can run before a stream was opened. A close
        // error is swallowed so it cannot replace the original failure.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static class CallbackEvent {
        boolean success = false;

        public CallbackEvent(boolean success) {
            this.success = success;
        }
    }

    /**
     * type holds one of the DownloadGameIntentService result codes. data is null when the
     * one-argument constructor is used.
     */
    public static class DownloadStateEvent {
        private int type;
        private Bundle data;

        public DownloadStateEvent(int type) {
            this.type = type;
        }

        public DownloadStateEvent(int type, Bundle data) {
            this.type = type;
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public Bundle getData() {
            return data;
        }
    }
}
