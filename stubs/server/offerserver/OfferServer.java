// Replacement back end for local runs: plain JDK HTTP on 127.0.0.1, answering the app's requests from data.txt.
package offerserver;

import citysearch.config.domain.proto.generated.ConfigurationProto;
import citysearch.offer.domain.proto.generated.OfferProto;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import galdatix.mobile.analytics.api.TrakEventProto;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * The back end the app's settings file points at. Paths are relative to the project base
 * directory. Everything received is kept in the public lists below until {@link #reset()}.
 */
public final class OfferServer {

    private static final Path DIR = Paths.get("stubs/server/offerserver");
    private static final Path SETTINGS = Paths.get("src/main/assets/cgm.properties");
    private static final int PORT_DEFAULT = 8089;
    private static final String PROTOBUF = "application/x-protobuf";
    /** System property holding the running HttpServer, whichever class loader started it. */
    private static final String RUNNING = "offerserver.running";

    /** One decoded analytics event with the ApiKey header of its upload. */
    public record AnalyticsEvent(String apiKey, TrakEventProto.TrakEvent.TYPE_SUBTYPE type, Message event) {
    }

    /** Every request as "METHOD /path?query", in arrival order. */
    public static final List<String> requests = new CopyOnWriteArrayList<String>();
    public static final List<OfferProto.OfferQuery> offerQueries = new CopyOnWriteArrayList<OfferProto.OfferQuery>();
    public static final List<OfferProto.OfferQuery> dailyDealQueries = new CopyOnWriteArrayList<OfferProto.OfferQuery>();
    /** Query parameters of each request, in the order sent. */
    public static final List<Map<String, String>> newsletters = new CopyOnWriteArrayList<Map<String, String>>();
    public static final List<Map<String, String>> feedback = new CopyOnWriteArrayList<Map<String, String>>();
    public static final List<Map<String, String>> rbl = new CopyOnWriteArrayList<Map<String, String>>();
    public static final List<Map<String, String>> predictive = new CopyOnWriteArrayList<Map<String, String>>();
    /** Events of the accepted analytics uploads. */
    public static final List<AnalyticsEvent> analyticsEvents = new CopyOnWriteArrayList<AnalyticsEvent>();
    /** While above zero, each analytics upload answers 503, keeps no events and lowers this by one. */
    public static volatile int analyticsErrors;
    /** Milliseconds each image answer waits before it is sent. */
    public static volatile long imageDelayMillis;

    private static HttpServer server;
    private static OfferData data;
    private static final Map<String, byte[]> configFiles = new LinkedHashMap<String, byte[]>();

    private record Reply(int status, String type, byte[] body) {
        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private interface Route {
        Reply answer(String path, Map<String, String> params, byte[] body, HttpExchange exchange) throws Exception;
    }

    private OfferServer() {
    }

    /**
     * Starts the server once, on the port of offer.proxy.url, and returns that port. A server
     * started through another class loader (Robolectric gives each sandbox its own) is stopped
     * first, so the lists read are those of the caller's class loader.
     */
    public static synchronized int start() throws IOException {
        Object running = System.getProperties().get(RUNNING);
        if (server == null || running != server) {
            if (running instanceof HttpServer) {
                ((HttpServer) running).stop(0);
            }
            int port = configuredPort();
            String base = "http://127.0.0.1:" + port;
            data = new OfferData(DIR.resolve("data.txt"), base);
            configFiles.clear();
            try (Stream<Path> files = Files.list(DIR.resolve("config"))) {
                for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                    configFiles.put(file.getFileName().toString(), Files.readAllBytes(file));
                }
            }
            configFiles.put("logo.png", png(new Color(0x2E7D32), 96, 32));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "offerserver");
                t.setDaemon(true);
                return t;
            }));
            route("/", (path, params, body, ex) -> Reply.text(404, "Not found"));
            route("/offers", (path, params, body, ex) -> search(body, offerQueries, false));
            route("/dailydeals", (path, params, body, ex) -> search(body, dailyDealQueries, true));
            route("/images/", OfferServer::image);
            route("/redeem/", OfferServer::redeem);
            route("/newsletter", (path, params, body, ex) -> newsletter(params));
            route("/feedback", (path, params, body, ex) -> keep(feedback, params));
            route("/rbl", (path, params, body, ex) -> keep(rbl, params));
            route("/predictive/where", (path, params, body, ex) -> suggestions(params));
            route("/analytics", (path, params, body, ex) -> analytics(body, ex.getRequestHeaders().getFirst("ApiKey")));
            route("/config/manifest", (path, params, body, ex) -> manifest(base));
            route("/config/files/", (path, params, body, ex) -> configFile(path));
            server.start();
            System.getProperties().put(RUNNING, server);
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            System.getProperties().remove(RUNNING, server);
            server.stop(0);
            server = null;
        }
    }

    /** Clears everything received and the pending analytics errors. */
    public static void reset() {
        requests.clear();
        offerQueries.clear();
        dailyDealQueries.clear();
        newsletters.clear();
        feedback.clear();
        rbl.clear();
        predictive.clear();
        analyticsEvents.clear();
        analyticsErrors = 0;
        imageDelayMillis = 0;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Offer server on http://127.0.0.1:" + start());
    }

    private static int configuredPort() throws IOException {
        if (!Files.exists(SETTINGS)) {
            return PORT_DEFAULT;
        }
        Properties settings = new Properties();
        try (InputStream in = Files.newInputStream(SETTINGS)) {
            settings.load(in);
        }
        String url = settings.getProperty("offer.proxy.url");
        int port = url == null ? -1 : URI.create(url.trim()).getPort();
        return port > 0 ? port : PORT_DEFAULT;
    }

    private static void route(String context, Route route) {
        server.createContext(context, ex -> {
            Reply reply;
            try {
                byte[] body = ex.getRequestBody().readAllBytes();
                URI uri = ex.getRequestURI();
                requests.add(ex.getRequestMethod() + " " + uri);
                reply = route.answer(uri.getPath().substring(context.length()), params(uri.getRawQuery()), body, ex);
            } catch (Exception e) {
                reply = Reply.text(500, e.toString());
            }
            ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.status(), reply.body().length);
            ex.getResponseBody().write(reply.body());
            ex.close();
        });
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static Reply search(byte[] body, List<OfferProto.OfferQuery> kept, boolean dailyDeals) throws IOException {
        OfferProto.OfferQuery query = OfferProto.OfferQuery.parseFrom(body);
        kept.add(query);
        OfferData.Centre centre = data.centre(query);
        if (centre.error != null) {
            return new Reply(400, PROTOBUF, OfferProto.OfferRequestError.newBuilder()
                    .addError(OfferProto.OfferRequestError.Error.newBuilder().setCode(centre.error)).build().toByteArray());
        }
        return new Reply(200, PROTOBUF, dailyDeals ? data.searchDailyDeals(query, centre).toByteArray()
                : data.searchOffers(query, centre).toByteArray());
    }

    /** A solid PNG per daily deal, its colour taken from the deal id. */
    private static Reply image(String path, Map<String, String> params, byte[] body, HttpExchange ex) throws Exception {
        Thread.sleep(imageDelayMillis);
        String id = path.endsWith(".png") ? path.substring(0, path.length() - 4) : "";
        if (!data.deals.containsKey(id)) {
            return Reply.text(404, "No image " + path);
        }
        return new Reply(200, "image/png", png(Color.getHSBColor(((id.hashCode() * 0x9E3779B9) >>> 16) / 65536f, 0.55f, 0.85f), 120, 80));
    }

    private static byte[] png(Color colour, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The page a redemption or deal URL opens. */
    private static Reply redeem(String id, Map<String, String> params, byte[] body, HttpExchange ex) {
        for (OfferData.Place place : data.places.values()) {
            for (OfferProto.Offer offer : place.offers) {
                if (offer.getId().equals(id)) {
                    return new Reply(200, "text/html; charset=utf-8", ("<html><body><h1>" + offer.getTitle()
                            + "</h1><p>" + offer.getTerms() + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return Reply.text(404, "No offer " + id);
    }

    private static Reply newsletter(Map<String, String> params) {
        newsletters.add(params);
        String email = params.getOrDefault("email", "");
        int at = email.indexOf('@');
        boolean valid = at > 0 && at == email.lastIndexOf('@') && email.indexOf('.', at) > at + 1
                && params.getOrDefault("where", "").matches("\\d{5}");
        return valid ? Reply.text(200, "Subscribed " + email) : Reply.text(400, "Invalid e-mail or ZIP code");
    }

    private static Reply keep(List<Map<String, String>> kept, Map<String, String> params) {
        kept.add(params);
        return Reply.text(200, "OK");
    }

    private static Reply suggestions(Map<String, String> params) {
        predictive.add(params);
        String prefix = params.getOrDefault("prefix", "").trim().toLowerCase();
        int max = Integer.parseInt(params.getOrDefault("maxResults", "10"));
        StringBuilder json = new StringBuilder("{\"suggestions\":[");
        int count = 0;
        for (OfferData.Town town : data.towns) {
            if (count < max && town.label().toLowerCase().startsWith(prefix)) {
                json.append(count++ > 0 ? "," : "").append("{\"name\":\"").append(town.label())
                        .append("\",\"geographyId\":").append(town.id).append('}');
            }
        }
        return new Reply(200, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static synchronized Reply analytics(byte[] body, String apiKey) throws IOException {
        if (analyticsErrors > 0) {
            analyticsErrors--;
            return Reply.text(503, "Analytics unavailable");
        }
        for (TrakEventProto.TrakEventBinary binary : TrakEventProto.TrakEventBinaryBlock.parseFrom(body).getBinaryEventList()) {
            ByteString bytes = binary.getEventProtoMessage();
            Message event;
            switch (binary.getType()) {
                case LIFECYCLE_START:
                    event = TrakEventProto.LifecycleStartTrakEvent.parseFrom(bytes);
                    break;
                case SEARCH_SEARCH:
                    event = TrakEventProto.SearchSearchTrakEvent.parseFrom(bytes);
                    break;
                case SEARCH_CLICK:
                    event = TrakEventProto.SearchClickTrakEvent.parseFrom(bytes);
                    break;
                case USERACTION:
                    event = TrakEventProto.UserActionTrakEvent.parseFrom(bytes);
                    break;
                default:
                    event = TrakEventProto.TrakEvent.parseFrom(bytes);
            }
            analyticsEvents.add(new AnalyticsEvent(apiKey, binary.getType(), event));
        }
        return Reply.text(200, "OK");
    }

    private static Reply manifest(String base) throws Exception {
        ConfigurationProto.Manifest.Builder manifest = ConfigurationProto.Manifest.newBuilder();
        for (Map.Entry<String, byte[]> file : configFiles.entrySet()) {
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(file.getValue())) {
                md5.append(String.format("%02x", b));
            }
            manifest.addResource(ConfigurationProto.DownloadableResource.newBuilder().setName(file.getKey())
                    .setSignature(md5.toString()).setDownloadUrl(base + "/config/files/" + file.getKey()));
        }
        return new Reply(200, PROTOBUF, manifest.build().toByteArray());
    }

    private static Reply configFile(String name) {
        byte[] file = configFiles.get(name);
        if (file == null) {
            return Reply.text(404, "No file " + name);
        }
        return new Reply(200, name.endsWith(".png") ? "image/png" : "application/xml", file);
    }
}
