/*
 * Copies every row the stub server's store holds for one table into an unmodifiable list, so the
 * returned list itself does not change when the store does.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

/** Test access to the rows the stand-in server stored in a table whose GET answers a computed view (TipsSettlement). */
public final class StoredRows {
    private StoredRows() {
    }

    public static List<JsonObject> of(StubServer server, String table) {
        return List.copyOf(server.store.all(table));
    }
}
