package com.galvibex.android.core.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a profile's personal details, all read-only after parsing. Every string field is
 * null when its key is absent, and isVerified defaults to false.
 */
public class NewApiProfilePersonal {

    @SerializedName("username")
    private String username;

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("lastname")
    private String lastname;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("countryId")
    private String countryId;

    @SerializedName("photo")
    private String photo;

    /**
     * Read through isVerified(), the only non-string field here.
     */
    @SerializedName("isVerified")
    private boolean isVerified;

    @SerializedName("languageId")
    private String languageId;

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
