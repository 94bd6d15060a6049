// Stand-in for the exchange-rates service the currency converter asks: a small loopback HTTP server.
package ratesserver;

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

/**
 * Stands in for the exchange-rates service (api.exchangeratesapi.io) that the currency converter
 * asks: a loopback HTTP server answering GET /yyyy-MM-dd with {"date": the asked date, "base",
 * "rates"} taken from a rates file, a JSON object {"base": ..., "rates": {...}} (stubs/rates.json).
 * The file's text is sent as it stands, so the rates keep its order.
 * Run: java stubs/ratesserver/RatesServer.java PORT FILE
 */
public class RatesServer {

    public static HttpServer start(int port, Path ratesFile) throws IOException {
        String rates = new String(Files.readAllBytes(ratesFile), StandardCharsets.UTF_8).trim();
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, rates));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, String rates) throws IOException {
        // The query is never read, so base and symbols parameters change nothing. The service
        // answers with the rates as of the asked date for the asked base.
        String date = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        int status;
        if (exchange.getRequestMethod().equals("GET") && date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            // The asked date goes first, then the file's own keys.
            body = ("{\"date\":\"" + date + "\"," + rates.substring(rates.indexOf('{') + 1))
                    .getBytes(StandardCharsets.UTF_8);
            status = 200;
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            body = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            status = 404;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Rates server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
