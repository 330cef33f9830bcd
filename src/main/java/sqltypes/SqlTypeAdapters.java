/*
 * Exposes the SQL date adapters and types only when java.sql classes exist at runtime. The static
 * initializer probes once, then fills every field or sets every one to null, so each may be null
 * unless SQL_AVAILABLE is true.
 */
package sqltypes;

import com.google.gson.TypeAdapterFactory;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypeAdapters {
    public static SqlDateType DATE_TYPE;
    public static TypeAdapterFactory DATE_FACTORY;
    public static final boolean SQL_AVAILABLE;
    public static TypeAdapterFactory TIME_FACTORY;
    public static SqlDateType TIMESTAMP_TYPE;
    public static TimestampAdapterFactory TIMESTAMP_FACTORY;

    static {
        boolean sqlAvailable;
        try {
            // Looking the class up by name turns its absence into a ClassNotFoundException, caught
            // here to mark SQL as unavailable.
            Class.forName("java.sql.Date");
            sqlAvailable = true;
        } catch (ClassNotFoundException e) {
            sqlAvailable = false;
        }
        SQL_AVAILABLE = sqlAvailable;
        if (sqlAvailable) {
            DATE_TYPE = new SqlDateType(0, Date.class);
            TIMESTAMP_TYPE = new SqlDateType(1, Timestamp.class);
            DATE_FACTORY = SqlDateAdapter.FACTORY;
            TIME_FACTORY = SqlTimeAdapter.FACTORY;
            TIMESTAMP_FACTORY = SqlTimestampAdapter.FACTORY;
        } else {
            DATE_TYPE = null;
            TIMESTAMP_TYPE = null;
            DATE_FACTORY = null;
            TIME_FACTORY = null;
            TIMESTAMP_FACTORY = null;
        }
    }
}
