// Stand-in for the ad server (https://s.esm.shop.example/m_v1), which can't be reached here: a small
// HTTP server on 127.0.0.1 that answers the SDK's OpenRTB bid request (a POST, in the field names of
// the client's fenvavex classes) with a bid for each slot of its small seed (a banner whose markup
// shows an image whose link opens in a new window, as the app's web banners expect, and a video
// whose markup is a VAST document with a media file and tracking URLs that point back at it), 204
// ("no bid") when it has none of the slots, and records the tracking
// calls it gets. The app reaches it through the "sklad.ads.url" setting (see the SDK container's
// stand-in, advertising.core.AdvertisingSdk).
package adserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdServer {

    /** The home screen's first slider slot: a VAST video. */
    public static final String HOME_VIDEO_SLOT = "m_app-andr_hm_scrl50_img_slidr_1-3";
    /** The home screen's third slider slot, which the server has no ad for. */
    public static final String HOME_NO_AD_SLOT = "m_app-andr_hm_scrl50_img_slidr_3-3";
    /** The home screen's second slider slot: an image creative. */
    public static final String HOME_IMAGE_SLOT = "m_app-andr_hm_scrl50_img_slidr_2-3";

    private final HttpServer server;
    /** slot -> its bid's markup, markup type and size. */
    private final Map<String, JsonObject> bids = new HashMap<>();
    /** The slots asked for, in order. */
    private final List<String> asked = new ArrayList<>();
    /** The tracking calls received, as "kind?query", in order. */
    private final List<String> tracked = new ArrayList<>();

    private AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.createContext("/event", this::event);
        bids.put(HOME_VIDEO_SLOT, vastBid(vast("a1", true)));
        JsonObject image = new JsonObject();
        image.addProperty("width", 720);
        image.addProperty("height", 226);
        image.addProperty("mtype", "BANNER");
        image.addProperty("adm", "<a href=\"https://shop.example/promo/a2\" target=\"_blank\"><img src=\"" + url() + "media/a2.png\"></a>");
        bids.put(HOME_IMAGE_SLOT, image);
    }

    public static AdServer start() throws IOException {
        AdServer ads = new AdServer();
        ads.server.start();
        return ads;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * A VAST document of one linear ad; its impression, start and click tracking point back here,
     * and its media file too when withMedia.
     */
    public String vast(String ad, boolean withMedia) {
        String media = withMedia
                ? "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"720\" height=\"226\""
                + " bitrate=\"500\"><![CDATA[" + url() + "media/" + ad + ".mp4]]></MediaFile></MediaFiles>"
                : "";
        return "<VAST version=\"4.2\"><Ad id=\"" + ad + "\"><InLine><AdSystem>stand-in</AdSystem>"
                + "<AdTitle>Реклама " + ad + "</AdTitle>"
                + "<Impression><![CDATA[" + url() + "track/impression?ad=" + ad + "]]></Impression>"
                + "<Creatives><Creative id=\"" + ad + "\"><Linear><Duration>00:00:10</Duration>"
                + "<TrackingEvents><Tracking event=\"start\"><![CDATA[" + url() + "track/start?ad=" + ad
                + "]]></Tracking></TrackingEvents>"
                + "<VideoClicks><ClickThrough><![CDATA[https://shop.example/promo/" + ad + "]]></ClickThrough>"
                + "<ClickTracking><![CDATA[" + url() + "track/click?ad=" + ad + "]]></ClickTracking></VideoClicks>"
                + media + "</Linear></Creative></Creatives></InLine></Ad></VAST>";
    }

    /** Puts a bid whose markup is the given VAST document in a slot. */
    public synchronized void offerVast(String slot, String vastXml) {
        bids.put(slot, vastBid(vastXml));
    }

    public synchronized List<String> asked() {
        return new ArrayList<>(asked);
    }

    public synchronized List<String> tracked() {
        return new ArrayList<>(tracked);
    }

    /** A video bid (the client's Gson reads the markup type by its name). */
    private static JsonObject vastBid(String vastXml) {
        JsonObject bid = new JsonObject();
        bid.addProperty("adm", vastXml);
        bid.addProperty("mtype", "VIDEO");
        return bid;
    }

    /** While set, bid responses carry an id other than their request's (a faulty server). */
    private boolean answerOtherIds;

    /** While set, bid responses carry an id other than their request's. */
    public synchronized void answerOtherIds(boolean other) {
        answerOtherIds = other;
    }

    /**
     * The answer to a bid request: a bid for each impression (a slot) that has an ad, under the
     * request's id; null ("no bid") when none has.
     */
    private JsonObject bidResponse(JsonObject request) {
        JsonArray found = new JsonArray();
        for (JsonElement imp : request.getAsJsonArray("imp")) {
            String slot = imp.getAsJsonObject().get("id").getAsString();
            asked.add(slot);
            JsonObject ad = bids.get(slot);
            if (ad != null) {
                JsonObject bid = ad.deepCopy();
                bid.addProperty("id", slot + "-" + asked.size());
                bid.addProperty("impId", slot);
                bid.addProperty("price", 1.0);
                found.add(bid);
            }
        }
        if (found.size() == 0) {
            return null;
        }
        JsonObject seatBid = new JsonObject();
        seatBid.add("bids", found);
        JsonArray seatBids = new JsonArray();
        seatBids.add(seatBid);
        JsonObject response = new JsonObject();
        response.addProperty("responseId", request.get("id").getAsString() + (answerOtherIds ? "-other" : ""));
        response.add("seatBids", seatBids);
        response.addProperty("currency", "RUB");
        return response;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        JsonObject bid = null;
        int status = 200;
        synchronized (this) {
            if ("POST".equals(exchange.getRequestMethod())) {
                bid = bidResponse(JsonParser.parseString(new String(
                        exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
                status = bid == null ? 204 : 200;
            } else if (path.startsWith("/track/")) {
                tracked.add(path.substring("/track/".length()) + "?" + query);
            } else if (!path.startsWith("/media/")) {
                status = 404;
            }
        }
        byte[] body = bid == null ? new byte[0] : bid.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", bid == null ? "application/octet-stream" : "application/json");
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, status == 204 || body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // The ad network's event tracker (TechTracker's events, an ad's impression AD_IMP among them, when
    // a test points "sklad.tracking.url" at url() + "event"): each event is recorded; an impression of
    // a slot a test names is held unanswered past the tracker's timeout once, on a thread of its own.

    /** The tracker's events received and answered, in order. */
    private final List<JsonObject> events = new ArrayList<>();
    /** The events held unanswered, in order. */
    private final List<JsonObject> held = new ArrayList<>();
    /** The slot whose next impression is held, and for how long in milliseconds. */
    private String holdSlot;
    private long holdMillis;
    private boolean holding;

    /** The next impression of the slot is answered only after millis, when the tracker has given up on it. */
    public synchronized void holdImpression(String slot, long millis) {
        holdSlot = slot;
        holdMillis = millis;
    }

    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    public synchronized List<JsonObject> held() {
        return new ArrayList<>(held);
    }

    /** Whether an event is being held. */
    public synchronized boolean holding() {
        return holding;
    }

    private void event(HttpExchange exchange) throws IOException {
        JsonObject event = JsonParser.parseString(
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        long hold = 0;
        synchronized (this) {
            JsonObject impression = event.getAsJsonObject("ad_imp");
            if (impression != null && impression.get("placementId").getAsString().equals(holdSlot)) {
                hold = holdMillis;
                holdSlot = null;
                holding = true;
                held.add(event);
            } else {
                events.add(event);
            }
        }
        if (hold == 0) {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        long millis = hold;
        new Thread(() -> {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.close();
            synchronized (this) {
                holding = false;
            }
        }, "ad stand-in hold").start();
    }
}
