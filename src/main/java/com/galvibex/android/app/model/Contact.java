/*
 * Holds one address-book entry: an image URI, a display name and a phone number, plus a flag for
 * whether the entry has been invited. It implements Serializable, and the flag starts as false.
 */
package com.galvibex.android.app.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class Contact implements Serializable {

    private String imageUri;
    private String name;
    private String phone;
    private boolean isInvited = false;

    public Contact() {
    }

    public Contact(@NonNull String imageUri, @NonNull String name, @NonNull String phone) {
        this.imageUri = imageUri;
        this.name = name;
        this.phone = phone;
    }

    @Nullable
    public String getImageUri() {
        return imageUri;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getPhone() {
        return phone;
    }

    public boolean isInvited() {
        return isInvited;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setIsInvited(boolean isInvited) {
        this.isInvited = isInvited;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
