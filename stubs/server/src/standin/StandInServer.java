// Stand-in server (stubs/server): a local HTTP server in place of the app's backend, on the JDK's
// com.sun.net.httpserver only. The app reaches it through the "ptc.server" setting
// (com.weltator.network.ServerSetting), which keeps each URL's path and query, so calls are told
// apart by the last part of the path: "/json_ver2/ptc_user_login.php" and
// "/android_api_v1/user_login.php" are both "user_login". Accounts, tokens, OTPs, votes, promo and
// device codes, payments, playback records and uploads live in memory (Store); content comes from
// the JSON files in stubs/server/data, where "{BASE}" stands for this server's own URL.
//
// Start alone: java -cp <classes> standin.StandInServer [port]   (0 or none = a free port; it prints
// the bound URL). From a test in the same JVM: String base = StandInServer.start(0).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {
    private static HttpServer server;
    private static String base;
    private static Path data;
    private static Store store;

    private StandInServer() {
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free one) once per JVM and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            return base;
        }
        data = findData();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        store = new Store(readData("users.json"), readData("promo_codes.json"), readData("device_codes.json"));
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The account state, for tests that need what a user would read elsewhere (an OTP sent by SMS). */
    public static Store store() {
        return store;
    }

    private static Path findData() {
        String given = System.getProperty("standin.data");
        if (given != null) {
            return Paths.get(given);
        }
        for (String p : new String[] {"stubs/server/data", "data", "../data", "../../stubs/server/data"}) {
            if (Files.isDirectory(Paths.get(p))) {
                return Paths.get(p);
            }
        }
        throw new IllegalStateException("stand-in server: data folder not found (set -Dstandin.data)");
    }

    /** A data file as JSON, its "_about" note left out and {BASE} replaced by this server's URL. */
    static Object readData(String file) {
        try {
            String text = new String(Files.readAllBytes(data.resolve(file)), StandardCharsets.UTF_8);
            Object json = Json.parse(text.replace("{BASE}", base));
            if (json instanceof Map) {
                Json.obj(json).remove("_about");
            }
            return json;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: cannot read " + file, e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            Map<String, byte[]> files = new LinkedHashMap<>();
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType, params, files);
            } else if (!"PUT".equals(ex.getRequestMethod())) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String name = name(path);
            if ("PUT".equals(ex.getRequestMethod()) || !files.isEmpty()) {
                if (files.isEmpty()) {
                    files.put(path, body);
                }
                for (Map.Entry<String, byte[]> f : files.entrySet()) {
                    String key = f.getKey().startsWith("/") ? f.getKey() : "/uploads/" + f.getKey();
                    store.upload(key, f.getValue());
                    params.put("url", base + key);
                }
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(files.hashCode()) + "\"");
                if (!path.endsWith(".php")) {
                    send(ex, 200, "application/json", Json.write(Json.map("code", "200", "message", "Uploaded", "url", params.get("url"))));
                    return;
                }
            }
            byte[] stored = store.uploaded(path);
            if (stored != null) {
                send(ex, 200, "application/octet-stream", stored);
                return;
            }
            String ext = path.contains(".") ? path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
            // Every png, jpg, jpeg, gif or webp path gets the same generated PNG with type
            // image/png, so the name never changes the picture.
            if (ext.matches("png|jpe?g|gif|webp")) {
                send(ex, 200, "image/png", Media.png());
                return;
            }
            if (ext.equals("m3u8")) {
                // For "/live/ch1.m3u8" the stem is "ch1", and the playlist names "ch1.mp3", which
                // a player resolves against the playlist URL and which the mp3 branch below
                // answers with the same silent audio.
                String stem = path.substring(path.lastIndexOf('/') + 1, path.length() - ".m3u8".length());
                send(ex, 200, "application/vnd.apple.mpegurl", Media.playlist(stem + ".mp3"));
                return;
            }
            if (ext.equals("mp3")) {
                send(ex, 200, "audio/mpeg", Media.mp3());
                return;
            }
            // mp4, wav and aac paths alike get the same WAV tone with type audio/wav.
            if (ext.matches("mp4|wav|aac")) {
                send(ex, 200, "audio/wav", Media.wav());
                return;
            }
            Object answer = Api.answer(name, params, ex.getRequestMethod());
            if (answer == null) {
                send(ex, 404, "application/json", Json.write(Json.map("code", "404", "message", "The stand-in server does not know " + path)));
            } else if (answer instanceof String) {
                send(ex, 200, ((String) answer).startsWith("<") ? "text/html" : "text/plain", (String) answer);
            } else {
                send(ex, 200, "application/json", Json.write(answer));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            // A runtime failure anywhere above is answered with status 200 and the text "Fail"
            // rather than an HTTP error status, after its stack trace is printed.
            send(ex, 200, "text/plain", "Fail");
        } finally {
            ex.close();
        }
    }

    /** The call's name: the last part of the path without ".php" and without a leading "ptc_". */
    static String name(String path) {
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        String last = p.substring(p.lastIndexOf('/') + 1);
        if (last.endsWith(".php")) {
            last = last.substring(0, last.length() - 4);
        }
        return last.startsWith("ptc_") ? last.substring(4) : last;
    }

    static String base() {
        return base;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become params, file parts (with a filename) are kept as uploads. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        List<String> parts = new ArrayList<>(List.of(text.split(java.util.regex.Pattern.quote(boundary))));
        for (String part : parts) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String fieldName = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                files.put(fileName.isEmpty() ? fieldName : fileName, value.getBytes(StandardCharsets.ISO_8859_1));
            } else if (fieldName != null) {
                params.put(fieldName, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String attr) {
        int at = head.indexOf(" " + attr + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + attr + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + attr.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type + "; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
