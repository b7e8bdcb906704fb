/*
 * Feed entry of kind GAME_CATEGORY; Gson fills its GameCategory from the JSON key data, which
 * getData returns, or null if absent.
 */
package com.galvibex.android.app.model.feed;

import com.galvibex.android.app.model.GameCategory;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedGameCategory extends IFeed implements Serializable {

    @SerializedName("data")
    private GameCategory data;

    public GameCategory getData() {
        return data;
    }

    @Override
    public Type getType() {
        return Type.GAME_CATEGORY;
    }
}
