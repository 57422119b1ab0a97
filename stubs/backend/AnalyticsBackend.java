// Stand-in for the analytics backend (a server that can't be had here): GET /config answers the
// JSON config file it was given; POST /events prints each event it receives, one line each, and
// answers 200. Run: java -cp target/classes backend.AnalyticsBackend PORT CONFIG_FILE
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

public class AnalyticsBackend {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]), System.out::println);
        System.out.println("Analytics backend on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Serves on 127.0.0.1:port (0 picks a free one), handing each received event to out. */
    public static HttpServer start(int port, Path config, Consumer<String> out) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config", exchange -> answer(exchange, Files.readAllBytes(config)));
        server.createContext("/events", exchange -> {
            // The body is a JSON array with one event a line
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String line : body.split("\n")) {
                if (line.startsWith("{")) out.accept(line.replaceAll(",$", ""));
            }
            answer(exchange, new byte[0]);
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
