// Stand-in server for the app's REST API (APInterface): the in-memory store of every resource.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Tables of JSON records (one per resource), with id counters. Optionally kept in a JSON file
 * (written after every change, replaced atomically). Callers hold the server lock.
 */
final class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Long> counters = new LinkedHashMap<>();
    private final Path file;

    Store(Path file) {
        this.file = file;
        if (file != null && Files.isRegularFile(file)) load();
    }

    boolean isEmpty() { return tables.isEmpty(); }

    List<JsonObject> all(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(table)) if (p.test(o)) out.add(o);
        return out;
    }

    /** The first record whose field (any case) equals the value; null when none. */
    JsonObject find(String table, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : all(table)) {
            String v = J.s(o, field);
            if (!v.isEmpty() && J.eq(v, value)) return o;
        }
        return null;
    }

    /** The value of a name field of the record found by id, or "" (used for display-name joins). */
    String name(String table, String idField, String id, String nameField) {
        JsonObject o = find(table, idField, id);
        return o == null ? "" : J.s(o, nameField);
    }

    long next(String table, String field) {
        String k = table + "." + field.toLowerCase();
        long max = counters.getOrDefault(k, 0L);
        for (JsonObject o : all(table)) {
            String v = J.s(o, field);
            if (J.isNum(v)) max = Math.max(max, (long) J.num(v));
        }
        counters.put(k, max + 1);
        return max + 1;
    }

    /** Gives the record its id and extra ids when absent (or 0), then stores it. */
    JsonObject insert(String table, JsonObject rec, String idField, String... extraIds) {
        if (idField != null && !idField.isEmpty()) assign(table, rec, idField);
        for (String x : extraIds) assign(table, rec, x);
        all(table).add(rec);
        return rec;
    }

    private void assign(String table, JsonObject rec, String field) {
        String v = J.s(rec, field);
        if (v.isEmpty() || (J.isNum(v) && J.num(v) == 0)) J.set(rec, field, next(table, field));
    }

    // ---- persistence ----

    void save() {
        if (file == null) return;
        JsonObject root = new JsonObject();
        JsonObject t = new JsonObject();
        tables.forEach((name, rows) -> t.add(name, J.toArr(rows)));
        root.add("tables", t);
        JsonObject c = new JsonObject();
        counters.forEach(c::addProperty);
        root.add("counters", c);
        try {
            Path parent = file.toAbsolutePath().getParent();
            if (parent != null) Files.createDirectories(parent);
            Path tmp = Files.createTempFile(parent, "stubserver", ".tmp");
            Files.writeString(tmp, J.GSON.toJson(root), StandardCharsets.UTF_8);
            Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            System.err.println("stubserver: cannot write " + file + ": " + e);
        }
    }

    private void load() {
        try {
            JsonObject root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject t = root.getAsJsonObject("tables");
            if (t != null) {
                for (String name : t.keySet()) {
                    List<JsonObject> rows = all(name);
                    for (JsonElement e : t.getAsJsonArray(name)) rows.add(e.getAsJsonObject());
                }
            }
            JsonObject c = root.getAsJsonObject("counters");
            if (c != null) for (String k : c.keySet()) counters.put(k, c.get(k).getAsLong());
        } catch (IOException | RuntimeException e) {
            System.err.println("stubserver: cannot read " + file + ": " + e);
        }
    }

    /** Adds the rows of a seed object {"table": [records], ...}. */
    void seed(JsonObject seed) {
        for (String name : seed.keySet()) {
            JsonArray rows = seed.getAsJsonArray(name);
            for (JsonElement e : rows) all(name).add(e.getAsJsonObject().deepCopy());
        }
    }
}
