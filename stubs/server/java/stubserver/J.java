// Stand-in server for the app's REST API (APInterface): JSON helpers shared by the handlers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/** Small helpers: case-insensitive key access, numbers, dates and the JSON envelope. */
final class J {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private J() { }

    // ---- key access (the app spells keys and query names in mixed case) ----

    static String key(JsonObject o, String k) {
        if (o == null) return null;
        if (o.has(k)) return k;
        for (String e : o.keySet()) if (e.equalsIgnoreCase(k)) return e;
        return null;
    }

    static JsonElement get(JsonObject o, String k) {
        String real = key(o, k);
        return real == null ? null : o.get(real);
    }

    static boolean present(JsonElement e) {
        return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
    }

    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) return fmt(p.getAsDouble());
            return p.getAsString();
        }
        return e.toString();
    }

    /** First present value among the keys, as text ("" when none). */
    static String s(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = get(o, k);
            if (present(e)) return str(e);
        }
        return "";
    }

    static double d(JsonObject o, String... keys) {
        return num(s(o, keys));
    }

    static double num(String v) {
        if (v == null || v.isBlank()) return 0;
        try { return Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return 0; }
    }

    static boolean isNum(String v) {
        if (v == null || v.isBlank()) return false;
        try { Double.parseDouble(v.trim()); return true; } catch (NumberFormatException e) { return false; }
    }

    static String fmt(double v) {
        return v == Math.rint(v) && Math.abs(v) < 1e15 ? Long.toString((long) v) : Double.toString(v);
    }

    /** A number as JSON: whole values as integers, others rounded to 2 places. */
    static JsonPrimitive n(double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15) return new JsonPrimitive((long) v);
        return new JsonPrimitive(Math.round(v * 100.0) / 100.0);
    }

    /** Values compare equal as numbers when both are numbers, otherwise as text ignoring case. */
    static boolean eq(String a, String b) {
        if (isNum(a) && isNum(b)) return num(a) == num(b);
        return a.trim().equalsIgnoreCase(b.trim());
    }

    static JsonArray arr(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = get(o, k);
            if (e != null && e.isJsonArray()) return e.getAsJsonArray();
            if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
                try { return JsonParser.parseString(e.getAsString()).getAsJsonArray(); } catch (RuntimeException ignored) { }
            }
        }
        return new JsonArray();
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (e != null && e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonArray toArr(Collection<? extends JsonElement> c) {
        JsonArray a = new JsonArray();
        for (JsonElement e : c) a.add(e);
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, JsonNull.INSTANCE);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Double || v instanceof Float) o.add(k, n(((Number) v).doubleValue()));
        else if (v instanceof Number) o.add(k, new JsonPrimitive((Number) v));
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    /** Sets a key, replacing any spelling of it that differs only in case. */
    static void set(JsonObject o, String k, Object v) {
        String real = key(o, k);
        if (real != null && !real.equals(k)) o.remove(real);
        put(o, k, v);
    }

    // ---- dates ----

    static String now() { return LocalDateTime.now().withNano(0).format(TS); }

    static String today() { return LocalDate.now().toString(); }

    /** Any date the app sends (yyyy-MM-dd, yyyy/MM/dd, dd-MM-yyyy, with or without time) as yyyy-MM-dd, or "". */
    static String day(String v) {
        if (v == null) return "";
        String t = v.trim().replace('/', '-');
        if (t.length() >= 10 && t.charAt(4) == '-') return t.substring(0, 10);
        if (t.length() >= 10 && t.charAt(2) == '-' && t.charAt(5) == '-') {
            return t.substring(6, 10) + "-" + t.substring(3, 5) + "-" + t.substring(0, 2);
        }
        return "";
    }

    private static final Pattern DAY_FIRST = Pattern.compile("(\\d{2})-(\\d{2})-(\\d{4})(?:[ T](\\d{2}:\\d{2})(:\\d{2})?)?");

    /**
     * Dates posted day first (InwardDate "14-12-2026") are kept as the lists read them:
     * yyyy-MM-dd'T'HH:mm:ss ("2026-12-14T00:00:00"), under every key ending in "Date".
     */
    static JsonElement dates(JsonElement e) {
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) dates(x);
        if (e == null || !e.isJsonObject()) return e;
        JsonObject o = e.getAsJsonObject();
        for (String k : new ArrayList<>(o.keySet())) {
            JsonElement v = o.get(k);
            java.util.regex.Matcher m = v.isJsonPrimitive() && k.toLowerCase().endsWith("date") ? DAY_FIRST.matcher(v.getAsString().trim()) : null;
            if (m != null && m.matches()) {
                o.addProperty(k, m.group(3) + "-" + m.group(2) + "-" + m.group(1) + "T"
                        + (m.group(4) == null ? "00:00" : m.group(4)) + (m.group(5) == null ? ":00" : m.group(5)));
            } else {
                dates(v);
            }
        }
        return e;
    }

    static boolean inRange(String dayValue, String from, String to) {
        if (dayValue.isEmpty()) return from.isEmpty() && to.isEmpty();
        return (from.isEmpty() || dayValue.compareTo(from) >= 0) && (to.isEmpty() || dayValue.compareTo(to) <= 0);
    }

    // ---- envelope ----

    static JsonObject ok(String msg) { return obj("statusCode", 1, "response", msg); }

    static JsonObject fail(String msg) { return obj("statusCode", 0, "response", msg); }

    /** A list answer: "data" is always an array, never null. */
    static JsonObject list(Collection<JsonObject> rows) {
        if (rows.isEmpty()) return obj("statusCode", 0, "response", "No Data Found", "data", new JsonArray());
        return obj("statusCode", 1, "response", "Success", "data", toArr(rows));
    }

    static JsonObject refuse(String msg) {
        return obj("statusCode", 0, "response", msg, "data", new JsonArray());
    }

    // ---- output typing (Gson on the app side throws on "" read into a number) ----

    private static final Pattern NUMERIC_KEY = Pattern.compile(
            "(?i).*(id|qty|amount|amt|price|rate|percentage|count|disc|by|days|points|limit|latitude|longitude|offervalue|minpurchase|zip|bal|statecode)$");
    private static final Pattern TEXT_ID = Pattern.compile("(?i).*(mail|upi|device|session|transaction|gstin|fssai)id$|(?i)(custsupp|sales|order)id");

    /** Empty strings under numeric keys become absent; JSON held in text fields is sent as text. */
    static JsonElement clean(JsonElement e) {
        if (e == null) return null;
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, clean(a.get(i)));
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) {
                JsonElement v = o.get(k);
                if (v.isJsonPrimitive() && v.getAsString().isEmpty() && NUMERIC_KEY.matcher(k).matches()
                        && !TEXT_ID.matcher(k).matches()) {
                    o.remove(k);
                } else if ((k.equals("AccountDtl") || k.equals("ResponseDtl")) && !v.isJsonPrimitive() && !v.isJsonNull()) {
                    o.addProperty(k, v.toString());
                } else {
                    clean(v);
                }
            }
        }
        return e;
    }

}
