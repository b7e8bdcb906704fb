package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.InviteResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import io.reactivex.Observable;

/**
 * Invites the given phone numbers (by SMS) to the app: the games lists send the contacts picked in
 * the invitation dialog, which unlock a game that needs invitations.
 */
public class InviteRequest implements LegacyRequest<InviteResponse> {

    @SerializedName("phones")
    private final List<String> phones;

    public InviteRequest(List<String> phones) {
        this.phones = phones;
    }

    @Override
    public Observable<InviteResponse> send(ApiService api) {
        return api.inviteUser(this);
    }
}
