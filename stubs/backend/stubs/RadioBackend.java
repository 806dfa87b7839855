/*
 * Stand-in for the radio backend and the station's stream, which can't be had here: a small
 * server on 127.0.0.1. GET /api/app/?command=getAppData answers with the app config read from
 * app-config.json beside this file, its StreamURL pointed at this server's /stream; any other
 * request gets 404. GET /stream answers as an Icecast-style station: audio bytes and, when asked
 * with Icy-MetaData: 1, an icy-metaint header and a metadata block after every METAINT bytes
 * holding the now-playing text, which can be changed while the server runs. The presenter's
 * fixed backend URL reaches this server through http.proxyHost and http.proxyPort.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RadioBackend {
    static final int METAINT = 8192;
    static final int BLOCKS_PER_REQUEST = 16;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private volatile String nowPlaying;

    public RadioBackend(String nowPlaying) throws IOException {
        this.nowPlaying = nowPlaying;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String streamUrl() {
        return "http://127.0.0.1:" + port() + "/stream";
    }

    public void setNowPlaying(String nowPlaying) {
        this.nowPlaying = nowPlaying;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            if ("/stream".equals(path)) {
                stream(exchange);
            } else if ("/api/app/".equals(path) && query != null && query.contains("command=getAppData")) {
                String config = new String(Files.readAllBytes(Paths.get("stubs/backend/app-config.json")), StandardCharsets.UTF_8);
                byte[] body = config.replace("{streamUrl}", streamUrl()).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private void stream(HttpExchange exchange) throws IOException {
        boolean icy = "1".equals(exchange.getRequestHeaders().getFirst("Icy-MetaData"));
        if (icy)
            exchange.getResponseHeaders().set("icy-metaint", String.valueOf(METAINT));
        exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        try {
            for (int i = 0; i < BLOCKS_PER_REQUEST; i++) {
                out.write(new byte[METAINT]);
                if (icy)
                    out.write(metadataBlock());
            }
        } catch (IOException e) {
            // The listener hung up, as a metadata reader does after the first block.
        }
    }

    private byte[] metadataBlock() {
        byte[] text = ("StreamTitle='" + nowPlaying + "';StreamUrl='http://127.0.0.1:" + port() + "/';")
                .getBytes(StandardCharsets.UTF_8);
        int length = (text.length + 15) / 16;
        byte[] block = new byte[1 + length * 16];
        block[0] = (byte) length;
        System.arraycopy(text, 0, block, 1, text.length);
        return block;
    }
}
