/*
 * Placement record read from JSON with an id, an optional type, a name and a group, and converted
 * into an AbTest.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.drabenex.xmediator.core.domain.initialization.entities.AbTest;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// JSON
public final class PlacementDTO {

    @SerializedName("id")
    private final long id;

    @SerializedName("type")
    @Nullable
    private final String type;

    @SerializedName("name")
    @NotNull
    private final String name;

    @SerializedName("group")
    @NotNull
    private final String group;

    public PlacementDTO(long id, @Nullable String type, @NotNull String name, @NotNull String group) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.group = group;
    }

    @NotNull
    public final AbTest toDomain() {
        // A missing type falls back to "placement", so id 7, name "a" and group "b" with no type
        // map to AbTest(7, "placement", "a", "b").
        return new AbTest(id, (type != null) ? type : "placement", name, group);
    }
}
