// Stand-in for the shop's server (https://api.shop.example), which can't be reached here: a small
// HTTP server on 127.0.0.1 that answers the endpoints the app's jobs call, from its own state and
// the seed data in stubs/shop-seed.json. Tests and the README's start command run it; the app
// reaches it through the "sklad.api.url" setting (see app.api2.ApiFactory).
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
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
    /** Code of a promo code refused (unknown, or none to remove); the app shows its message. */
    public static final int PROMO_REFUSED = 63006;

    private final HttpServer server;
    /** The port the app talks to: each request line is passed on to the server (see relay). */
    private final ServerSocket front;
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
    /** Phones that called the confirmation number since their last login by inbound call began. */
    private final Set<Long> inboundCalls = new java.util.HashSet<>();
    /** session token -> phone. */
    private final Map<String, Long> sessions = new HashMap<>();
    /** phone -> product id -> count in that user's basket. */
    private final Map<Long, Map<Long, Integer>> baskets = new HashMap<>();
    /** phone -> ids of that user's favorite products. */
    private final Map<Long, Set<Long>> favorites = new HashMap<>();
    /** Each user's orders and purchases, kept once the user first asks for them. */
    private final Map<Long, JsonArray> orders = new HashMap<>();
    private boolean newUsersWithoutOrders;
    /** phone -> the offline loyalty codes handed out to that user. */
    private final Map<Long, JsonArray> offlineCodes = new HashMap<>();
    /** phone -> that user's answer to the rate request (true: went to rate the app). */
    private final Map<Long, Boolean> appReviews = new HashMap<>();
    /** The search events the app reported (typed text, barcode, the product picked), in order. */
    private final List<JsonObject> searchEvents = new java.util.ArrayList<>();
    /** The events the tracker posted to the analytics stand-in, in order. */
    private final List<JsonObject> trackedEvents = new java.util.ArrayList<>();
    /** The product card's reviews per product, the seed's first, then those the users send. */
    private final Map<Long, JsonArray> reviews = new HashMap<>();
    /** The cities whose couriers have no free slot (for a test). */
    private final Set<Long> bookedCities = new java.util.HashSet<>();
    /** phone -> the promo code that user applied (one at a time). */
    private final Map<Long, String> promoCodes = new HashMap<>();
    /** phone -> that user's profile (GET me) as the profile screen edits it. */
    private final Map<Long, JsonObject> profiles = new HashMap<>();
    /** phone -> that user's notifications, the seed's first, then the pushes sent to the user. */
    private final Map<Long, JsonArray> notifications = new HashMap<>();
    /** phone -> the push token the app registered for that user. */
    private final Map<Long, String> pushTokens = new HashMap<>();
    /** The stock a test took out (setInStock), per product ID. */
    private final Map<String, JsonElement> soldOut = new HashMap<>();

    private ShopServer(JsonObject seed) throws IOException {
        this.seed = seed;
        addProductCardDetails();
        addPropertyValues();
        for (JsonElement product : seed.getAsJsonArray("products")) {
            countReviews(product.getAsJsonObject().get("ID").getAsLong());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.createContext("/bank/", this::bankPage);
        server.createContext("/bank/card", this::bankCardPage);
        front = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    /** Starts a server on a free port of 127.0.0.1 with the seed data file. */
    public static ShopServer start() throws IOException {
        Path seedFile = Paths.get(System.getProperty("shop.seed", "stubs/shop-seed.json"));
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            ShopServer shop = new ShopServer(JsonParser.parseReader(reader).getAsJsonObject());
            shop.server.start();
            Thread door = new Thread(shop::acceptConnections, "shop stand-in front");
            door.setDaemon(true);
            door.start();
            return shop;
        }
    }

    /** The base URL to hand to the app as the "sklad.api.url" setting. */
    public String url() {
        return "http://127.0.0.1:" + front.getLocalPort() + "/";
    }

    /** The confirmation code last sent to the phone, or null. */
    public synchronized String codeSentTo(long phone) {
        return codes.get(phone);
    }

    /**
     * The telephone network's part of a login by inbound call: the phone called the dialed number.
     * A call to the seed's confirmationPhone lets that phone's login be confirmed without a code.
     */
    public synchronized void phoneCalled(long phone, String dialed) {
        if (dialed.replaceAll("\\D", "").equals(seed.get("confirmationPhone").getAsString())) {
            inboundCalls.add(phone);
        }
    }

    /** The reviews the product card lists for the product, the seed's and the new ones. */
    public synchronized int reviewCountOf(long productId) {
        return reviewsOf(productId).size();
    }

    /** Whether some user has the product among the favorites. */
    public synchronized boolean isFavoriteOfSomeone(long productId) {
        return favorites.values().stream().anyMatch(ids -> ids.contains(productId));
    }

    /** How many of the product some user has in the basket (the largest count). */
    public synchronized int inSomeBasket(long productId) {
        return baskets.values().stream().mapToInt(basket -> basket.getOrDefault(productId, 0)).max().orElse(0);
    }

    public synchronized Boolean appReviewOf(long phone) {
        return appReviews.get(phone);
    }

    /** The user's profile as the server keeps it (GET me), and whether the user has a session. */
    public synchronized JsonObject profileOf(long phone) {
        return profile(phone);
    }

    public synchronized boolean hasSession(long phone) {
        return sessions.containsValue(phone);
    }

    /**
     * Sends a push to the user of the session: the notification is stored unread among the user's
     * notifications, and the message's data (server_id, title, body, type, value) is returned, as
     * the push service would hand it to the app.
     */
    public synchronized Map<String, String> sendPush(String session, String title, String body, String type, String value) {
        JsonArray list = notificationsOf(sessions.get(session));
        long id = 9001;
        for (JsonElement notification : list) {
            id = Math.max(id, notification.getAsJsonObject().get("ID").getAsLong() + 1);
        }
        JsonObject notification = new JsonObject();
        notification.addProperty("ID", id);
        notification.addProperty("sendTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
        notification.addProperty("title", title);
        notification.addProperty("body", body);
        notification.addProperty("type", type);
        notification.addProperty("value", value);
        notification.addProperty("read", false);
        list.add(notification);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("server_id", String.valueOf(id));
        data.put("title", title);
        data.put("body", body);
        data.put("type", type);
        data.put("value", value);
        return data;
    }

    /** The notifications of the session's user not read yet. */
    public synchronized int unreadNotificationsOf(String session) {
        return unreadNotifications(sessions.get(session));
    }

    private int unreadNotifications(long phone) {
        int unread = 0;
        for (JsonElement notification : notificationsOf(phone)) {
            unread += notification.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1;
        }
        return unread;
    }

    /** The push token registered for the session's user, or null. */
    public synchronized String pushTokenOf(String session) {
        return pushTokens.get(sessions.get(session));
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException e) {
            System.err.println("shop stand-in: " + e);
        }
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
            System.err.println("shop stand-in: " + e.status + " " + e.getMessage() + " for " + exchange.getRequestMethod()
                    + " " + exchange.getRequestURI().getPath());
            JsonObject error = error(e.code, e.getMessage());
            if (e.context.size() > 0) {
                error.add("context", e.context);
            }
            send(exchange, e.status, error);
        } catch (RuntimeException e) {
            System.err.println("shop stand-in: failed on " + exchange.getRequestURI());
            e.printStackTrace();
            send(exchange, 500, error(0, String.valueOf(e)));
        }
    }

    private JsonElement route(String method, String path, Map<String, String> query, HttpExchange exchange)
            throws IOException {
        switch (method + " " + path) {
            // the discount screen (DiscountFragment): its product groups and the partners' actions
            case "GET catalog/ID,name,images,media,price,bonuses,sticker,discountTemplate,averageRating,reviewsNumber,"
                    + "discountDescription,allowDelivery,allowOnlinePayment,nds,cardProjects,limitWithCard,limitWithoutCard,"
                    + "isInStock,isSiteSellRemains,isAvailable,isRecipe@products":
                String raw = exchange.getRequestURI().getRawQuery();
                return raw != null && raw.replace("%3D", "=").startsWith("cityID=") ? catalogProducts(raw)
                        : ofType(groupProducts(query.get("groups"), query.get("isAvailable")), query.get("typeIDs"));
            case "GET pharmacies/stock/cross/list":
                return seed.get("partnerActions");
            case "GET params":
                return seed.get("settings");
            case "GET gis/cities":
                return query.containsKey("ID") ? byField(seed.getAsJsonArray("cities"), "ID", query.get("ID"))
                        : cities(query.get("name"));
            case "GET gis/cities/byCoords":
                return nearestCity(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")));
            case "POST me/sessions":
                return session(body(exchange));
            case "GET me":
                return profile(exchange);
            // the basket screen
            case "POST basket/processing":
                return basketProcessing(body(exchange), exchange);
            case "GET catalog/ID,name,images,price,bonuses,sticker,discountDescription,allowDelivery,allowOnlinePayment,nds,"
                    + "cardProjects,limitWithCard,limitWithoutCard,isInStock,isSiteSellRemains,isAvailable,isRecipe@products":
                return productsByIds(query.get("ID"));
            case "GET catalog/ID,name,images,media,price,bonuses,sticker,discountTemplate,averageRating,reviewsNumber,"
                    + "discountDescription,allowDelivery,allowOnlinePayment,nds,cardProjects,limitWithCard,limitWithoutCard,"
                    + "isInStock,isSiteSellRemains,isAvailable,isRecipe@products/additional":
                return products(seed.getAsJsonArray("additionalProductIDs"));
            case "GET basket":
                return basket(user(exchange));
            case "PATCH basket":
                return updateBasket(user(exchange), JsonParser.parseString(text(exchange)).getAsJsonArray());
            // the main shell and the home screen
            case "GET banners":
                return seed.getAsJsonObject("banners").get(query.get("position").replace("\"", ""));
            case "GET catalog/products/" + PRODUCT_FIELDS + "@random":
                return groupProducts(query.get("groups"), query.get("isAvailable"));
            case "GET catalog/products":
                return productsByIds(query.get("ID"));
            case "GET sales":
                return withPaymentPages(sales(user(exchange), query), user(exchange), exchange);
            case "GET orders/statusGroups":
                return seed.get("orderStatusGroups");
            case "GET ID@favorites":
                return favorites(user(exchange));
            case "PATCH ID@favorites":
                Set<Long> favorite = favorites.computeIfAbsent(user(exchange), p -> new LinkedHashSet<>());
                favorite.clear();
                for (JsonElement id : JsonParser.parseString(text(exchange)).getAsJsonArray()) {
                    favorite.add(product(id.getAsLong()).get("ID").getAsLong());
                }
                return favorites(user(exchange));
            case "GET notifications":
                return notificationsAnswer(user(exchange));
            case "GET me/coupon":
                return couponHolders.contains(user(exchange)) ? seed.get("activeCoupon") : seed.get("coupon");
            case "GET ad":
                return JsonNull.INSTANCE;
            // Catalog tab (CategoriesFragment): the catalog's top level, the product types.
            case "GET catalog/types":
                return seed.get("types");
            // loyalty card screen (LoyalCardFragment): the card, its online QR code and the offline codes
            case "GET loyalCard@me":
                return loyalCard(user(exchange));
            case "GET me/qr/online":
                return qrCode(user(exchange));
            case "GET me/qr/offline":
                return offlineQrCodes(user(exchange));
            // rate request dialog (RateRequestDialog): the user's answer is kept
            case "POST me/appReview":
                appReviews.put(user(exchange), body(exchange).get("reviewAccepted").getAsBoolean());
                return new JsonObject();
            // search screen (SearchProductsFragment) and its search bar: suggestions, typed text and a
            // scanned barcode, each answered from the seed products
            case "GET ID,name,images,price,bonuses,sticker,averageRating,reviewsNumber,sticker,discountDescription,"
                    + "discountDescription,allowDelivery,deliveryRuleID,allowOnlinePayment,nds,cardProjects,limitWithCard,"
                    + "limitWithoutCard,isInStock,isSiteSellRemains,isAvailable,isRecipe@search":
                return suggestions(query);
            case "GET ID,name,images,price,bonuses,sticker,sticker,discountTemplate,averageRating,reviewsNumber,"
                    + "discountDescription,discountDescription,allowDelivery,deliveryRuleID,allowOnlinePayment,nds,cardProjects,"
                    + "limitWithCard,limitWithoutCard,isInStock,isSiteSellRemains,isAvailable,isRecipe@search":
                return inGroups(search(query.get("q")), query.get("groups"));
            case "GET ID,name,images,price,sticker,discountDescription,cardProjects,allowDelivery,allowOnlinePayment,bonuses,"
                    + "limitWithCard,limitWithoutCard,isInStock,isSiteSellRemains,isOrderRcNoRc,isAvailable,isRecipe,"
                    + "discountTemplate,categoryID,deliveryRuleID@search":
                return search(query.get("q"));
            case "POST search/events":
                searchEvents.add(body(exchange));
                return new JsonObject();
            // product card (ProductFragment, ProductDescriptionFragment, ProductRatingsFragment,
            // CreateProductReviewFragment, PromoSetAllFragment): term prices, description, reviews and
            // their total, a new review, the promo sets and the pharmacies that have the products
            case "POST catalog/products/price":
                return termPrices(body(exchange));
            case "GET catalog/products/description":
                return descriptions(Long.parseLong(query.get("productID")));
            case "GET catalog/products/reviews":
                return reviewsOf(Long.parseLong(query.get("productID")));
            case "GET catalog/products/reviews/total":
                return reviewsTotal(Long.parseLong(query.get("ID")));
            case "POST catalog/products/reviews":
                return addReview(user(exchange), body(exchange));
            case "GET catalog/products/discount/kit":
                return promoSets(Long.parseLong(query.get("productID")), query.get("limit"));
            case "POST pharmacies/order":
                return pharmaciesWithStock(body(exchange));
            // catalog tree and filters (SubCategoryFragment, ListProductByCategoryFragment, FiltersFragment,
            // FilterValuesFragment): sub-types of a type, categories, a filter's prices and attribute values
            case "GET catalog/subtypes":
                return query.containsKey("ID") ? byField(seed.getAsJsonArray("subtypes"), "ID", query.get("ID"))
                        : byField(seed.getAsJsonArray("subtypes"), "typeID", query.get("typeIDs"));
            case "GET catalog/categories":
                return query.containsKey("ID") ? byField(seed.getAsJsonArray("categories"), "ID", query.get("ID"))
                        : seed.get("categories");
            case "GET catalog/products/summary":
                return filterSummary(query);
            case "GET catalog/products/propertyTypes":
                return propertyTypes();
            case "GET catalog/products/" + PRODUCT_FIELDS + "@withCategory":
                return sameCategory(product(Long.parseLong(query.get("productID"))));
            // basket screen (BasketFragment): the promo code applied and removed
            case "PATCH me/promocode":
                return applyPromoCode(user(exchange), body(exchange).get("promoCode").getAsString());
            case "DELETE me/promocode":
                String removed = promoCodes.remove(user(exchange));
                if (removed == null) {
                    throw new HttpError(400, PROMO_REFUSED, "Промокод не применён");
                }
                return message("Промокод " + removed + " удалён");
            // order history (PurchaseHistoryFragment) and an order's screen (PurchaseFragment): the user's
            // orders (GET sales above) and their cancelling
            case "PATCH orders":
                return cancelOrder(user(exchange), Long.parseLong(query.get("ID")));
            // checkout, step one (screen_select_production_method)
            case "GET pharmacies/order/legend":
                return seed.get("orderLegend");
            // checkout, step two and the order (screen_create_order_step_2, screen_order_success): the order
            // made from the user's basket
            case "POST orders":
                JsonObject ordered = body(exchange);
                if (ordered.has("services")) {
                    return periodOrder(user(exchange), ordered, exchange);
                }
                return ordered.has("isBinding") ? cardPaymentPage(user(exchange), exchange)
                        : createOrder(user(exchange), ordered, exchange);
            // an order's screen (PurchaseFragment) and the online payment (PayActivity): the banks of the
            // QR payment, whether an order is paid, online or by QR (the bank's page is bankPage)
            case "GET orders/pay-operations/banks":
                return seed.get("qrBanks");
            case "GET isPaid@orders":
                return paidState(user(exchange), Long.parseLong(query.get("ID")), "isPaid");
            case "GET QRSberPaid@orders":
                return paidState(user(exchange), Long.parseLong(query.get("ID")), "QRSberPaid");
            // checkout's replacements (ReplacementFragment, loaded by the pickup step): what the chosen
            // pharmacy lacks, each with a product of the seed's replacements that it holds
            case "POST basket/replacements":
                user(exchange);
                return replacements(body(exchange));
            // profile screen (ProfileEditFragment): the birthday, the e-mail and the two agreements saved
            // in the user's profile (GET me above), logout and the profile deleted
            case "PATCH me":
                return updateBirthday(user(exchange), multipartPart(exchange, "profile"));
            case "PATCH me/email":
                return updateEmail(user(exchange), body(exchange).get("email").getAsString());
            case "PATCH me/electronicCheckAgree":
                return updateAgreement(user(exchange), "isElectronicCheckAgree", body(exchange));
            case "PATCH me/subscribeAgree":
                return updateAgreement(user(exchange), "isSubscribeAgree", body(exchange));
            case "DELETE me/sessions":
                user(exchange);
                sessions.remove(exchange.getRequestHeaders().getFirst("X-Token"));
                return new JsonObject();
            case "DELETE users":
                return deleteUser(user(exchange));
            // checkout, step one: pickup (the pharmacies above), delivery (screen_select_delivery_address: the
            // delivery check, the days and their slots) and its confirmation (screen_delivery_confirm_order:
            // the pharmacy the check chose); the MapKit stand-in's suggest and search (geo/...)
            case "POST pharmacies/nearest":
                return deliveryCheck(Long.parseLong(query.get("cityID")), Double.parseDouble(query.get("lat")),
                        Double.parseDouble(query.get("lon")), JsonParser.parseString(text(exchange)).getAsJsonArray());
            case "GET deliveryTimeslot":
                return deliveryDays(query.get("cityID"));
            case "POST pharmacies/address":
                return pharmaciesAt(body(exchange));
            case "GET geo/suggest":
            case "GET geo/search":
                return addresses(query);
            // bank cards screen (BankCardsFragment): the user's cards, one made the default, one removed;
            // a new card's payment page (POST orders with isBinding above) is at bankCardPage
            case "GET bindings":
                return bindings(user(exchange));
            case "PATCH bindings":
                return makeDefaultCard(user(exchange), body(exchange).get("ID").getAsLong());
            case "DELETE bindings":
                return removeCard(user(exchange), Long.parseLong(query.get("ID")));
            // loyalty programme (LoyaltyProgramFragment) and its more-info screen (InfoLoyaltyProgramMoreFragment):
            // the periods and their prices, the programme's questions (faq?categoryName="loyal-additional")
            case "GET periods":
                return periods(query.get("isSubscribe"));
            case "GET faq":
                return faq(query.get("categoryName"));
            // subscription screens (SubscriptionFragment, SubscribeFragment, PayPeriodFragment): the periods and
            // their prices (above), the user's subscription taken up, cancelled, and a period's order paid
            // at the stand-in bank (bankPage); the user's cards (bindings above) pay the subscription
            case "GET subscribe":
                return subscriptionsOf(user(exchange));
            case "POST subscribe":
                return subscribe(user(exchange), body(exchange));
            case "PUT subscribe":
                return editSubscription(user(exchange), body(exchange));
            case "DELETE subscribe":
                return cancelSubscription(user(exchange), Long.parseLong(query.get("ID")));
            // notifications screen (NotificationFragment) and push messages (AprilMessagingService): each
            // user's notifications from the seed and the pushes sent, marked read (PATCH), and the
            // push token the app registers (the "sklad.push.url" setting points it here)
            case "PATCH notifications":
                return markNotificationsRead(user(exchange), body(exchange));
            case "POST device":
                return registerPushToken(body(exchange));
            // pharmacies from the drawer (PharmaciesFragment: POST pharmacies/address above gives a city's
            // pharmacies) and a seller's information (SellerInformationFragment): the legal entities that
            // the pharmacies name, and POST pharmacies/address gives an entity's pharmacies (firmID)
            case "GET companies":
                return companies(query.get("ID"));
            // discount pages (CategoryDiscountFragment's tiles: the group's products of a type, above; the coupon
            // screen: the user's coupon, above; the partner action screen, PartnerActionFragment): an action and
            // its promo code for a signed-in user
            case "GET pharmacies/stock/partner":
                return partnerAction(Long.parseLong(query.get("id")));
            case "GET pharmacies/stock/cross/promocode":
                user(exchange);
                return promoCodeOf(partnerAction(Long.parseLong(query.get("ID"))));
            // help and info pages (QAFragment, FeedbackFragment, LegalInfoFragment, DistanceSaleFragment): the help
            // questions (the legal texts and distance sale questions come through GET faq above), the sellers,
            // a feedback message kept
            case "GET ID,question,answer@faq":
                return faq(query.get("categoryName"));
            case "POST feedback":
                return feedback(body(exchange));
            // gift screens (ZaltaLioFragment, CalleTecFragment, GiftFaqFragment, GiftPeriodSuccessFragment): the
            // phone checked, the subscription and periods that can be given to it, the gifts the user sent; the
            // gift's questions are GET faq above, a subscription given is POST subscribe with a targetPhone (the
            // card charged by the stand-in bank), a period given is POST orders with a targetPhone (bankPage)
            case "GET gift/validate":
                return validateGift(user(exchange), Long.parseLong(query.get("phone")));
            case "GET gift/available":
                user(exchange);
                return availableGift(Long.parseLong(query.get("phone")));
            case "GET gift/presented":
                return giftsOf(user(exchange));
            // usage and tech tracking (TechTracker's events: screens, search, basket, ad impressions; the ad
            // SDK's usage report): the analytics stand-in at "sklad.tracking.url" records each event it gets
            case "POST tracking/event":
                trackedEvents.add(body(exchange));
                return new JsonObject();
            default:
                return null;
        }
    }

    /** The field list the app's product list requests name in their path. */
    private static final String PRODUCT_FIELDS = "ID,name,images,media,price,bonuses,sticker,discountTemplate,averageRating,"
            + "reviewsNumber,discountDescription,allowDelivery,allowOnlinePayment,nds,cardProjects,limitWithCard,"
            + "limitWithoutCard,isInStock,isSiteSellRemains,isAvailable,isRecipe";

    /**
     * The products of any of the groups, given as "a"|"b", at most as many as "true[:N]" asks
     * for (all of them without a count).
     */
    private JsonArray groupProducts(String groups, String available) {
        JsonArray found = new JsonArray();
        List<String> wanted = Arrays.asList(groups.replace("\"", "").split("\\|"));
        String count = available == null ? "" : available.replaceAll("\\D", "");
        int limit = count.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(count);
        for (JsonElement product : seed.getAsJsonArray("products")) {
            for (JsonElement group : product.getAsJsonObject().getAsJsonArray("groups")) {
                if (wanted.contains(group.getAsString()) && found.size() < limit) {
                    found.add(product);
                    break;
                }
            }
        }
        return found;
    }

    /** The products with the ids given as {1,2,3} or a|b, in that order; none without ids. */
    private JsonArray productsByIds(String ids) {
        JsonArray idList = new JsonArray();
        for (String id : ids == null ? new String[0] : ids.split("[{},|]")) {
            if (!id.trim().isEmpty()) {
                idList.add(Long.parseLong(id.trim()));
            }
        }
        return products(idList);
    }

    /** The user's favorite products as [{"ID": id}, ...]. */
    private JsonArray favorites(long phone) {
        JsonArray found = new JsonArray();
        for (long id : favorites.getOrDefault(phone, new LinkedHashSet<>())) {
            JsonObject item = new JsonObject();
            item.addProperty("ID", id);
            found.add(item);
        }
        return found;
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
     * With a phone only, sends a new code to it: by SMS, or by a call (seed `callPhones`: the code
     * is the caller's digits), or asks for an inbound call (seed `inboundCallPhones`: no code). With
     * the phone, the code and the check string, checks the code and opens a session; with the check
     * string and no code, opens it once the inbound call came (phoneCalled).
     */
    private JsonObject session(JsonObject request) {
        long phone = request.get("phone").getAsLong();
        JsonObject answer = new JsonObject();
        for (JsonElement blocked : seed.getAsJsonArray("blockedPhones")) {
            if (blocked.getAsLong() == phone) {
                throw new HttpError(403, BLOCKED, "Вход с этого номера заблокирован");
            }
        }
        boolean noCode = !request.has("code") || request.get("code").isJsonNull();
        if (noCode && request.has("checkString") && !request.get("checkString").isJsonNull()) {
            if (!inboundCalls.contains(phone) || !request.get("checkString").getAsString().equals(checkStrings.get(phone))) {
                throw new HttpError(400, WRONG_CODE, "Звонок не получен");
            }
            inboundCalls.remove(phone);
            return openSession(phone);
        }
        if (noCode) {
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
            boolean inbound = listed("inboundCallPhones", phone);
            if (inbound) {
                codes.remove(phone);
                inboundCalls.remove(phone);
                answer.addProperty("confirmationPhone", seed.get("confirmationPhone").getAsString());
                answer.addProperty("confirmationTimeout", seed.get("confirmationTimeoutSeconds").getAsLong());
            } else {
                codes.put(phone, code);
            }
            checkStrings.put(phone, checkString);
            answer.addProperty("ok", true);
            answer.addProperty("type", inbound ? "call_by_phone" : listed("callPhones", phone) ? "call_to_phone" : "sms");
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
        return openSession(phone);
    }

    private JsonObject openSession(long phone) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, phone);
        JsonObject answer = new JsonObject();
        answer.addProperty("ok", true);
        answer.addProperty("token", token);
        return answer;
    }

    /** Whether the seed's list of phones holds the phone. */
    private boolean listed(String list, long phone) {
        for (JsonElement listed : seed.getAsJsonArray(list)) {
            if (listed.getAsLong() == phone) {
                return true;
            }
        }
        return false;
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
        for (Map.Entry<Long, Integer> entry : baskets.computeIfAbsent(phone, this::seedBasket).entrySet()) {
            JsonObject item = product(entry.getKey()).deepCopy();
            item.remove("ID");
            item.addProperty("productID", entry.getKey());
            item.addProperty("count", entry.getValue());
            items.add(item);
        }
        return items;
    }

    /** A user's basket before their first change: what the seed holds for the phone, or nothing. */
    private Map<Long, Integer> seedBasket(long phone) {
        Map<Long, Integer> basket = new LinkedHashMap<>();
        JsonObject seeded = seed.getAsJsonObject("baskets").getAsJsonObject(String.valueOf(phone));
        if (seeded != null) {
            for (Map.Entry<String, JsonElement> entry : seeded.entrySet()) {
                basket.put(Long.parseLong(entry.getKey()), entry.getValue().getAsInt());
            }
        }
        return basket;
    }

    /**
     * The app sends its whole basket (its sync merges the local one with the server's first): what
     * is sent becomes the basket, so a product left out, or sent with a count of 0, is removed.
     */
    private JsonArray updateBasket(long phone, JsonArray changes) {
        Map<Long, Integer> basket = baskets.computeIfAbsent(phone, this::seedBasket);
        basket.clear();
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

    private JsonArray products(JsonArray ids) {
        JsonArray found = new JsonArray();
        for (JsonElement id : ids) {
            found.add(product(id.getAsLong()));
        }
        return found;
    }

    /**
     * The basket's prices for the items sent: each item at its card price, less the discount of
     * the promo code that the user (if the request carries a session) applied; a discounted item
     * names the code's rule.
     */
    private JsonObject basketProcessing(JsonObject request, HttpExchange exchange) {
        JsonObject promo = promoCode(promoCodes.get(sessions.get(exchange.getRequestHeaders().getFirst("X-Token"))));
        JsonArray items = new JsonArray();
        for (JsonElement item : request.getAsJsonArray("items")) {
            long id = item.getAsJsonObject().get("productId").getAsLong();
            double price = product(id).getAsJsonObject("price").get("withCard").getAsDouble();
            JsonObject priced = new JsonObject();
            priced.addProperty("productID", id);
            priced.addProperty("count", item.getAsJsonObject().get("count").getAsLong());
            if (promo != null) {
                price = Math.round(price * (100 - promo.get("discount").getAsDouble())) / 100.0;
                priced.addProperty("ruleID", promo.get("ruleID").getAsLong());
            }
            priced.addProperty("price", price);
            items.add(priced);
        }
        JsonObject order = new JsonObject();
        order.add("items", items);
        order.add("deliveryCost", seed.getAsJsonObject("settings").get("deliveryCost"));
        JsonObject answer = new JsonObject();
        answer.add("order", order);
        return answer;
    }

    private JsonObject profile(HttpExchange exchange) {
        return profile(user(exchange));
    }

    private JsonObject profile(long phone) {
        JsonObject profile = storedProfile(phone).deepCopy();
        profile.addProperty("phone", String.valueOf(phone));
        profile.addProperty("promocode", promoCodes.get(phone));
        return profile;
    }

    /** The user's loyalty card from the seed: the card, its status and whether a period may be bought. */
    private JsonObject loyalCard(long phone) {
        JsonObject seedCard = seed.getAsJsonObject("loyalCard");
        JsonObject answer = new JsonObject();
        answer.addProperty("loyalCardStatus", loyalCardStatuses.getOrDefault(phone, seedCard.get("status").getAsString()));
        answer.addProperty("isShowButtonSubscribe", seedCard.get("showButtonSubscribe").getAsBoolean());
        answer.add("loyalCard", seedCard.getAsJsonObject("card"));
        return answer;
    }

    /** A one-time code of the user's card: card id, barcode, time issued, a random nonce and the format version. */
    private JsonObject qrCode(long phone) {
        JsonObject card = seed.getAsJsonObject("loyalCard").getAsJsonObject("card");
        JsonObject code = new JsonObject();
        code.addProperty("A", card.get("cardID").getAsLong());
        code.addProperty("B", card.get("barcode").getAsString());
        code.addProperty("C", java.time.Instant.now().toString());
        code.addProperty("D", UUID.randomUUID().toString());
        code.addProperty("V", 1);
        return code;
    }

    /** The user's offline codes: made once per user (as many as the seed says) and kept. */
    private JsonArray offlineQrCodes(long phone) {
        return offlineCodes.computeIfAbsent(phone, p -> {
            JsonArray codes = new JsonArray();
            int count = seed.getAsJsonObject("loyalCard").get("offlineCodes").getAsInt();
            for (int i = 0; i < count; i++) {
                codes.add(qrCode(p));
            }
            return codes;
        });
    }

    /** Applies a code of the seed's list (in any letter case) to the user; another is refused. */
    private JsonObject applyPromoCode(long phone, String code) {
        JsonObject promo = promoCode(code.toUpperCase(Locale.ROOT));
        if (promo == null) {
            throw new HttpError(400, PROMO_REFUSED, "Промокод " + code + " не найден");
        }
        promoCodes.put(phone, promo.get("code").getAsString());
        return message("Промокод " + promo.get("code").getAsString() + " применён: скидка "
                + promo.get("discount").getAsInt() + " %");
    }

    /** The seed's promo code of that name, or null. */
    private JsonObject promoCode(String code) {
        for (JsonElement promo : seed.getAsJsonArray("promoCodes")) {
            if (promo.getAsJsonObject().get("code").getAsString().equals(code)) {
                return promo.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }

    private void acceptConnections() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                new Thread(() -> relay(client), "shop stand-in relay").start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    /**
     * Passes one request to the server. The app sends lists of ids as they are, e.g. ID={1,2}: the
     * JDK's server refuses such characters in a request line, so they are percent-encoded here.
     */
    private void relay(Socket client) {
        try (Socket app = client; Socket back = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream in = app.getInputStream();
            StringBuilder line = new StringBuilder();
            for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
                line.append((char) b);
            }
            StringBuilder encoded = new StringBuilder();
            for (char c : line.toString().toCharArray()) {
                encoded.append("{}|^`[]\\\"<>".indexOf(c) >= 0 ? String.format("%%%02X", (int) c) : String.valueOf(c));
            }
            back.getOutputStream().write((encoded + "\n").getBytes(StandardCharsets.ISO_8859_1));
            Thread request = new Thread(() -> {
                try {
                    in.transferTo(back.getOutputStream());
                    back.shutdownOutput();
                } catch (IOException closed) {
                    // the answer is sent and the connection closed
                }
            });
            request.start();
            back.getInputStream().transferTo(app.getOutputStream());
        } catch (IOException e) {
            System.err.println("shop stand-in: relay failed: " + e);
        }
    }

    /**
     * The seed products whose name holds every word of the query (in any case), or whose barcode
     * (the seed's "barcodes": code -> product id) the query is; none for an empty query.
     */
    private JsonArray search(String q) {
        String text = q == null ? "" : q.replace("\"", "").trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        if (text.isEmpty()) {
            return found;
        }
        JsonElement barcodeOf = seed.getAsJsonObject("barcodes").get(text);
        for (JsonElement product : seed.getAsJsonArray("products")) {
            long id = product.getAsJsonObject().get("ID").getAsLong();
            String name = product.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT);
            boolean named = true;
            for (String word : text.split("\\s+")) {
                named &= name.contains(word);
            }
            if (named || (barcodeOf != null && barcodeOf.getAsLong() == id)) {
                found.add(product);
            }
        }
        return found;
    }

    /** The products that are in one of the groups given as "a"|"b"; all of them without groups. */
    private JsonArray inGroups(JsonArray products, String groups) {
        if (groups == null || groups.replace("\"", "").isEmpty()) {
            return products;
        }
        List<String> wanted = Arrays.asList(groups.replace("\"", "").split("\\|"));
        JsonArray found = new JsonArray();
        for (JsonElement product : products) {
            for (JsonElement group : product.getAsJsonObject().getAsJsonArray("groups")) {
                if (wanted.contains(group.getAsString())) {
                    found.add(product);
                    break;
                }
            }
        }
        return found;
    }

    /** The search bar's hints: the products the query finds, at most as many as the "[N]" the filter ends with. */
    private JsonObject suggestions(Map<String, String> query) {
        int limit = Integer.MAX_VALUE;
        for (String name : query.keySet()) {
            if (name.matches(".*\\[\\d+]")) {
                limit = Integer.parseInt(name.replaceAll(".*\\[(\\d+)]", "$1"));
            }
        }
        JsonArray products = new JsonArray();
        for (JsonElement product : search(query.get("q"))) {
            if (products.size() < limit) {
                products.add(product);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("products", products);
        answer.add("properties", searchProperties(query.get("q")));
        return answer;
    }

    /** The hint kind of the seed's attribute types that the app's search hints know (brand, active substance). */
    private static final Map<String, String> HINTED_ATTRIBUTES = Map.of(
            "Производитель", "brand", "Действующее вещество", "deystvuyushchee_veshchestvo");

    /**
     * The search bar's hints that are not products: the seed's sub types ("subtype"), categories
     * ("category") and the values of its brand and substance attributes, whose names hold the text.
     */
    private JsonArray searchProperties(String q) {
        String text = q == null ? "" : q.replace("\"", "").trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        if (text.isEmpty()) {
            return found;
        }
        for (String[] source : new String[][]{{"subtypes", "subtype"}, {"categories", "category"}, {"propertyValues", null}}) {
            for (JsonElement element : seed.getAsJsonArray(source[0])) {
                JsonObject item = element.getAsJsonObject();
                String type = source[1] != null ? source[1]
                        : HINTED_ATTRIBUTES.get(item.has("typeName") ? item.get("typeName").getAsString() : "");
                if (type != null && item.get("name").getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                    JsonObject property = new JsonObject();
                    property.add("ID", item.get("ID"));
                    property.add("name", item.get("name"));
                    property.addProperty("type", type);
                    if (source[1] == null) {
                        property.add("typeID", item.get("typeID"));
                    }
                    found.add(property);
                }
            }
        }
        return found;
    }

    /**
     * The product card's fields of the seed's productDetails (share link, media, recommended and
     * replacement products, sticker text) added to the seed's products they name.
     */
    private void addProductCardDetails() {
        JsonObject details = seed.has("productDetails") ? seed.getAsJsonObject("productDetails") : new JsonObject();
        for (JsonElement product : seed.getAsJsonArray("products")) {
            JsonObject card = details.getAsJsonObject(product.getAsJsonObject().get("ID").getAsString());
            if (card != null) {
                for (Map.Entry<String, JsonElement> field : card.entrySet()) {
                    product.getAsJsonObject().add(field.getKey(), field.getValue().deepCopy());
                }
            }
        }
    }

    /** The product's stock per pharmacy ID from the seed's productStock, empty for none. */
    private JsonObject stockOf(long productId) {
        JsonObject stock = seed.getAsJsonObject("productStock").getAsJsonObject("stock");
        return stock.has(String.valueOf(productId)) ? stock.getAsJsonObject(String.valueOf(productId)) : new JsonObject();
    }

    /** How many pharmacies hold at least count of the product. */
    private int pharmaciesHolding(long productId, int count) {
        int pharmacies = 0;
        for (Map.Entry<String, JsonElement> entry : stockOf(productId).entrySet()) {
            if (entry.getValue().getAsInt() >= count) {
                pharmacies++;
            }
        }
        return pharmacies;
    }

    /** One term price per asked product: its price, and whether and where it can be ordered. */
    private JsonArray termPrices(JsonObject request) {
        JsonArray terms = new JsonArray();
        for (JsonElement id : request.getAsJsonArray("IDs")) {
            JsonObject product = product(id.getAsLong());
            int pharmacies = pharmaciesHolding(id.getAsLong(), 1);
            boolean orderable = product.get("isAvailable").getAsBoolean() && pharmacies > 0;
            JsonObject term = new JsonObject();
            term.addProperty("productID", id.getAsLong());
            term.add("price", product.get("price"));
            term.addProperty("pharmaciesCount", pharmacies);
            term.addProperty("isInStock", pharmacies > 0);
            term.addProperty("isOrderAllow", orderable);
            term.addProperty("isOrderOneClick", false);
            term.addProperty("stockStatus", pharmacies > 0 ? "inStock" : "absent");
            term.addProperty("switcherText", "Обычный срок годности");
            term.addProperty("buttonText", "В корзину");
            term.addProperty("buttonColor", "#D81B60");
            terms.add(term);
        }
        return terms;
    }

    private JsonArray descriptions(long productId) {
        product(productId);
        JsonObject all = seed.getAsJsonObject("productDescriptions");
        return all.has(String.valueOf(productId)) ? all.getAsJsonArray(String.valueOf(productId)) : new JsonArray();
    }

    private JsonArray reviewsOf(long productId) {
        product(productId);
        return reviews.computeIfAbsent(productId, id -> {
            JsonObject seeded = seed.getAsJsonObject("productReviews");
            return seeded.has(String.valueOf(id)) ? seeded.getAsJsonArray(String.valueOf(id)).deepCopy() : new JsonArray();
        });
    }

    /** The average rate and the number of the product's reviews. */
    private JsonObject reviewsTotal(long productId) {
        JsonArray list = reviewsOf(productId);
        double sum = 0;
        for (JsonElement review : list) {
            sum += review.getAsJsonObject().get("rate").getAsInt();
        }
        JsonObject total = new JsonObject();
        total.addProperty("averageRating", list.size() == 0 ? 0 : Math.round(sum / list.size() * 10) / 10.0);
        total.addProperty("reviewsNumber", list.size());
        return total;
    }

    /** Stores the user's review (a rate of 1 to 5 and a text are required) and lists the reviews. */
    private JsonArray addReview(long phone, JsonObject request) {
        long productId = request.get("productID").getAsLong();
        int rate = request.has("rate") ? request.get("rate").getAsInt() : 0;
        String comment = request.has("comment") ? request.get("comment").getAsString().trim() : "";
        if (rate < 1 || rate > 5 || comment.isEmpty()) {
            throw new HttpError(400, 0, "Нужны оценка от 1 до 5 и текст отзыва");
        }
        JsonObject review = new JsonObject();
        review.addProperty("rate", rate);
        review.addProperty("comment", comment);
        for (String field : new String[]{"merits", "flaws"}) {
            if (request.has(field)) {
                review.addProperty(field, request.get(field).getAsString());
            }
        }
        reviewsOf(productId).add(review);
        countReviews(productId);
        return reviewsOf(productId);
    }

    /** The product's average rating and number of reviews, from the reviews held for it. */
    private void countReviews(long productId) {
        JsonObject total = reviewsTotal(productId);
        product(productId).add("averageRating", total.get("averageRating"));
        product(productId).add("reviewsNumber", total.get("reviewsNumber"));
    }

    /**
     * The promo sets that hold the product, from the seed's promoSets: each set's products with
     * their counts, its sums and the pharmacies that hold all of it; at most "limit" sets.
     */
    private JsonObject promoSets(long productId, String limit) {
        product(productId);
        JsonArray kits = new JsonArray();
        int max = limit == null || limit.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(limit);
        int all = 0;
        for (JsonElement element : seed.getAsJsonArray("promoSets")) {
            JsonObject set = element.getAsJsonObject();
            JsonArray products = new JsonArray();
            boolean holdsProduct = false;
            int standard = 0;
            int pharmacies = Integer.MAX_VALUE;
            for (JsonElement item : set.getAsJsonArray("products")) {
                long id = item.getAsJsonObject().get("ID").getAsLong();
                int count = item.getAsJsonObject().get("count").getAsInt();
                holdsProduct |= id == productId;
                JsonObject product = product(id).deepCopy();
                product.addProperty("count", count);
                products.add(product);
                standard += Math.round(product.getAsJsonObject("price").get("withoutCard").getAsFloat()) * count;
                pharmacies = Math.min(pharmacies, pharmaciesHolding(id, count));
            }
            if (!holdsProduct) {
                continue;
            }
            all++;
            if (kits.size() < max) {
                int discount = standard * (100 - set.get("discountPercent").getAsInt()) / 100;
                JsonObject kit = new JsonObject();
                kit.add("products", products);
                kit.addProperty("limitBasket", set.get("limitBasket").getAsInt());
                kit.addProperty("pharmaciesCount", pharmacies);
                kit.addProperty("sumStandart", standard);
                kit.addProperty("sumDiscount", discount);
                kit.addProperty("sumBenefit", standard - discount);
                kits.add(kit);
            }
        }
        JsonObject section = new JsonObject();
        if (all > 0) {
            section.addProperty("header", "Выгодные наборы");
            section.addProperty("name", "Купите вместе дешевле");
            section.addProperty("count", "Все наборы (" + all + ")");
            section.add("kits", kits);
        }
        return section;
    }

    /**
     * The seed's pharmacies of the request's city (the one pharmacy, when it names one, as a
     * pre-order reloaded for its pharmacy does) that hold every asked product at the asked count
     * (onlyAllExists), or else at least one of them; each with the stock of every asked product
     * there and its state (full_stock: enough, half_stock: some, temporary_not_available: none).
     */
    private JsonArray pharmaciesWithStock(JsonObject request) {
        JsonArray products = request.getAsJsonArray("products");
        boolean onlyAll = request.has("onlyAllExists") && request.get("onlyAllExists").getAsBoolean();
        JsonArray found = new JsonArray();
        for (JsonElement element : seed.getAsJsonObject("productStock").getAsJsonArray("pharmacies")) {
            String pharmacyId = element.getAsJsonObject().get("ID").getAsString();
            if (request.has("cityID") && element.getAsJsonObject().get("cityID").getAsLong() != request.get("cityID").getAsLong()) {
                continue;
            }
            if (request.has("pharmacyID") && !request.get("pharmacyID").isJsonNull()
                    && !pharmacyId.equals(request.get("pharmacyID").getAsString())) {
                continue;
            }
            boolean holdsAll = true;
            boolean holdsSome = false;
            JsonArray stocks = new JsonArray();
            JsonArray indicators = new JsonArray();
            for (JsonElement product : products) {
                long productId = product.getAsJsonObject().get("productID").getAsLong();
                JsonObject stock = stockOf(productId);
                int count = product.getAsJsonObject().get("count").getAsInt();
                int held = stock.has(pharmacyId) ? stock.get(pharmacyId).getAsInt() : 0;
                holdsAll &= held >= count;
                holdsSome |= held > 0;
                String state = held >= count ? "full_stock" : held > 0 ? "half_stock" : "temporary_not_available";
                JsonObject item = new JsonObject();
                item.addProperty("productID", productId);
                item.addProperty("productName", product(productId).get("name").getAsString());
                item.addProperty("count", held);
                item.addProperty("existsIcon", state);
                stocks.add(item);
                JsonObject indicator = new JsonObject();
                indicator.addProperty("productID", productId);
                indicator.addProperty("count", held);
                indicator.addProperty("existsIcon", state);
                JsonArray images = product(productId).getAsJsonArray("images");
                JsonObject media = new JsonObject();
                media.add("url", images.size() > 0 ? images.get(0) : JsonNull.INSTANCE);
                JsonArray mediaList = new JsonArray();
                mediaList.add(media);
                indicator.add("media", mediaList);
                indicators.add(indicator);
            }
            if (onlyAll ? holdsAll : holdsSome) {
                JsonObject pharmacy = element.deepCopy().getAsJsonObject();
                pharmacy.add("products", stocks);
                pharmacy.add("productsIndicator", indicators);
                pharmacy.addProperty("existIcon", holdsAll ? "full_stock" : "half_stock");
                found.add(pharmacy);
            }
        }
        return found;
    }

    /** The entries whose field (a number, or a list of numbers) holds the id; all of them without an id. */
    private static JsonArray byField(JsonArray entries, String field, String id) {
        JsonArray found = new JsonArray();
        for (JsonElement entry : entries) {
            JsonElement value = entry.getAsJsonObject().get(field);
            JsonArray values = value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
            if (!value.isJsonArray()) {
                values.add(value);
            }
            if (id == null || values.contains(JsonParser.parseString(id))) {
                found.add(entry);
            }
        }
        return found;
    }

    /**
     * A catalog list query as the app's FilterRequestParamBuilder writes it:
     * {@code cityID=1&subtypeIDs=11&price={withoutCard>=50,withoutCard<=150}&(properties={typeID=2,ID=11}|...):sort[skip:limit]}.
     * The seed products that meet every condition, sorted by the given fields, that page of them.
     */
    private JsonArray catalogProducts(String raw) {
        String text = URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
        int skip = 0;
        int limit = Integer.MAX_VALUE;
        java.util.regex.Matcher pageSuffix = java.util.regex.Pattern.compile("\\[(\\d*):?(\\d+)]$").matcher(text);
        if (pageSuffix.find()) {
            skip = pageSuffix.group(1).isEmpty() ? 0 : Integer.parseInt(pageSuffix.group(1));
            limit = Integer.parseInt(pageSuffix.group(2));
            text = text.substring(0, pageSuffix.start());
        }
        String sort = "";
        int colon = text.indexOf(':');
        if (colon >= 0) {
            sort = text.substring(colon + 1);
            text = text.substring(0, colon);
        }
        List<String> conditions = splitTopLevel(text, '&');
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement product : seed.getAsJsonArray("products")) {
            boolean all = true;
            for (String condition : conditions) {
                all &= matches(product.getAsJsonObject(), condition);
            }
            if (all) {
                found.add(product.getAsJsonObject());
            }
        }
        // earlier keys take precedence, so the list is sorted by the last key first (the sort is stable)
        String[] keys = sort.isEmpty() ? new String[0] : sort.split(",");
        for (int i = keys.length - 1; i >= 0; i--) {
            String key = keys[i];
            boolean descending = key.startsWith("-");
            String field = key.replaceFirst("^[+-]", "");
            java.util.Comparator<JsonObject> order = java.util.Comparator.comparingDouble(product -> number(product, field));
            found.sort(descending ? order.reversed() : order);
        }
        JsonArray page = new JsonArray();
        for (JsonObject product : found.subList(Math.min(skip, found.size()), Math.min(skip + limit, found.size()))) {
            page.add(product);
        }
        return page;
    }

    /** A product's number at a dotted path ("price.withCard"); "rating" is its average rating. */
    private static double number(JsonObject product, String path) {
        JsonElement value = product;
        for (String part : ("rating".equals(path) ? "averageRating" : path).split("\\.")) {
            value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(part) : null;
        }
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    /** Splits at the separator where it stands outside braces and parentheses. */
    private static List<String> splitTopLevel(String text, char separator) {
        List<String> parts = new java.util.ArrayList<>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            depth += c == '{' || c == '(' ? 1 : c == '}' || c == ')' ? -1 : 0;
            if (c == separator && depth == 0) {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(text.substring(start));
        parts.removeIf(String::isEmpty);
        return parts;
    }

    private static boolean matches(JsonObject product, String condition) {
        if (condition.startsWith("(") && condition.endsWith(")")) {
            for (String alternative : splitTopLevel(condition.substring(1, condition.length() - 1), '|')) {
                if (matches(product, alternative)) {
                    return true;
                }
            }
            return false;
        }
        int eq = condition.indexOf('=');
        String name = condition.substring(0, eq);
        String value = condition.substring(eq + 1);
        switch (name) {
            case "categoryID":
                return product.get("categoryID").getAsLong() == Long.parseLong(value);
            case "subtypeIDs":
                return product.get("subtypeID").getAsLong() == Long.parseLong(value);
            case "groups":
                return product.getAsJsonArray("groups").contains(new com.google.gson.JsonPrimitive(value.replace("\"", "")));
            case "properties":
                // {typeID=2,ID=11}: the product has that attribute value
                String id = value.replaceAll(".*[{,]ID=(\\d+).*", "$1");
                return hasProperty(product, new com.google.gson.JsonPrimitive(Long.parseLong(id)));
            case "price":
                // {withoutCard>=50,withoutCard<=150}
                for (String bound : value.replaceAll("[{}]", "").split(",")) {
                    String[] parts = bound.split("[<>]=");
                    double price = number(product, "price." + parts[0]);
                    double limit = Double.parseDouble(parts[1]);
                    if (bound.contains(">=") ? price < limit : price > limit) {
                        return false;
                    }
                }
                return true;
            default:
                return true; // cityID: one assortment for every city
        }
    }

    /** The category of the product (its name as the title) and the products in it. */
    private JsonObject sameCategory(JsonObject product) {
        JsonObject answer = new JsonObject();
        String category = product.get("categoryID").getAsString();
        answer.addProperty("title", byField(seed.getAsJsonArray("categories"), "ID", category)
                .get(0).getAsJsonObject().get("name").getAsString());
        answer.add("products", catalogProducts("cityID=0&categoryID=" + category));
        return answer;
    }

    /**
     * The price range and the attribute values of the products a filter screen covers: those of a
     * sub-type, a category, a product type, a group, or (type "property") those having one of the
     * values of an attribute.
     */
    private JsonObject filterSummary(Map<String, String> query) {
        String type = query.getOrDefault("type", "").replace("\"", "").toLowerCase(Locale.ROOT);
        JsonArray products = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            boolean inScope;
            if (query.containsKey("groups")) {
                inScope = matches(product, "groups=" + query.get("groups"));
            } else if (type.contains("sub")) {
                inScope = matches(product, "subtypeIDs=" + query.get("ID"));
            } else if (type.contains("categ")) {
                inScope = matches(product, "categoryID=" + query.get("ID"));
            } else if (type.contains("prop")) {
                inScope = false;
                for (String id : query.get("ID").split(",")) {
                    inScope |= matches(product, "properties={typeID=" + query.get("typeID") + ",ID=" + id.trim() + "}");
                }
            } else {
                JsonArray subtypes = byField(seed.getAsJsonArray("subtypes"), "typeID", query.get("ID"));
                inScope = byField(subtypes, "ID", product.get("subtypeID").getAsString()).size() > 0;
            }
            if (inScope) {
                products.add(product);
            }
        }
        JsonObject prices = new JsonObject();
        for (String kind : new String[]{"withCard", "withoutCard", "withPeriod"}) {
            JsonObject range = new JsonObject();
            for (JsonElement product : products) {
                double price = number(product.getAsJsonObject(), "price." + kind);
                if (!range.has("min") || price < range.get("min").getAsDouble()) {
                    range.addProperty("min", price);
                }
                if (!range.has("max") || price > range.get("max").getAsDouble()) {
                    range.addProperty("max", price);
                }
            }
            prices.add(kind, range);
        }
        JsonArray properties = new JsonArray();
        for (JsonElement value : seed.getAsJsonArray("propertyValues")) {
            for (JsonElement product : products) {
                if (hasProperty(product.getAsJsonObject(), value.getAsJsonObject().get("ID"))) {
                    properties.add(value);
                    break;
                }
            }
        }
        JsonObject summary = new JsonObject();
        summary.add("prices", prices);
        summary.add("properties", properties);
        return summary;
    }

    /** Each seed product's attribute values (ids in the seed) as the app reads them: the seed's propertyValues entries. */
    private void addPropertyValues() {
        for (JsonElement product : seed.getAsJsonArray("products")) {
            JsonArray values = new JsonArray();
            for (JsonElement id : product.getAsJsonObject().getAsJsonArray("properties")) {
                values.add(byField(seed.getAsJsonArray("propertyValues"), "ID", id.getAsString()).get(0));
            }
            product.getAsJsonObject().add("properties", values);
        }
    }

    /** The attribute types the seed's propertyValues name, each once: ID, name, shown on the card. */
    private JsonArray propertyTypes() {
        Map<Long, JsonObject> types = new LinkedHashMap<>();
        for (JsonElement value : seed.getAsJsonArray("propertyValues")) {
            JsonObject type = new JsonObject();
            type.add("ID", value.getAsJsonObject().get("typeID"));
            type.add("name", value.getAsJsonObject().get("typeName"));
            type.addProperty("visible", true);
            types.putIfAbsent(type.get("ID").getAsLong(), type);
        }
        JsonArray found = new JsonArray();
        types.values().forEach(found::add);
        return found;
    }

    private static boolean hasProperty(JsonObject product, JsonElement id) {
        for (JsonElement value : product.getAsJsonArray("properties")) {
            if (value.getAsJsonObject().get("ID").equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A user's orders and purchases, newest first: they start as a copy of the seed's "orders"
     * (every user gets the same history) and change as orders are cancelled.
     */
    private JsonArray orders(long phone) {
        return orders.computeIfAbsent(phone, p -> newUsersWithoutOrders ? new JsonArray() : seed.getAsJsonArray("orders").deepCopy());
    }

    /** For a test: users who first ask for their orders from now on have none (or the seed's again). */
    public synchronized void startUsersWithoutOrders(boolean without) {
        newUsersWithoutOrders = without;
    }

    /** The code of an order's latest status. */
    private static String status(JsonObject order) {
        JsonArray history = order.getAsJsonArray("history");
        return history.get(history.size() - 1).getAsJsonObject().get("code").getAsString();
    }

    /**
     * The user's sales as the history asks for them: one by ID, finished or not (isFinish), orders
     * only unless in-store purchases are asked for too (isWithPurchase), the first "limit" of them
     * with hasMore telling whether there are more.
     */
    private JsonObject sales(long phone, Map<String, String> query) {
        JsonArray matching = new JsonArray();
        for (JsonElement element : orders(phone)) {
            JsonObject order = element.getAsJsonObject();
            boolean finished = status(order).equals("done") || status(order).equals("cancelled");
            if ((query.get("ID") == null || order.get("ID").getAsString().equals(query.get("ID")))
                    && (query.get("isFinish") == null || Boolean.parseBoolean(query.get("isFinish")) == finished)
                    && ("true".equals(query.get("isWithPurchase")) || !order.get("type").getAsString().equals("purchase"))) {
                matching.add(order);
            }
        }
        int limit = query.get("limit") == null ? matching.size() : Integer.parseInt(query.get("limit"));
        JsonArray page = new JsonArray();
        for (int i = 0; i < Math.min(limit, matching.size()); i++) {
            page.add(matching.get(i));
        }
        JsonObject sales = new JsonObject();
        sales.add("sales", page);
        sales.addProperty("hasMore", matching.size() > limit);
        return sales;
    }

    /** Cancels one of the user's orders, if it is not yet finished: its history gains "cancelled". */
    private JsonArray cancelOrder(long phone, long id) {
        for (JsonElement element : orders(phone)) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("ID").getAsLong() == id) {
                if (!List.of("new", "wait_pay", "payed", "ready").contains(status(order))) {
                    throw new HttpError(400, 0, "Заказ нельзя отменить");
                }
                String now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
                JsonObject cancelled = new JsonObject();
                cancelled.addProperty("code", "cancelled");
                cancelled.addProperty("time", now);
                order.getAsJsonArray("history").add(cancelled);
                order.addProperty("cancelDate", now);
                JsonArray answer = new JsonArray();
                answer.add(order);
                return answer;
            }
        }
        throw new HttpError(404, 0, "Нет заказа " + id);
    }

    /**
     * A new order of the user's at the pharmacy, from the products asked for; they leave the user's
     * basket, and the order heads the user's orders; one to be paid online (or delivered: address and
     * slot kept) gets its payment page. An
     * order without products is refused, and so is one with a product that no pharmacy has in stock.
     */
    private JsonArray createOrder(long phone, JsonObject request, HttpExchange exchange) {
        JsonArray asked = request.has("items") ? request.getAsJsonArray("items") : new JsonArray();
        if (asked.size() == 0) {
            throw new HttpError(400, 0, "В заказе нет товаров");
        }
        JsonObject pharmacy = null;
        for (JsonElement element : seed.getAsJsonObject("productStock").getAsJsonArray("pharmacies")) {
            if (element.getAsJsonObject().get("ID").getAsLong() == request.get("pharmacyID").getAsLong()) {
                pharmacy = element.getAsJsonObject();
            }
        }
        if (pharmacy == null) {
            throw new HttpError(400, 0, "Нет аптеки " + request.get("pharmacyID"));
        }
        JsonArray items = new JsonArray();
        double sum = 0;
        for (JsonElement element : asked) {
            JsonObject product = product(element.getAsJsonObject().get("productID").getAsLong());
            if (stockOf(product.get("ID").getAsLong()).entrySet().stream().noneMatch(e -> e.getValue().getAsInt() > 0)) {
                throw new HttpError(400, 0, "Товара «" + product.get("name").getAsString() + "» нет в наличии");
            }
            JsonObject item = new JsonObject();
            item.add("productID", product.get("ID"));
            item.add("name", product.get("name"));
            item.add("count", element.getAsJsonObject().get("count"));
            item.add("price", product.getAsJsonObject("price").get("withCard"));
            if (product.getAsJsonArray("images").size() > 0) {
                // the order's product rows show the first photo: a product without any sends none
                item.add("images", product.get("images"));
            }
            items.add(item);
            sum += item.get("price").getAsDouble() * item.get("count").getAsInt();
        }
        long id = 5001;
        for (JsonArray list : orders.values()) {
            for (JsonElement order : list) {
                id = Math.max(id, order.getAsJsonObject().get("ID").getAsLong() + 1);
            }
        }
        // a delivery (the confirmation's pay button, under its card terms) is paid online too
        boolean delivery = request.has("isDelivery") && request.get("isDelivery").getAsBoolean();
        boolean online = delivery || request.has("isOnlinePayment") && request.get("isOnlinePayment").getAsBoolean();
        String now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
        JsonObject order = new JsonObject();
        order.addProperty("ID", id);
        order.addProperty("type", "order");
        order.addProperty("titleMobile", "Заказ №" + id);
        order.addProperty("screenTitleMobile", "Заказ №" + id);
        order.addProperty("creationTimeUTC", now);
        order.add("pharmacyID", pharmacy.get("ID"));
        order.add("pharmacyName", pharmacy.get("address"));
        order.add("pharmacySchedule", pharmacy.get("workGraph"));
        order.addProperty("confirmationCode", String.format("%04d", random.nextInt(10000)));
        order.addProperty("isDelivery", delivery);
        if (delivery) {
            order.add("deliveryAddress", request.get("deliveryAddress"));
            // the app sends the slot's times alone ("13:00"): dated on the first delivery day offered
            // (deliveryDays), in the form the app reads back
            for (String field : List.of("deliveryTimeStart", "deliveryTimeEnd")) {
                if (request.has(field)) {
                    order.addProperty(field, java.time.LocalDate.now().plusDays(1) + "T" + request.get(field).getAsString() + ":00Z");
                }
            }
        }
        order.addProperty("isOnlinePayment", online);
        order.addProperty("isPaid", false);
        order.addProperty("sumTotal", sum);
        order.addProperty("sumSaved", 0);
        JsonObject state = new JsonObject();
        state.addProperty("code", online ? "wait_pay" : "new");
        state.addProperty("time", now);
        JsonArray history = new JsonArray();
        history.add(state);
        order.add("history", history);
        order.add("items", items);
        JsonArray list = orders(phone);
        JsonArray reordered = new JsonArray();
        reordered.add(order);
        reordered.addAll(list);
        orders.put(phone, reordered);
        Map<Long, Integer> basket = baskets.computeIfAbsent(phone, this::seedBasket);
        for (JsonElement item : items) {
            long productId = item.getAsJsonObject().get("productID").getAsLong();
            int left = basket.getOrDefault(productId, 0) - item.getAsJsonObject().get("count").getAsInt();
            if (left > 0) {
                basket.put(productId, left);
            } else {
                basket.remove(productId);
            }
        }
        JsonObject created = new JsonObject();
        created.add("sales", new JsonArray());
        created.getAsJsonArray("sales").add(order);
        return withPaymentPages(created, phone, exchange).getAsJsonArray("sales");
    }

    /** For a test: the pharmacies sell the product out (false), or get their stock of it back (true). */
    public synchronized void setInStock(long productId, boolean inStock) {
        JsonObject stock = seed.getAsJsonObject("productStock").getAsJsonObject("stock");
        String id = String.valueOf(productId);
        if (inStock) {
            stock.add(id, soldOut.remove(id));
        } else {
            soldOut.put(id, stock.remove(id));
        }
    }

    /** How many of the product the user has in the basket. */
    public synchronized int inBasketOf(long phone, long productId) {
        return baskets.computeIfAbsent(phone, this::seedBasket).getOrDefault(productId, 0);
    }

    /** The user's orders, newest first (for a test). */
    public synchronized List<Long> orderIdsOf(long phone) {
        List<Long> ids = new java.util.ArrayList<>();
        for (JsonElement order : orders(phone)) {
            ids.add(order.getAsJsonObject().get("ID").getAsLong());
        }
        return ids;
    }

    /** The user's newest order (for a test). */
    public synchronized JsonObject newestOrderOf(long phone) {
        return orders(phone).get(0).getAsJsonObject().deepCopy();
    }

    /** The shop's site, where the bank sends the buyer back after paying (or not). */
    private static final String SITE = "https://shop.example";
    /** A payment's key in its page's address -> the user and the order it pays. */
    private final Map<String, long[]> payments = new HashMap<>();
    private boolean bankPays;

    /** For a test only: from now on the stand-in bank accepts the payments (or refuses them again). */
    public synchronized void setBankPays(boolean pays) {
        bankPays = pays;
    }

    /**
     * Each listed order that is to be paid online and is not paid yet gets its payment page at the
     * stand-in bank, on the address the app reached this server at.
     */
    private JsonObject withPaymentPages(JsonObject sales, long phone, HttpExchange exchange) {
        for (JsonElement element : sales.getAsJsonArray("sales")) {
            JsonObject order = element.getAsJsonObject();
            if (order.has("isOnlinePayment") && order.get("isOnlinePayment").getAsBoolean()
                    && !order.get("isPaid").getAsBoolean() && List.of("new", "wait_pay").contains(status(order))) {
                String key = phone + "-" + order.get("ID").getAsString();
                payments.put(key, new long[]{phone, order.get("ID").getAsLong()});
                order.addProperty("paymentURLMobile", "http://" + exchange.getRequestHeaders().getFirst("Host")
                        + "/bank/pay?payment=" + key);
            }
        }
        return sales;
    }

    /** Whether the user's order is paid, as the app asks for it ("isPaid" or "QRSberPaid"). */
    private JsonArray paidState(long phone, long id, String field) {
        for (JsonElement element : orders(phone)) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("ID").getAsLong() == id) {
                JsonObject state = new JsonObject();
                state.addProperty("ID", id);
                state.addProperty(field, order.get("isPaid").getAsBoolean());
                JsonArray answer = new JsonArray();
                answer.add(state);
                return answer;
            }
        }
        throw new HttpError(404, 0, "Нет заказа " + id);
    }

    /**
     * The stand-in bank's payment page (a billing service can't be had): it says whether the order
     * was paid and sends the buyer back to the shop's site, to the order's success or error
     * address. It refuses unless a test has set it to pay; a paid order is marked paid.
     */
    private void bankPage(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        long[] payment;
        boolean paid;
        synchronized (this) {
            payment = payments.get(query.get("payment"));
            paid = bankPays && payment != null;
            if (paid && paidPeriods.containsKey(query.get("payment"))) {
                paidPeriods.put(query.get("payment"), true);
                if (!giftPeriodPaid(query.get("payment"))) {
                    storedProfile(payment[0]).addProperty("isSubscribePeriod", true);
                }
            } else if (paid) {
                for (JsonElement element : orders(payment[0])) {
                    JsonObject order = element.getAsJsonObject();
                    if (order.get("ID").getAsLong() == payment[1] && !order.get("isPaid").getAsBoolean()) {
                        order.addProperty("isPaid", true);
                        JsonObject payed = new JsonObject();
                        payed.addProperty("code", "payed");
                        payed.addProperty("time", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
                        order.getAsJsonArray("history").add(payed);
                    }
                }
            }
        }
        sendBankPage(exchange, payment == null ? "Платёж не найден" : paid ? "Заказ оплачен" : "Заказ не оплачен",
                payment == null ? null : (paidPeriods.containsKey(query.get("payment"))
                        ? SITE + "/account/card" : SITE + "/account/order/" + payment[1]) + "?status=" + (paid ? "success" : "error"));
    }

    /** The bank's page with its text, sending the buyer back to the address given; without one, not found. */
    private static void sendBankPage(HttpExchange exchange, String text, String back) throws IOException {
        byte[] bytes = ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.getResponseHeaders().set("Connection", "close");
        if (back != null) {
            exchange.getResponseHeaders().set("Location", back);
        }
        exchange.sendResponseHeaders(back == null ? 404 : 302, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The replacements for the asked products: each that the pharmacy holds fewer of than asked is
     * offered the first of its seed replacements ("replacements" → "products") that the pharmacy
     * holds enough of (productStock), with what it saves at the card price; the basket's sum with
     * every replacement taken, and the seed's texts when there is any.
     */
    private JsonObject replacements(JsonObject request) {
        JsonObject seedReplacements = seed.getAsJsonObject("replacements");
        JsonObject candidates = seedReplacements.getAsJsonObject("products");
        String pharmacyId = request.get("pharmacyID").getAsString();
        JsonArray replace = new JsonArray();
        JsonArray catalog = new JsonArray();
        double basketSum = 0;
        int overallBenefit = 0;
        for (JsonElement element : request.getAsJsonArray("items")) {
            long id = element.getAsJsonObject().get("productID").getAsLong();
            int count = element.getAsJsonObject().get("count").getAsInt();
            JsonObject source = product(id);
            catalog.add(source);
            double sum = cardPrice(source) * count;
            JsonObject stock = stockOf(id);
            boolean lacking = !stock.has(pharmacyId) || stock.get(pharmacyId).getAsInt() < count;
            if (lacking && candidates.has(String.valueOf(id))) {
                for (JsonElement candidate : candidates.getAsJsonArray(String.valueOf(id))) {
                    JsonObject candidateStock = stockOf(candidate.getAsLong());
                    if (candidateStock.has(pharmacyId) && candidateStock.get(pharmacyId).getAsInt() >= count) {
                        JsonObject replacing = product(candidate.getAsLong()).deepCopy();
                        int benefit = (int) Math.round(sum - cardPrice(replacing) * count);
                        replacing.addProperty("sourceID", id);
                        replacing.addProperty("benefitSum", benefit);
                        replace.add(replacing);
                        overallBenefit += benefit;
                        sum -= benefit;
                        break;
                    }
                }
            }
            basketSum += sum;
        }
        JsonObject answer = new JsonObject();
        if (replace.size() > 0) {
            for (String text : new String[]{"title", "remarks", "remarksHint", "buttonTitle"}) {
                answer.add(text, seedReplacements.get(text));
            }
        }
        answer.addProperty("replaceBasketSum", Math.round(basketSum));
        answer.addProperty("overallBenefit", overallBenefit);
        answer.add("replace", replace);
        answer.add("productCatalog", catalog);
        return answer;
    }

    private static double cardPrice(JsonObject product) {
        return product.getAsJsonObject("price").get("withCard").getAsDouble();
    }

    /** The user's profile as the server keeps it: a copy of the seed's at first, then as the user edits it. */
    private JsonObject storedProfile(long phone) {
        return profiles.computeIfAbsent(phone, p -> seed.getAsJsonObject("profile").deepCopy());
    }

    /** PATCH me: the profile part's birthday (yyyy-MM-dd, a past day) kept; anything else refused. */
    private JsonObject updateBirthday(long phone, JsonObject part) {
        String birthday = part.has("birthday") && !part.get("birthday").isJsonNull() ? part.get("birthday").getAsString() : "";
        try {
            java.time.LocalDate date = java.time.LocalDate.parse(birthday);
            if (!date.isBefore(java.time.LocalDate.now())) {
                throw new HttpError(400, 0, "Неверная дата");
            }
        } catch (java.time.format.DateTimeParseException e) {
            throw new HttpError(400, 0, "Неверная дата");
        }
        // at noon UTC, so that the app shows the same day in any time zone
        storedProfile(phone).addProperty("birthday", birthday + "T12:00:00Z");
        return profile(phone);
    }

    /** PATCH me/email: a letter goes to the new address; until it is confirmed the address is unconfirmed. */
    private JsonObject updateEmail(long phone, String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new HttpError(400, 0, "Неверный e-mail");
        }
        JsonObject profile = storedProfile(phone);
        if (!profile.has("email") || !email.equalsIgnoreCase(profile.get("email").getAsString())) {
            profile.addProperty("email", email);
            profile.addProperty("isEmailConfirmed", false);
            profile.addProperty("isElectronicCheckAgree", false);
        }
        return new JsonObject();
    }

    /** PATCH me/electronicCheckAgree and me/subscribeAgree; e-receipts need a confirmed e-mail. */
    private JsonObject updateAgreement(long phone, String key, JsonObject request) {
        JsonObject profile = storedProfile(phone);
        boolean agree = request.get(key).getAsBoolean();
        if (agree && key.equals("isElectronicCheckAgree")
                && !(profile.has("isEmailConfirmed") && profile.get("isEmailConfirmed").getAsBoolean())) {
            throw new HttpError(400, 0, "Подтвердите e-mail");
        }
        profile.addProperty(key, agree);
        return new JsonObject();
    }

    /**
     * DELETE users: refused (a title and a message, seed key profileDeleteRefusal) while an order is
     * not finished; else the user's profile, orders, basket, favourites, promo code and sessions are
     * gone, and a next login starts with an empty profile.
     */
    private JsonObject deleteUser(long phone) {
        for (JsonElement order : orders(phone)) {
            if (order.getAsJsonObject().get("type").getAsString().equals("order")
                    && !List.of("done", "cancelled").contains(status(order.getAsJsonObject()))) {
                return seed.getAsJsonObject("profileDeleteRefusal").deepCopy();
            }
        }
        JsonObject blank = new JsonObject();
        blank.addProperty("ID", seed.getAsJsonObject("profile").get("ID").getAsLong() + profiles.size() + 1);
        profiles.put(phone, blank);
        orders.put(phone, new JsonArray());
        baskets.remove(phone);
        favorites.remove(phone);
        promoCodes.remove(phone);
        sessions.values().removeIf(p -> p == phone);
        return new JsonObject();
    }

    /** The JSON of one part of a multipart request body. */
    private JsonObject multipartPart(HttpExchange exchange, String name) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        for (String part : text(exchange).split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd > 0 && part.substring(0, headersEnd).contains("name=\"" + name + "\"")) {
                return JsonParser.parseString(part.substring(headersEnd + 4).trim()).getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** Kilometres between two points (lat, lon), on a sphere. */
    private static double kilometres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Delivery to the point: outside the city's zone (seed deliveryZones) it is refused with a
     * reason; inside, the nearest pharmacy of the city that holds every product sends it.
     */
    private JsonObject deliveryCheck(long cityId, double lat, double lon, JsonArray products) {
        JsonObject answer = new JsonObject();
        JsonObject zone = seed.getAsJsonObject("deliveryZones").getAsJsonObject(String.valueOf(cityId));
        if (zone == null || kilometres(lat, lon, zone.getAsJsonArray("center").get(0).getAsDouble(),
                zone.getAsJsonArray("center").get(1).getAsDouble()) > zone.get("radiusKm").getAsDouble()) {
            answer.addProperty("reason", "Адрес вне зоны доставки");
            return answer;
        }
        JsonObject request = new JsonObject();
        request.addProperty("cityID", cityId);
        request.addProperty("onlyAllExists", true);
        request.add("products", products);
        JsonObject nearest = null;
        for (JsonElement pharmacy : pharmaciesWithStock(request)) {
            JsonArray coords = pharmacy.getAsJsonObject().getAsJsonArray("coords");
            if (nearest == null || kilometres(lat, lon, coords.get(0).getAsDouble(), coords.get(1).getAsDouble())
                    < kilometres(lat, lon, nearest.getAsJsonArray("coords").get(0).getAsDouble(),
                    nearest.getAsJsonArray("coords").get(1).getAsDouble())) {
                nearest = pharmacy.getAsJsonObject();
            }
        }
        if (nearest == null) {
            answer.addProperty("reason", "Товаров нет в аптеках, которые доставляют по этому адресу");
        } else {
            answer.add("pharmacyID", nearest.get("ID"));
        }
        return answer;
    }

    /** For a test: the city's couriers have no free slot from now on (or the seed's slots again). */
    public synchronized void bookAllCouriers(long cityId, boolean booked) {
        if (booked) {
            bookedCities.add(cityId);
        } else {
            bookedCities.remove(cityId);
        }
    }

    /**
     * The next two days, each with the city's delivery slots (seed deliverySlots); no day for a city
     * without slots or whose couriers are all booked.
     */
    private JsonArray deliveryDays(String cityId) {
        JsonArray days = new JsonArray();
        JsonArray slots = bookedCities.contains(Long.parseLong(cityId)) ? null
                : seed.getAsJsonObject("deliverySlots").getAsJsonArray(cityId);
        for (int day = 1; slots != null && day <= 2; day++) {
            JsonObject date = new JsonObject();
            date.addProperty("date", java.time.LocalDate.now().plusDays(day) + "T00:00:00Z");
            JsonArray labels = new JsonArray();
            for (JsonElement slot : slots) {
                JsonObject label = new JsonObject();
                label.add("label", slot);
                labels.add(label);
            }
            date.add("slots", labels);
            days.add(date);
        }
        return days;
    }

    /**
     * The MapKit stand-in's search: the seed's deliveryAddresses whose "locality, street" holds every
     * word of the text (the one it names exactly first), or, for a point, the address within 300 m
     * of it; inside the box south-west lat0,lon0 to north-east lat1,lon1 when one is given; with
     * the distance in metres from the user's position ulat,ulon when one is given.
     */
    private JsonArray addresses(Map<String, String> query) {
        JsonArray found = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("deliveryAddresses")) {
            JsonObject address = element.getAsJsonObject();
            double lat = address.getAsJsonArray("coords").get(0).getAsDouble();
            double lon = address.getAsJsonArray("coords").get(1).getAsDouble();
            String text = (address.get("locality").getAsString() + ", " + address.get("street").getAsString()).toLowerCase(Locale.ROOT);
            boolean matches = true;
            if (query.containsKey("text")) {
                for (String word : query.get("text").toLowerCase(Locale.ROOT).split("[\\s,]+")) {
                    matches &= text.contains(word);
                }
            } else {
                matches = kilometres(lat, lon, Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon"))) <= 0.3;
            }
            if (query.containsKey("lat0")) {
                matches &= lat >= Double.parseDouble(query.get("lat0")) && lat <= Double.parseDouble(query.get("lat1"))
                        && lon >= Double.parseDouble(query.get("lon0")) && lon <= Double.parseDouble(query.get("lon1"));
            }
            if (matches) {
                JsonObject result = address.deepCopy();
                if (query.containsKey("ulat")) {
                    result.addProperty("distance", 1000 * kilometres(lat, lon, Double.parseDouble(query.get("ulat")),
                            Double.parseDouble(query.get("ulon"))));
                }
                if (query.containsKey("text") && text.equals(query.get("text").trim().toLowerCase(Locale.ROOT))) {
                    // the address named exactly comes first
                    JsonArray ranked = new JsonArray();
                    ranked.add(result);
                    ranked.addAll(found);
                    found = ranked;
                } else {
                    found.add(result);
                }
            }
        }
        return found;
    }

    /** phone -> that user's bank cards (every user starts with the seed's "bindings"). */
    private final Map<Long, JsonArray> cards = new HashMap<>();
    /** A new card's key in its bank page's address -> the user who adds it. */
    private final Map<String, Long> cardPayments = new HashMap<>();

    private JsonArray bindings(long phone) {
        return cards.computeIfAbsent(phone, p -> seed.getAsJsonArray("bindings").deepCopy());
    }

    private JsonObject card(long phone, long id) {
        for (JsonElement card : bindings(phone)) {
            if (card.getAsJsonObject().get("ID").getAsLong() == id) {
                return card.getAsJsonObject();
            }
        }
        throw new HttpError(404, 0, "Карта не найдена");
    }

    private JsonArray makeDefaultCard(long phone, long id) {
        JsonObject chosen = card(phone, id);
        for (JsonElement card : bindings(phone)) {
            card.getAsJsonObject().addProperty("isDefault", card == chosen);
        }
        return bindings(phone);
    }

    /** The card removed; when it was the default one, the first card left becomes the default. */
    private JsonArray removeCard(long phone, long id) {
        JsonObject removed = card(phone, id);
        bindings(phone).remove(removed);
        if (removed.get("isDefault").getAsBoolean() && bindings(phone).size() > 0) {
            bindings(phone).get(0).getAsJsonObject().addProperty("isDefault", true);
        }
        return bindings(phone);
    }

    /** A new card is added by paying at the stand-in bank: the page's address, for this user. */
    private JsonArray cardPaymentPage(long phone, HttpExchange exchange) {
        String key = UUID.randomUUID().toString();
        cardPayments.put(key, phone);
        JsonObject page = new JsonObject();
        page.addProperty("paymentURL", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/bank/card?payment=" + key);
        JsonArray answer = new JsonArray();
        answer.add(page);
        return answer;
    }

    /**
     * The stand-in bank's page for a new card (a billing service can't be had): unless a test has set
     * it to pay, it refuses; a card it accepts joins the user's cards, the default one if it is the
     * first. It sends the buyer back to the shop's site, to the cards' success or error address.
     */
    private void bankCardPage(HttpExchange exchange) throws IOException {
        Long phone;
        boolean paid;
        synchronized (this) {
            phone = cardPayments.remove(query(exchange.getRequestURI().getRawQuery()).get("payment"));
            paid = bankPays && phone != null;
            if (paid) {
                long id = 7001;
                for (JsonArray list : cards.values()) {
                    for (JsonElement card : list) {
                        id = Math.max(id, card.getAsJsonObject().get("ID").getAsLong() + 1);
                    }
                }
                JsonObject card = new JsonObject();
                card.addProperty("ID", id);
                card.addProperty("maskedPAN", "220220XXXXXX" + String.format("%04d", random.nextInt(10000)));
                card.addProperty("expireDate", "2030-12");
                card.addProperty("name", "МИР");
                card.addProperty("isDefault", bindings(phone).size() == 0);
                bindings(phone).add(card);
            }
        }
        sendBankPage(exchange, phone == null ? "Платёж не найден" : paid ? "Карта привязана" : "Карта не привязана",
                phone == null ? null : SITE + "/account/bindings?status=" + (paid ? "success" : "error"));
    }

    /** The user's notifications, newest first, and how many of them are unread. */
    private JsonObject notificationsAnswer(long phone) {
        JsonArray newestFirst = new JsonArray();
        for (JsonElement notification : notificationsOf(phone)) {
            newestFirst.add(notification);
        }
        List<JsonElement> sorted = newestFirst.asList();
        sorted.sort((a, b) -> b.getAsJsonObject().get("sendTime").getAsString()
                .compareTo(a.getAsJsonObject().get("sendTime").getAsString()));
        JsonObject answer = new JsonObject();
        answer.addProperty("count", unreadNotifications(phone));
        answer.add("data", newestFirst);
        return answer;
    }

    private JsonArray notificationsOf(long phone) {
        return notifications.computeIfAbsent(phone, p -> seed.getAsJsonArray("notifications").deepCopy());
    }

    /** Marks the notifications the request names (messageIDs: their IDs) read; an unknown ID is refused. */
    private JsonObject markNotificationsRead(long phone, JsonObject request) {
        for (JsonElement id : request.getAsJsonArray("messageIDs")) {
            JsonObject found = null;
            for (JsonElement notification : notificationsOf(phone)) {
                if (notification.getAsJsonObject().get("ID").getAsString().equals(id.getAsString())) {
                    found = notification.getAsJsonObject();
                }
            }
            if (found == null) {
                throw new HttpError(404, 0, "Уведомление не найдено");
            }
            found.addProperty("read", true);
        }
        return notificationsAnswer(phone);
    }

    /** Keeps the push token the app sends with the user's phone (AddPushInfoRequest). */
    private JsonObject registerPushToken(JsonObject request) {
        if (!request.has("token") || request.get("phone").getAsLong() <= 0) {
            throw new HttpError(400, 0, "Нет токена или телефона");
        }
        pushTokens.put(request.get("phone").getAsLong(), request.get("token").getAsString());
        return new JsonObject();
    }

    /** The seed's pharmacies that the request names: by their ID, their legal entity (firmID) or their city. */
    private JsonArray pharmaciesAt(JsonObject request) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : seed.getAsJsonObject("productStock").getAsJsonArray("pharmacies")) {
            JsonObject pharmacy = element.getAsJsonObject();
            if (sameId(request, "pharmacyID", pharmacy, "ID") && sameId(request, "firmID", pharmacy, "entityID")
                    && sameId(request, "cityID", pharmacy, "cityID")) {
                answer.add(pharmacy);
            }
        }
        return answer;
    }

    /** Whether the request leaves the key out or names the pharmacy's value of the field. */
    private static boolean sameId(JsonObject request, String key, JsonObject pharmacy, String field) {
        return !request.has(key) || request.get(key).isJsonNull()
                || request.get(key).getAsLong() == pharmacy.get(field).getAsLong();
    }

    /** The legal entities that the seed's pharmacies name (the one with the ID when it is given). */
    private JsonArray companies(String id) {
        Map<Long, JsonObject> companies = new LinkedHashMap<>();
        for (JsonElement element : seed.getAsJsonObject("productStock").getAsJsonArray("pharmacies")) {
            JsonObject pharmacy = element.getAsJsonObject();
            long entity = pharmacy.get("entityID").getAsLong();
            if ((id == null || Long.parseLong(id) == entity) && !companies.containsKey(entity)) {
                JsonObject company = new JsonObject();
                company.addProperty("ID", entity);
                company.addProperty("name", pharmacy.get("entityName").getAsString());
                company.addProperty("fullName", "ООО «" + pharmacy.get("entityName").getAsString() + "»");
                company.addProperty("address", pharmacy.get("entityAddress").getAsString());
                company.add("INN", pharmacy.get("INN"));
                company.add("OGRN", pharmacy.get("OGRN"));
                companies.put(entity, company);
            }
        }
        JsonArray answer = new JsonArray();
        companies.values().forEach(answer::add);
        return answer;
    }

    /** The feedback messages sent, in order (phone, email, text as the app sent them). */
    private final List<JsonObject> feedback = new java.util.ArrayList<>();

    public synchronized List<JsonObject> feedback() {
        return new java.util.ArrayList<>(feedback);
    }

    private JsonObject feedback(JsonObject message) {
        feedback.add(message);
        return new JsonObject();
    }

    /** Each user's gifts sent (gift history, newest first). */
    private final Map<Long, JsonArray> gifts = new HashMap<>();
    /** A gift period's payment key -> its order (with the targetPhone it goes to). */
    private final Map<String, JsonObject> giftOrders = new HashMap<>();

    /**
     * A phone a gift may go to: a Russian mobile number, not the user's own, not blocked (the seed's
     * blockedPhones), without a subscription already running.
     */
    private JsonObject validateGift(long phone, long target) {
        String refused = null;
        if (!String.valueOf(target).matches("79\\d{9}")) {
            refused = "Подарить можно только на российский мобильный номер";
        } else if (target == phone) {
            refused = "Нельзя подарить подписку самому себе";
        } else if (seed.getAsJsonArray("blockedPhones").contains(new com.google.gson.JsonPrimitive(target))) {
            refused = "Этот номер заблокирован";
        } else if (subscriptions.containsKey(target)) {
            refused = "У этого номера уже есть подписка";
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("blocked", refused != null);
        if (refused != null) {
            answer.addProperty("message", refused);
        }
        return answer;
    }

    /** What can be given to the phone: the subscription's periods and the other periods, with the seed's texts. */
    private JsonObject availableGift(long target) {
        JsonObject texts = seed.getAsJsonObject("gift");
        JsonObject subscription = new JsonObject();
        subscription.add("title", texts.get("subscriptionTitle"));
        subscription.add("description", texts.get("subscriptionDescription"));
        subscription.add("periods", periods("true"));
        JsonObject period = new JsonObject();
        period.add("title", texts.get("periodTitle"));
        period.add("description", texts.get("periodDescription"));
        period.add("periods", periods("false"));
        JsonObject answer = new JsonObject();
        answer.addProperty("subscribeID", target);
        answer.addProperty("giftID", target);
        answer.add("screenSubscription", subscription);
        answer.add("subscription", period);
        return answer;
    }

    private JsonArray giftsOf(long phone) {
        return gifts.computeIfAbsent(phone, key -> new JsonArray());
    }

    /** A gift in the sender's history: to whom, what it cost, how it was paid, whether it can be cancelled. */
    private void addGift(long phone, long target, JsonObject period, String paidWith, boolean subscription) {
        JsonObject gift = new JsonObject();
        gift.addProperty("ID", target);
        gift.addProperty("phone", String.format("+7 (%s) %s-%s-%s", String.valueOf(target).substring(1, 4),
                String.valueOf(target).substring(4, 7), String.valueOf(target).substring(7, 9), String.valueOf(target).substring(9)));
        gift.addProperty("isActive", true);
        gift.addProperty("hasButtonCanceled", subscription);
        gift.addProperty("statusText", subscription ? "Подписка подарена" : "Период подарен");
        gift.addProperty("statusColor", "#2E7D32");
        gift.addProperty("paymentDate", java.time.LocalDate.now().toString());
        if (subscription) {
            gift.addProperty("nextPaymentDate", java.time.LocalDate.now().plusMonths(period.get("duration").getAsLong()).toString());
        }
        gift.addProperty("paymentAmount", period.get("price").getAsDouble());
        JsonObject paymentData = new JsonObject();
        paymentData.addProperty("generalName", paidWith);
        gift.add("paymentData", paymentData);
        giftsOf(phone).add(gift);
    }

    /**
     * A subscription given to a phone: the sender's card is charged at once through the stand-in bank,
     * which refuses unless a test has set it to pay; the phone's subscription is then running.
     */
    private JsonObject giveSubscription(long phone, JsonObject request) {
        long target = request.get("targetPhone").getAsLong();
        if (validateGift(phone, target).get("blocked").getAsBoolean()) {
            throw new HttpError(400, 0, validateGift(phone, target).get("message").getAsString());
        }
        JsonObject chosen = period(request.getAsJsonArray("services").get(0).getAsJsonObject().get("periodID").getAsLong());
        JsonObject card = null;
        for (JsonElement element : bindings(phone)) {
            if (request.getAsJsonObject("binding").has("ID")
                    && element.getAsJsonObject().get("ID").getAsLong() == request.getAsJsonObject("binding").get("ID").getAsLong()) {
                card = element.getAsJsonObject();
            }
        }
        if (card == null) {
            throw new HttpError(400, 0, "Не выбрана карта");
        }
        if (!bankPays) {
            throw new HttpError(400, 0, "Банк не принял оплату подарка");
        }
        JsonObject subscription = new JsonObject();
        subscription.addProperty("ID", target % 100000);
        subscription.addProperty("periodTypeID", chosen.get("ID").getAsLong());
        subscription.addProperty("periodTypeName", chosen.get("name").getAsString());
        subscription.addProperty("price", chosen.get("price").getAsDouble());
        subscription.addProperty("durationText", chosen.get("durationText").getAsString());
        subscription.addProperty("statusSubscribe", "processed");
        subscription.addProperty("isGiftedSubscribe", true);
        subscriptions.put(target, subscription);
        String pan = card.get("maskedPAN").getAsString();
        addGift(phone, target, chosen, card.get("name").getAsString() + " **" + pan.substring(pan.length() - 4), true);
        // the sender's profile, with whether the sender has a subscription (the gift is not the sender's)
        JsonObject profile = storedProfile(phone);
        if (!profile.has("isSubscribePeriod")) {
            profile.addProperty("isSubscribePeriod", false);
        }
        return profile;
    }

    /** A gift period's order paid at the stand-in bank: it joins the sender's gifts (false: not a gift). */
    private boolean giftPeriodPaid(String key) {
        JsonObject order = giftOrders.remove(key);
        if (order != null) {
            addGift(payments.get(key)[0], order.get("targetPhone").getAsLong(),
                    period(order.getAsJsonArray("services").get(0).getAsJsonObject().get("periodID").getAsLong()),
                    "Банковская карта", false);
        }
        return order != null;
    }

    /** A subscription the user gave, cancelled from the gift history: the phone's subscription ends. */
    private boolean cancelGift(long phone, long id) {
        for (JsonElement element : giftsOf(phone)) {
            JsonObject gift = element.getAsJsonObject();
            if (gift.get("ID").getAsLong() == id && gift.get("hasButtonCanceled").getAsBoolean()) {
                gift.addProperty("isActive", false);
                gift.addProperty("hasButtonCanceled", false);
                gift.addProperty("statusText", "Подписка отменена");
                gift.addProperty("statusColor", "#C62828");
                gift.remove("nextPaymentDate");
                subscriptions.remove(id);
                return true;
            }
        }
        return false;
    }

    /** The events the analytics stand-in recorded, as the tracker posted them. */
    public synchronized List<JsonObject> trackedEvents() {
        return new java.util.ArrayList<>(trackedEvents);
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
                if (pair.indexOf('=') < 0) {
                    // a bare query name (Retrofit's @QueryName) may be a whole name=value with its "=" encoded
                    pair = pair.replaceFirst("%3D", "=");
                }
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                values.put(key, value);
            }
        }
        return values;
    }

    /** The seed's periods: all of them, or only the subscription's (isSubscribe=true). */
    private JsonArray periods(String isSubscribe) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("subscriptionPeriods")) {
            if (isSubscribe == null || element.getAsJsonObject().get("isSubscribe").getAsString().equals(isSubscribe)) {
                answer.add(element);
            }
        }
        return answer;
    }

    /** The seed's questions of a category (asked for as categoryName="subscription", "help", ...). */
    private JsonArray faq(String category) {
        JsonArray answer = new JsonArray();
        JsonArray questions = seed.getAsJsonArray("subscriptionFaq").deepCopy();
        questions.addAll(seed.getAsJsonArray("infoFaq"));
        for (JsonElement element : questions) {
            if (("\"" + element.getAsJsonObject().get("category").getAsString() + "\"").equals(category)) {
                answer.add(element);
            }
        }
        return answer;
    }

    /** Each user's subscription (at most one). */
    private final Map<Long, JsonObject> subscriptions = new HashMap<>();

    private JsonArray subscriptionsOf(long phone) {
        JsonArray answer = new JsonArray();
        if (subscriptions.containsKey(phone)) {
            // a waiting subscription's card is charged again as it is asked for
            if (bankPays) {
                subscriptions.get(phone).addProperty("statusSubscribe", "processed");
            }
            answer.add(subscriptions.get(phone));
        }
        return answer;
    }

    private JsonObject period(long id) {
        for (JsonElement element : seed.getAsJsonArray("subscriptionPeriods")) {
            if (element.getAsJsonObject().get("ID").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new HttpError(400, 0, "Нет периода " + id);
    }

    /**
     * The subscription taken up with the chosen period and card: the card is charged through the
     * stand-in bank, which refuses unless a test has set it to pay; an unpaid subscription waits.
     */
    private JsonObject subscribe(long phone, JsonObject request) {
        // a subscription for oneself sends no target phone (0)
        if (request.has("targetPhone") && request.get("targetPhone").getAsLong() != 0) {
            return giveSubscription(phone, request);
        }
        JsonObject chosen = period(request.getAsJsonArray("services").get(0).getAsJsonObject().get("periodID").getAsLong());
        if (!request.getAsJsonObject("binding").has("ID")) {
            throw new HttpError(400, 0, "Не выбрана карта");
        }
        JsonObject subscription = new JsonObject();
        subscription.addProperty("ID", phone % 100000);
        subscription.addProperty("periodTypeID", chosen.get("ID").getAsLong());
        subscription.addProperty("periodTypeName", chosen.get("name").getAsString());
        subscription.addProperty("price", chosen.get("price").getAsDouble());
        subscription.addProperty("durationText", chosen.get("durationText").getAsString());
        subscription.addProperty("statusSubscribe", bankPays ? "processed" : "waiting");
        subscription.addProperty("isGiftedSubscribe", false);
        subscriptions.put(phone, subscription);
        JsonObject profile = storedProfile(phone);
        profile.addProperty("isSubscribePeriod", true);
        return profile;
    }

    private JsonObject cancelSubscription(long phone, long id) {
        if (cancelGift(phone, id)) {
            return storedProfile(phone);
        }
        JsonObject subscription = subscriptions.get(phone);
        if (subscription == null || subscription.get("ID").getAsLong() != id) {
            throw new HttpError(400, 0, "Нет подписки " + id);
        }
        subscriptions.remove(phone);
        JsonObject profile = storedProfile(phone);
        profile.addProperty("isSubscribePeriod", false);
        return profile;
    }

    /**
     * The subscription moved to another period: the card is charged for it through the stand-in
     * bank, so the subscription waits unless a test has set the bank to pay.
     */
    private JsonObject editSubscription(long phone, JsonObject request) {
        JsonObject subscription = subscriptions.get(phone);
        if (subscription == null || subscription.get("ID").getAsLong() != request.get("ID").getAsLong()) {
            throw new HttpError(400, 0, "Нет подписки " + request.get("ID"));
        }
        JsonObject chosen = period(request.getAsJsonArray("services").get(0).getAsJsonObject().get("periodID").getAsLong());
        subscription.addProperty("periodTypeID", chosen.get("ID").getAsLong());
        subscription.addProperty("periodTypeName", chosen.get("name").getAsString());
        subscription.addProperty("price", chosen.get("price").getAsDouble());
        subscription.addProperty("durationText", chosen.get("durationText").getAsString());
        subscription.addProperty("statusSubscribe", bankPays ? "processed" : "waiting");
        return subscription;
    }

    /** A period order's payment key -> whether the stand-in bank has taken its payment. */
    private final Map<String, Boolean> paidPeriods = new HashMap<>();

    /** A period's order: its payment page at the stand-in bank, which sends the buyer back to the card's address. */
    private JsonArray periodOrder(long phone, JsonObject request, HttpExchange exchange) {
        period(request.getAsJsonArray("services").get(0).getAsJsonObject().get("periodID").getAsLong());
        long id = 900000 + payments.size();
        String key = phone + "-" + id;
        payments.put(key, new long[]{phone, id});
        paidPeriods.put(key, false);
        if (request.has("targetPhone") && request.get("targetPhone").getAsLong() != 0) {
            giftOrders.put(key, request);
        }
        JsonObject order = new JsonObject();
        order.addProperty("ID", id);
        order.addProperty("paymentURLMobile", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/bank/pay?payment=" + key);
        JsonArray answer = new JsonArray();
        answer.add(order);
        return answer;
    }

    /** phone -> the status of that user's loyalty card, where a test has set one (else the seed's). */
    private final Map<Long, String> loyalCardStatuses = new HashMap<>();

    /** Test hook: the user's card gets this status ("active", "block", "empty"). */
    public synchronized void setLoyalCardStatus(long phone, String status) {
        loyalCardStatuses.put(phone, status);
    }

    /** The users who hold the seed's active coupon (each user starts without one). */
    private final Set<Long> couponHolders = new LinkedHashSet<>();

    /** Gives the user of the session the seed's active coupon, or takes it back. */
    public synchronized void setCouponHeld(String session, boolean held) {
        if (held) {
            couponHolders.add(sessions.get(session));
        } else {
            couponHolders.remove(sessions.get(session));
        }
    }

    /** The products whose sub-type belongs to the type (all of them without one). */
    private JsonArray ofType(JsonArray products, String typeId) {
        if (typeId == null) {
            return products;
        }
        Set<String> subtypes = new LinkedHashSet<>();
        for (JsonElement subtype : seed.getAsJsonArray("subtypes")) {
            if (subtype.getAsJsonObject().get("typeID").getAsString().equals(typeId)) {
                subtypes.add(subtype.getAsJsonObject().get("ID").getAsString());
            }
        }
        JsonArray found = new JsonArray();
        for (JsonElement product : products) {
            if (subtypes.contains(product.getAsJsonObject().get("subtypeID").getAsString())) {
                found.add(product);
            }
        }
        return found;
    }

    private JsonObject partnerAction(long id) {
        for (JsonElement action : seed.getAsJsonArray("partnerActions")) {
            if (action.getAsJsonObject().get("ID").getAsLong() == id) {
                return action.getAsJsonObject();
            }
        }
        throw new HttpError(404, 0, "Акция не найдена");
    }

    /** The action's promo code; refused when the partner has none left. */
    private static JsonObject promoCodeOf(JsonObject action) {
        if (!action.has("promoCode") || action.get("promoCode").isJsonNull()) {
            throw new HttpError(404, 0, "Промокоды закончились");
        }
        JsonObject answer = new JsonObject();
        answer.add("ID", action.get("ID"));
        answer.add("promoCode", action.get("promoCode"));
        return answer;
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
        // one request a connection, so that relay sees each request line
        exchange.getResponseHeaders().set("Connection", "close");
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
