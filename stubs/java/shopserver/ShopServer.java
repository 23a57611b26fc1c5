// Stand-in for the shop's server (https://api.shop.example), which can't be reached here: a small
// HTTP server on 127.0.0.1 that answers the endpoints the app's jobs call, from its own state and
// the seed data in stubs/shop-seed.json. Tests and the README's start command run it; the app
// reaches it through the "sklad.api.url" setting (see app.api2.ApiFactory).
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class ShopServer {

    /** Code of a wrong or expired confirmation code, answered with HTTP 400. */
    public static final int WRONG_CODE = 63006;

    private final HttpServer server;
    private final JsonObject seed;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /** phone -> confirmation code sent to it (as an SMS would be). */
    private final Map<Long, String> codes = new HashMap<>();
    /** phone -> check string handed out with its code. */
    private final Map<Long, String> checkStrings = new HashMap<>();
    /** session token -> phone. */
    private final Map<String, Long> sessions = new HashMap<>();

    private ShopServer(JsonObject seed) throws IOException {
        this.seed = seed;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free port of 127.0.0.1 with the seed data file. */
    public static ShopServer start() throws IOException {
        Path seedFile = Paths.get(System.getProperty("shop.seed", "stubs/shop-seed.json"));
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            ShopServer shop = new ShopServer(JsonParser.parseReader(reader).getAsJsonObject());
            shop.server.start();
            return shop;
        }
    }

    /** The base URL to hand to the app as the "sklad.api.url" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The confirmation code last sent to the phone, or null. */
    public synchronized String codeSentTo(long phone) {
        return codes.get(phone);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            JsonElement answer;
            synchronized (this) {
                answer = route(method, path, query, exchange);
            }
            if (answer == null) {
                send(exchange, 404, error(0, "Not found: " + method + " " + path));
            } else {
                send(exchange, 200, answer);
            }
        } catch (HttpError e) {
            send(exchange, e.status, error(e.code, e.getMessage()));
        }
    }

    private JsonElement route(String method, String path, Map<String, String> query, HttpExchange exchange)
            throws IOException {
        switch (method + " " + path) {
            case "GET params":
                return seed.get("settings");
            case "GET gis/cities":
                return cities(query.get("name"));
            case "GET gis/cities/byCoords":
                return nearestCity(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")));
            case "POST me/sessions":
                return session(body(exchange));
            case "GET me":
                return profile(exchange);
            default:
                return null;
        }
    }

    private JsonArray cities(String name) {
        JsonArray found = new JsonArray();
        String wanted = name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
        for (JsonElement city : seed.getAsJsonArray("cities")) {
            String cityName = city.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT);
            if (cityName.contains(wanted)) {
                found.add(city);
            }
        }
        return found;
    }

    private JsonElement nearestCity(double lat, double lon) {
        JsonElement nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement city : seed.getAsJsonArray("cities")) {
            JsonArray coords = city.getAsJsonObject().getAsJsonArray("coords");
            double dLat = coords.get(0).getAsDouble() - lat;
            double dLon = (coords.get(1).getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < best) {
                best = distance;
                nearest = city;
            }
        }
        return nearest;
    }

    /**
     * With a phone only, sends a new code to it; with the phone, the code and the check string,
     * checks the code and opens a session.
     */
    private JsonObject session(JsonObject request) {
        long phone = request.get("phone").getAsLong();
        JsonObject answer = new JsonObject();
        if (!request.has("code") || request.get("code").isJsonNull()) {
            String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
            String checkString = UUID.randomUUID().toString();
            codes.put(phone, code);
            checkStrings.put(phone, checkString);
            answer.addProperty("ok", true);
            answer.addProperty("type", "sms");
            answer.addProperty("checkString", checkString);
            answer.addProperty("timeout", seed.get("codeTimeoutSeconds").getAsLong());
            return answer;
        }
        String code = request.get("code").getAsString();
        String checkString = request.has("checkString") && !request.get("checkString").isJsonNull()
                ? request.get("checkString").getAsString() : null;
        if (!code.equals(codes.get(phone)) || (checkString != null && !checkString.equals(checkStrings.get(phone)))) {
            throw new HttpError(400, WRONG_CODE, "Неверный код");
        }
        codes.remove(phone);
        String token = UUID.randomUUID().toString();
        sessions.put(token, phone);
        answer.addProperty("ok", true);
        answer.addProperty("token", token);
        return answer;
    }

    private JsonObject profile(HttpExchange exchange) {
        Long phone = sessions.get(exchange.getRequestHeaders().getFirst("X-Token"));
        if (phone == null) {
            throw new HttpError(401, 0, "Unauthorized");
        }
        JsonObject profile = seed.getAsJsonObject("profile").deepCopy();
        profile.addProperty("phone", String.valueOf(phone));
        return profile;
    }

    private JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                values.put(key, value);
            }
        }
        return values;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        if (code != 0) {
            error.addProperty("code", code);
        }
        error.addProperty("message", message);
        return error;
    }

    private void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class HttpError extends RuntimeException {
        final int status;
        final int code;

        HttpError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }
}
