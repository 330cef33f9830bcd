package json;

import android.util.JsonReader;

import java.io.IOException;

// Interface for a reader that constructs custom Java objects directly from JSON tokens.
public interface JsonValueReader {
    /**
     * Consumes tokens from reader and returns the object built from them.
     */
    Object read(JsonReader reader) throws IOException;
}
