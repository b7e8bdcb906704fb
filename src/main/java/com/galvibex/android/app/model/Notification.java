/*
 * Holds one activity entry from the older REST feed: who acted, on which game, and the read and
 * follow state, with details nested in NotificationData. toNewNotification copies it into the
 * NewNotification model, and getData supplies an empty NotificationData when none was decoded, so
 * that conversion never sees null.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notification implements Parcelable,Serializable {

    /**
     * Fields without SerializedName, such as id, comment, created and authorPhoto, map to JSON
     * keys with the same names under Gson's default naming.
     */
    private int id;
    private String comment;

    @SerializedName("battleId")
    private String battleId;

    @SerializedName("unread")
    private boolean isUnread;
    private String created;
    private String authorPhoto;

    @SerializedName("i_follow")
    private boolean isFollowed;
    private String gameName;
    private int level;

    @SerializedName("level_title")
    private String levelTitle;
    private NotificationData data;

    public int getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public String getBattleId() {
        return battleId;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public String getCreated() {
        return created;
    }

    public String getAuthorPhoto() {
        return authorPhoto;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    /**
     * Lets the follow state change after decoding; toNewNotification copies the current value into
     * the new model.
     */
    public void setIsFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public String getGameName() {
        return gameName;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The same entry in the newer model the activity rows bind (the older activity list
     * hands its old REST entries to them): kind, read state, time, alert, author, game, feed,
     * comment and the follow flag.
     */
    public NewNotification toNewNotification() {
        // Uses getData, not the field, so a missing data block yields empty values rather than a
        // NullPointerException.
        NotificationData old = getData();
        NewNotificationData d = new NewNotificationData();
        // Copied only when present; otherwise the new data's alert stays unset.
        if (old.getAlert() != null) {
            d.setAlert(old.getAlert());
        }
        NewProfile author = new NewProfile();
        author.id = old.getAuthorId();
        author.nickName = old.getAuthorName();
        // The top-level authorPhoto wins, and the nested authorProfilePicture is the fallback.
        author.setPhoto(authorPhoto != null ? authorPhoto : old.getAuthorProfilePicture());
        author.setLevel(level);
        d.setAuthor(author);
        NewGame game = new NewGame();
        game.setId(old.getGameId());
        // Takes the name from the nested data first (its gameName, else game_name), else this
        // entry's own gameName.
        game.setName(old.getGameName() != null ? old.getGameName() : gameName);
        game.setImage(old.getGameImage());
        d.setGame(game);
        d.setGameName(game.getName());
        d.setGameImage(game.getImage());
        d.setFeedId(old.getFeedId());
        d.setComment(comment);
        d.setIFollow(isFollowed);
        NewNotification n = new NewNotification();
        // The kind of notification is taken from the nested data's id string.
        n.setType(old.getId());
        n.setUnread(isUnread);
        n.setCreated(created);
        n.setData(d);
        return n;
    }

    public NotificationData getData() {
        // A fresh empty instance is returned on each call when data is null, so changes made to it
        // are not kept.
        return data != null ? data : new NotificationData();
    }

    public Notification() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor's reads exactly; booleans travel as one
        // byte, 1 for true and 0 for false.
        dest.writeInt(this.id);
        dest.writeString(this.comment);
        dest.writeString(this.battleId);
        dest.writeByte(this.isUnread ? (byte) 1 : (byte) 0);
        dest.writeString(this.created);
        dest.writeString(this.authorPhoto);
        dest.writeByte(this.isFollowed ? (byte) 1 : (byte) 0);
        dest.writeString(this.gameName);
        dest.writeInt(this.level);
        dest.writeString(this.levelTitle);
        dest.writeParcelable(this.data, 0);
    }

    protected Notification(Parcel in) {
        this.id = in.readInt();
        this.comment = in.readString();
        this.battleId = in.readString();
        this.isUnread = in.readByte() != 0;
        this.created = in.readString();
        this.authorPhoto = in.readString();
        this.isFollowed = in.readByte() != 0;
        this.gameName = in.readString();
        this.level = in.readInt();
        this.levelTitle = in.readString();
        this.data = in.readParcelable(NotificationData.class.getClassLoader());
    }

    public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
