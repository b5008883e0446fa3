/*
 * Stand-in for the maker's app-list server, which can't be had here. It serves the app list kept in
 * stubs/applist/apps.json at http://127.0.0.1:<port>/apps, as SyncService reads it.
 * Start: java stubs/applist/AppListServer.java [port], default 8765 (the port of the apps_url string).
 */
package applist;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AppListServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/apps", exchange -> {
            byte[] list = Files.readAllBytes(Paths.get("stubs", "applist", "apps.json"));
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, list.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(list);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }
}
