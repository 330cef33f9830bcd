/*
 * Gson adapter reading and writing java.sql.Date as text in the pattern "MMM d, yyyy", with the
 * locale and time zone SimpleDateFormat took at construction. FACTORY hands out a new adapter, and
 * so a new formatter, for each request of exactly java.sql.Date. Read and write both lock on the
 * adapter because SimpleDateFormat is not thread-safe.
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
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override // com.google.gson.TypeAdapterFactory
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> gsonTypes) {
            // Only the exact raw type matches; subclasses and other types get null, so Gson tries
            // its other factories.
            if (gsonTypes.getRawType() == Date.class) {
                return (TypeAdapter<T>) new SqlDateAdapter();
            }
            return null;
        }
    };
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {
    }

    @Override // com.google.gson.TypeAdapter
    public Date read(JsonReader reader) throws IOException {
        // A JSON null is consumed and read as a null Date.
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
                return new Date(this.format.parse(nextString).getTime());
            } catch (ParseException e) {
                // Unparseable text becomes a JsonSyntaxException naming the text and the JSON path
                // of the value.
                throw new JsonSyntaxException("Failed parsing '" + nextString + "' as SQL Date; at path " + reader.getPreviousPath(), e);
            } finally {
                this.format.setTimeZone(timeZone);
            }
        }
    }

    public void write(JsonWriter writer, Date date) throws IOException {
        // A null Date is written as a JSON null.
        if (date == null) {
            writer.nullValue();
            return;
        }
        String formatted;
        synchronized (this) {
            formatted = this.format.format((java.util.Date) date);
        }
        writer.value(formatted);
    }
}
