/*
 * Reads an InviteResult and reports, for each channel, whether an invite was sent.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.InviteResult;
import com.google.gson.annotations.SerializedName;

public class InviteResponse extends BaseResponse {
    @SerializedName("result")
    private InviteResult result;

    public boolean isTwitterInvited() {
        // Each check short-circuits, so a missing result or a missing channel entry yields false
        // instead of throwing.
        return result != null && result.getTwitter() != null && result.getTwitter().isSent();
    }

    public boolean isSmsInvited() {
        return result != null && result.getSms() != null && result.getSms().isSent();
    }
}
