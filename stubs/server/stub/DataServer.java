/*
 * Stand-in for the app's two data servers, which can't be had here: a static file server on
 * 127.0.0.1 that serves museumlist_multi_8.zip (the museum list) and museum_app.zip (the other
 * museums), each zipped at its start from the XML file of that name in stubs/server.
 * Start it from the project's folder: java stubs/server/stub/DataServer.java [port]
 */
package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DataServer {

    /** Starts the server on the port, or on a free one for 0, and returns it. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        serve(server, "museumlist_multi_8.zip", "museumlist.xml");
        serve(server, "museum_app.zip", "museum_app.xml");
        server.start();
        return server;
    }

    private static void serve(HttpServer server, String zip, String xml) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(xml));
            out.write(Files.readAllBytes(Paths.get("stubs", "server", xml)));
        }
        byte[] body = bytes.toByteArray();
        server.createContext("/" + zip, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.out.println("-Dwalk.museumlist.url=" + base + "museumlist_multi_8.zip -Dwalk.museumapp.url=" + base + "museum_app.zip");
    }
}
