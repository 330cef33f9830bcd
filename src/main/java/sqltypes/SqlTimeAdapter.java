/*
 * Gson adapter reading and writing java.sql.Time as text in the 12-hour pattern "hh:mm:ss a", with
 * the locale and time zone SimpleDateFormat took at construction. FACTORY hands out a new adapter
 * for each request of exactly java.sql.Time. Read and write both lock on the adapter because
 * SimpleDateFormat is not thread-safe.
 */
package sqltypes;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class SqlTimeAdapter extends TypeAdapter<Time> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override // com.google.gson.TypeAdapterFactory
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> gsonTypes) {
            // Only the exact raw type matches; other types get null, so Gson tries its other
            // factories.
            if (gsonTypes.getRawType() == Time.class) {
                return (TypeAdapter<T>) new SqlTimeAdapter();
            }
            return null;
        }
    };
    /**
     * Example: "03:15:00 PM" reads as 15:15:00, and since the pattern has no date fields the date
     * part is the epoch day.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    private SqlTimeAdapter() {
    }

    @Override // com.google.gson.TypeAdapter
    public Time read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String nextString = reader.nextString();
        synchronized (this) {
            // The zone is saved and restored in finally, so parsing leaves the formatter's zone as
            // it was.
            TimeZone timeZone = this.format.getTimeZone();
            try {
                return new Time(this.format.parse(nextString).getTime());
            } catch (ParseException e) {
                // Unparseable text becomes a JsonSyntaxException naming the text and the JSON path
                // of the value.
                throw new JsonSyntaxException("Failed parsing '" + nextString + "' as SQL Time; at path " + reader.getPreviousPath(), e);
            } finally {
                this.format.setTimeZone(timeZone);
            }
        }
    }

    public void write(JsonWriter writer, Time time) throws IOException {
        if (time == null) {
            writer.nullValue();
            return;
        }
        String formatted;
        synchronized (this) {
            formatted = this.format.format((Date) time);
        }
        writer.value(formatted);
    }
}
