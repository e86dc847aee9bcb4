/*
 * Stand-in for the app's news backend, which no registry here serves: a small HTTP server on the
 * loopback interface that answers every call of the app's Retrofit services (ressorts, articles,
 * menus, login, user data, register, search, concierge, contests, market, moin, news ticker, ads)
 * and the stand-in endpoints under stub/ (remote config, trial records, push channels, stories).
 * Its content is loaded from the JSON files under /backend/data/ at start and kept in memory per
 * server instance, so logins, registrations, posted user data, uploads and orders change what later
 * calls answer.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendServer {

    private static final int PAGE_SIZE = 10;
    private static final String WEB_HOST = "https://www.newsweb.example/";

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService executor;
    private final String base;

    private final Map<String, JsonObject> ressorts = new LinkedHashMap<>();
    private final List<JsonObject> articles = new ArrayList<>();
    private final Map<String, JsonObject> articlesById = new HashMap<>();
    private final Map<String, Integer> reads = new HashMap<>();
    private final JsonObject menus;
    private final JsonObject services;
    private final Map<String, JsonObject> usersById = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final JsonObject remoteConfig;
    private final JsonArray pushChannels;
    private final JsonObject stories;
    private final Map<String, String> trials = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private boolean refuseOrders;
    private int nextUserNumber = 2001;

    /**
     * Starts a server on 127.0.0.1 (port 0 takes any free port) and sets the system property
     * "backend.url" to its address.
     */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        System.setProperty("backend.url", backend.base);
        return backend;
    }

    /**
     * Runs the server on its own, on the given port (default 8080), until the process ends.
     */
    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in running at " + backend.base);
    }

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        for (JsonElement ressort : load("ressorts").getAsJsonArray()) {
            ressorts.put(str(ressort.getAsJsonObject(), "id"), ressort.getAsJsonObject());
        }
        for (JsonElement article : load("articles").getAsJsonArray()) {
            articles.add(article.getAsJsonObject());
            articlesById.put(str(article.getAsJsonObject(), "articleId"), article.getAsJsonObject());
        }
        articles.sort(Comparator.comparing((JsonObject a) -> str(a, "issueDate")).reversed());
        menus = load("menus").getAsJsonObject();
        services = load("services").getAsJsonObject();
        for (JsonElement user : load("users").getAsJsonArray()) {
            usersById.put(str(user.getAsJsonObject(), "userId"), user.getAsJsonObject());
        }
        JsonObject stub = load("stub").getAsJsonObject();
        remoteConfig = stub.getAsJsonObject("remoteConfig");
        pushChannels = stub.getAsJsonArray("pushChannels");
        stories = stub.getAsJsonObject("stories");
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Stops the server; "backend.url" is cleared when it still points here.
     */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        if (base.equals(System.getProperty("backend.url"))) {
            System.clearProperty("backend.url");
        }
    }

    /**
     * Reads a data file; "{base}" in it becomes this server's address.
     */
    private JsonElement load(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data/" + name + ".json")) {
            if (in == null) {
                throw new IOException("missing /backend/data/" + name + ".json");
            }
            String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", base);
            return gson.fromJson(text, JsonElement.class);
        }
    }

    // ------------------------------------------------------------------
    // Routing
    // ------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Reply reply;
            synchronized (this) {
                reply = route(exchange);
            }
            send(exchange, reply);
        } catch (RuntimeException e) {
            send(exchange, error(500, "Interner Fehler: " + e));
        } finally {
            exchange.close();
        }
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
        String[] p = path.split("/");
        for (int i = 0; i < p.length; i++) {
            p[i] = URLDecoder.decode(p[i], "UTF-8");
        }
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        boolean get = method.equals("GET");
        boolean post = method.equals("POST");
        String body = post || method.equals("PUT") ? new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8) : "";

        switch (p[0]) {
            case "ressort":
                if (get && p.length == 2) return ressortPage(p[1], query.get("page"), exchange);
                break;
            case "metaressorts":
                if (get) return json(ressortJson("myNews", "Meine Themen", meta("Meine Themen", "mynews"),
                        port(null, null, cards(byTopics(split(query.get("ids"))), 0, 30, false))));
                break;
            case "multiressorts":
                if (get) return multipleRessorts(query.get("ids"));
                break;
            case "personalnews":
                if (get) return personalNews(exchange, query);
                break;
            case "search":
                if (get) return search(query.get("q"));
                break;
            case "newsticker":
                if (get) return json(ressortJson("newsTicker", "Schlagzeilen", meta("Schlagzeilen", "newsticker"),
                        port(null, null, cards(articles, 0, 30, false))));
                break;
            case "articles":
                if (get && p.length == 2) return article(p[1]);
                if (get && p.length == 1) return multipleArticles(query.get("ids"));
                break;
            case "menu":
                if (get && p.length == 2) return menu(p[1].replaceAll("\\.json$", ""));
                break;
            case "concierge":
                if (get && p.length == 2) return concierge(p[1]);
                break;
            case "promotion":
                if (get && path.equals("promotion/contests")) return contests();
                break;
            case "gewinnspiel":
                if (get && p.length == 2) return contestPage(p[1].replaceAll("\\.html$", ""));
                break;
            case "login":
                if (post) return login(parseForm(body));
                break;
            case "user":
                if (get && p.length == 1) return user(query.get("token"));
                if (p.length == 3 && (get || post)) return userData(exchange, p[1], p[2], post ? parseForm(body) : null);
                break;
            case "register":
                if (get && path.equals("register/benefits")) return json(services.get("benefits"));
                if (post && p.length == 2) return register(p[1], parseForm(body));
                break;
            case "market":
                if (post && p.length == 2) return market(p[1], body);
                if (get && p.length == 3 && p[1].equals("uploads") && uploads.containsKey(p[2])) {
                    return new Reply(200, p[2].endsWith(".png") ? "image/png" : "image/jpeg", uploads.get(p[2]));
                }
                break;
            case "moin":
                if (get && path.equals("moin/messages")) return json(services.get("moin"));
                break;
            case "ads":
                if (get) return ads(p);
                break;
            case "artikel":
                if (get && p.length == 2) return articlePage(p[1]);
                break;
            case "img":
                if (get && p.length == 2) return image(p[1].replaceAll("\\.png$", ""));
                break;
            case "audio":
                if (get && p.length == 2) return audio(p[1].replaceAll("\\.wav$", ""));
                break;
            case "stub":
                return stub(method, p, body);
            default:
                break;
        }
        return error(404, "Nicht gefunden: " + method + " /" + path);
    }

    // ------------------------------------------------------------------
    // Ressorts, articles, search
    // ------------------------------------------------------------------

    /**
     * One page of a ressort, newest first; "home" is the composed start page.
     */
    private Reply ressortPage(String id, String pageParam, HttpExchange exchange) {
        Integer page = page(pageParam);
        if (page == null) return error(400, "Ungültige Seite: " + pageParam);
        if (id.equals("home")) return json(home(page, tokenUser(exchange)));
        JsonObject ressort = ressorts.get(id);
        if (ressort == null) return error(404, "Ressort nicht gefunden: " + id);
        JsonArray cards = cards(articlesOf(ressort), (page - 1) * PAGE_SIZE, PAGE_SIZE, page == 1);
        // A first page gets an ad slot behind its fifth card.
        JsonArray items = new JsonArray();
        for (int i = 0; i < cards.size(); i++) {
            if (page == 1 && i == 5) {
                JsonObject ad = new JsonObject();
                ad.addProperty("type", "ad");
                items.add(ad);
            }
            items.add(cards.get(i));
        }
        return json(ressortJson(id, str(ressort, "title"), ressort.get("meta"), port(null, id, items)));
    }

    /**
     * The composed start page; for a logged-in user who saved a start-page choice (POST
     * user/{id}/ressorts), its ressort blocks are the chosen ones in the chosen order.
     */
    private JsonObject home(int page, JsonObject user) {
        List<JsonObject> ports = new ArrayList<>();
        if (page == 1) {
            ports.add(port("Top-Themen", "home", cards(articles, 0, 4, true)));
            JsonObject stories = new JsonObject();
            stories.addProperty("type", "storifyme");
            stories.addProperty("widget", 4711);
            stories.addProperty("vendorId", "storifyme");
            ports.add(port(null, "home", single(stories)));
            // An embedded video of an outside vendor, shown only with that vendor's consent.
            JsonObject embed = new JsonObject();
            embed.addProperty("type", "embed");
            embed.addProperty("vendorId", "s30");
            embed.addProperty("script", "<div class=\"video\">Video: Hafenrundfahrt</div>");
            ports.add(port(null, "home", single(embed)));
            List<JsonObject> mostRead = new ArrayList<>(articles);
            mostRead.sort(Comparator.comparing((JsonObject a) -> reads.getOrDefault(str(a, "articleId"), 0)).reversed());
            JsonObject mostReadPort = port("Meistgelesen", "home", cards(mostRead, 0, 6, false));
            mostReadPort.addProperty("layout", "horizontal_swipeable");
            mostReadPort.add("colorScheme", colorScheme("#1A3C6E", "#FFFFFF", "#F2C94C"));
            ports.add(mostReadPort);
            int count = 0;
            Collection<JsonObject> shown = ressorts.values();
            if (user != null && user.has("ressortsPull")) {
                shown = new ArrayList<>();
                for (JsonElement chosen : list(user, "ressorts")) shown.add(ressorts.get(str(chosen.getAsJsonObject(), "id")));
            }
            for (JsonObject ressort : shown) {
                if (ressort.has("region")) continue;
                String id = str(ressort, "id");
                JsonArray items = cards(articlesOf(ressort), 0, 3, false);
                items.get(0).getAsJsonObject().addProperty("layout", "default");
                JsonObject more = new JsonObject();
                more.addProperty("type", "teaser");
                more.addProperty("layout", "list");
                more.addProperty("title", "Mehr aus " + str(ressort, "title"));
                more.addProperty("url", WEB_HOST + id);
                items.add(more);
                ports.add(port(str(ressort, "title"), id, items));
                if (++count == 2) {
                    JsonObject ad = new JsonObject();
                    ad.addProperty("type", "ad");
                    ports.add(port(null, "home", single(ad)));
                }
            }
            List<JsonObject> events = new ArrayList<>();
            for (JsonObject article : articles) {
                if (article.has("eventBegin")) events.add(article);
            }
            events.sort(Comparator.comparing((JsonObject a) -> str(a, "eventBegin")));
            JsonObject eventPort = port("Veranstaltungen", "kultur", cards(events, 0, 8, false));
            eventPort.addProperty("layout", "horizontal_swipeable");
            eventPort.add("colorScheme", colorScheme("#F4EFE6", "#1A1A1A", "#B3261E"));
            ports.add(eventPort);
        }
        return ressortJson("home", "Startseite", meta("Startseite", "home"), ports.toArray(new JsonObject[0]));
    }

    private Reply multipleRessorts(String ids) {
        List<String> idList = split(ids);
        if (idList.isEmpty()) return error(400, "Keine Ressorts angegeben");
        List<String> titles = new ArrayList<>();
        JsonArray ports = new JsonArray();
        for (String id : idList) {
            JsonObject ressort = ressorts.get(id);
            if (ressort == null) return error(404, "Ressort nicht gefunden: " + id);
            titles.add(str(ressort, "title"));
            ports.add(port(str(ressort, "title"), id, cards(articlesOf(ressort), 0, PAGE_SIZE, true)));
        }
        JsonObject multi = new JsonObject();
        multi.addProperty("id", String.join(";", idList));
        multi.addProperty("title", String.join(",", titles));
        multi.addProperty("page", "1");
        multi.add("contentPorts", ports);
        multi.add("meta", meta(String.join(", ", titles), "multi"));
        JsonObject root = new JsonObject();
        root.add("ressort", multi);
        return json(root);
    }

    /**
     * The articles on the topics a user follows, page by page.
     */
    private Reply personalNews(HttpExchange exchange, Map<String, String> query) {
        if (!"user".equals(query.get("subscriberType"))) {
            return error(400, "Unbekannter subscriberType: " + query.get("subscriberType"));
        }
        JsonObject user = usersById.get(query.get("subscriberId"));
        if (user == null) return error(404, "Nutzer nicht gefunden");
        if (!authorized(exchange, str(user, "userId"))) return error(401, "Nicht angemeldet");
        Integer page = page(query.get("page"));
        if (page == null) return error(400, "Ungültige Seite: " + query.get("page"));
        List<String> topicIds = new ArrayList<>();
        for (JsonElement topic : list(user, "topics")) {
            topicIds.add(str(topic.getAsJsonObject(), "id"));
        }
        return json(ressortJson("myNews", "Meine Themen", meta("Meine Themen", "mynews"),
                port(null, null, cards(byTopics(topicIds), (page - 1) * PAGE_SIZE, PAGE_SIZE, false))));
    }

    /**
     * Articles whose title, catchphrase, teaser or text contain the term, ignoring case.
     */
    private Reply search(String term) {
        String needle = term == null ? "" : term.trim().toLowerCase(Locale.GERMAN);
        List<JsonObject> hits = new ArrayList<>();
        if (!needle.isEmpty()) {
            for (JsonObject article : articles) {
                StringBuilder haystack = new StringBuilder();
                haystack.append(str(article, "title")).append('\n').append(str(article, "catchphrase"))
                        .append('\n').append(str(article, "teaser"));
                for (JsonElement paragraph : article.getAsJsonArray("text")) {
                    haystack.append('\n').append(paragraph.getAsString());
                }
                if (haystack.toString().toLowerCase(Locale.GERMAN).contains(needle)) hits.add(article);
            }
        }
        return json(ressortJson("search", term == null ? "" : term.trim(), meta("Suche", "search"),
                port(hits.size() + " Treffer", null, cards(hits, 0, 50, false))));
    }

    private Reply article(String id) {
        JsonObject article = articlesById.get(id);
        if (article == null) return error(404, "Artikel nicht gefunden: " + id);
        reads.merge(id, 1, Integer::sum);
        JsonObject root = new JsonObject();
        root.add("article", apiArticle(article));
        return json(root);
    }

    /**
     * The known ones of the comma separated ids, in the order asked for.
     */
    private Reply multipleArticles(String ids) {
        JsonArray found = new JsonArray();
        for (String id : split(ids)) {
            if (articlesById.containsKey(id)) found.add(apiArticle(articlesById.get(id)));
        }
        JsonObject root = new JsonObject();
        root.add("article", found);
        return json(root);
    }

    private List<JsonObject> articlesOf(JsonObject ressort) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject article : articles) {
            boolean inRegion = ressort.has("region") && str(ressort, "region").equals(str(article, "region"));
            if (inRegion || str(ressort, "id").equals(str(article, "ressort"))) result.add(article);
        }
        return result;
    }

    private List<JsonObject> byTopics(List<String> topicIds) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject article : articles) {
            if (!Collections.disjoint(topicIds, topicIds(article))) result.add(article);
        }
        return result;
    }

    private Set<String> topicIds(JsonObject article) {
        Set<String> ids = new HashSet<>();
        for (Map.Entry<String, JsonElement> kind : article.getAsJsonObject("topics").entrySet()) {
            for (JsonElement topic : kind.getValue().getAsJsonArray()) {
                ids.add(str(topic.getAsJsonObject(), "id"));
            }
        }
        return ids;
    }

    /**
     * Teaser cards for a slice of the list; a first page opens with a big "top" teaser followed by
     * two "default" ones, all other cards are "list" teasers.
     */
    private JsonArray cards(List<JsonObject> source, int from, int count, boolean firstPage) {
        JsonArray cards = new JsonArray();
        for (int i = from; i < Math.min(source.size(), from + count); i++) {
            JsonObject article = source.get(i);
            String layout = !firstPage ? "list" : i == 0 ? "top" : i < 3 ? "default" : "list";
            JsonObject card = new JsonObject();
            card.addProperty("id", str(article, "articleId"));
            card.addProperty("type", "teaser");
            card.addProperty("layout", layout);
            card.addProperty("title", str(article, "title"));
            card.addProperty("catchphrase", str(article, "catchphrase"));
            card.addProperty("topic", str(article, "catchphrase"));
            card.addProperty("teaser", str(article, "teaser"));
            card.addProperty("pictureUrl", imageUrl(str(article, "articleId")));
            card.addProperty("image", imageUrl(str(article, "articleId")));
            card.addProperty("date", str(article, "issueDate"));
            card.addProperty("location", location(article));
            card.addProperty("breakingNews", article.get("breakingNews").getAsBoolean());
            if (article.get("breakingNews").getAsBoolean()) card.addProperty("vignette", "Eilmeldung");
            card.addProperty("plus", article.get("plus").getAsBoolean());
            if (article.has("eventBegin")) card.addProperty("eventBegin", str(article, "eventBegin"));
            JsonArray authors = new JsonArray();
            for (JsonElement author : topics(article, "author")) {
                authors.add(str(author.getAsJsonObject(), "title"));
            }
            card.add("authors", authors);
            cards.add(card);
        }
        return cards;
    }

    private String location(JsonObject article) {
        JsonArray locations = topics(article, "location");
        if (locations.size() > 0) return str(locations.get(0).getAsJsonObject(), "title");
        return str(ressorts.get(str(article, "ressort")), "title");
    }

    private JsonObject apiArticle(JsonObject article) {
        String id = str(article, "articleId");
        JsonObject api = new JsonObject();
        api.addProperty("docId", id);
        api.addProperty("articleId", id);
        api.addProperty("url", articleUrl(article));
        api.addProperty("sharingUrl", articleUrl(article));
        api.addProperty("catchphrase", str(article, "catchphrase"));
        api.addProperty("title", str(article, "title"));
        api.addProperty("teaser", str(article, "teaser"));
        api.addProperty("pictureUrl", imageUrl(id));
        api.addProperty("plus", String.valueOf(article.get("plus").getAsBoolean()));
        api.addProperty("articleType", "article");
        if (article.has("eventBegin")) api.addProperty("eventBegin", str(article, "eventBegin"));
        String date = str(article, "issueDate");
        String timestamp = String.valueOf(parseDate(date).getTime() / 1000);
        api.addProperty("issueDate", date);
        api.addProperty("issueDateTimestamp", timestamp);
        api.addProperty("lastMod", date);
        api.addProperty("lastModTimestamp", timestamp);
        JsonObject ressort = ressorts.get(str(article, "ressort"));
        JsonObject metaRessort = new JsonObject();
        metaRessort.addProperty("ressortId", str(ressort, "id"));
        metaRessort.addProperty("title", str(ressort, "title"));
        JsonArray ressortIds = new JsonArray();
        ressortIds.add(str(ressort, "id"));
        if (article.has("region")) ressortIds.add(str(article, "region"));
        metaRessort.add("ressorts", ressortIds);
        JsonObject metadata = new JsonObject();
        metadata.add("topics", article.get("topics"));
        metadata.add("ressort", metaRessort);
        api.add("metadata", metadata);
        return api;
    }

    private String articleUrl(JsonObject article) {
        return base + "artikel/" + str(article, "ressort") + "-" + str(article, "articleId");
    }

    private String imageUrl(String name) {
        return base + "img/" + name + ".png";
    }

    /**
     * The article's web page, which the app shows in a WebView; the id is the last "-" part of the
     * path, query and anchor are ignored.
     */
    private Reply articlePage(String slug) {
        JsonObject article = articlesById.get(slug.substring(slug.lastIndexOf('-') + 1));
        if (article == null) return new Reply(404, "text/html; charset=utf-8", htmlPage("Nicht gefunden", "<p>Diesen Artikel gibt es nicht.</p>"));
        StringBuilder html = new StringBuilder();
        html.append("<p class=\"catchphrase\">").append(esc(str(article, "catchphrase")))
                .append(article.get("plus").getAsBoolean() ? " <b>plus</b>" : "").append("</p>");
        html.append("<h1>").append(esc(str(article, "title"))).append("</h1>");
        html.append("<img src=\"").append(imageUrl(str(article, "articleId"))).append("\" alt=\"\" width=\"100%\">");
        html.append("<p><i>").append(esc(location(article))).append(", ").append(esc(str(article, "issueDate"))).append("</i></p>");
        html.append("<p><b>").append(esc(str(article, "teaser"))).append("</b></p>");
        if (article.has("audioSeconds")) {
            // The page hands the audio to the app's player through the "audioHandler" bridge.
            JsonObject audio = new JsonObject();
            audio.addProperty("action", "play");
            audio.addProperty("id", str(article, "articleId"));
            audio.addProperty("url", base + "audio/" + str(article, "articleId") + ".wav");
            audio.addProperty("title", str(article, "title"));
            audio.addProperty("subTitle", "Artikel zum Anhören");
            audio.addProperty("image", imageUrl(str(article, "articleId")));
            audio.addProperty("duration", article.get("audioSeconds").getAsLong());
            audio.addProperty("sharingLink", articleUrl(article));
            html.append("<script>var audio = ").append(gson.toJson(audio)).append(";</script>")
                    .append("<p><a id=\"listen\" href=\"#\" onclick=\"window.audioHandler.postMessage(JSON.stringify(audio)); return false;\">")
                    .append("Artikel anhören</a></p>");
        }
        for (JsonElement paragraph : article.getAsJsonArray("text")) {
            html.append("<p>").append(esc(paragraph.getAsString())).append("</p>");
        }
        for (JsonElement author : topics(article, "author")) {
            html.append("<p class=\"author\">Von ").append(esc(str(author.getAsJsonObject(), "title"))).append("</p>");
        }
        return new Reply(200, "text/html; charset=utf-8", htmlPage(str(article, "title"), html.toString()));
    }

    // ------------------------------------------------------------------
    // Menus, concierge, contests, ads
    // ------------------------------------------------------------------

    private Reply menu(String name) {
        JsonObject root = new JsonObject();
        switch (name) {
            case "top":
            case "base":
            case "quick":
            case "regions":
                root.add("menu", menus.get(name));
                return json(root);
            case "ressorts":
                JsonArray list = new JsonArray();
                for (JsonObject ressort : ressorts.values()) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", str(ressort, "id"));
                    entry.addProperty("title", str(ressort, "title"));
                    list.add(entry);
                }
                root.add("ressorts", list);
                return json(root);
            case "marketinfo":
                return json(menus.get("marketInfo"));
            default:
                return error(404, "Menü nicht gefunden: " + name);
        }
    }

    /**
     * Greeting by the time of day and the weather of the place whose zip range holds the id.
     */
    private Reply concierge(String zip) {
        int code;
        try {
            code = Integer.parseInt(zip);
        } catch (NumberFormatException e) {
            return error(400, "Ungültige Postleitzahl: " + zip);
        }
        JsonObject conciergeData = services.getAsJsonObject("concierge");
        JsonObject place = conciergeData.getAsJsonObject("default");
        for (JsonElement candidate : conciergeData.getAsJsonArray("places")) {
            JsonObject range = candidate.getAsJsonObject();
            if (code >= range.get("zipFrom").getAsInt() && code <= range.get("zipTo").getAsInt()) place = range;
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        JsonObject weather = new JsonObject();
        weather.addProperty("city", str(place, "city"));
        weather.addProperty("temperature", str(place, "temperature"));
        weather.addProperty("weatherImage", imageUrl(str(place, "weather")));
        JsonObject concierge = new JsonObject();
        concierge.addProperty("title", hour < 11 ? "Guten Morgen" : hour < 18 ? "Guten Tag" : "Guten Abend");
        concierge.add("weather", weather);
        JsonObject data = new JsonObject();
        data.add("concierge", concierge);
        return json(ok(data));
    }

    /**
     * The contests running now.
     */
    private Reply contests() {
        JsonArray running = new JsonArray();
        Date now = new Date();
        for (JsonElement contest : services.getAsJsonArray("contests")) {
            JsonObject c = contest.getAsJsonObject();
            if (!now.before(parseDate(str(c, "dateStart"))) && !now.after(parseDate(str(c, "dateEnd")))) running.add(c);
        }
        JsonObject root = new JsonObject();
        root.add("res", running);
        return json(root);
    }

    private Reply contestPage(String id) {
        for (JsonElement contest : services.getAsJsonArray("contests")) {
            JsonObject c = contest.getAsJsonObject();
            if (str(c, "id").equals(id)) {
                return new Reply(200, "text/html; charset=utf-8", htmlPage(str(c, "title"), "<h1>" + esc(str(c, "title")) + "</h1><img src=\""
                        + str(c, "image") + "\" width=\"100%\"><p>" + esc(str(c, "text")) + "</p>"));
            }
        }
        return error(404, "Gewinnspiel nicht gefunden: " + id);
    }

    private Reply ads(String[] p) {
        JsonObject ads = services.getAsJsonObject("ads");
        if (p.length == 2 && p[1].equals("splash")) return json(ads.get("splash"));
        if (p.length == 2 && p[1].equals("studyplus")) return json(ads.get("studyplus"));
        if (p.length == 3 && p[1].equals("ressort")) {
            JsonElement forRessort = ads.getAsJsonObject("ressort").get(p[2]);
            return json(forRessort != null ? forRessort : new JsonArray());
        }
        return error(404, "Werbung nicht gefunden");
    }

    // ------------------------------------------------------------------
    // Login, user data, register
    // ------------------------------------------------------------------

    /**
     * Codes as the app reads them: 200 logged in, 400 missing input, 401 wrong credentials, 231 too
     * many simultaneous logins for an account with a session limit.
     */
    private Reply login(Map<String, String> form) {
        String email = form.getOrDefault("username", "").trim();
        String password = form.getOrDefault("password", "");
        if (email.isEmpty() || password.isEmpty()) return json(result(400, "Bitte E-Mail-Adresse und Passwort angeben.", null));
        JsonObject user = userByEmail(email);
        if (user == null || !str(user, "password").equals(password)) {
            return json(result(401, "E-Mail-Adresse oder Passwort ist falsch.", null));
        }
        String userId = str(user, "userId");
        if (user.has("maxSessions") && Collections.frequency(tokens.values(), userId) >= user.get("maxSessions").getAsInt()) {
            return json(result(231, "Zu viele gleichzeitige Anmeldungen mit diesem Konto.", null));
        }
        return json(result(200, "OK", loginData(user)));
    }

    private JsonObject loginData(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "userId"));
        JsonObject data = new JsonObject();
        data.addProperty("userId", str(user, "userId"));
        data.addProperty("tokenId", token);
        data.addProperty("userName", str(user, "firstName"));
        return data;
    }

    /**
     * The profile of the token's user; an unknown or missing token is answered with code 401 in
     * the body, as the login answers its errors.
     */
    private Reply user(String token) {
        JsonObject user = usersById.get(tokens.get(token));
        if (user == null) return json(result(401, "Unbekanntes Token", null));
        JsonObject data = new JsonObject();
        data.addProperty("isSubscribed", bool(user, "isSubscribed"));
        data.addProperty("userId", str(user, "userId"));
        data.addProperty("userGp", str(user, "gp"));
        data.addProperty("userFirstName", str(user, "firstName"));
        data.addProperty("userLastName", str(user, "lastName"));
        data.addProperty("userZipcode", str(user, "zipcode"));
        data.addProperty("userEmail", str(user, "email"));
        data.addProperty("userDataCity", str(user, "city"));
        data.addProperty("aboTypePur", bool(user, "aboTypePur"));
        data.addProperty("aboTypeStudiPlus", user.has("aboTypeStudiPlus") ? user.get("aboTypeStudiPlus").getAsInt() : 0);
        JsonObject extend = new JsonObject();
        extend.addProperty("digitaleAbocard", bool(user, "digitaleAbocard"));
        JsonObject debugUser = new JsonObject();
        debugUser.add("userDataExtend", extend);
        JsonObject debug = new JsonObject();
        debug.add("user", debugUser);
        data.add("debugData", debug);
        return json(result(200, "OK", data));
    }

    /**
     * Reads (form == null) or stores one kind of user data: topics, ressorts, regions or bookmarks.
     * Only the holder of a token of that user may do either.
     */
    private Reply userData(HttpExchange exchange, String userId, String kind, Map<String, String> form) {
        JsonObject user = usersById.get(userId);
        if (user == null) return error(404, "Nutzer nicht gefunden");
        if (!authorized(exchange, userId)) return error(401, "Nicht angemeldet");
        if (form != null) {
            JsonObject posted;
            try {
                posted = gson.fromJson(form.get(kind), JsonObject.class);
            } catch (JsonSyntaxException e) {
                posted = null;
            }
            if (posted == null) return error(400, "Feld \"" + kind + "\" fehlt oder ist kein JSON");
            String problem = store(user, kind, posted);
            if (problem != null) return error(400, problem);
        }
        JsonObject inner = new JsonObject();
        switch (kind) {
            case "topics":
                inner.add("topics", list(user, "topics"));
                break;
            case "ressorts":
                inner.add("ressorts", list(user, "ressorts"));
                inner.addProperty("pull", pull(user, "ressortsPull"));
                break;
            case "regions":
                inner.add("regions", user.has("regions") ? user.get("regions") : JsonNull.INSTANCE);
                inner.addProperty("pull", pull(user, "regionsPull"));
                break;
            case "bookmarks":
                JsonObject bookmarks = user.has("bookmarks") ? user.getAsJsonObject("bookmarks") : new JsonObject();
                for (String list : new String[]{"artikel", "fotos", "videos"}) {
                    inner.add(list, bookmarks.has(list) ? bookmarks.get(list) : new JsonArray());
                }
                inner.addProperty("pull", pull(user, "bookmarksPull"));
                break;
            default:
                return error(404, "Unbekannte Nutzerdaten: " + kind);
        }
        JsonObject data = new JsonObject();
        data.add(kind, inner);
        return json(result(200, "OK", data));
    }

    /**
     * Checks and keeps posted user data; returns what is wrong with it, or null.
     */
    private String store(JsonObject user, String kind, JsonObject posted) {
        switch (kind) {
            case "topics":
                JsonArray topics = list(posted, "topics");
                for (JsonElement topic : topics) {
                    if (!topic.isJsonObject() || str(topic.getAsJsonObject(), "id").isEmpty()) return "Thema ohne id";
                }
                user.add("topics", topics);
                return null;
            case "ressorts":
            case "regions":
                JsonArray entries = list(posted, kind);
                for (JsonElement entry : entries) {
                    JsonObject ressort = entry.isJsonObject() ? ressorts.get(str(entry.getAsJsonObject(), "id")) : null;
                    if (ressort == null || (kind.equals("regions") && !ressort.has("region"))) {
                        return (kind.equals("regions") ? "Unbekannte Region: " : "Unbekanntes Ressort: ") + entry;
                    }
                }
                user.add(kind, entries);
                user.addProperty(kind + "Pull", posted.has("pull") ? posted.get("pull").getAsLong() : System.currentTimeMillis());
                return null;
            case "bookmarks":
                JsonObject bookmarks = new JsonObject();
                for (String list : new String[]{"artikel", "fotos", "videos"}) {
                    bookmarks.add(list, list(posted, list));
                }
                for (JsonElement id : bookmarks.getAsJsonArray("artikel")) {
                    if (!articlesById.containsKey(id.getAsString())) return "Unbekannter Artikel: " + id;
                }
                user.add("bookmarks", bookmarks);
                user.addProperty("bookmarksPull", posted.has("pull") ? posted.get("pull").getAsLong() : System.currentTimeMillis());
                return null;
            default:
                return "Unbekannte Nutzerdaten: " + kind;
        }
    }

    /**
     * "wk" registers with e-mail and password; "nwz" with name and e-mail, and gets a password
     * made for it in the message. Either answers like a login, so the new user is logged in.
     */
    private Reply register(String flavor, Map<String, String> form) {
        if (!flavor.equals("wk") && !flavor.equals("nwz")) return error(404, "Unbekannte Registrierung: " + flavor);
        String email = form.getOrDefault("userEmail", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return json(result(400, "Bitte eine gültige E-Mail-Adresse angeben.", null));
        if (userByEmail(email) != null) return json(result(409, "Diese E-Mail-Adresse ist bereits registriert.", null));
        String password = form.getOrDefault("password", "");
        String message = "Registrierung erfolgreich.";
        if (flavor.equals("wk") && password.length() < 6) {
            return json(result(400, "Das Passwort muss mindestens 6 Zeichen lang sein.", null));
        }
        if (flavor.equals("nwz")) {
            if (form.getOrDefault("userName", "").trim().isEmpty() || form.getOrDefault("userSurname", "").trim().isEmpty()) {
                return json(result(400, "Bitte Vor- und Nachnamen angeben.", null));
            }
            password = UUID.randomUUID().toString().substring(0, 8);
            message = "Registrierung erfolgreich. Ihr Passwort lautet: " + password;
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", "u" + nextUserNumber++);
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("firstName", form.getOrDefault("userName", "").trim());
        user.addProperty("lastName", form.getOrDefault("userSurname", "").trim());
        user.addProperty("acceptDRE", Boolean.parseBoolean(form.get("acceptDRE")));
        usersById.put(str(user, "userId"), user);
        return json(result(200, message, loginData(user)));
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject user : usersById.values()) {
            if (str(user, "email").equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    /** The user whose token the request carries, or null. */
    private JsonObject tokenUser(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? usersById.get(tokens.get(header.substring(7).trim())) : null;
    }

    private boolean authorized(HttpExchange exchange, String userId) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") && userId.equals(tokens.get(header.substring(7).trim()));
    }

    // ------------------------------------------------------------------
    // Market
    // ------------------------------------------------------------------

    private Reply market(String action, String body) {
        JsonObject request;
        try {
            request = gson.fromJson(body, JsonObject.class);
        } catch (JsonSyntaxException e) {
            request = null;
        }
        if (request == null) return error(400, "Kein JSON");
        switch (action) {
            case "categories":
                JsonObject categories = new JsonObject();
                categories.add("data", services.get("marketCategories"));
                categories.addProperty("success", true);
                return json(categories);
            case "images":
                byte[] image;
                try {
                    image = Base64.getMimeDecoder().decode(str(request, "image"));
                } catch (IllegalArgumentException e) {
                    image = new byte[0];
                }
                boolean jpeg = image.length > 2 && (image[0] & 0xFF) == 0xFF && (image[1] & 0xFF) == 0xD8;
                boolean png = image.length > 4 && (image[0] & 0xFF) == 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
                JsonObject upload = new JsonObject();
                upload.addProperty("success", jpeg || png);
                if (jpeg || png) {
                    String name = (uploads.size() + 1) + (jpeg ? ".jpg" : ".png");
                    uploads.put(name, image);
                    upload.addProperty("url", base + "market/uploads/" + name);
                } else {
                    upload.addProperty("code", "invalid-image");
                    upload.add("detail", single(new JsonPrimitive("Das Bild ist kein JPEG- oder PNG-Bild.")));
                }
                return json(upload);
            case "orders":
                List<String> problems = new ArrayList<>();
                if (refuseOrders) problems.add("Die Anzeigenannahme ist derzeit geschlossen.");
                if (!rubricExists(services.getAsJsonArray("marketCategories"), str(request, "rubric-id"))) {
                    problems.add("Unbekannte Rubrik: " + str(request, "rubric-id"));
                }
                JsonObject text = request.has("text") ? request.getAsJsonObject("text") : new JsonObject();
                if (str(text, "##TITLE##").trim().isEmpty()) problems.add("Der Anzeige fehlt ein Titel.");
                JsonObject orderUser = request.has("user") ? request.getAsJsonObject("user") : new JsonObject();
                if (str(orderUser, "email").trim().isEmpty()) problems.add("Die E-Mail-Adresse fehlt.");
                JsonObject response = new JsonObject();
                response.addProperty("success", problems.isEmpty());
                if (problems.isEmpty()) {
                    String orderId = "AO-" + (10001 + orders.size());
                    request.addProperty("adbooker-order-id", orderId);
                    orders.add(request);
                    response.addProperty("adbooker-order-id", orderId);
                } else {
                    response.addProperty("code", refuseOrders ? 503 : 422);
                    JsonArray detail = new JsonArray();
                    for (String problem : problems) detail.add(problem);
                    response.add("detail", detail);
                }
                return json(response);
            default:
                return error(404, "Unbekannte Markt-Anfrage: " + action);
        }
    }

    private boolean rubricExists(JsonArray rubrics, String id) {
        for (JsonElement element : rubrics) {
            JsonObject rubric = element.getAsJsonObject();
            if (str(rubric, "rubric-id").equals(id) || rubricExists(rubric.getAsJsonArray("rubric-childs"), id)) return true;
        }
        return false;
    }

    // ------------------------------------------------------------------
    // Stand-in endpoints (stub/...)
    // ------------------------------------------------------------------

    private Reply stub(String method, String[] p, String body) {
        String what = p.length > 1 ? p[1] : "";
        if (what.equals("remote-config") && p.length == 2) {
            if (method.equals("POST")) {
                JsonObject values = gson.fromJson(body, JsonObject.class);
                for (Map.Entry<String, JsonElement> value : values.entrySet()) {
                    JsonElement v = value.getValue();
                    remoteConfig.addProperty(value.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
            return json(remoteConfig);
        }
        if (what.equals("trial") && p.length == 3) {
            JsonObject record = new JsonObject();
            switch (method) {
                case "PUT":
                    JsonObject posted = gson.fromJson(body, JsonObject.class);
                    if (posted == null || str(posted, "startTime").isEmpty()) return error(400, "startTime fehlt");
                    trials.put(p[2], str(posted, "startTime"));
                    break;
                case "DELETE":
                    trials.remove(p[2]);
                    return json(record);
                default:
                    if (!trials.containsKey(p[2])) return error(404, "Kein Probeabo für dieses Gerät");
                    break;
            }
            record.addProperty("startTime", trials.get(p[2]));
            return json(record);
        }
        if (what.equals("push") && p.length == 3 && p[2].equals("channels")) return json(pushChannels);
        if (what.equals("stories") && p.length == 3) {
            return json(stories.has(p[2]) ? stories.get(p[2]) : stories.get("default"));
        }
        if (what.equals("market") && p.length == 3 && p[2].equals("refuse-orders") && method.equals("POST")) {
            refuseOrders = bool(gson.fromJson(body, JsonObject.class), "refuse");
            JsonObject state = new JsonObject();
            state.addProperty("refuse", refuseOrders);
            return json(state);
        }
        if (what.equals("market") && p.length == 3 && p[2].equals("orders")) {
            JsonArray all = new JsonArray();
            for (JsonObject order : orders) all.add(order);
            return json(all);
        }
        return error(404, "Nicht gefunden: stub/" + what);
    }

    /**
     * The read-out of an article that has one: silence of its length, as WAV.
     */
    private Reply audio(String id) {
        JsonObject article = articlesById.get(id);
        if (article == null || !article.has("audioSeconds")) return error(404, "Kein Audio für: " + id);
        int rate = 8000;
        int samples = rate * article.get("audioSeconds").getAsInt();
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        return new Reply(200, "audio/wav", wav.array());
    }

    // ------------------------------------------------------------------
    // Images: one solid colour per name, as PNG
    // ------------------------------------------------------------------

    private Reply image(String name) {
        byte[] png = images.get(name);
        if (png == null) {
            int hash = name.hashCode();
            png = solidPng(320, 180, 70 + (hash & 0x7F), 70 + ((hash >> 8) & 0x7F), 70 + ((hash >> 16) & 0x7F));
            images.put(name, png);
        }
        return new Reply(200, "image/png", png);
    }

    private static byte[] solidPng(int width, int height, int red, int green, int blue) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) red;
                raw[i++] = (byte) green;
                raw[i++] = (byte) blue;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    // ------------------------------------------------------------------
    // JSON and HTTP helpers
    // ------------------------------------------------------------------

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private Reply json(JsonElement element) {
        return json(200, element);
    }

    private Reply json(int status, JsonElement element) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(element).getBytes(StandardCharsets.UTF_8));
    }

    private Reply error(int status, String message) {
        return json(status, result(status, message, null));
    }

    private static JsonObject result(int code, String message, JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        if (data != null) result.add("data", data);
        return result;
    }

    private static JsonObject ok(JsonObject data) {
        return result(200, "OK", data);
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }

    private static JsonObject ressortJson(String id, String title, JsonElement meta, JsonObject... ports) {
        JsonObject ressort = new JsonObject();
        ressort.addProperty("id", id);
        ressort.addProperty("title", title);
        JsonArray contentPorts = new JsonArray();
        for (JsonObject port : ports) contentPorts.add(port);
        ressort.add("contentPorts", contentPorts);
        ressort.add("meta", meta);
        JsonObject root = new JsonObject();
        root.add("ressort", ressort);
        return root;
    }

    private static JsonObject port(String title, String ressortId, JsonArray items) {
        JsonObject port = new JsonObject();
        if (title != null) port.addProperty("title", title);
        if (ressortId != null) port.addProperty("ressortId", ressortId);
        port.addProperty("layout", "list");
        port.add("items", items);
        return port;
    }

    private static JsonObject meta(String title, String oms) {
        JsonObject meta = new JsonObject();
        meta.addProperty("title", title);
        meta.addProperty("oms", oms);
        return meta;
    }

    private static JsonObject colorScheme(String background, String fontColor, String catchwordColor) {
        JsonObject scheme = new JsonObject();
        scheme.addProperty("background", background);
        scheme.addProperty("fontColor", fontColor);
        scheme.addProperty("catchwordColor", catchwordColor);
        return scheme;
    }

    private static JsonArray single(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static JsonArray topics(JsonObject article, String kind) {
        JsonObject topics = article.getAsJsonObject("topics");
        return topics.has(kind) ? topics.getAsJsonArray(kind) : new JsonArray();
    }

    private static JsonArray list(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonArray() ? object.getAsJsonArray(key) : new JsonArray();
    }

    private static long pull(JsonObject user, String key) {
        return user.has(key) ? user.get(key).getAsLong() : 0L;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean bool(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static Integer page(String value) {
        if (value == null || value.isEmpty()) return 1;
        try {
            int page = Integer.parseInt(value.trim());
            return page >= 1 ? page : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Splits an id list joined with ";" or ",".
     */
    private static List<String> split(String ids) {
        List<String> result = new ArrayList<>();
        if (ids != null) {
            for (String id : ids.split("[;,]")) {
                if (!id.trim().isEmpty()) result.add(id.trim());
            }
        }
        return result;
    }

    private static Map<String, String> parseForm(String raw) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static Date parseDate(String value) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(value);
        } catch (java.text.ParseException e) {
            throw new IllegalStateException("Ungültiges Datum in den Daten: " + value, e);
        }
    }

    private static byte[] htmlPage(String title, String bodyHtml) {
        return ("<!DOCTYPE html><html lang=\"de\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:16px;line-height:1.5}"
                + ".catchphrase{color:#B3261E;margin:0}</style></head><body>" + bodyHtml + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
