/*
 * Serializable pair of profile lists, the followers and the followings, each starting empty.
 */
package com.galvibex.android.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FollowingsResult implements Serializable {

    private List<Profile> followers = new ArrayList<>();
    /**
     * getFollowings returns this field even though their names differ.
     */
    private List<Profile> following = new ArrayList<>();

    public FollowingsResult() {
    }

    public List<Profile> getFollowers() {
        return followers;
    }

    public List<Profile> getFollowings() {
        return following;
    }
}
