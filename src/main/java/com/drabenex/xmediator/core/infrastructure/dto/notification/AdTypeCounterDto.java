/*
 * Wraps a single counter written under the short JSON key co. Equality, hashing and the string
 * form all depend on that one value.
 */
package com.drabenex.xmediator.core.infrastructure.dto.notification;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.ToStringFormatter;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdTypeCounterDto {
    @SerializedName("co")
    private final int counter;

    public AdTypeCounterDto(int counter) {
        this.counter = counter;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AdTypeCounterDto)) {
            // The instanceof check also rejects null, so equals(null) returns false.
            return false;
        } else {
            AdTypeCounterDto otherDto = (AdTypeCounterDto)other;
            return this.counter == otherDto.counter;
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a counter of 7 hashes to 7, consistent
        // with equals.
        return Integer.hashCode(this.counter);
    }

    @Override
    @NotNull
    public final String toString() {
        // The string prefix is AdTypeStatusDto(counter=, so logs show that label rather than the
        // class name.
        return ToStringFormatter.format(new StringBuilder().append("AdTypeStatusDto(counter="), this.counter, ')');
    }
}
