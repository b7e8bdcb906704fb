/*
 * Sends one search-action log call from an IntentService worker thread and waits for the
 * asynchronous reply before returning. logSearchAction packs the query, controller, section and
 * item id into an Intent. onHandleIntent unpacks them and, when an item id is present, calls
 * sendSearchLog and blocks on a one-count latch that either callback releases.
 */
package com.galvibex.android.app.service;

import android.content.Context;
import android.content.Intent;

import com.galvibex.android.app.client.ApiManager;
import com.galvibex.android.app.client.rpc.request.LogSearchActionRpcRequest;
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse;
import com.galvibex.android.app.util.Logger;

import java.util.concurrent.CountDownLatch;

public class LogSearchActionIntentService extends BaseIntentService {

    private CountDownLatch latch;

    public LogSearchActionIntentService() {
        super(LogSearchActionIntentService.class.getSimpleName());
    }

    /**
     * The controller travels under the extra key extra_entity and the item id under
     * extra_entity_id.
     */
    public static void logSearchAction(Context context,
                                       String query,
                                       String controller,
                                       String section,
                                       int itemId) {
        Intent intent = new Intent(context, LogSearchActionIntentService.class);
        intent.putExtra("extra_query", query);
        intent.putExtra("extra_entity", controller);
        intent.putExtra("extra_section", section);
        intent.putExtra("extra_entity_id", itemId);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String query = intent.getStringExtra("extra_query");
        String controller = intent.getStringExtra("extra_entity");
        String section = intent.getStringExtra("extra_section");
        // -1 marks a missing item id, in which case nothing is sent. A null query goes out as an
        // empty string.
        int itemId = intent.getIntExtra("extra_entity_id", -1);
        if (itemId != -1) {
            // A new latch for each intent; waiting on it keeps onHandleIntent from returning
            // before a callback runs.
            latch = new CountDownLatch(1);
            sendSearchLog(query == null ? "" : query, controller, section, itemId);
            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    protected final void sendSearchLog(String query, String controller, String section, int itemId) {
        // The request constructor takes section before controller, the reverse of this method's
        // parameter order, so keep the two apart when editing.
        ApiManager.execute(
                rpcClient.logSearchAction(new LogSearchActionRpcRequest(query, section, controller, itemId)),
                new ApiManager.SimpleCallback<BaseJsonRpcResponse>() {
                    @Override
                    public void onNext(BaseJsonRpcResponse response) {
                        Logger.debug("Search action is logged");
                        latch.countDown();
                    }

                    // Counting down on error too means await always returns once the call ends,
                    // whether it succeeded or failed.
                    @Override
                    public void onError(Throwable e) {
                        Logger.error("Cannot log search action");
                        latch.countDown();
                    }
                }
        );
    }

}
