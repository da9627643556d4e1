// Stand-in for the app's remote resource server (theme lists, covers, more-apps banners): serves a folder over HTTP on this machine.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class StaticFileServer {
    private StaticFileServer() {
    }

    /** Serves the files under root at http://127.0.0.1:port/ until the process ends; a missing file answers 404. */
    public static HttpServer start(File root, int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            boolean ok = file.isFile() && file.getPath().startsWith(root.getCanonicalPath());
            byte[] body = ok ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(ok ? 200 : 404, ok ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
