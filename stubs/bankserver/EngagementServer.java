// Stand-in for the engagement server (live chat, co-browsing, calls) whose visitor page the chat SDK
// loads in its WebView: on 127.0.0.1, it serves the page at {url}/ralderel/<page>?apiKey=... to a
// caller with the bank's engagement API key (BankData.engagementApiKey) and refuses any other key,
// and keeps each visit (the page and its query) as the server's session list. The files an agent shares
// in a conversation are served at {url}/ralderel/files/<id> (as an attachment of their name and type),
// and each request for them is kept (its method and the visitor's cookie). When started, it is
// the engagement URL that the bank's configuration gives, unless the bank already names one. The
// page's script does not run here (the WebView runs none under Robolectric): the tests' page driver
// plays its part.
package bankserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EngagementServer {

    /** A page served to a visitor: its name and the query the SDK sent. */
    public static final class Visit {
        public final String page;
        public final Map<String, String> query;

        Visit(String page, Map<String, String> query) {
            this.page = page;
            this.query = query;
        }
    }

    /** A request for a shared file: its method (HEAD or GET), the file's id and the caller's cookie. */
    public static final class FileRequest {
        public final String method;
        public final String id;
        public final String cookie;

        FileRequest(String method, String id, String cookie) {
            this.method = method;
            this.id = id;
            this.cookie = cookie;
        }
    }

    private final BankData data;
    private final List<Visit> visits = new ArrayList<>();
    private final Map<String, String[]> files = new LinkedHashMap<>();
    private final List<FileRequest> fileRequests = new ArrayList<>();
    private HttpServer server;

    public EngagementServer(BankData data) {
        this.data = data;
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/ralderel/", this::answer);
        server.createContext("/ralderel/files/", this::file);
        server.start();
        synchronized (data) {
            if (data.engagementUrl == null) data.engagementUrl = getUrl();
        }
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized List<Visit> visits() {
        return new ArrayList<>(visits);
    }

    /** An agent shares a file in the conversation: its URL, which the visitor's page links to. */
    public synchronized String share(String name, String type, String content) {
        String id = "f" + (files.size() + 1);
        files.put(id, new String[] {name, type, content});
        return getUrl() + "/ralderel/files/" + id;
    }

    public synchronized List<FileRequest> fileRequests() {
        return new ArrayList<>(fileRequests);
    }

    private void file(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/ralderel/files/".length());
        String[] file;
        synchronized (this) {
            file = files.get(id);
            fileRequests.add(new FileRequest(exchange.getRequestMethod(), id, exchange.getRequestHeaders().getFirst("Cookie")));
        }
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = file[2].getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file[1]);
        exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + file[0] + "\"");
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(200, head ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) out.write(bytes);
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8.name()),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8.name()));
        }
        String page = exchange.getRequestURI().getPath().substring("/ralderel/".length());
        String key;
        synchronized (data) {
            key = data.engagementApiKey;
        }
        int status;
        String body;
        if (!key.equals(query.get("apiKey"))) {
            status = 401;
            body = "Unknown API key";
        } else {
            synchronized (this) {
                visits.add(new Visit(page, query));
            }
            status = 200;
            body = "<!DOCTYPE html><html><head><title>Chat</title></head><body data-page=\"" + page + "\"></body></html>";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "text/html; charset=utf-8" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
