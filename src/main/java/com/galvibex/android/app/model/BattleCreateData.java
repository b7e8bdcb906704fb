/*
 * Mutable holder for the inputs of a new battle, passed between Android components as a
 * Parcelable. Setters fill it one step at a time. writeToParcel and the Parcel constructor must
 * list the fields in the same order with matching types, because a Parcel stores no field names
 * and a read that falls out of step corrupts every field after it.
 */
package com.galvibex.android.app.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class BattleCreateData implements Parcelable {

    private LocationInfo locationInfo;
    private NewBattle.Duration duration;
    private String name;
    private String description;
    private int gameId;
    private Uri imageUri;
    private String imagePath;
    private String base64Image;
    private String initData;
    /**
     * A battle is not special unless setSpecialBattle(true) is called, and that default also
     * applies to an instance built with the empty constructor.
     */
    private boolean specialBattle = false;

    public BattleCreateData() {
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    public NewBattle.Duration getDuration() {
        return duration;
    }

    public void setDuration(NewBattle.Duration duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getBase64Image() {
        return base64Image;
    }

    public void setBase64Image(String base64Image) {
        this.base64Image = base64Image;
    }

    public String getInitData() {
        return initData;
    }

    public void setInitData(String initData) {
        this.initData = initData;
    }

    public boolean isSpecialBattle() {
        return specialBattle;
    }

    public void setSpecialBattle(boolean specialBattle) {
        this.specialBattle = specialBattle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null and writes a null marker, so readParcelable returns null
        // for an unset location or image Uri.
        dest.writeParcelable(this.locationInfo, flags);
        // writeValue tags the value with its kind, so a null duration also survives the round
        // trip. The cast in the Parcel constructor relies on readValue returning either null or a
        // Duration.
        dest.writeValue(this.duration);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeInt(this.gameId);
        dest.writeParcelable(this.imageUri, flags);
        dest.writeString(this.imagePath);
        dest.writeString(this.base64Image);
        dest.writeString(this.initData);
        // The boolean travels as a single byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.specialBattle ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: location, duration, name,
     * description, gameId, imageUri, imagePath, base64Image, initData, specialBattle.
     */
    protected BattleCreateData(Parcel in) {
        this.locationInfo = in.readParcelable(LocationInfo.class.getClassLoader());
        // The enum's class loader is passed so readValue can resolve the Duration class when it
        // rebuilds the value.
        this.duration = (NewBattle.Duration) in.readValue(NewBattle.Duration.class.getClassLoader());
        this.name = in.readString();
        this.description = in.readString();
        this.gameId = in.readInt();
        this.imageUri = in.readParcelable(Uri.class.getClassLoader());
        this.imagePath = in.readString();
        this.base64Image = in.readString();
        this.initData = in.readString();
        this.specialBattle = in.readByte() != 0;
    }

    /**
     * Android finds this field by reflection when unparcelling, so it must keep the name CREATOR
     * and stay public static final.
     */
    public static final Parcelable.Creator<BattleCreateData> CREATOR = new Parcelable.Creator<BattleCreateData>() {
        @Override
        public BattleCreateData createFromParcel(Parcel source) {
            return new BattleCreateData(source);
        }

        @Override
        public BattleCreateData[] newArray(int size) {
            return new BattleCreateData[size];
        }
    };
}
