/*
 * Stand-in for the app's content server (https://cdn.appdata.example/ in production), which can't be
 * reached here. A small HTTP server (JDK com.sun.net.httpserver) that serves, from the data set in
 * stubs/content/: GET /modules.json (the modules document), GET /podcast.json (podcast details) and
 * GET /audio/<audiofile-identifier>.m4a (audio files). Unknown paths answer 404.
 *
 * From Java (tests, the start command): ContentServer server = ContentServer.start(0); then point
 * the app at it with System.setProperty("velvevia.content.url", server.baseUrl()); server.stop().
 * From the command line (after mvn test-compile):
 *   java -cp target/test-classes stubs.ContentServer [port] [content-dir]
 */
package stubs;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ContentServer {
    private final HttpServer server;

    private ContentServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on localhost at the given port (0 = a free port), serving stubs/content. */
    public static ContentServer start(int port) throws IOException {
        return start(port, defaultContentDir());
    }

    public static ContentServer start(int port, Path contentDir) throws IOException {
        Path root = contentDir.toAbsolutePath().normalize();
        // Listens on the loopback address only, so unlike the production content server it answers
        // only clients on this machine.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file)
                    && "GET".equals(exchange.getRequestMethod());
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            String type = file.toString().endsWith(".json") ? "application/json" : "audio/mp4";
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new ContentServer(server);
    }

    /** The base URL the app's NetworkModule takes (ends with a slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static Path defaultContentDir() {
        Path here = Paths.get("stubs", "content");
        return Files.isDirectory(here) ? here : Paths.get("..", "stubs", "content");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        ContentServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("content server at " + server.baseUrl());
    }
}
