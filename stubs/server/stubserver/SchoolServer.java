/*
 * A stand-in for the school's web server, for running and testing the app here (the real one can't be had).
 * It serves https://localhost:8443 from its own state: the seed data in stubs/seed.json, held in memory while it
 * runs, and uploaded files under target/stub-uploads. This file is the HTTP side (TLS, routing, sign-in tokens,
 * request parsing, static hooks for tests); School.java holds the data and answers the requests.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in's entry points: {@link #start()} (once per JVM, port 8443), {@link #main} (standalone), and the static
 * hooks tests use: {@link #lastCodeFor}, {@link #tokenFor}, {@link #expireToken}, {@link #reset}, {@link #setNow}.
 */
public final class SchoolServer {
    public static final int PORT = 8443;
    public static final String BASE_URL = "https://localhost:" + PORT;
    /** JVM-wide registry key: the running server's control function, shared by every class loader (Robolectric's too). */
    private static final String CONTROL = "stubserver.control";

    private final School school;

    private SchoolServer(File root) throws Exception {
        school = new School(new File(root, "stubs/seed.json"), new File(root, "target/stub-uploads"));
    }

    /** Starts the stand-in once per JVM on 127.0.0.1:8443 (and [::1]:8443 where there is one); returns the base URL. */
    public static synchronized String start() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(CONTROL) != null) return BASE_URL;
            try {
                File root = projectRoot();
                SSLContext tls = tls(new File(System.getProperty("javax.net.ssl.trustStore", new File(root, "target/stub-keystore.p12").getPath())));
                // Bound before the seed is loaded: loading clears target/stub-uploads, which must not happen to
                // another stand-in that already holds the port.
                HttpsServer ipv4 = bind(tls, InetAddress.getByName("127.0.0.1"));
                HttpsServer ipv6 = null;
                try {
                    ipv6 = bind(tls, InetAddress.getByName("::1"));
                } catch (IOException | RuntimeException noIpv6) {
                    // localhost resolves to 127.0.0.1 here, which is enough.
                }
                SchoolServer server = new SchoolServer(root);
                server.serve(ipv4);
                if (ipv6 != null) server.serve(ipv6);
                BiFunction<String, String, String> control = server::control;
                System.getProperties().put(CONTROL, control);
                log("listening on " + BASE_URL + " (seed " + new File(root, "stubs/seed.json") + ")");
            } catch (java.net.BindException e) {
                throw new IllegalStateException("School server stand-in could not start: port " + PORT
                        + " is in use (is a standalone stand-in running?)", e);
            } catch (Exception e) {
                throw new IllegalStateException("School server stand-in could not start: " + e, e);
            }
            return BASE_URL;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        log("running; sign in with a teacher's phone number from stubs/seed.json (the code is printed here). Ctrl-C stops.");
        Thread.currentThread().join();
    }

    /** The last sign-in code sent to this phone number that is still unused, or null. */
    public static String lastCodeFor(String phone) {
        return call("code", phone);
    }

    /** A fresh bearer token for a seeded teacher, as if that teacher had signed in. */
    public static String tokenFor(String teacherId) {
        return call("token", teacherId);
    }

    public static String tokenFor(long teacherId) {
        return tokenFor(String.valueOf(teacherId));
    }

    /** Makes the token invalid, as if it had run out; later requests with it get 401. */
    public static void expireToken(String token) {
        call("expire", token);
    }

    /** Back to the seed data and the real clock: all changes, tokens, codes and uploads are dropped. */
    public static void reset() {
        call("reset", null);
    }

    /**
     * Fixes the server's clock at a local school time ("yyyy-MM-ddTHH:mm[:ss]") and reloads the seed against it, so
     * relative seed dates and computed months are predictable (like reset(), it drops all changes and tokens);
     * null goes back to the real clock.
     */
    public static void setNow(String localDateTime) {
        call("now", localDateTime);
    }

    @SuppressWarnings("unchecked")
    private static String call(String command, String argument) {
        start();
        return ((BiFunction<String, String, String>) System.getProperties().get(CONTROL)).apply(command, argument);
    }

    private String control(String command, String argument) {
        synchronized (school) {
            try {
                switch (command) {
                    case "code": return school.lastCode(argument);
                    case "token": return school.issueToken(argument);
                    case "expire": school.expireToken(argument); return null;
                    case "reset": school.setNow(null); return null;
                    case "now": school.setNow(argument); return null;
                    default: throw new IllegalArgumentException(command);
                }
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static File projectRoot() {
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile())
            if (new File(dir, "stubs/seed.json").isFile()) return dir;
        throw new IllegalStateException("stubs/seed.json not found above " + new File("").getAbsolutePath());
    }

    private static SSLContext tls(File keystore) throws Exception {
        if (!keystore.isFile())
            throw new IllegalStateException(keystore + " is missing; `mvn -o test-compile` makes it");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            store.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static HttpsServer bind(SSLContext tls, InetAddress address) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(address, PORT), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        return server;
    }

    private void serve(HttpsServer server) {
        server.setExecutor(Executors.newFixedThreadPool(8, runnable -> {
            Thread thread = new Thread(runnable, "stub-school-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    // ---------------------------------------------------------------------------------------------------------
    // Requests and replies

    /** One request, as the handlers in School see it. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final Map<String, String> headers = new LinkedHashMap<>();
        final byte[] body;
        /** The signed-in teacher (set for routes that need a token). */
        JSONObject teacher;
        private Map<String, String> form;
        private List<School.Part> parts;

        Req(String method, String path, Map<String, String> query, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        String contentType() {
            return headers.getOrDefault("content-type", "");
        }

        /** The body as a JSON object (JSON bodies), or built from form fields (urlencoded or multipart text parts). */
        JSONObject json() {
            String type = contentType();
            try {
                if (type.startsWith("application/json") || (type.isEmpty() && body.length > 0 && body[0] == '{'))
                    return new JSONObject(new String(body, StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new Fail(400, "The request body is not valid JSON.");
            }
            JSONObject fields = new JSONObject();
            try {
                for (Map.Entry<String, String> field : form().entrySet()) fields.put(field.getKey(), field.getValue());
            } catch (Exception e) {
                throw new Fail(400, "The request body could not be read.");
            }
            return fields;
        }

        /** Text fields of an urlencoded or multipart body. */
        Map<String, String> form() {
            if (form != null) return form;
            form = new LinkedHashMap<>();
            if (contentType().startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            } else if (contentType().startsWith("multipart/form-data")) {
                for (School.Part part : parts())
                    if (part.fileName == null) form.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            }
            return form;
        }

        /** The parts of a multipart/form-data body (empty for other bodies). */
        List<School.Part> parts() {
            if (parts == null) parts = School.Part.parse(contentType(), body);
            return parts;
        }
    }

    /** A refused request: an HTTP status and the message the app shows. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A reply of raw bytes (files, images). */
    record Bytes(String contentType, byte[] data) {
    }

    private void handle(HttpExchange exchange) throws IOException {
        long started = System.nanoTime();
        int status = 500;
        byte[] out;
        String type = "application/json; charset=utf-8";
        String path = exchange.getRequestURI().getPath();
        try {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Req req = new Req(exchange.getRequestMethod(), path, parseQuery(exchange.getRequestURI().getRawQuery()), body);
            exchange.getRequestHeaders().forEach((name, values) -> req.headers.put(name.toLowerCase(), values.get(0)));
            Object reply;
            synchronized (school) {
                reply = school.answer(req);
            }
            status = 200;
            if (reply instanceof Bytes bytes) {
                type = bytes.contentType();
                out = bytes.data();
            } else {
                out = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail fail) {
            // As the school's server does, a rule refusal of a signed-in request answers 200 with success false;
            // sign-in refusals, an expired session and unknown paths keep their status codes.
            boolean keep = fail.status == 401 || fail.status == 404 || fail.status == 405 || path.startsWith("/api/teacher/auth/");
            status = keep ? fail.status : 200;
            out = error(fail.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out = error("The school server failed: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
        log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status + " ("
                + (System.nanoTime() - started) / 1_000_000 + " ms)");
    }

    private static byte[] error(String message) {
        try {
            return new JSONObject().put("success", false).put("status", "error").put("message", message).toString()
                    .getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    static void log(String line) {
        System.out.println("[school-server] " + line);
    }

    /** A generated placeholder picture (a coloured square with a caption): teacher photos and seeded homework photos. */
    static byte[] placeholderPng(String caption, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((caption.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, Math.min(width, height) / (caption.length() > 3 ? 12 : 3))));
        int textWidth = g.getFontMetrics().stringWidth(caption);
        g.drawString(caption, Math.max(4, (width - textWidth) / 2), height / 2 + g.getFontMetrics().getAscent() / 3);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    static byte[] readFile(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    static JSONArray array(Iterable<?> items) {
        JSONArray array = new JSONArray();
        for (Object item : items) array.put(item);
        return array;
    }
}
