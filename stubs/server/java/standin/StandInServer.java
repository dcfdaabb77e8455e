// Stand-in for the platform's servers: a small working replacement written for this project from the app's calls; it answers only from files in a data folder.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

/**
 * Serves game-service calls from svc/, SDK calls from sdk/ (gzip) and every other URL from files/,
 * and records each request. Meant to be used as the app's HTTP proxy, so requests carry full URLs.
 */
public class StandInServer {

    private static final Pattern REQUEST_ID = Pattern.compile("(?:^|&)requestId=(\\d+)");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");

    private final File dataDir;
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;

    public StandInServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void useAsHttpProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        // An empty value (not an absent one) keeps the JDK from adding its localhost exclusions.
        System.setProperty("http.nonProxyHosts", "");
    }

    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            if (uri.getHost() == null) {
                uri = URI.create("http://" + exchange.getRequestHeaders().getFirst("Host") + uri.getRawPath()
                        + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
            }
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (requests) {
                requests.add(exchange.getRequestMethod() + " " + uri + " " + body);
            }
            String path = uri.getPath() == null ? "" : uri.getPath();
            String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
            Matcher id = REQUEST_ID.matcher(query);
            int svc = path.indexOf(".svc/");
            if (svc >= 0) {
                String key = path.substring(svc + 5).replaceAll("/+", "/").replaceAll("^/|/$", "");
                File file = new File(dataDir, "svc/" + key + ".json");
                if (!file.isFile()) {
                    file = new File(dataDir, "svc/" + key.split("/")[0] + ".json");
                }
                send(exchange, file, "application/json; charset=utf-8", false);
            } else if (id.find()) {
                send(exchange, new File(dataDir, "sdk/" + id.group(1) + ".json"), "application/octet-stream", true);
            } else {
                sendFile(exchange, new File(dataDir, "files/" + uri.getHost() + path));
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, File file, String type, boolean gzip) throws IOException {
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        if (gzip) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
                zip.write(data);
            }
            data = out.toByteArray();
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        write(exchange, 200, data);
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        // Only the open-ended form bytes=N- is served as a partial response. Other forms, such as
        // bytes=0-99 or several ranges, get the whole file with 200, which HTTP permits because a
        // server may ignore Range.
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range);
        if (m == null || !m.matches()) {
            write(exchange, 200, data);
            return;
        }
        int from = Integer.parseInt(m.group(1));
        if (from >= data.length) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            exchange.sendResponseHeaders(416, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        write(exchange, 206, Arrays.copyOfRange(data, from, data.length));
    }

    private static void write(HttpExchange exchange, int code, byte[] data) throws IOException {
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(new File(args[0]));
        server.start();
        System.out.println(server.port());
    }
}
