package com.galvibex.android.app.model;

/**
 * The shape a battle or game card's picture is cut to. The feed and comments cards use the plain
 * rounded card (NORMAL).
 */
public final class ImageMask {

    public enum Type {
        NORMAL
    }

    private ImageMask() {
    }
}
