/*
 * Stand-in for the app's level server, which can't be had here: serves stubs/levels.json at
 * RetrofitApi's path and the level images from stubs/images, on this machine only. Point the app
 * at it with the system property levels.url (see url()).
 */
package levelserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class LevelServer {
    public static final String LEVELS_PATH = "/guides_res/ANDROIDQUIZ/cartoonname/example.json";

    private final HttpServer server;
    private final Path folder;

    /** Starts serving the files of folder on port, or on a free port when port is 0. */
    public LevelServer(Path folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(LEVELS_PATH, this::sendLevels);
        server.createContext("/images/", this::sendImage);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The levels file, with its {server} marks turned into this server's address. */
    private void sendLevels(HttpExchange exchange) throws IOException {
        String levels = new String(Files.readAllBytes(folder.resolve("levels.json")), StandardCharsets.UTF_8);
        send(exchange, 200, "application/json", levels.replace("{server}/", url()).getBytes(StandardCharsets.UTF_8));
    }

    private void sendImage(HttpExchange exchange) throws IOException {
        Path image = folder.resolve("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(image)) {
            send(exchange, 200, "image/png", Files.readAllBytes(image));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs alone: java levelserver.LevelServer [port], from the project folder. */
    public static void main(String[] args) throws IOException {
        LevelServer server = new LevelServer(Paths.get("stubs"), args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("levels.url=" + server.url());
    }
}
