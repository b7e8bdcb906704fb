/*
 * Builds the JSON-RPC request for the method battle.getUsersForInvitation. The constructor packs
 * the id, search query and pagination into a nested params object and hands it to the base
 * request. Each params field has an explicit JSON key.
 */
package com.galvibex.android.app.client.rpc.request;

import androidx.annotation.NonNull;

import com.galvibex.android.core.model.Pagination;
import com.google.gson.annotations.SerializedName;

public class GetUsersForInvitationRpcRequest extends BaseJsonRpcRequest {

    public GetUsersForInvitationRpcRequest(String id, String searchQuery, Pagination pagination) {
        // The params object is built by a static factory because it must exist as an argument to
        // the superclass constructor, before any instance code runs.
        super(GetUsersForInvitationParams.create(id, searchQuery, pagination));
    }

    @Override
    @NonNull
    public String getMethod() {
        // This name is sent with the params built in the constructor, so both must belong to the
        // same method.
        return "battle.getUsersForInvitation";
    }

    static class GetUsersForInvitationParams extends BaseJsonRpcRequest.Params {

        @SerializedName("id")
        String id;

        @SerializedName("searchQuery")
        String searchQuery;

        @SerializedName("pagination")
        Pagination pagination;

        /**
         * Copies the three arguments as given, without checks, so nulls pass through to the
         * params.
         */
        static GetUsersForInvitationParams create(String id, String searchQuery, Pagination pagination) {
            GetUsersForInvitationParams params = new GetUsersForInvitationParams();
            params.id = id;
            params.searchQuery = searchQuery;
            params.pagination = pagination;
            return params;
        }

    }
}
