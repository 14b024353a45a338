// Stand-in for the app's backend, which can't be had here: the API host app.market.example
// (/api/account/*, /api/post/*, /api/items, /details/ItemDetails, /api/mail/sendmail), the image
// hosts mobile.listings.example / mobile.catalog.example (/imageloader/loadimage/...) and the
// payment pages on pay-portal.example. One server on 127.0.0.1 (where stubs/hosts puts them) answers for all of them (the JVM
// option -Djdk.net.hosts.file=stubs/hosts maps those names here) and dispatches by path.
// State is in memory: Accounts (accounts, SMS codes, balances, payments, Facebook) and Ads (ads,
// images, lists, details, mail).
// Run (after mvn -o -q compile): java -cp target/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar backend.BackendServer
// (port 80 by default, another with -Dbackend.port=N).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final Accounts accounts = new Accounts();
    final Ads ads = new Ads(accounts);
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(address(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Where the hosts file puts the API host (127.0.0.1 in stubs/hosts), else 127.0.0.1. */
    private static InetAddress address() {
        try {
            return InetAddress.getByName("app.market.example");
        } catch (UnknownHostException e) {
            return InetAddress.getLoopbackAddress();
        }
    }

    public static void main(String[] args) throws IOException {
        new BackendServer(Integer.getInteger("backend.port", 80)).start();
    }

    public void start() {
        server.start();
        System.out.println("Backend stand-in listening on " + server.getAddress());
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** For tests: the last code "sent" by SMS to this phone (any format), or null. */
    public String lastSmsCode(String phone) {
        return accounts.lastSmsCode(phone);
    }

    /** For tests only: the one way to change a balance (payments always answer unpaid). */
    public void addBalance(String phone, int amount) {
        accounts.addBalance(phone, amount);
    }

    /** For tests: number of images stored with the ad, or -1 if there is no such ad. */
    public int imageCount(String itemNumber) {
        Ads.Ad ad = ads.byNumber(itemNumber);
        return ad == null ? -1 : ad.images.size();
    }

    /** For tests: the last mail sent ("to", "from", "body", "id"), or null. */
    public Map<String, Object> lastMail() {
        return ads.mails.isEmpty() ? null : ads.mails.get(ads.mails.size() - 1);
    }

    /** A request: lower-cased query and JSON body keys, so key casing doesn't matter. */
    static class Request {
        final HttpExchange exchange;
        final String path;
        final byte[] body;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> json = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            path = exchange.getRequestURI().getRawPath();
            body = exchange.getRequestBody().readAllBytes();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)).toLowerCase(), decode(pair.substring(eq + 1)));
                    }
                }
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/json") && body.length > 0) {
                JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                    json.put(e.getKey().toLowerCase(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
                }
            }
        }

        /** A body field, else a query parameter of that name. */
        String get(String key) {
            String value = json.get(key.toLowerCase());
            return value != null ? value : query.get(key.toLowerCase());
        }

        static String decode(String s) {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        }
    }

    /** A reply other than JSON. */
    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply html(int status, String html) {
            return new Reply(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        /** Sends the browser on to location. */
        static Reply redirect(String location) {
            Reply reply = html(302, "");
            reply.location = location;
            return reply;
        }

        String location;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Object result = route(new Request(exchange));
            reply = result instanceof Reply ? (Reply) result : json(200, result);
        } catch (Exception e) {
            System.out.println(exchange.getRequestURI() + ": " + e);
            reply = json(500, Map.of("Message", "An error has occurred."));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        exchange.getResponseBody().write(reply.body);
        exchange.close();
    }

    private static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    private Object route(Request r) throws IOException {
        String path = r.path.toLowerCase();
        switch (path) {
            case "/api/account/register": return accounts.register(r.get("Mobile"));
            case "/api/account/confirmation": return accounts.confirm(r.get("Mobile"), r.get("ConfirmationCode"));
            case "/api/account/userlogin": return accounts.login(r.get("MobileNumber"), r.get("Password"));
            case "/api/account/forget": return accounts.forget(r.get("Mobile"));
            case "/api/account/checkexist": return accounts.checkExist(r.get("Mobile"));
            case "/api/account/changepassword":
                return accounts.changePassword(r.get("PhoneNumber"), r.get("OldPassword"), r.get("NewPassword"));
            case "/api/account/getuserbalance": return accounts.balance(r.get("AccessToken"));
            case "/api/account/getusertoken": return ads.facebookState(r.get("PhoneNumber"));
            case "/api/post/publishtofb":
                return ads.publishToFacebook(r.get("PhoneNumber"), r.get("ItemNumber"), r.get("FbUserId"), r.get("FbToken"));
            case "/api/post/arcapaymentrequest": return accounts.paymentRequest("Arca", r.get("AccessToken"), r.get("Amount"));
            case "/api/post/idrampaymentrequest": return accounts.paymentRequest("Idram", r.get("AccessToken"), r.get("Amount"));
            case "/api/post/saveitemwithimages":
                return ads.save(r.exchange.getRequestHeaders().getFirst("AccessToken"),
                        r.exchange.getRequestHeaders().getFirst("Content-Type"), r.body);
            case "/details/itemdetails": return ads.details(r.get("itemNumber"));
            case "/api/mail/sendmail": return ads.mail(r.get("to"), r.get("from"), r.get("body"), r.get("id"));
        }
        if (path.startsWith("/api/items")) {
            // "/api/items", "/api/items/<category>" (and "/api/items<category>" as the filter search builds it).
            return ads.list(r.path.substring("/api/items".length()).replace("/", ""), r.query);
        }
        if (path.startsWith("/imageloader/loadimage/")) {
            return ads.image(Request.decode(r.path.substring("/imageloader/loadimage/".length())));
        }
        if (path.startsWith("/a/payment/callback")) {
            return accounts.paymentCallback(r.get("id"));
        }
        if (path.startsWith("/a/payment/")) {
            return accounts.paymentPage(r.path.substring(r.path.lastIndexOf('/') + 1));
        }
        if (path.startsWith("/error/")) {
            return Reply.html(200, "<html><body><p>Սխալ: " + r.query.get("aspxerrorpath") + "</p></body></html>");
        }
        if (path.startsWith("/refill-balance/")) {
            return Reply.html(200, "<html><body><p>Հաշվի համալրում</p></body></html>");
        }
        return json(404, Map.of("Message", "No HTTP resource was found that matches the request URI."));
    }
}
