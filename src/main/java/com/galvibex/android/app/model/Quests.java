/*
 * Wraps the completed quests, read from the JSON key accomplishments, with an empty list as
 * default.
 */
package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Quests {

    @SerializedName("accomplishments")
    private List<Quest> completedQuests = new ArrayList<>();


    public List<Quest> getCompletedQuests() {
        return this.completedQuests;
    }

    public boolean hasCompletedQuests() {
        // Null is checked too, because deserialization can set the field to null and replace the
        // default empty list.
        if (this.completedQuests != null && this.completedQuests.size() > 0 ) {
            return true;
        }
        else {
            return false;
        }

    }


}
