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
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class ShopServer {

    /** Code of a wrong confirmation code, answered with HTTP 400. */
    public static final int WRONG_CODE = 23008;
    /** Code of the wrong code that used up the attempts; the code is dropped. */
    public static final int ATTEMPTS_OVER = 23015;
    /** Code of a new code asked for before the last one's timeout ran out. */
    public static final int TOO_EARLY = 23006;
    /** Code of a phone that may not sign in. */
    public static final int BLOCKED = 23005;

    private final HttpServer server;
    private final JsonObject seed;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /** phone -> confirmation code sent to it (as an SMS would be). */
    private final Map<Long, String> codes = new HashMap<>();
    /** phone -> when its last code was sent, in milliseconds. */
    private final Map<Long, Long> sentAt = new HashMap<>();
    /** phone -> wrong codes entered for its current code. */
    private final Map<Long, Integer> wrongAttempts = new HashMap<>();
    /** phone -> check string handed out with its code. */
    private final Map<Long, String> checkStrings = new HashMap<>();
    /** session token -> phone. */
    private final Map<String, Long> sessions = new HashMap<>();
    /** phone -> product id -> count in that user's basket. */
    private final Map<Long, Map<Long, Integer>> baskets = new HashMap<>();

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
                System.err.println("shop stand-in: no endpoint for " + method + " " + path);
                send(exchange, 404, error(0, "Not found: " + method + " " + path));
            } else {
                send(exchange, 200, answer);
            }
        } catch (HttpError e) {
            JsonObject error = error(e.code, e.getMessage());
            if (e.context.size() > 0) {
                error.add("context", e.context);
            }
            send(exchange, e.status, error);
        }
    }

    private JsonElement route(String method, String path, Map<String, String> query, HttpExchange exchange)
            throws IOException {
        switch (method + " " + path) {
            // the discount screen (DiscountFragment): its product groups and the partners' actions
            case "GET catalog/ID,name,images,media,price,bonuses,sticker,discountTemplate,averageRating,reviewsNumber,"
                    + "discountDescription,allowDelivery,allowOnlinePayment,nds,cardProjects,limitWithCard,limitWithoutCard,"
                    + "isInStock,isSiteSellRemains,isAvailable,isRecipe@products":
                // The groups come as one bare query name, groups="a"|"b".
                String discountGroups = query.keySet().stream().filter(key -> key.startsWith("groups=")).findFirst().orElse("=");
                return productsOfGroups(discountGroups.substring(discountGroups.indexOf('=') + 1));
            case "GET pharmacies/stock/cross/list":
                return seed.get("partnerActions");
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
            case "GET basket":
                return basket(user(exchange));
            case "PATCH basket":
                return updateBasket(user(exchange), JsonParser.parseString(text(exchange)).getAsJsonArray());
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
        for (JsonElement blocked : seed.getAsJsonArray("blockedPhones")) {
            if (blocked.getAsLong() == phone) {
                throw new HttpError(403, BLOCKED, "Вход с этого номера заблокирован");
            }
        }
        if (!request.has("code") || request.get("code").isJsonNull()) {
            long timeout = seed.get("codeTimeoutSeconds").getAsLong();
            Long last = sentAt.get(phone);
            long waited = last == null ? Long.MAX_VALUE : (System.currentTimeMillis() - last) / 1000;
            if (waited < timeout) {
                HttpError tooEarly = new HttpError(400, TOO_EARLY, "Новый код можно запросить позже");
                tooEarly.context.addProperty("seconds", timeout - waited);
                throw tooEarly;
            }
            sentAt.put(phone, System.currentTimeMillis());
            wrongAttempts.remove(phone);
            String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
            String checkString = UUID.randomUUID().toString();
            codes.put(phone, code);
            checkStrings.put(phone, checkString);
            answer.addProperty("ok", true);
            answer.addProperty("type", "sms");
            answer.addProperty("checkString", checkString);
            answer.addProperty("timeout", timeout);
            return answer;
        }
        String code = request.get("code").getAsString();
        String checkString = request.has("checkString") && !request.get("checkString").isJsonNull()
                ? request.get("checkString").getAsString() : null;
        if (!code.equals(codes.get(phone)) || (checkString != null && !checkString.equals(checkStrings.get(phone)))) {
            int attempts = wrongAttempts.merge(phone, 1, Integer::sum);
            if (attempts >= seed.get("codeAttempts").getAsInt()) {
                codes.remove(phone);
                throw new HttpError(400, ATTEMPTS_OVER, "Попытки ввода кода закончились");
            }
            throw new HttpError(400, WRONG_CODE, "Неверный код");
        }
        codes.remove(phone);
        String token = UUID.randomUUID().toString();
        sessions.put(token, phone);
        answer.addProperty("ok", true);
        answer.addProperty("token", token);
        return answer;
    }

    /** The phone of the session the request carries; 401 without one. */
    private long user(HttpExchange exchange) {
        Long phone = sessions.get(exchange.getRequestHeaders().getFirst("X-Token"));
        if (phone == null) {
            throw new HttpError(401, 0, "Unauthorized");
        }
        return phone;
    }

    private JsonObject product(long id) {
        for (JsonElement product : seed.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("ID").getAsLong() == id) {
                return product.getAsJsonObject();
            }
        }
        throw new HttpError(400, 0, "No product " + id);
    }

    /** The user's basket as basket items: the product's card with productID and count. */
    private JsonArray basket(long phone) {
        JsonArray items = new JsonArray();
        for (Map.Entry<Long, Integer> entry : baskets.computeIfAbsent(phone, p -> new LinkedHashMap<>()).entrySet()) {
            JsonObject item = product(entry.getKey()).deepCopy();
            item.remove("ID");
            item.addProperty("productID", entry.getKey());
            item.addProperty("count", entry.getValue());
            items.add(item);
        }
        return items;
    }

    /** Sets the count of each product sent; a count of 0 removes it. */
    private JsonArray updateBasket(long phone, JsonArray changes) {
        Map<Long, Integer> basket = baskets.computeIfAbsent(phone, p -> new LinkedHashMap<>());
        for (JsonElement change : changes) {
            long id = change.getAsJsonObject().get("productID").getAsLong();
            int count = change.getAsJsonObject().get("count").getAsInt();
            product(id);
            if (count > 0) {
                basket.put(id, count);
            } else {
                basket.remove(id);
            }
        }
        return basket(phone);
    }

    /** The products of any of the groups, given as "a"|"b" (the discount screen's lists). */
    private JsonArray productsOfGroups(String groups) {
        JsonArray found = new JsonArray();
        java.util.List<String> wanted = java.util.Arrays.asList(groups.replace("\"", "").split("\\|"));
        for (JsonElement product : seed.getAsJsonArray("products")) {
            for (JsonElement group : product.getAsJsonObject().getAsJsonArray("groups")) {
                if (wanted.contains(group.getAsString())) {
                    found.add(product);
                    break;
                }
            }
        }
        return found;
    }

    private JsonObject profile(HttpExchange exchange) {
        long phone = user(exchange);
        JsonObject profile = seed.getAsJsonObject("profile").deepCopy();
        profile.addProperty("phone", String.valueOf(phone));
        return profile;
    }

    private JsonObject body(HttpExchange exchange) throws IOException {
        String text = text(exchange);
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private String text(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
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
        final JsonObject context = new JsonObject();

        HttpError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }
}
