/*
 * Stand-in for the radio backend and the station's stream, which can't be had here: a small
 * server on 127.0.0.1. GET /api/app/?command=getAppData answers with the app config read from
 * app-config.json beside this file, its StreamURL pointed at this server's /stream; any other
 * request gets 404. GET /stream answers as an Icecast-style station: audio bytes and, when asked
 * with Icy-MetaData: 1, an icy-metaint header and a metadata block after every METAINT bytes
 * holding the now-playing text, which can be changed while the server runs. The presenter's
 * fixed https backend URL reaches this server through https.proxyHost and https.proxyPort: a
 * proxy that tunnels every CONNECT to the server's HTTPS side, whose certificate for
 * radio-backend.example the build makes (target/radio-backend.p12).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class RadioBackend {
    static final int METAINT = 8192;
    /**
     * The stream ends after 16 blocks, 128 KiB of audio, unlike an Icecast station, which keeps
     * sending until the listener hangs up.
     */
    static final int BLOCKS_PER_REQUEST = 16;

    private final HttpServer server;
    private final HttpsServer httpsServer;
    private final ServerSocket proxy;
    private final SSLContext tls;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private volatile String nowPlaying;
    private volatile String appConfig;

    public RadioBackend(String nowPlaying) throws IOException {
        this.nowPlaying = nowPlaying;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
        tls = tls();
        httpsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        httpsServer.createContext("/", this::handle);
        httpsServer.setExecutor(executor);
        httpsServer.start();
        proxy = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        executor.execute(this::acceptTunnels);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The port for https.proxyPort. */
    public int proxyPort() {
        return proxy.getLocalPort();
    }

    /** Sockets that trust this server's certificate, as a device that has it installed does. */
    public SSLSocketFactory trustingSockets() {
        return tls.getSocketFactory();
    }

    /** What getAppData answers from now on, in place of app-config.json. */
    public void setAppConfig(String appConfig) {
        this.appConfig = appConfig;
    }

    public String streamUrl() {
        return "http://127.0.0.1:" + port() + "/stream";
    }

    public void setNowPlaying(String nowPlaying) {
        this.nowPlaying = nowPlaying;
    }

    public void stop() {
        server.stop(0);
        httpsServer.stop(0);
        try {
            proxy.close();
        } catch (IOException e) {
            // Closed already.
        }
        executor.shutdownNow();
    }

    private static SSLContext tls() throws IOException {
        char[] password = "radio-backend".toCharArray();
        try (InputStream in = Files.newInputStream(Paths.get("target/radio-backend.p12"))) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(store);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void acceptTunnels() {
        try {
            while (true) {
                Socket client = proxy.accept();
                executor.execute(() -> tunnel(client));
            }
        } catch (IOException e) {
            // stop() closed the proxy.
        }
    }

    /** Reads a CONNECT request's head, whatever host it names, and joins the client to the HTTPS side. */
    private void tunnel(Socket client) {
        try (client) {
            InputStream in = client.getInputStream();
            for (int ended = 0; ended < 4; ) {
                int b = in.read();
                if (b < 0)
                    return;
                ended = b == "\r\n\r\n".charAt(ended) ? ended + 1 : b == '\r' ? 1 : 0;
            }
            Socket target = new Socket(InetAddress.getLoopbackAddress(), httpsServer.getAddress().getPort());
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            executor.execute(() -> copy(target, client));
            copy(client, target);
        } catch (IOException e) {
            // The client hung up.
        }
    }

    /** Copies until either side hangs up, then closes both. */
    private static void copy(Socket from, Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // A side hung up.
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            if ("/stream".equals(path)) {
                stream(exchange);
            } else if ("/api/app/".equals(path) && query != null && query.contains("command=getAppData")) {
                String config = appConfig != null ? appConfig
                        : new String(Files.readAllBytes(Paths.get("stubs/backend/app-config.json")), StandardCharsets.UTF_8);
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
        // A length of 0 makes HttpServer send the body chunked; an Icecast station sends it
        // unchunked and with no length.
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        try {
            for (int i = 0; i < BLOCKS_PER_REQUEST; i++) {
                // The audio here is zero bytes, not the encoded audio a station sends.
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
