// Stand-in server for the app's REST API (APInterface, plus the IFSC, pincode and image-upload
// clients). Plain Java 17 + Gson, on the loopback address only. Start it in-process with
// `new StubServer(0).start()` (0 = any free port) and point the clients at baseUrl().
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP front: parses the request (query names in any case, a JSON body that may arrive as a JSON
 * string literal, multipart uploads), routes it and always answers 200 with a JSON body (the app
 * reads logical failure from "statusCode"). One lock serialises all requests on the store.
 *
 * System properties: {@code stubserver.data} = JSON file to keep the store in (optional),
 * {@code stubserver.seed} = extra seed JSON file {"table":[records]} added on first start.
 */
public final class StubServer {

    /** One parsed request. */
    static final class Req {
        String method;
        String path;          // without leading '/', lower case
        String rawPath;       // as sent
        final Map<String, String> query = new LinkedHashMap<>();
        JsonElement body;
        byte[] raw = new byte[0];
        String contentType = "";
        String host = "";

        /** Query value by name, ignoring case; "" when absent. */
        String q(String... names) {
            for (String n : names) {
                for (Map.Entry<String, String> e : query.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(n) && e.getValue() != null && !e.getValue().isEmpty()) return e.getValue();
                }
            }
            return "";
        }

        boolean has(String name) { return !q(name).isEmpty(); }

        JsonObject obj() {
            if (body != null && body.isJsonObject()) return body.getAsJsonObject();
            if (body != null && body.isJsonArray() && body.getAsJsonArray().size() > 0
                    && body.getAsJsonArray().get(0).isJsonObject()) return body.getAsJsonArray().get(0).getAsJsonObject();
            return new JsonObject();
        }

