// Content server replacement (stubs/): serves the mod catalogue in the shape of the app's content
// server (WordPress REST posts) and the images and files it links to, from data/ beside this file,
// on this machine only (port 8765, the one the content_link string resource names).
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class ContentServer {
    public static final int PORT = 8765;
    public static final String CATALOGUE_PATH = "/wp-json/wp/v2/posts";

    private final HttpServer server;

    private ContentServer(HttpServer server) {
        this.server = server;
    }

    public static ContentServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", ContentServer::serve);
        server.start();
        return new ContentServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        String type = "application/octet-stream";
        if (path.equals(CATALOGUE_PATH)) {
            byte[] catalogue = read("data/posts.json");
            String base = "http://localhost:" + PORT;
            body = new String(catalogue, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=UTF-8";
        } else if (path.matches("/(images|files)/[\\w.-]+")) {
            body = read("data" + path);
            type = path.endsWith(".png") ? "image/png" : type;
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(String resource) throws IOException {
        try (InputStream in = ContentServer.class.getResourceAsStream(resource)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** Runs the server until the process is stopped. */
    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Content server on http://localhost:" + PORT + CATALOGUE_PATH);
    }
}
