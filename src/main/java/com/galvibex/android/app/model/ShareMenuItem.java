/*
 * A share-menu entry made of a lookup key, an int icon and label text, plus an activation flag
 * that defaults to false unless the four-argument constructor sets it. The icon can be replaced
 * after construction, but key and text cannot.
 */
package com.galvibex.android.app.model;

public class ShareMenuItem {
    private int icon;

    private String text;
    private String key;
    private boolean isActivated = false;

    public ShareMenuItem(String key, int icon, String text) {
        this.key = key;
        this.icon = icon;
        this.text = text;
    }

    public ShareMenuItem(String key, int icon, String text, boolean isActivated) {
        this.key = key;
        this.icon = icon;
        this.text = text;
        this.isActivated = isActivated;
    }

    public String getKey() {
        return key;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }
}
