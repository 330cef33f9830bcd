package sqltypes;

/**
 * The java.sql date class that an adapter of a given kind reads (kind 0 is {@code java.sql.Date},
 * kind 1 {@code java.sql.Timestamp}).
 */
public final class SqlDateType {
    public final int kind;
    public final Class<?> dateClass;

    public SqlDateType(int kind, Class<?> dateClass) {
        this.kind = kind;
        this.dateClass = dateClass;
    }
}