        List<JsonObject> objs() {
            if (body != null && body.isJsonArray()) return J.objs(body.getAsJsonArray());
            JsonArray a = new JsonArray();
            if (body != null && body.isJsonObject()) a.add(body);
            return J.objs(a);
        }
    }

    interface Handler {
        JsonObject handle(Req r);
    }

    final Store store;
    final Map<String, Handler> handlers = new LinkedHashMap<>();
    final Routes routes;
    final Auth auth;
    final Sales sales;
    final Stock stock;
    final Reports reports;
    private final Path filesDir;
    private final int requestedPort;
    private HttpServer http;
    private ExecutorService pool;
    private final Object lock = new Object();

    public StubServer(int port) {
        this(port, System.getProperty("stubserver.data") == null ? null : Paths.get(System.getProperty("stubserver.data")));
    }

    public StubServer(int port, Path dataFile) {
        this.requestedPort = port;
        this.store = new Store(dataFile);
        if (store.isEmpty()) {
            store.seed(Seed.base());
            String extra = System.getProperty("stubserver.seed");
            if (extra != null) {
                try {
                    store.seed(JsonParser.parseString(Files.readString(Paths.get(extra))).getAsJsonObject());
                } catch (IOException | RuntimeException e) {
                    System.err.println("stubserver: cannot read seed " + extra + ": " + e);
                }
            }
        }
        try {
            this.filesDir = dataFile != null ? dataFile.toAbsolutePath().resolveSibling("stubserver-files")
                    : Files.createTempDirectory("stubserver-files");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        this.routes = new Routes(this);
        this.auth = new Auth(this);
        this.stock = new Stock(this);
        this.sales = new Sales(this);
        this.reports = new Reports(this);
        new Kiosk(this);
        new Template(this);
        new PaymentDetails(this);
    }

    void on(String method, String path, Handler h) {
        handlers.put(method + " " + path.toLowerCase(), h);
    }

    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        http.createContext("/", this::exchange);
        pool = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://" + hostPort() + "/"; }

    /** The loopback address and port the server is bound to, as URLs spell it. */
    private String hostPort() {
        InetAddress a = http.getAddress().getAddress();
        String h = a.getHostAddress();
        return (a instanceof Inet6Address ? "[" + h + "]" : h) + ":" + port();
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            Req r = parse(ex);
            if (r.method.equals("GET") && r.path.startsWith("files/")) {
                serveFile(ex, r.rawPath.substring("files/".length()));
                return;
            }
            JsonObject out;
            int code = 200;
            synchronized (lock) {
                try {
                    out = dispatch(r);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    out = J.fail("Server error: " + e);
                }
                if (out == null) {
                    code = 404;
                    out = J.fail("Not Found");
                }
                if (!r.method.equals("GET")) store.save();
            }
            byte[] bytes = J.GSON.toJson(J.clean(out)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        URI uri = ex.getRequestURI();
        String p = uri.getRawPath();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        r.rawPath = URLDecoder.decode(p, StandardCharsets.UTF_8);
        r.path = r.rawPath.toLowerCase();
        String qs = uri.getRawQuery();
        if (qs != null) {
            for (String pair : qs.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                r.query.put(k, v);
            }
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        r.contentType = ct == null ? "" : ct;
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host == null ? hostPort() : host;
        try (InputStream in = ex.getRequestBody()) {
            r.raw = in.readAllBytes();
        }
        if (r.raw.length > 0 && !r.contentType.toLowerCase().startsWith("multipart/")) {
            String text = new String(r.raw, StandardCharsets.UTF_8).trim();
            try {
                JsonElement e = JsonParser.parseString(text);
                // Without a scalars converter Retrofit sends the @Body String as a JSON string literal.
                if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) e = JsonParser.parseString(e.getAsString());
                r.body = J.dates(e);
            } catch (RuntimeException ignored) {
                r.body = null;
            }
        }
        return r;
    }

    JsonObject dispatch(Req r) {
        String path = r.path;
        for (String prefix : new String[] {"retail/", "common/", "image/"}) {
            if (path.startsWith(prefix) && !handlers.containsKey(r.method + " " + path)) {
                path = path.substring(prefix.length());
                r.rawPath = r.rawPath.substring(prefix.length());
            }
        }
        r.path = path;
        Handler h = handlers.get(r.method + " " + path);
        if (h != null) return h.handle(r);
        if (path.startsWith("ifsc/")) return Seed.ifsc(lastSegment(r.rawPath), store);
        if (path.startsWith("pincode/")) return Seed.pincode(lastSegment(r.rawPath), store);
        if (r.method.equals("POST") && path.equals("upload")) return upload(r);
        return routes.generic(r);
    }

    private static String lastSegment(String p) {
        int i = p.lastIndexOf('/');
        return i < 0 ? p : p.substring(i + 1);
    }

    // ---- uploads (multipart field "file") and the files they become ----

    private JsonObject upload(Req r) {
        String ct = r.contentType;
        int b = ct.toLowerCase().indexOf("boundary=");
        if (b < 0) return J.fail("Expected multipart/form-data");
        String boundary = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            if (!head.contains("name=\"file\"")) continue;
            String fileName = "upload";
            int fn = head.indexOf("filename=\"");
            if (fn >= 0) fileName = head.substring(fn + 10, head.indexOf('"', fn + 10));
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
            String stored = UUID.randomUUID() + ext;
            try {
                Files.createDirectories(filesDir);
                Files.write(filesDir.resolve(stored), content.getBytes(StandardCharsets.ISO_8859_1));
            } catch (IOException e) {
                return J.fail("Cannot store file: " + e.getMessage());
            }
            String url = "http://" + r.host + "/files/" + stored;
            return J.obj("statusCode", 1, "response", "Uploaded Successfully", "image", url, "Image", url);
        }
        return J.fail("No file part");
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path f = filesDir.resolve(Paths.get(name).getFileName().toString());
        if (!Files.isRegularFile(f)) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String type = Files.probeContentType(f);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        byte[] bytes = Files.readAllBytes(f);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---- entry point: port from src/main/resources/server.properties (base_url) ----

    public static void main(String[] args) throws IOException {
        int port = 8089;
        Path props = Paths.get(args.length > 0 ? args[0] : "src/main/resources/server.properties");
        if (Files.isRegularFile(props)) {
            Properties p = new Properties();
            try (InputStream in = Files.newInputStream(props)) {
                p.load(in);
            }
            String base = p.getProperty("base_url", "");
            if (!base.isEmpty()) {
                int port0 = URI.create(base).getPort();
                if (port0 > 0) port = port0;
            }
        }
        StubServer s = new StubServer(port).start();
        System.out.println("stubserver listening on " + s.baseUrl());
    }
}
