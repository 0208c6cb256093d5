/*
 * Stand-in for the news-reader app's API server, which cannot be had here. Both app generations
 * (talrabex-app: Retrofit 1 id.co.privelor.api.services.* and the Volley factories of
 * com.talrabex.privelor.network; privelor-app: Retrofit 2 data.kurioapi.service.*, trending and
 * logging) talk to this server instead. It is a small working replacement, not a recording: one
 * in-memory Store, seeded from stub/apiserver/seed.json, computes every answer from its state and
 * the request. Built on the JDK's com.sun.net.httpserver.HttpServer and Gson only.
 *
 * Start (from the project root; port argument optional, default 18080):
 *   mvn -q -pl stubs compile org.codehaus.mojo:exec-maven-plugin:3.5.0:java \
 *       -Dexec.mainClass=stub.apiserver.ApiServer -Dexec.args=18080
 * Tests:  ApiServer server = ApiServer.start(18080); ... server.reset(); ... server.stop();
 */
package stub.apiserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.apiserver.Http.ApiError;
import stub.apiserver.Http.Raw;
import stub.apiserver.Http.Req;

/**
 * HTTP side of the stand-in server: lifecycle, the route table (method + path pattern -> Store
 * call) and the JSON / error plumbing. Paths are matched without their leading slash, so the
 * older generation's "/stream/..." and the newer generation's "feed/..." both resolve against a
 * base URL of http://localhost:&lt;port&gt;/.
 */
public final class ApiServer {
    public static final int DEFAULT_PORT = 18080;

    private interface Handler {
        Object handle(Req r, String[] p);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<Route>();
    private volatile Store store = new Store();

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "api-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        declareRoutes();
    }

