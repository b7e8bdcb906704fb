/*
 * Holds a latitude and longitude pair and an optional place name. Gson reads it from JSON by the
 * serialized names, and it moves between screens as a Parcel or by Java serialization. The
 * two-argument constructor leaves the address null. The Parcel constructor reads latitude,
 * longitude and address in exactly the order writeToParcel writes them.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A place on the map: its coordinates and, when known, its name (an address or a city, as the
 * reverse geolocation found it).
 */
public class LocationInfo implements Parcelable, Serializable {

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("address")
    private String address;

    public LocationInfo(double latitude, double longitude) {
        this(latitude, longitude, null);
    }

    public LocationInfo(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    /**
     * Two doubles, then the string, to match writeToParcel; a null address written with
     * writeString comes back as null.
     */
    protected LocationInfo(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        address = in.readString();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Null when the location was built without a name or none was found for it.
     */
    public String getAddress() {
        return address;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel in) {
            return new LocationInfo(in);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
}
