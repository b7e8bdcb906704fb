/*
 * Immutable width and height pair in JSON, with equality, hashing and toString based on both
 * dimensions.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// JSON
public final class PlacementSizeDTO {

    @SerializedName("width")
    private final int width;

    @SerializedName("height")
    private final int height;

    public PlacementSizeDTO(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof PlacementSizeDTO)) return false;

        PlacementSizeDTO that = (PlacementSizeDTO) o;

        // Both dimensions must match, so a 320x50 size never equals a 50x320 size.
        if (width != that.width) return false;
        return height == that.height;
    }

    @Override
    public final int hashCode() {
        // Works out to 31*width+height, since Integer.hashCode is the value itself. So 320x50
        // gives 9970, while the swapped 50x320 gives 1870.
        int result = Integer.hashCode(width);
        result = 31 * result + Integer.hashCode(height);
        return result;
    }

    @NotNull
    @Override
    public final String toString() {
        return new StringBuilder("PlacementSizeDTO(width=").append(width).append(", height=").append(height).append(')').toString();
    }
}
