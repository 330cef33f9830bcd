/*
 * Supplies a SqlTimestampAdapter only for the exact raw type java.sql.Timestamp, and null for any
 * other type, so Gson consults its other factories.
 */
package sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapterFactory implements TypeAdapterFactory {
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> gsonTypes) {
        TypeAdapter<T> typeAdapter = null;
        if (gsonTypes.getRawType() == Timestamp.class) {
            // The delegate is this Gson's own java.util.Date adapter, so timestamps use its
            // format.
            typeAdapter = (TypeAdapter<T>) new SqlTimestampAdapter(gson.getAdapter(Date.class));
        }
        return typeAdapter;
    }
}