    /** Starts the server in-process on the port (0 = any free port) and returns at once. */
    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the API server on port " + port, e);
        }
    }

    /** Starts on the port given as the first argument (default 18080) and blocks. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        final ApiServer s = start(port);
        System.out.println("API server stand-in listening on " + s.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override public void run() {
                s.stop();
            }
        });
        new CountDownLatch(1).await();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Throws away every change (accounts, follows, favourites, settings...) and reloads the seed. */
    public void reset() {
        store = new Store();
    }

    public Store store() {
        return store;
    }

    /** Shortcut for store().setMinimumVersion: GET version and POST auth/guest answer 426 below this version code. */
    public void setMinimumVersion(int versionCode) {
        store.setMinimumVersion(versionCode);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    private void on(String method, String regex, Handler handler) {
        routes.add(new Route(method, regex, handler));
    }

    private static long id(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw Http.notFound("Not an id: " + s);
        }
    }

    private void declareRoutes() {
        // accounts (both generations; older: AuthenticationService + AuthReqFactory)
        on("POST", "auth/guest", (r, p) -> store.authGuest(r));
        on("POST", "auth/login", (r, p) -> store.authLogin(r));
        on("POST", "auth/signup", (r, p) -> store.authSignup(r));
        on("POST", "auth/social/(facebook|google|twitter)", (r, p) -> store.authSocial(r, p[0]));
        on("GET", "user", (r, p) -> store.getUser(r));
        on("POST", "user", (r, p) -> store.updateUser(r));
        on("POST", "user/forgotpassword", (r, p) -> store.forgotPassword(r));
        on("POST", "user/changepassword", (r, p) -> store.changePassword(r));
        on("POST", "user/location", (r, p) -> store.userLocation(r));
        on("POST", "user/attributes", (r, p) -> store.userAttributes(r));
        on("POST", "user/source_mute", (r, p) -> store.muteSources(r));
        on("POST", "device", (r, p) -> store.registerDevice(r));
        // axes
        on("GET", "axis/me", (r, p) -> store.getMyAxes(r));
        on("PUT", "axis/me", (r, p) -> store.syncAxes(r));
        on("POST", "axis/me", (r, p) -> store.syncAxes(r));
        on("GET", "axis/([a-z_]+):(\\d+)/related", (r, p) -> store.relatedAxes(r, p[0], id(p[1])));
        on("POST", "axis/([a-z_]+):(\\d+)/follow", (r, p) -> store.follow(r, p[0], id(p[1]), true));
        on("DELETE", "axis/([a-z_]+):(\\d+)/follow", (r, p) -> store.follow(r, p[0], id(p[1]), false));
        on("GET", "topic/(\\d+)/source", (r, p) -> store.topicSources(r, id(p[0])));
        // older generation streams (phone Volley + Retrofit StreamService)
        on("GET", "stream/(top_stories|favorites?)", (r, p) -> store.oldStream(r, p[0], 0));
        on("GET", "stream/([a-z_]+):(\\d+)", (r, p) -> store.oldStream(r, p[0], id(p[1])));
        on("GET", "tablet/stream/(top_stories|favorites?)", (r, p) -> store.tabletStream(r, p[0], 0));
        on("GET", "tablet/stream/([a-z_]+):(\\d+)", (r, p) -> store.tabletStream(r, p[0], id(p[1])));
        // newer generation feeds
        on("GET", "feed/search:(.*)", (r, p) -> store.searchFeed(r, p[0]));
        on("GET", "feed/([^/]+)/pinned", (r, p) -> store.feed(r, p[0], true));
        on("GET", "feed/([^/]+)", (r, p) -> store.feed(r, p[0], false));
        on("GET", "search/recommendation", (r, p) -> store.searchRecommendation(r));
        // articles
        on("GET", "article/hash/([^/]+)", (r, p) -> store.articleByHash(r, p[0]));
        on("GET", "article/(\\d+)", (r, p) -> store.articleById(r, id(p[0])));
        on("GET", "article/(\\d+)/related", (r, p) -> store.relatedArticles(r, id(p[0])));
        on("POST", "article/(\\d+)/favorite", (r, p) -> store.favorite(r, id(p[0]), true));
        on("DELETE", "article/(\\d+)/favorite", (r, p) -> store.favorite(r, id(p[0]), false));
        // explore
        on("GET", "explore", (r, p) -> store.explore(r));
        on("GET", "explore/group/(\\d+)", (r, p) -> store.exploreGroup(r, id(p[0])));
        on("POST", "explore/search", (r, p) -> store.exploreSearch(r));
        // trending and videos
        on("GET", "trending", (r, p) -> store.trendings(r));
        on("GET", "trending/(\\d+)", (r, p) -> store.trendingDetail(r, id(p[0])));
        on("GET", "videofeed/([^/]+)", (r, p) -> store.videoFeed(r, p[0]));
        on("GET", "video/hash/([^/]+)", (r, p) -> store.videoByHash(r, p[0]));
        on("GET", "video/([^/]+)/related", (r, p) -> store.relatedVideos(r, p[0]));
        on("GET", "video/([^/]+)", (r, p) -> store.videoById(r, p[0]));
        // the rest
        on("GET", "version", (r, p) -> store.version(r));
        on("GET", "notifications/latest", (r, p) -> store.latestNotification(r));
        on("GET", "promo", (r, p) -> store.promos(r));
        on("POST", "promo/submit", (r, p) -> store.submitPromo(r));
        on("POST", "promo/(\\d+)/clear", (r, p) -> store.clearPromo(r, id(p[0])));
        on("GET", "ads/([^/]+)/([^/]+)", (r, p) -> store.ads(r, p[0], p[1]));
        on("GET", "in-app-link", (r, p) -> store.inAppLinks(r));
        on("POST", "log", (r, p) -> store.log(r, false));
        on("POST", "logs", (r, p) -> store.log(r, true));
        // served files: pictures named in the answers, and short links
        on("GET", "images/([^/]+)", (r, p) -> new Raw(200, "image/png",
                Http.png(160, 90, 0x404040 | (p[0].hashCode() & 0xBFBFBF)), null));
        on("GET", "v?_([A-Za-z0-9]+)", (r, p) -> shortLink(p[0]));
    }

    private Object shortLink(String hash) {
        String url = store.articleUrlByHash(hash);
        if (url == null) {
            throw Http.notFound("Unknown short link");
        }
        return new Raw(302, "text/plain", new byte[0], url);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getRawPath() == null ? "" : uri.getRawPath();
            if (uri.getScheme() == null && uri.getRawAuthority() != null) {
                path = "/" + uri.getRawAuthority() + path; // "//auth/guest" (endpoint with a trailing slash + "/auth/guest")
            }
            path = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "localhost:" + port()) + "/";
            Req req = new Req(exchange.getRequestMethod().toUpperCase(), path, base,
                    uri.getRawQuery(), exchange.getRequestHeaders(), readBody(exchange));
            reply(exchange, route(req));
        } catch (ApiError e) {
            sendJson(exchange, e.status, e.body());
        } catch (NumberFormatException | UnsupportedOperationException | ClassCastException e) {
            // a body field of the wrong JSON type (read with getAsLong and the like)
            sendJson(exchange, 400, Http.bad("Malformed field: " + e.getMessage()).body());
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, 500, new ApiError(500, 50, "Server error: " + e).body());
        } finally {
            exchange.close();
        }
    }

    private Object route(Req req) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(req.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (route.method.equals(req.method)) {
                String[] parts = new String[m.groupCount()];
                for (int i = 0; i < parts.length; i++) {
                    parts[i] = Http.decode(m.group(i + 1));
                }
                return route.handler.handle(req, parts);
            }
        }
        if (pathKnown) {
            throw new ApiError(405, 40, req.method + " is not allowed on " + req.path);
        }
        throw Http.notFound("No endpoint " + req.method + " /" + req.path);
    }

    private void reply(HttpExchange exchange, Object result) throws IOException {
        if (result == null) {
            exchange.sendResponseHeaders(204, -1);
        } else if (result instanceof Raw) {
            Raw raw = (Raw) result;
            if (raw.location != null) {
                exchange.getResponseHeaders().set("Location", raw.location);
            }
            send(exchange, raw.status, raw.contentType, raw.body);
        } else {
            sendJson(exchange, 200, (JsonElement) result);
        }
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", Http.GSON.toJson(body).getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toString("UTF-8");
    }
}
