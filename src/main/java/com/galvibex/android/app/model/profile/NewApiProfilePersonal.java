/*
 * Gson-mapped, read-only personal section of the API profile: username, nickname, first and last
 * name, photo, country and language ids, and a verified flag. Each getter returns the deserialized
 * value unchanged, so any string may be null when its key is missing, and isVerified then defaults
 * to false.
 */
package com.galvibex.android.app.model.profile;

import com.google.gson.annotations.SerializedName;

public class NewApiProfilePersonal {

    @SerializedName("username")
    private String username;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("lastname")
    private String lastname;

    @SerializedName("photo")
    private String photo;

    @SerializedName("countryId")
    private String countryId;

    @SerializedName("languageId")
    private String languageId;

    /**
     * Read through isVerified() and kept separate from the email verification flag in
     * NewApiProfileAbout.
     */
    @SerializedName("isVerified")
    private boolean isVerified;

    public String getCountryId() {
        return countryId;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getLastname() {
        return lastname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUsername() {
        return username;
    }

    public boolean isVerified() {
        return isVerified;
    }
}
