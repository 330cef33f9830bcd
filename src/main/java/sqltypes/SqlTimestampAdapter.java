/*
 * Gson adapter for java.sql.Timestamp that delegates to a Date adapter in both directions. Reading
 * turns the delegate's Date into a Timestamp with the same millisecond count, and a null stays
 * null. Writing passes the Timestamp to the delegate as a Date, so the JSON form is whatever that
 * adapter writes.
 */
package sqltypes;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends TypeAdapter<Timestamp> {
    public static final TimestampAdapterFactory FACTORY = new TimestampAdapterFactory();
    public final TypeAdapter<Date> delegate;

    public SqlTimestampAdapter(TypeAdapter<Date> typeAdapter) {
        this.delegate = typeAdapter;
    }

    public Timestamp read(JsonReader reader) throws IOException {
        Date read = this.delegate.read(reader);
        if (read != null) {
            return new Timestamp(read.getTime());
        }
        return null;
    }

    public void write(JsonWriter writer, Timestamp timestamp) throws IOException {
        this.delegate.write(writer, timestamp);
    }
}
