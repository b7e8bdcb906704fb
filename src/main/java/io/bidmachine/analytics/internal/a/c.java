/*
 * Builds protobuf wrapper messages from plain Java values. The List and Map converters call each
 * other to turn nested collections into ListValue and Struct trees. Each element becomes a Value
 * chosen by type: a nested list, a nested map, a boolean, a number as double, or otherwise its
 * string form. A failure while adding one element is caught and kept in a Result that is never
 * read, so that element is skipped and the rest still convert.
 */
package io.bidmachine.analytics.internal.a;

import com.explorestack.protobuf.BoolValue;
import com.explorestack.protobuf.ByteString;
import com.explorestack.protobuf.BytesValue;
import com.explorestack.protobuf.ListValue;
import com.explorestack.protobuf.StringValue;
import com.explorestack.protobuf.Struct;
import com.explorestack.protobuf.Timestamp;
import com.explorestack.protobuf.Value;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.Charsets;

public abstract class c {
    public static final BoolValue a(boolean value) {
        BoolValue build = BoolValue.newBuilder().setValue(value).build();
        return build;
    }

    /**
     * Encodes the string as UTF-8 bytes and wraps them in a BytesValue. For example, "hé" gives
     * three bytes, since é takes two.
     */
    public static final BytesValue b(String str) throws IOException {
        return a(a(str));
    }

    public static final ByteString a(String str) throws IOException {
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        // readFrom declares IOException, which is why this method and b declare it too.
        ByteString readFrom = ByteString.readFrom(new ByteArrayInputStream(bytes));
        return readFrom;
    }

    public static final ListValue a(List list) {
        Object obj;
        ListValue.Builder newBuilder = ListValue.newBuilder();
        // Elements keep the list's iteration order in the ListValue, leaving out any that failed.
        for (Object item : list) {
            try {
                Result.Companion companion = Result.Companion;
                // Type checks run in this order, with Boolean tested before Number. Anything else
                // becomes its String.valueOf text, so a null element is stored as the string
                // "null".
                if (item instanceof List) {
                    Value element = Value.newBuilder().setListValue(a((List) item)).build();
                    obj = newBuilder.addValues(element);
                } else if (item instanceof Map) {
                    Value element = Value.newBuilder().setStructValue(a((Map) item)).build();
                    obj = newBuilder.addValues(element);
                } else if (item instanceof Boolean) {
                    Value element = Value.newBuilder().setBoolValue(((Boolean) item).booleanValue()).build();
                    obj = newBuilder.addValues(element);
                } else if (item instanceof Number) {
                    // Integers and floats alike are stored as double; for example, 3 becomes 3.0.
                    Value element = Value.newBuilder().setNumberValue(((Number) item).doubleValue()).build();
                    obj = newBuilder.addValues(element);
                } else {
                    Value element = Value.newBuilder().setStringValue(String.valueOf(item)).build();
                    obj = newBuilder.addValues(element);
                }
                Result.constructor_impl(obj);
            } catch (Throwable failure) {
                Result.Companion companion = Result.Companion;
                Result.constructor_impl(ResultKt.createFailure(failure));
            }
        }
        ListValue built = newBuilder.build();
        return built;
    }

    public static final StringValue c(String str) {
        StringValue build = StringValue.newBuilder().setValue(str).build();
        return build;
    }

    public static final Struct a(Map map) {
        Object obj;
        Struct.Builder newBuilder = Struct.newBuilder();
        // Keys of any type become strings through String.valueOf. Two keys with the same text,
        // such as 1 and "1", land on one field, and the later one in iteration order replaces the
        // earlier.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            try {
                Result.Companion companion = Result.Companion;
                if (value instanceof List) {
                    Value element = Value.newBuilder().setListValue(a((List) value)).build();
                    obj = newBuilder.putFields(String.valueOf(key), element);
                } else if (value instanceof Map) {
                    Value element = Value.newBuilder().setStructValue(a((Map) value)).build();
                    obj = newBuilder.putFields(String.valueOf(key), element);
                } else if (value instanceof Boolean) {
                    Value element = Value.newBuilder().setBoolValue(((Boolean) value).booleanValue()).build();
                    obj = newBuilder.putFields(String.valueOf(key), element);
                } else if (value instanceof Number) {
                    Value element = Value.newBuilder().setNumberValue(((Number) value).doubleValue()).build();
                    obj = newBuilder.putFields(String.valueOf(key), element);
                } else {
                    Value element = Value.newBuilder().setStringValue(String.valueOf(value)).build();
                    obj = newBuilder.putFields(String.valueOf(key), element);
                }
                Result.constructor_impl(obj);
            } catch (Throwable failure) {
                Result.Companion companion = Result.Companion;
                Result.constructor_impl(ResultKt.createFailure(failure));
            }
        }
        Struct built = newBuilder.build();
        return built;
    }

    /**
     * Splits milliseconds into whole seconds and leftover nanos. For example, 1500 gives seconds 1
     * and nanos 500 * 1000000 = 500000000.
     */
    public static final Timestamp a(long millis) {
        Timestamp build = Timestamp.newBuilder().setSeconds(millis / ((long) 1000)).setNanos((int) ((millis % ((long) 1000)) * ((long) 1000000))).build();
        return build;
    }

    public static final BytesValue a(ByteString byteString) {
        BytesValue build = BytesValue.newBuilder().setValue(byteString).build();
        return build;
    }
}
