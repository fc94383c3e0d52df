/*
 * Parses a JSON text into an object and inserts it through the stub server's store into one table,
 * passing the name of its id field, and returns the store's result.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Test set-up of records the app never writes itself: the payment devices the vendor configures, a branch's users. */
public final class Provision {
    private Provision() {
    }

    public static JsonObject add(StubServer server, String table, String idField, String json) {
        return server.store.insert(table, JsonParser.parseString(json).getAsJsonObject(), idField);
    }
}
