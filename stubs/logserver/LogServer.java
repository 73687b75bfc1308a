// Stand-in for the Elasticsearch log server the SDK uploads to, which cannot be reached from here:
// a small HTTP receiver on loopback. It takes POST /<index>/_doc with a JSON document, keeps it
// (index, Authorization header, body) and answers 201 as the document API does.
package logserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LogServer {
    public static class Document {
        public final String index;
        public final String authorization;
        public final String body;

        Document(String index, String authorization, String body) {
            this.index = index;
            this.authorization = authorization;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final List<Document> documents = new ArrayList<>();

    public LogServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            String[] parts = exchange.getRequestURI().getPath().split("/");
            boolean isDoc = "POST".equals(exchange.getRequestMethod()) && parts.length == 3 && "_doc".equals(parts[2]);
            String answer;
            if (isDoc) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                int id;
                synchronized (documents) {
                    documents.add(new Document(parts[1], exchange.getRequestHeaders().getFirst("Authorization"), body));
                    id = documents.size();
                    documents.notifyAll();
                }
                answer = "{\"_index\":\"" + parts[1] + "\",\"_id\":\"" + id + "\",\"result\":\"created\"}";
            } else {
                answer = "{\"error\":\"not found\"}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(isDoc ? 201 : 404, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
    }

    /** Such as http://127.0.0.1:40123. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The documents received so far, waiting up to timeoutMs for at least count of them. */
    public List<Document> documents(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (documents) {
            while (documents.size() < count && System.currentTimeMillis() < end) {
                documents.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return new ArrayList<>(documents);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
