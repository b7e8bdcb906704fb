/*
 * Holds one battle-story post as immutable values, and send hands the object to
 * ApiService.setBattleStory, which returns the Observable the caller subscribes to for the
 * SetBattleStoryResponse. When Gson serializes the object, each field goes out under its
 * @SerializedName key rather than its Java name.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.SetBattleStoryResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * Posts the user's story of a battle (set-battle-story), optionally shared on Facebook and Twitter
 * with its own text.
 */
public class SetBattleStoryRequest implements LegacyRequest<SetBattleStoryResponse> {

    @SerializedName("battle_id")
    private final int battleId;

    @SerializedName("story")
    private final String story;

    @SerializedName("share_facebook")
    private final boolean shareFacebook;

    @SerializedName("share_twitter")
    private final boolean shareTwitter;

    /**
     * This text is sent with the two share flags; it is a separate string from story, so the
     * shared text can differ from the story itself.
     */
    @SerializedName("share_text")
    private final String shareText;

    public SetBattleStoryRequest(int battleId, String story, boolean shareFacebook, boolean shareTwitter, String shareText) {
        this.battleId = battleId;
        this.story = story;
        this.shareFacebook = shareFacebook;
        this.shareTwitter = shareTwitter;
        this.shareText = shareText;
    }

    @Override
    public Observable<SetBattleStoryResponse> send(ApiService api) {
        return api.setBattleStory(this);
    }
}
