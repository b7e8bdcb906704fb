/*
 * Bundles a search phrase with an entity, section and entity id. The one constructor sets all
 * four, and entity_id is a primitive, so it is never null.
 */
package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

public class LogSearchActionRequest {
    @SerializedName("phrase")
    private String mPhrase;

    @SerializedName("entity")
    private String mEntity;

    @SerializedName("section")
    private String mSection;

    @SerializedName("entity_id")
    private int mEntityId;

    public LogSearchActionRequest(String phrase, String entity, String section, int entityId) {
        mPhrase = phrase;
        mEntity = entity;
        mSection = section;
        mEntityId = entityId;
    }
}
