// A stand-in for the app's servers (content-server.example and feedback.example), written for
// this project. JDK only: run by start.sh as `java StubServer.java <data dir> <runtime dir>`.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves from the data dir, read at each request: the sound and call catalogues, the files they
 * name (under data/files) and the ad config (runtime dir adconfig.json wins over the data dir's).
 * Feedback posts are appended to feedback.log in the runtime dir. Anything else answers 404.
 */
public final class StubServer {
    /** The config endpoint's path; keys.KeyProvider.getKey() returns it on content-server.example. */
    public static final String CONFIG_PATH = "/app_config/config.php";
    public static final String PASSWORD = "stubserver";

    public static Path dataDir;
    public static Path runDir;

    public static void main(String[] args) throws Exception {
        dataDir = Path.of(args.length > 0 ? args[0] : "stubs/server/data").toAbsolutePath();
        runDir = Path.of(args.length > 1 ? args[1] : "target/server").toAbsolutePath();

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(runDir.resolve("keystore.p12").toFile())) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD.toCharArray());
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(kmf.getKeyManagers(), null, null);

        HttpsServer content = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        content.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        content.createContext("/", StubServer::content);
        content.createContext("/Wedding/index.php", StubServer::feedback);
        content.setExecutor(Executors.newFixedThreadPool(8));
        content.start();
        System.out.println("listening on 127.0.0.1:443 (https)");
    }

    public static void content(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file;
        if (path.equals("/dog_sound/dog_sound.php")) {
            file = dataDir.resolve("dog_sound.json");
        } else if (path.equals("/dog_translator/dog_data.php")) {
            file = dataDir.resolve("dog_data.json");
        } else if (path.equals(CONFIG_PATH)) {
            file = runDir.resolve("adconfig.json");
            if (!Files.isRegularFile(file)) file = dataDir.resolve("adconfig.json");
        } else {
            Path files = dataDir.resolve("files");
            file = files.resolve(path.substring(1)).normalize();
            if (!file.startsWith(files)) file = null;
        }
        exchange.getRequestBody().readAllBytes();
        if (file == null || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, contentType(file.toString()), Files.readAllBytes(file));
        }
    }

    public static void feedback(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!exchange.getRequestMethod().equals("POST") || !exchange.getRequestURI().getPath().equals("/Wedding/index.php")) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String line = "email=" + params.get("email") + "\tpackage_name=" + params.get("package_name")
                + "\tsummary=" + params.get("summary") + "\n";
        synchronized (StubServer.class) {
            Files.writeString(runDir.resolve("feedback.log"), line, StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
    }

    public static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".ogg")) return "audio/ogg";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
