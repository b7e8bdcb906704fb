/*
 * Serializes a family of classes to JSON objects tagged with a label field, and reads them back by
 * that label. registerSubtype fills two mirrored maps, label to class and class to label. Gson
 * calls create when the requested type is exactly the base class, and create turns those maps into
 * per-label and per-class delegate adapters. Reading parses the whole element, finds the label
 * under typeFieldName and lets that subtype's delegate read the same tree. Writing finds the
 * value's exact class, lets its delegate write a tree and puts the label in front. The delegate
 * maps are built when create runs.
 */
package com.galvibex.android.app.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes a class hierarchy by a label field: each registered subtype has a label, the
 * JSON object carries it under the type field (e.g. a chat message's "type": "text", "game",
 * "battle" ...), and reading picks the subtype by that label. An unregistered label or subtype is
 * an error.
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {

    private final Class<?> baseType;
    private final String typeFieldName;
    /**
     * The two maps mirror each other one to one, because registerSubtype rejects a repeat of
     * either key. Insertion order is kept, so create builds delegates in registration order.
     */
    private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
    private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

    private RuntimeTypeAdapterFactory(Class<?> baseType, String typeFieldName) {
        if (baseType == null || typeFieldName == null) {
            throw new NullPointerException();
        }
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
        return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName);
    }

    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        if (type == null || label == null) {
            throw new NullPointerException();
        }
        // This is checked before either put, so a rejected call leaves both maps unchanged. For
        // example, registering a second class under a label already in use throws, and the first
        // class keeps the label.
        if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
            throw new IllegalArgumentException("types and labels must be unique");
        }
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // The match is exact. A request for a registered subtype itself, or for any other subclass
        // of the base, gets null here, and Gson goes on to its other factories, so such values are
        // written without the label.
        if (type.getRawType() != baseType) {
            return null;
        }
        final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
        final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so each subtype gets the adapter Gson would
            // otherwise use instead of coming back here.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
            subtypeToDelegate.put(entry.getValue(), delegate);
        }

        // The nullSafe wrapper below deals with a null value or a JSON null token before these
        // methods run.
        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                // The whole value is parsed into a tree first because the label may come after
                // other fields, and the delegate still has to read all of them.
                JsonElement jsonElement = Streams.parse(in);
                if (jsonElement.isJsonNull()) {
                    return null;
                }
                // getAsJsonObject throws if the value is an array or a primitive. The label must
                // be a top-level field of the object.
                JsonElement labelElement = jsonElement.getAsJsonObject().get(typeFieldName);
                if (labelElement == null) {
                    throw new JsonParseException("cannot deserialize " + baseType + " because it does not define a field named " + typeFieldName);
                }
                // A numeric label is taken as its text, so 3 matches a subtype registered as "3".
                String label = labelElement.getAsString();
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) labelToDelegate.get(label);
                if (delegate == null) {
                    throw new JsonParseException("cannot deserialize " + baseType + " subtype named " + label + "; did you forget to register a subtype?");
                }
                // The delegate reads the tree with the label field still in it.
                return delegate.fromJsonTree(jsonElement);
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // The lookup uses the exact runtime class, so an instance of an unregistered
                // subclass of a registered subtype ends in the exception below rather than taking
                // its parent's label.
                Class<?> srcType = value.getClass();
                String label = subtypeToLabel.get(srcType);
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(srcType);
                if (delegate == null) {
                    throw new JsonParseException("cannot serialize " + srcType.getName() + "; did you forget to register a subtype?");
                }
                JsonObject jsonObject = delegate.toJsonTree(value).getAsJsonObject();
                // A new object is built so the label comes first. If the delegate writes
                // {"body":"hi"} for a class labelled "text" and the field is "type", the output is
                // {"type":"text","body":"hi"}.
                JsonObject clone = new JsonObject();
                // If the delegate already wrote a field with the type field's name, that value is
                // kept as it is and no label is added.
                if (!jsonObject.has(typeFieldName)) {
                    clone.add(typeFieldName, new JsonPrimitive(label));
                }
                for (Map.Entry<String, JsonElement> e : jsonObject.entrySet()) {
                    clone.add(e.getKey(), e.getValue());
                }
                Streams.write(clone, out);
            }
        }.nullSafe();
    }
}
