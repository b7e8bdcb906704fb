package com.galvibex.android.app.client;

import com.galvibex.android.app.client.rpc.request.ClaimAllRpcRequest;
import com.galvibex.android.app.client.rpc.response.ClaimAllRpcResponse;

import io.reactivex.Observer;

/**
 * Claims the rewards of all the user's ended battles at once (battle.claimAll); the reply lists
 * the battles that were claimed, none when nothing was left to claim.
 */
public final class ClaimAllClient {

    private ClaimAllClient() {
    }

    public static void claimAll(ApiNewService service, Observer<? super ClaimAllRpcResponse> callback) {
        ApiClient.execute(service.claimAll(new ClaimAllRpcRequest()), callback);
    }
}
