/*
 * Names gamepad kinds by integer id and the buttons and directions by string, and answers whether
 * an id is a supported gamepad kind. A static LruCache, filled once when the class loads, serves
 * as the lookup set by mapping each supported id to itself. Instances carry an id, a name and a
 * description, and are both Parcelable and Serializable.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.LruCache;

import java.io.Serializable;

public class GamePad implements Parcelable, Serializable {
    public static final String BUTTON = "button";
    public static final String RIGHT = "right";
    public static final String UP = "up";
    public static final String LEFT = "left";
    public static final String DOWN = "down";
    public static final String A = "A";
    public static final String B = "B";

    public static final int TYPE_ONE_BUTTON = 30;
    public static final int TYPE_TWO_ARROWS = 31;
    public static final int TYPE_TOUCH = 37;
    public static final int TYPE_TWO_ARROWS_A = 41;
    public static final int TYPE_TWO_ARROWS_AB = 42;
    public static final int AB = 43;
    public static final int TYPE_TOUCH_FULLSCREEN = 44;
    public static final int TYPE_REPLAY = -1;
    /**
     * A capacity of 15 is above the seven ids stored, so no entry is ever evicted and the set
     * stays fixed.
     */
    private static final LruCache<Integer, Integer> SUPPORTED_GAME_PADS = new LruCache<>(15);
    private int id;
    private String name;
    private String description;

    static {
        SUPPORTED_GAME_PADS.put(TYPE_ONE_BUTTON, TYPE_ONE_BUTTON);
        SUPPORTED_GAME_PADS.put(TYPE_TWO_ARROWS, TYPE_TWO_ARROWS);
        SUPPORTED_GAME_PADS.put(TYPE_TOUCH, TYPE_TOUCH);
        SUPPORTED_GAME_PADS.put(TYPE_TWO_ARROWS_A, TYPE_TWO_ARROWS_A);
        SUPPORTED_GAME_PADS.put(TYPE_TWO_ARROWS_AB, TYPE_TWO_ARROWS_AB);
        SUPPORTED_GAME_PADS.put(AB, AB);
        SUPPORTED_GAME_PADS.put(TYPE_TOUCH_FULLSCREEN, TYPE_TOUCH_FULLSCREEN);
    }

    // The set above read by the game rows: a game whose gamepad is not among them can't be
    // played in this version.
    public static boolean isGamePadSupported(int id) {
        // LruCache.get returns null for an absent key, so unknown ids give false. For example, 37
        // gives true, while TYPE_REPLAY (-1) and 32 give false.
        return SUPPORTED_GAME_PADS.get(id) != null;
    }

    public GamePad(int id) {
    }

    public GamePad() {
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, name and description in the order the private Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
        out.writeString(description);
    }

    private GamePad(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
    }

    public static final Creator<GamePad> CREATOR = new Creator<GamePad>() {
        public GamePad createFromParcel(Parcel in) {
            return new GamePad(in);
        }

        public GamePad[] newArray(int size) {
            return new GamePad[size];
        }
    };
}
