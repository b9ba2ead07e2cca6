// Stand-in for the debug server, which can't be had here. GET /app/debug/{device_id} answers
// {"code":200} for a device id given at the start and {"code":403} for any other.
// Start: java stubs/DebugServer.java PORT DEVICE_ID...
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

public class DebugServer {

    public static void main(String[] args) throws IOException {
        final List<String> allowed = Arrays.asList(args).subList(1, args.length);
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/app/debug/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String id = exchange.getRequestURI().getPath().substring("/app/debug/".length());
                byte[] body = ("{\"code\":" + (allowed.contains(id) ? 200 : 403) + "}").getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
    }
}
