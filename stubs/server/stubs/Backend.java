// The stand-in for the app's server: HTTPS on 127.0.0.1:443, POST /api/Users/<route>, data from stubs/catalogue.json; tests and the start runner use it.
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Call {@link #start()} once; later calls (also from other class loaders) do nothing.
 * System properties: javax.net.ssl.trustStore / trustStorePassword (the key store, alias "stubs"),
 * stubs.dir (folder holding catalogue.json and images/, default "stubs"), stubs.log=true to print
 * each request.
 */
public class Backend {

    static final String STARTED = "stubs.backend.started";
    static final String GUEST = "1";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Object LOCK = new Object();

    static File dir;
    static JsonObject cat;
    static String imageBase, videoBase, currency, currencySymbol;

    // Catalogue, indexed. Ids are unique across items and episodes.
    static final Map<String, JsonObject> items = new LinkedHashMap<>();
    static final Map<String, JsonObject> episodes = new HashMap<>();
    static final Map<String, String> seriesOfEpisode = new HashMap<>();
    static final Map<String, String> genreNames = new LinkedHashMap<>();
    static final Map<String, String> actorNames = new HashMap<>();
    static final Map<String, Integer> views = new HashMap<>();

    // State. Profiles are keyed by user_id; a main account's main_id is its main profile's user_id.
    static final Map<String, JsonObject> profiles = new LinkedHashMap<>();
    static final Map<String, JsonObject> accounts = new LinkedHashMap<>();       // main_id -> {name, email, password}
    static final Map<String, Set<String>> wishlists = new HashMap<>();          // user_id -> item ids
    static final Map<String, Map<String, String>> likes = new HashMap<>();      // user_id -> item id -> 1/2
    static final Map<String, Map<String, String[]>> history = new HashMap<>();  // user_id -> media id -> {type, time, total}
    static final Map<String, JsonObject> subscriptions = new HashMap<>();       // main_id -> current subscription
    static final Map<String, List<JsonObject>> bills = new HashMap<>();         // main_id -> bills, newest first
    static final Map<String, List<JsonObject>> purchases = new HashMap<>();     // main_id -> purchased titles
    static int nextId = 2;

    public static void start() {
        // System.getProperties() is one object for the whole JVM, whatever loaded this class.
        synchronized (System.getProperties()) {
            if (System.getProperty(STARTED) != null) {
                return;
            }
            try {
                load(new File(System.getProperty("stubs.dir", "stubs")));
                HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
                server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                server.createContext("/", Backend::handle);
                server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                    Thread t = new Thread(r, "stubs-backend");
                    t.setDaemon(true);
                    return t;
                }));
                // Started from a daemon thread, the server's dispatcher thread is a daemon too,
                // so the server never keeps a finished test or start JVM alive.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
            } catch (Exception e) {
                throw new IllegalStateException("stubs.Backend could not start", e);
            }
            System.setProperty(STARTED, "true");
        }
    }

    /** Runs the server by itself until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stubs.Backend listening on https://127.0.0.1:443");
        Thread.currentThread().join();
    }

    static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        // Detects the file's type, so a PKCS12 store (keytool's default) works as well as JKS.
        KeyStore store = KeyStore.getInstance(new File(System.getProperty("javax.net.ssl.trustStore")), password);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    // ------------------------------------------------------------------ catalogue and seeds

    static void load(File folder) throws IOException {
        dir = folder;
        try (Reader in = new InputStreamReader(new FileInputStream(new File(folder, "catalogue.json")), StandardCharsets.UTF_8)) {
            cat = GSON.fromJson(in, JsonObject.class);
        }
        imageBase = s(cat, "image_base");
        videoBase = s(cat, "video_base");
        currency = s(cat, "currency");
        currencySymbol = s(cat, "currency_symbol");
        for (JsonElement g : cat.getAsJsonArray("genres")) {
            genreNames.put(s(g.getAsJsonObject(), "id"), s(g.getAsJsonObject(), "name"));
        }
        for (JsonElement a : cat.getAsJsonArray("actors")) {
            actorNames.put(s(a.getAsJsonObject(), "id"), s(a.getAsJsonObject(), "name"));
        }
        for (JsonElement e : cat.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            items.put(s(item, "id"), item);
            views.put(s(item, "id"), Integer.parseInt(s(item, "views")));
            for (JsonObject season : objects(item.getAsJsonArray("seasons"))) {
                for (JsonObject ep : objects(season.getAsJsonArray("episodes"))) {
                    episodes.put(s(ep, "id"), ep);
                    seriesOfEpisode.put(s(ep, "id"), s(item, "id"));
                    views.put(s(ep, "id"), Integer.parseInt(s(ep, "views")));
                }
            }
        }
        for (JsonObject u : objects(cat.getAsJsonArray("users"))) {
            String main = s(u, "user_id");
            accounts.put(main, obj("name", s(u, "name"), "email", s(u, "email"), "password", s(u, "password")));
            profiles.put(main, profile(main, main, s(u, "name"), "4", "All", "", "1"));
            for (JsonObject p : objects(u.getAsJsonArray("profiles"))) {
                profiles.put(s(p, "user_id"), profile(s(p, "user_id"), main, s(p, "name"), s(p, "age_restriction"), s(p, "maturity"), image(s(p, "image")), "0"));
            }
            for (JsonObject b : objects(u.getAsJsonArray("purchases"))) {
                purchases.computeIfAbsent(main, k -> new ArrayList<>()).add(b);
            }
            if (u.has("subscription")) {
                JsonObject sub = u.getAsJsonObject("subscription");
                JsonObject plan = byKey(cat.getAsJsonArray("plans"), "plan_id", s(sub, "plan_id"));
                JsonObject coupon = byKey(cat.getAsJsonArray("coupons"), "name", s(sub, "coupon_name"));
                double paid = num(s(plan, "amount")) - discount(coupon, num(s(plan, "amount")));
                subscribe(main, plan, s(sub, "coupon_name"), fmt(paid), "Online", s(sub, "transaction_id"));
            }
        }
        for (String id : profiles.keySet()) {
            nextId = Math.max(nextId, Integer.parseInt(id) + 1);
        }
    }

    static JsonObject profile(String userId, String mainId, String name, String age, String maturity, String image, String isMain) {
        return obj("user_id", userId, "main_id", mainId, "name", name, "image", image.isEmpty() ? image("teal") : image,
                "maturity", maturity, "age_restriction", age, "is_main", isMain);
    }

    // ------------------------------------------------------------------ HTTP

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") && path.substring(5).matches("[a-z0-9_-]+\\.png")) {
                File file = new File(new File(dir, "images"), path.substring(5));
                if (file.isFile()) {
                    send(ex, 200, "image/png", Files.readAllBytes(file.toPath()));
                    return;
                }
            }
            JsonElement answer = null;
            if (path.startsWith("/api/Users/")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Map<String, String> p = params(body, ex.getRequestHeaders().getFirst("Content-Type"));
                String route = path.substring("/api/Users/".length());
                // A test lists routes in stubs.fail, comma separated, to have them answer a server error.
                if (Arrays.asList(System.getProperty("stubs.fail", "").split(",")).contains(route)) {
                    send(ex, 500, "application/json; charset=utf-8", "{\"status\":\"500\"}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                synchronized (LOCK) {
                    answer = route(route, p);
                }
                if ("true".equals(System.getProperty("stubs.log"))) {
                    String text = answer == null ? "404" : GSON.toJson(answer);
                    System.out.println("stubs: " + path + " " + p + " -> " + text.substring(0, Math.min(300, text.length())));
                }
            }
            if (answer == null) {
                send(ex, 404, "application/json; charset=utf-8", "{\"status\":\"404\",\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(obj("status", "500", "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A form body (the Volley calls) or a JSON object (the Retrofit profile calls), as strings. */
    static Map<String, String> params(String body, String contentType) throws IOException {
        Map<String, String> p = new HashMap<>();
        if ((contentType != null && contentType.contains("json")) || body.trim().startsWith("{")) {
            JsonObject o = GSON.fromJson(body, JsonObject.class);
            for (String k : o.keySet()) {
                p.put(k, o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "");
            }
            return p;
        }
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        return p;
    }

    // ------------------------------------------------------------------ routes

    /** The answer of one route, or null for an unknown route (HTTP 404). */
    static JsonElement route(String route, Map<String, String> p) {
        String uid = p.getOrDefault("user_id", "").trim().isEmpty() ? GUEST : p.get("user_id").trim();
        int age = age(p);
        switch (route) {
            case "topbanner": return topBanner(uid, age);
            case "previewmovies": return list(rows("1", "preview", age), uid);
            case "trendingmovies": return list(rows("1", "trending", age), uid);
            case "newarrivalmovies": return list(rows("1", "new", age), uid);
            case "topmovies": return list(rows("1", "top", age), uid);
            case "todaytrendingmovie": return list(rows("1", "today", age), uid);
            case "originalmovie": return list(rows("14", "original", age), uid);
            case "popularmovie": {
                List<JsonObject> l = rows("1", null, age);
                l.sort((a, b) -> views.get(s(b, "id")) - views.get(s(a, "id")));
                return list(l, uid);
            }
            case "multiplex": return multiplex(uid, age);
            case "comingsoon1": return list(rows("4", null, age), uid);
            case "allseries": return list(rows("2", null, age), uid);
            case "todaytrendingseries": return list(rows("2", "today", age), uid);
            case "originalseries": return list(rows("25", "original", age), uid);
            case "alltvseries": return list(rows("5", null, age), uid);
            case "allmusic": return list(rows("3", null, age), uid);
            case "originalmusic": return list(rows("3", "original", age), uid);
            case "newcategory": return newCategory(uid, age);
            case "categoryregionalnew": return languages(age);
            case "categoryregionalmovienew": return languageTitles(p.getOrDefault("id", ""), uid, age);
            case "continuewatching": return continueWatching(uid, age);
            case "search": return search(p.getOrDefault("search_key", ""), uid, age);
            case "genrecountmovies": return genreCount("1", age);
            case "genrecountmusic": return genreCount("3", age);
            case "genrecountseries": return genreCount("2", age);
            case "genrecounttvseries": return genreCount("5", age);
            case "moviebygenrenew": return list(byGenres("1", p.get("id"), "", age), uid);
            case "musicbygenrenew": return list(byGenres("3", p.get("id"), "", age), uid);
            case "seriesbygenrenew": return list(byGenres("2", p.get("id"), "", age), uid);
            case "tvseriesbygenrenew": return list(byGenres("5", p.get("id"), "", age), uid);
            case "moviebygenre": return list(byGenres("1", p.get("id"), p.get("movie_id"), age), uid);
            case "musicbygenre": return list(byGenres("3", p.get("id"), p.get("music_id"), age), uid);
            case "moviefetch": return fetch(p.get("id"), "1", uid);
            case "seriesfetch": return fetch(p.get("id"), "2", uid);
            case "tvseriesfetch": return fetch(p.get("id"), "5", uid);
            case "musicfetch": return fetch(p.get("id"), "34", uid);
            case "comingsoonbyid": return fetch(p.get("id"), "4", uid);
            case "updateMoviecount": return countView(p.get("id"), "134");
            case "updateSeriescount": return countView(p.get("id"), "25");
            case "updateepisodecount": return countView(p.get("id"), "episode");
            case "wishlist": return wishlist(uid, p.get("media_id"), p.get("status"));
            case "contentlike": return like(uid, p.get("media_id"), p.get("status"));
            case "viewwishlist": return viewWishlist(uid);
            case "History":
            case "historykids": return recordHistory(uid, p.get("Media_id"), p.get("type"), p.get("time"), p.get("totaltime"));
            case "registerr": return register(p.getOrDefault("name", "").trim(), p.getOrDefault("email", "").trim(), p.getOrDefault("password", ""));
            case "login": return login(p.getOrDefault("email", "").trim(), p.getOrDefault("password", ""));
            case "manageprofile": return manageProfile(uid);
            case "createprofile": return saveProfile(null, p);
            case "editprofile": return saveProfile(p.getOrDefault("user_id", ""), p);
            case "changeemail": return changeEmail(uid, p.getOrDefault("new_email", "").trim(), p.getOrDefault("password", ""));
            case "Allnotification": return notifications();
            case "subscriptionplans": return plans(uid);
            case "fetch_coupon_details": return coupon(p.getOrDefault("coupon_name", ""));
            case "subscriptiondetailsfree": return subscribeFree(uid, p.get("plan_id"));
            case "subscriptiondetailssubmit": return subscribePaid(uid, p);
            case "subscriptiondetails": return subscriptionDetails(uid);
            case "billinghistorydetails": {
                List<JsonObject> l = bills.getOrDefault(mainOf(uid), new ArrayList<>());
                return answer(l.isEmpty() ? "400" : "200", array(l));
            }
            case "purchaselist": return purchaseList(uid);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ lists

    /** Items of the given types (a string of type digits) visible at this age level, optionally only those of one row. */
    static List<JsonObject> rows(String types, String row, int age) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject item : items.values()) {
            if (types.contains(s(item, "type")) && visible(item, age) && (row == null || strings(item, "rows").contains(row))) {
                l.add(item);
            }
        }
        return l;
    }

    static boolean visible(JsonObject item, int age) {
        return Integer.parseInt(s(item, "age")) <= age;
    }

    static JsonObject list(List<JsonObject> l, String uid) {
        JsonArray data = new JsonArray();
        for (JsonObject item : l) {
            data.add(card(item, uid));
        }
        return answer(l.isEmpty() ? "400" : "200", data);
    }

    /**
     * One item with every key any list or detail screen reads for its kind: the id, image and
     * description under each name the app uses, plus the caller's wishlist and like flags.
     */
    static JsonObject card(JsonObject item, String uid) {
        String id = s(item, "id"), type = s(item, "type"), img = image(s(item, "image"));
        JsonObject c = new JsonObject();
        for (String k : new String[]{"movie_id", "media_id", "series_id", "music_id", "soon_id"}) {
            c.addProperty(k, id);
        }
        for (String k : new String[]{"movie_thumb", "media_thumb", "series_thumb", "music_thumb", "coming_soon_thumb",
                "movie_post", "media_post", "series_post", "coming_soon_post"}) {
            c.addProperty(k, img);
        }
        c.addProperty("title", s(item, "title"));
        c.addProperty("year", s(item, "year"));
        c.addProperty("rating", s(item, "rating"));
        c.addProperty("quality", s(item, "quality"));
        c.addProperty("description_short", s(item, "short"));
        c.addProperty("description_long", s(item, "long"));
        c.addProperty("short_description", s(item, "short"));
        c.addProperty("long_description", s(item, "long"));
        c.addProperty("description", s(item, "short"));
        c.addProperty("Duration", s(item, "duration"));
        c.addProperty("dura", s(item, "duration"));
        c.add("genre_id", named(strings(item, "genres"), genreNames));
        c.add("actorsid", named(strings(item, "actors"), actorNames));
        c.add("actors", named(strings(item, "actors"), actorNames));
        c.addProperty("Type", type);
        c.addProperty("type", type);
        c.addProperty("coming_soon", type.equals("4") ? "1" : "0");
        c.addProperty("featured", s(item, "featured"));
        c.addProperty("kids_restriction", s(item, "age").equals("1") ? "1" : "0");
        c.addProperty("date", s(item, "date"));
        c.addProperty("price", s(item, "price"));
        c.addProperty("currency", currency);
        c.addProperty("currency_code", currency);
        c.addProperty("currency_symbol", currencySymbol);
        c.addProperty("url", videoBase + id + (type.equals("4") ? "-trailer.mp4" : ".mp4"));
        c.addProperty("trailer_url", videoBase + id + "-trailer.mp4");
        c.addProperty("view", String.valueOf(views.get(id)));
        c.addProperty("wishlist", wishlists.getOrDefault(uid, new LinkedHashSet<>()).contains(id) ? "1" : "0");
        c.addProperty("likestatus", likes.getOrDefault(uid, new HashMap<>()).getOrDefault(id, "0"));
        if (item.has("seasons")) {
            JsonArray seasons = new JsonArray();
            for (JsonObject season : objects(item.getAsJsonArray("seasons"))) {
                JsonArray eps = new JsonArray();
                for (JsonObject ep : objects(season.getAsJsonArray("episodes"))) {
                    eps.add(obj("ep_id", s(ep, "id"), "title", s(ep, "title"), "url", videoBase + s(ep, "id") + ".mp4",
                            "Type", type, "thumb", image(s(ep, "image")), "view", String.valueOf(views.get(s(ep, "id"))),
                            "duration", s(ep, "duration")));
                }
                JsonObject o = obj("season_id", s(season, "id"), "name", s(season, "name"), "series_id", id);
                o.add("episode", eps);
                seasons.add(o);
            }
            c.add("series", seasons);
        }
        return c;
    }

    static JsonObject topBanner(String uid, int age) {
        boolean subscribed = activeSubscription(uid) != null;
        JsonArray data = new JsonArray();
        for (String id : strings(cat, "banners")) {
            JsonObject item = items.get(id);
            if (visible(item, age)) {
                JsonObject c = card(item, uid);
                boolean free = num(s(item, "price")) == 0;
                c.addProperty("movie_demand", free || subscribed ? "0" : "1");
                c.addProperty("validity", "");
                c.addProperty("valid", "");
                data.add(c);
            }
        }
        return answer("200", data);
    }

    /** Pay-per-view titles (price above 0) by kind. */
    static JsonObject multiplex(String uid, int age) {
        JsonObject data = new JsonObject();
        String[][] groups = {{"movie", "1"}, {"series", "2"}, {"music", "3"}, {"tvseries", "5"}};
        for (String[] g : groups) {
            JsonArray a = new JsonArray();
            for (JsonObject item : rows(g[1], null, age)) {
                if (num(s(item, "price")) > 0) {
                    a.add(card(item, uid));
                }
            }
            data.add(g[0], a);
        }
        return answer("200", data);
    }

    static JsonObject newCategory(String uid, int age) {
        JsonArray data = new JsonArray();
        for (JsonObject nc : objects(cat.getAsJsonArray("newcategory"))) {
            JsonObject o = obj("category_id", s(nc, "category_id"), "type", s(nc, "type"), "id", s(nc, "id"),
                    "category_name", s(nc, "category_name"), "kids", s(nc, "kids"));
            JsonArray a = new JsonArray();
            for (String id : strings(nc, "items")) {
                if (visible(items.get(id), age)) {
                    a.add(card(items.get(id), uid));
                }
            }
            o.add("0", a);
            data.add(o);
        }
        return answer("200", data);
    }

    /** One row of languages that have visible titles; each opens categoryregionalmovienew. */
    static JsonObject languages(int age) {
        JsonArray langs = new JsonArray();
        for (JsonObject lang : objects(cat.getAsJsonArray("languages"))) {
            if (!languageItems(s(lang, "category_id"), age).isEmpty()) {
                langs.add(obj("category_id", s(lang, "category_id"), "name", s(lang, "name"),
                        "image", image(s(lang, "image")), "date", s(lang, "date"), "type", "0"));
            }
        }
        JsonObject row = obj("id", "1", "name", "Watch in your language");
        row.add("data", langs);
        JsonArray data = new JsonArray();
        data.add(row);
        return answer("true", data);
    }

    static List<JsonObject> languageItems(String languageId, int age) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject item : rows("12345", null, age)) {
            if (s(item, "language").equals(languageId)) {
                l.add(item);
            }
        }
        return l;
    }

    static JsonObject languageTitles(String languageId, String uid, int age) {
        if (byKey(cat.getAsJsonArray("languages"), "category_id", languageId) == null) {
            return obj("status", "400", "message", "Unknown language");
        }
        return list(languageItems(languageId, age), uid);
    }

    static JsonObject search(String key, String uid, int age) {
        List<JsonObject> l = new ArrayList<>();
        String k = key.trim().toLowerCase();
        if (!k.isEmpty()) {
            for (JsonObject item : rows("12345", null, age)) {
                if (s(item, "title").toLowerCase().contains(k)) {
                    l.add(item);
                }
            }
        }
        return list(l, uid);
    }

    static JsonObject genreCount(String type, int age) {
        JsonArray data = new JsonArray();
        for (Map.Entry<String, String> g : genreNames.entrySet()) {
            int n = byGenres(type, g.getKey(), "", age).size();
            if (n > 0) {
                data.add(obj("genre_id", g.getKey(), "name", g.getValue(), "count", String.valueOf(n)));
            }
        }
        return answer("200", data);
    }

    /** Visible items of the type having any of the genres ("3" or "3, 7"), except the one given. */
    static List<JsonObject> byGenres(String type, String genreIds, String exceptId, int age) {
        List<String> wanted = new ArrayList<>();
        for (String g : (genreIds == null ? "" : genreIds).split(",")) {
            wanted.add(g.trim());
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject item : rows(type, null, age)) {
            if (!s(item, "id").equals(exceptId) && strings(item, "genres").stream().anyMatch(wanted::contains)) {
                l.add(item);
            }
        }
        return l;
    }

    // ------------------------------------------------------------------ details and views

    static JsonObject fetch(String id, String types, String uid) {
        JsonObject item = items.get(id);
        if (item == null || !types.contains(s(item, "type"))) {
            return obj("status", "400", "message", "Title not found");
        }
        return answer("200", card(item, uid));
    }

    static JsonObject countView(String id, String types) {
        boolean known = types.equals("episode") ? episodes.containsKey(id)
                : items.containsKey(id) && types.contains(s(items.get(id), "type"));
        if (!known) {
            return obj("status", "400", "message", "Title not found");
        }
        views.put(id, views.get(id) + 1);
        return obj("status", "200", "message", "View counted");
    }

    // ------------------------------------------------------------------ wishlist, likes, history

    static JsonObject wishlist(String uid, String mediaId, String status) {
        if (uid.equals(GUEST)) {
            return obj("status", "false", "msg", "Please sign in");
        }
        if (!items.containsKey(mediaId) || !("1".equals(status) || "0".equals(status))) {
            return obj("status", "false", "msg", "Unknown title");
        }
        Set<String> set = wishlists.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        if (status.equals("1")) {
            set.add(mediaId);
            return obj("status", "true", "msg", "Added to wishlist");
        }
        set.remove(mediaId);
        return obj("status", "true", "msg", "Removed from wishlist");
    }

    static JsonObject like(String uid, String mediaId, String status) {
        if (uid.equals(GUEST)) {
            return obj("status", "false", "msg", "Please sign in");
        }
        if (!items.containsKey(mediaId) || !Arrays.asList("0", "1", "2").contains(status)) {
            return obj("status", "false", "msg", "Unknown title");
        }
        Map<String, String> m = likes.computeIfAbsent(uid, k -> new HashMap<>());
        if (status.equals("0")) {
            m.remove(mediaId);
            return obj("status", "true", "msg", "Like removed");
        }
        m.put(mediaId, status);
        return obj("status", "true", "msg", status.equals("1") ? "You liked this" : "You disliked this");
    }

    static JsonObject viewWishlist(String uid) {
        JsonObject data = groups("movie", "series", "music", "tvseries");
        for (String id : wishlists.getOrDefault(uid, new LinkedHashSet<>())) {
            data.getAsJsonArray(group(s(items.get(id), "type"), false)).add(card(items.get(id), uid));
        }
        return answer("200", data);
    }

    static JsonObject recordHistory(String uid, String mediaId, String type, String time, String total) {
        if (uid.equals(GUEST)) {
            return obj("status", "400", "message", "Guests have no history");
        }
        if (!(items.containsKey(mediaId) || episodes.containsKey(mediaId)) || seconds(time) < 0 || seconds(total) < 0) {
            return obj("status", "400", "message", "Unknown title or time");
        }
        Map<String, String[]> h = history.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        h.remove(mediaId); // re-inserted so the latest is last
        h.put(mediaId, new String[]{type, hms(seconds(time)), hms(seconds(total))});
        return obj("status", "200", "message", "History saved");
    }

    /** The caller's watch positions, latest first, grouped by kind; episodes under their series. */
    static JsonObject continueWatching(String uid, int age) {
        JsonObject data = groups("movie", "series", "music", "coming_soon", "tvseries");
        List<String> ids = new ArrayList<>(history.getOrDefault(uid, new LinkedHashMap<>()).keySet());
        for (int i = ids.size() - 1; i >= 0; i--) {
            String mediaId = ids.get(i);
            String[] h = history.get(uid).get(mediaId);
            JsonObject ep = episodes.get(mediaId);
            JsonObject item = ep == null ? items.get(mediaId) : items.get(seriesOfEpisode.get(mediaId));
            if (!visible(item, age)) {
                continue;
            }
            JsonObject c = card(item, uid);
            c.addProperty("media_id", mediaId);
            if (ep != null) {
                c.addProperty("title", s(item, "title") + ": " + s(ep, "title"));
                c.addProperty("media_thumb", image(s(ep, "image")));
                c.addProperty("media_post", image(s(ep, "image")));
                c.addProperty("dura", s(ep, "duration"));
                c.addProperty("url", videoBase + mediaId + ".mp4");
            }
            c.addProperty("trailer_url", s(c, "url")); // the app resumes from trailer_url
            c.addProperty("watch_time", h[1]);
            c.addProperty("totaltime", h[2]);
            int total = seconds(h[2]);
            c.addProperty("percentage", String.valueOf(total == 0 ? 0 : Math.min(100, seconds(h[1]) * 100 / total)));
            data.getAsJsonArray(group(s(item, "type"), true)).add(c);
        }
        return answer("200", data);
    }

    static String group(String type, boolean comingSoonGroup) {
        switch (type) {
            case "2": return "series";
            case "3": return "music";
            case "4": return comingSoonGroup ? "coming_soon" : "movie";
            case "5": return "tvseries";
            default: return "movie";
        }
    }

    /** "hh:mm:ss" or "mm:ss" in seconds, -1 when malformed. */
    static int seconds(String t) {
        if (t == null || !t.matches("(\\d+:)?\\d{1,2}:\\d{1,2}")) {
            return -1;
        }
        int s = 0;
        for (String part : t.split(":")) {
            s = s * 60 + Integer.parseInt(part);
        }
        return s;
    }

    static String hms(int s) {
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    // ------------------------------------------------------------------ accounts and profiles

    static String mainOf(String uid) {
        JsonObject p = profiles.get(uid);
        return p == null ? uid : s(p, "main_id");
    }

    static JsonObject register(String name, String email, String password) {
        if (name.isEmpty() || email.isEmpty() || password.isEmpty()) {
            return obj("status", "400", "message", "Name, e-mail and password are required");
        }
        if (accountByEmail(email) != null) {
            return obj("status", "400", "message", "This e-mail is already registered");
        }
        String id = String.valueOf(nextId++);
        accounts.put(id, obj("name", name, "email", email, "password", password));
        profiles.put(id, profile(id, id, name, "4", "All", "", "1"));
        return login(email, password);
    }

    static JsonObject login(String email, String password) {
        String main = accountByEmail(email);
        if (main == null || !s(accounts.get(main), "password").equals(password)) {
            return obj("status", "400", "message", "Invalid email or password");
        }
        JsonObject account = accounts.get(main), p = profiles.get(main);
        JsonObject data = obj("main_id", main, "user_id", main, "name", s(p, "name"), "email", s(account, "email"),
                "image", s(p, "image"), "subscription_id", activeSubscription(main) == null ? "0" : "1",
                "age_restriction", s(p, "age_restriction"));
        JsonObject o = obj("status", "200", "message", "Login successful");
        o.add("data", data);
        return o;
    }

    static String accountByEmail(String email) {
        for (Map.Entry<String, JsonObject> a : accounts.entrySet()) {
            if (s(a.getValue(), "email").equalsIgnoreCase(email)) {
                return a.getKey();
            }
        }
        return null;
    }

    static JsonObject manageProfile(String mainId) {
        if (!accounts.containsKey(mainId)) {
            return obj("status", "400", "message", "No profiles");
        }
        JsonArray data = new JsonArray();
        for (JsonObject p : profiles.values()) {
            if (s(p, "main_id").equals(mainId)) {
                data.add(obj("user_id", s(p, "user_id"), "name", s(p, "name"), "image", s(p, "image"),
                        "maturity", s(p, "maturity"), "age_restriction", s(p, "age_restriction"), "is_main", s(p, "is_main")));
            }
        }
        return answer("200", data);
    }

    /** createprofile (userId null, main_id given) or editprofile (userId given). */
    static JsonObject saveProfile(String userId, Map<String, String> p) {
        String name = p.getOrDefault("name", "").trim();
        String age = p.getOrDefault("age_restriction", "");
        if (name.isEmpty()) {
            return obj("status", "400", "message", "Name is required");
        }
        if (!age.isEmpty() && !age.matches("[1-4]")) {
            return obj("status", "400", "message", "Age restriction must be 1 to 4");
        }
        if (userId == null) {
            String main = p.getOrDefault("main_id", "");
            if (!accounts.containsKey(main)) {
                return obj("status", "400", "message", "Unknown account");
            }
            String id = String.valueOf(nextId++);
            profiles.put(id, profile(id, main, name, age.isEmpty() ? "4" : age,
                    p.getOrDefault("maturity", "All"), p.getOrDefault("image", ""), "0"));
            return obj("status", "200", "message", "Profile created");
        }
        JsonObject prof = profiles.get(userId);
        if (prof == null) {
            return obj("status", "400", "message", "Unknown profile");
        }
        prof.addProperty("name", name);
        for (String k : new String[]{"age_restriction", "maturity", "image"}) {
            if (!p.getOrDefault(k, "").isEmpty()) {
                prof.addProperty(k, p.get(k));
            }
        }
        if (s(prof, "is_main").equals("1")) {
            accounts.get(userId).addProperty("name", name);
        }
        return obj("status", "200", "message", "Profile updated");
    }

    static JsonObject changeEmail(String uid, String newEmail, String password) {
        JsonObject account = accounts.get(mainOf(uid));
        if (account == null || !s(account, "password").equals(password)) {
            return obj("status", "400", "message", "Wrong password");
        }
        if (!newEmail.matches("[^@\\s]+@[^@\\s]+")) {
            return obj("status", "400", "message", "Invalid e-mail");
        }
        String owner = accountByEmail(newEmail);
        if (owner != null && !owner.equals(mainOf(uid))) {
            return obj("status", "400", "message", "This e-mail is already registered");
        }
        account.addProperty("email", newEmail);
        return obj("status", "200", "message", "E-mail changed, please sign in again");
    }

    static JsonObject notifications() {
        JsonArray data = new JsonArray();
        for (JsonObject n : objects(cat.getAsJsonArray("notifications"))) {
            JsonObject item = items.get(s(n, "media_id"));
            String thumb = item != null ? image(s(item, "image")) : image(s(n, "media_thumb"));
            data.add(obj("comment", s(n, "comment"), "date", s(n, "date"), "type_id", s(n, "type_id"),
                    "type", s(n, "type"), "media_thumb", thumb, "media_id", s(n, "media_id")));
        }
        return answer("200", data);
    }

    // ------------------------------------------------------------------ plans, coupons, bills

    static JsonObject activeSubscription(String uid) {
        JsonObject sub = subscriptions.get(mainOf(uid));
        return sub != null && !LocalDate.parse(s(sub, "timestamp_to")).isBefore(LocalDate.now()) ? sub : null;
    }

    static JsonObject plans(String uid) {
        JsonObject sub = activeSubscription(uid);
        JsonArray data = new JsonArray();
        for (JsonObject plan : objects(cat.getAsJsonArray("plans"))) {
            JsonObject o = obj("id", s(plan, "id"), "plan_id", s(plan, "plan_id"), "currency", s(plan, "currency"),
                    "amount", s(plan, "amount"), "plan_name", s(plan, "plan_name"), "screen", s(plan, "screen"),
                    "quality", s(plan, "quality"), "time", s(plan, "time"));
            o.addProperty("purchase", sub != null && s(sub, "plan_id").equals(s(plan, "plan_id")) ? "1" : "0");
            data.add(o);
        }
        return answer("200", data);
    }

    static JsonObject coupon(String name) {
        JsonObject c = byKey(cat.getAsJsonArray("coupons"), "name", name.trim());
        if (c == null) {
            return obj("status", "false", "msg", "Invalid coupon");
        }
        JsonObject o = obj("status", "true", "msg", "Coupon applied");
        JsonArray data = new JsonArray();
        data.add(obj("id", s(c, "id"), "amount", s(c, "amount"), "percentage", s(c, "percentage")));
        o.add("data", data);
        return o;
    }

    static double discount(JsonObject coupon, double amount) {
        if (coupon == null) {
            return 0;
        }
        return !s(coupon, "amount").isEmpty() ? num(s(coupon, "amount")) : amount * num(s(coupon, "percentage")) / 100;
    }

    static JsonObject subscribeFree(String uid, String planId) {
        JsonObject plan = byKey(cat.getAsJsonArray("plans"), "plan_id", planId);
        JsonObject sub = activeSubscription(uid);
        if (uid.equals(GUEST)) {
            return obj("status", "false", "msg", "Please sign in");
        } else if (plan == null) {
            return obj("status", "false", "msg", "Unknown plan");
        } else if (num(s(plan, "amount")) != 0) {
            return obj("status", "false", "msg", "This plan is not free");
        } else if (sub != null && s(sub, "plan_id").equals(planId)) {
            return obj("status", "false", "msg", "You already hold this plan");
        }
        subscribe(mainOf(uid), plan, "", "0", "Free", "");
        return obj("status", "true", "msg", "Subscribed to " + s(plan, "plan_name"));
    }

    static JsonObject subscribePaid(String uid, Map<String, String> p) {
        JsonObject plan = byKey(cat.getAsJsonArray("plans"), "plan_id", p.get("plan_id"));
        if (uid.equals(GUEST) || plan == null || num(p.getOrDefault("amount", "")) < 0) {
            return obj("status", "false", "msg", "Unknown user, plan or amount");
        }
        JsonObject coupon = "1".equals(p.get("is_coupon")) ? byKey(cat.getAsJsonArray("coupons"), "id", p.get("coupon_id")) : null;
        subscribe(mainOf(uid), plan, coupon == null ? "" : s(coupon, "name"), fmt(num(p.get("amount"))),
                "Online", p.getOrDefault("transaction_id", ""));
        return obj("status", "true", "msg", "Subscribed to " + s(plan, "plan_name"));
    }

    /** Makes the plan the account's current subscription from today and adds a bill. */
    static void subscribe(String main, JsonObject plan, String couponName, String paid, String method, String transactionId) {
        String from = LocalDate.now().toString();
        String to = LocalDate.now().plusDays(Integer.parseInt(s(plan, "days"))).toString();
        subscriptions.put(main, obj("plan_id", s(plan, "plan_id"), "time", s(plan, "time"), "quality", s(plan, "quality"),
                "screen", s(plan, "screen"), "timestamp_from", from, "timestamp_to", to,
                "payment_status", method.equals("Free") ? "Free" : "Paid", "transaction_id", transactionId));
        bills.computeIfAbsent(main, k -> new ArrayList<>()).add(0, obj("plan_id", s(plan, "plan_id"), "plan_date", from,
                "plan_name", s(plan, "plan_name"), "plan_start", from, "plan_end", to, "plan_payment_method", method,
                "plan_amount", s(plan, "amount"), "plan_coupon_name", couponName, "plan_coupon_discount_amt", paid));
    }

    static JsonObject subscriptionDetails(String uid) {
        JsonObject sub = subscriptions.get(mainOf(uid));
        if (sub == null) {
            return obj("status", "400", "message", "No subscription");
        }
        JsonObject data = obj("time", s(sub, "time"), "quality", s(sub, "quality"), "screen", s(sub, "screen"),
                "status", activeSubscription(uid) != null ? "1" : "0", "timestamp_from", s(sub, "timestamp_from"),
                "timestamp_to", s(sub, "timestamp_to"), "payment_status", s(sub, "payment_status"));
        return answer("200", data);
    }

    static JsonObject purchaseList(String uid) {
        JsonObject data = groups("movie", "series", "music", "tvseries");
        List<JsonObject> bought = purchases.getOrDefault(mainOf(uid), new ArrayList<>());
        for (JsonObject b : bought) {
            JsonObject item = items.get(s(b, "media_id"));
            data.getAsJsonArray(group(s(item, "type"), false)).add(obj("media_id", s(item, "id"),
                    "media_thumb", image(s(item, "image")), "media_post", image(s(item, "image")), "title", s(item, "title"),
                    "rating", s(item, "rating"), "Type", s(item, "type"), "paid_amount", s(b, "paid_amount"),
                    "currency", currency, "currency_symbol", currencySymbol, "timestamp_from", s(b, "from"),
                    "timestamp_to", s(b, "to"), "payment_method", s(b, "method"), "payment_status", "Paid",
                    "payment_date", s(b, "from")));
        }
        // Nothing bought is not a "200" (as billinghistorydetails), so the screen shows its error text.
        return answer(bought.isEmpty() ? "400" : "200", data);
    }

    // ------------------------------------------------------------------ small helpers

    static int age(Map<String, String> p) {
        String a = p.getOrDefault("age_restriction", "");
        return a.matches("[1-4]") ? Integer.parseInt(a) : 4;
    }

    static String image(String name) {
        return name.isEmpty() || name.startsWith("https://") ? name : imageBase + name + ".png";
    }

    static String s(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    static JsonObject answer(String status, JsonElement data) {
        JsonObject o = obj("status", status);
        o.add("data", data);
        return o;
    }

    static JsonObject groups(String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) {
            o.add(n, new JsonArray());
        }
        return o;
    }

    static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) {
            a.forEach(e -> l.add(e.getAsJsonObject()));
        }
        return l;
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o.has(k)) {
            o.getAsJsonArray(k).forEach(e -> l.add(e.getAsString()));
        }
        return l;
    }

    static JsonArray named(List<String> ids, Map<String, String> names) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            a.add(obj("id", id, "name", names.get(id)));
        }
        return a;
    }

    static JsonObject byKey(JsonArray a, String key, String value) {
        for (JsonObject o : objects(a)) {
            if (s(o, key).equalsIgnoreCase(value == null ? "" : value)) {
                return o;
            }
        }
        return null;
    }
}
