/*
 * Serializes a MappingStore as one flat JSON object: base's properties, with extra's properties
 * copied on top.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;

public final class FlatteningSerializer implements JsonSerializer<MappingStore> {
    @Override
    public final JsonElement serialize(MappingStore json, Type typeOfSrc, JsonSerializationContext context) {
        // getAsJsonObject throws IllegalStateException when base or extra serializes to a
        // non-object, such as JsonNull.
        final JsonObject result = context.serialize(json.base).getAsJsonObject();

        final var extraResult = context.serialize(json.extra).getAsJsonObject();

        // JsonObject.add replaces an existing key, so extra wins on a clash; for example, base
        // {"a":1,"b":2} with extra {"b":3} gives {"a":1,"b":3}.
        for (Map.Entry<String, JsonElement> entry : extraResult.entrySet()) {
            result.add(entry.getKey(), entry.getValue());
        }

        return result;
    }
}
