/*
 * Stand-in for the two outside servers the app calls: its ad-settings server
 * (POST /Application/getAdsSettings) and its online translation server
 * (GET /translate_a/single). Answers are computed from the request and the small
 * files beside this source: ads/<package>.json and glossary.tsv.
 * JDK only; listens on 127.0.0.1:8765. Data directory: stubs/server/ relative to
 * the working directory, or the system property standin.dir.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    public static final int PORT = 8765;

    private static final Pattern PACKAGE = Pattern.compile("\"package\"\\s*:\\s*\"([^\"]*)\"");
    private static HttpServer server;

    public static synchronized void ensureStarted() {
        if (server != null) {
            return;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            s.createContext("/", StandInServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(StandInServer::daemon));
            // The dispatcher thread inherits daemon status from the thread that starts it.
            Thread starter = daemon(s::start);
            starter.start();
            starter.join();
            server = s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("Stand-in server could not start on port " + PORT, e);
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "standin");
        t.setDaemon(true);
        return t;
    }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        System.out.println("Stand-in server at http://127.0.0.1:" + PORT + "/ (data: " + dataDir() + ")");
        Thread.sleep(Long.MAX_VALUE);
    }

    private static Path dataDir() {
        return Paths.get(System.getProperty("standin.dir", "stubs/server")).toAbsolutePath();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.equals("/Application/getAdsSettings") && method.equals("POST")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Matcher m = PACKAGE.matcher(body);
                String pkg = m.find() ? m.group(1) : "";
                Path file = dataDir().resolve("ads").resolve(pkg + ".json");
                if (pkg.matches("[A-Za-z0-9._]+") && Files.isRegularFile(file)) {
                    send(ex, 200, Files.readString(file, StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "{\"status\":\"0\",\"message\":\"Unknown package\"}");
                }
            } else if (path.equals("/translate_a/single") && method.equals("GET")) {
                Map<String, String> params = query(ex.getRequestURI().getRawQuery());
                String q = params.get("q");
                String sl = params.get("sl");
                String tl = params.get("tl");
                if (q == null || sl == null || tl == null) {
                    send(ex, 400, "{\"error\":\"q, sl and tl are required\"}");
                    return;
                }
                send(ex, 200, "[[[" + json(translate(q, sl, tl)) + "," + json(q)
                        + ",null,null,1]],null," + json(sl) + "]");
            } else {
                send(ex, 404, "{\"error\":\"not found\"}");
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
        return params;
    }

    /** Word-by-word translation from glossary.tsv; a line sl->tl also serves tl->sl. */
    private static String translate(String text, String sl, String tl) throws IOException {
        Map<String, String> words = new HashMap<>();
        Map<String, String> reverse = new HashMap<>();
        for (String line : Files.readAllLines(dataDir().resolve("glossary.tsv"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (line.startsWith("#") || f.length < 4) {
                continue;
            }
            if (f[0].equals(sl) && f[1].equals(tl)) {
                words.putIfAbsent(f[2].toLowerCase(Locale.ROOT), f[3]);
            } else if (f[0].equals(tl) && f[1].equals(sl)) {
                reverse.putIfAbsent(f[3].toLowerCase(Locale.ROOT), f[2]);
            }
        }
        reverse.forEach(words::putIfAbsent);
        List<String> out = new ArrayList<>();
        for (String token : text.trim().split("\\s+")) {
            int start = 0;
            int end = token.length();
            while (start < end && !isWordChar(token.charAt(start))) {
                start++;
            }
            while (end > start && !isWordChar(token.charAt(end - 1))) {
                end--;
            }
            String found = words.get(token.substring(start, end).toLowerCase(Locale.ROOT));
            // A word missing from the glossary is kept as written, unlike in a real translator.
            // With only hello listed, "Hello, world!" becomes the entry followed by ", world!",
            // and the trimming above keeps the comma outside the lookup.
            out.add(found == null ? token : token.substring(0, start) + found + token.substring(end));
        }
        return String.join(" ", out);
    }

    /** Letters, plus the vowel signs and marks that Indic scripts write inside words. */
    private static boolean isWordChar(char c) {
        int type = Character.getType(c);
        return Character.isLetter(c) || type == Character.NON_SPACING_MARK
                || type == Character.COMBINING_SPACING_MARK;
    }

    private static String json(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else {
                b.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return b.append('"').toString();
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
