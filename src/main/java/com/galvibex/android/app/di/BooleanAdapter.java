/*
 * Reads JSON booleans that may arrive as true or false, as a number, or as null, turning any
 * non-zero integer into true. Writes a Boolean back as a plain JSON boolean or null.
 */
package com.galvibex.android.app.di;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

class BooleanAdapter extends TypeAdapter<Boolean> {
    public BooleanAdapter(NetworkModule module) {
    }

    @Override
    public Boolean read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        switch (peek) {
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            case NUMBER:
                // nextInt accepts only integral values, so 2 gives true and 0 gives false, while
                // 1.5 makes Gson throw rather than round.
                int inputNumber = reader.nextInt();
                return inputNumber != 0;
            default:
                // Strings such as "true", objects and arrays are rejected here, failing the whole
                // parse.
                throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
        }
    }

    @Override
    public void write(JsonWriter writer, Boolean value) throws IOException {
        // A null Boolean is written as a JSON null, which read turns back into null.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }
}
