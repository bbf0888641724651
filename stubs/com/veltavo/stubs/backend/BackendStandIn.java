/*
 * Stand-in for the streaming backend (not served: the product's own server) that the Sonic client
 * (com.veltavo.sonicclient) calls. A small HTTP server on 127.0.0.1 that answers the client's
 * calls (token, login, bootstrap info, config, routes, pages, collections and search, videos,
 * shows, channels, playback info and reports, user/me, player attributes, profiles, avatars,
 * terms, consents, subscriptions, payment status, products, password reset mails, password and email changes, my list,
 * continue watching) as JSON:API documents built from the
 * resources in backend-data.json beside this file. Dates in the data may be given relative to the
 * stand-in's start, in the zone it runs in (the app's, when both run in one JVM): {{day+N}} is the date N days on,
 * {{hour+N}} the start of the hour N hours on and {{hh+N}} that hour of the day as two digits (N may be negative);
 * {{baseUrl}} is the stand-in's own base URL. A route asked for with a day filter (pf[day]=yyyy-MM-dd) leaves the scheduled
 * videos of other days out of its collections; a route or collection asked for with a page size (page[items.size]) answers page page[items.number]
 * of each collection's items, with the page, page count and size in the collection's meta (itemsCurrentPage, itemsTotalPages,
 * itemsPageSize); without a size it answers every item. A collection with a season filter (seasonNumber) keeps the videos of the
 * season asked for (pf[seasonNumber]=N), else of the filter's chosen value; one asked for with a search query
 * (contentFilter[query]) keeps only the items of its search results collection whose video or show name holds it (none for a
 * blank query). Documents are answered as the signed-in user sees them (see [ofUser]): shows say whether they are on the
 * user's list, and the continue-watching collection holds the videos the user has played. Tokens it issues are remembered per session;
 * events posted to /events are kept (receivedEvents), and so are the Mux views posted to /mux, the Mux collector (receivedMuxViews,
 * gzipped bodies unpacked); calls it does not know answer 404 with a JSON:API error.
 * For downloads it also answers the playback resources call (/playback/resources: a video's DASH stream and its
 * Widevine licence server), serves each DASH stream as a short static manifest with two byte segments, both generated
 * here (no media is fetched), and stands in for the licence server, which always refuses.
 *
 * Start: java ... com.veltavo.stubs.backend.BackendStandIn [port] [data file] (see README).
 */
package com.veltavo.stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStandIn {
    /** The data file shipped with the stand-in, relative to the repository root. */
    public static final String DEFAULT_DATA = "stubs/com/veltavo/stubs/backend/backend-data.json";
    private static final String ANONYMOUS = "";

    private final ObjectMapper json = new ObjectMapper();
    private final Map<String, ObjectNode> resources = new LinkedHashMap<>();
    private final JsonNode credentials;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Long> positions = new ConcurrentHashMap<>();
    private final Map<String, ObjectNode> playerAttributes = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final List<Route> routes = new ArrayList<>();
    private final List<String> passwordResetMails = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<JsonNode> events = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<JsonNode> muxViews = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final HttpServer server;

    public BackendStandIn(int port, File data) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        JsonNode root = json.readTree(relativeDates(java.nio.file.Files.readString(data.toPath())).replace("{{baseUrl}}", baseUrl()));
        for (JsonNode resource : root.path("resources")) {
            resources.put(key(resource.path("type").asText(), resource.path("id").asText()), (ObjectNode) resource);
        }
        credentials = root.path("credentials");
        server.createContext("/", this::handle);
        addRoutes();
    }

    /** Starts serving; returns the base URL the client points at. */
    public String start() {
        server.start();
        return baseUrl();
    }

    public void stop() {
        server.stop(0);
    }

    /** The accounts a password reset mail was sent to, in order. */
    public List<String> sentPasswordResetMails() {
        return passwordResetMails;
    }

    /** The events posted to /events (the config's events endpoint), in order. */
    public List<JsonNode> receivedEvents() {
        return events;
    }

    /** The Mux views posted to /mux (the Mux collector), in order. */
    public List<JsonNode> receivedMuxViews() {
        return muxViews;
    }

    /** The calls answered, in order: each one's path, then "?" and its decoded query. */
    public List<String> requests() {
        return requests;
    }

    /** The ids of the shows and videos on a user's list (my list), in the order added. */
    public synchronized List<String> favorites(String userId) {
        List<String> ids = new ArrayList<>();
        for (ObjectNode content : related(me(userId), "favorites")) ids.add(content.path("id").asText());
        return ids;
    }

    /** The ids of the videos on a user's continue-watching list, in order. */
    public synchronized List<String> continueWatching(String userId) {
        List<String> ids = new ArrayList<>();
        for (ObjectNode video : related(me(userId), "continueWatching")) ids.add(video.path("id").asText());
        return ids;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File data = new File(args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("Backend stand-in at " + new BackendStandIn(port, data).start());
    }

    // ---- requests ------------------------------------------------------------------------------

    private interface Handler {
        Answer answer(Call call) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private static final class Call {
        final Matcher path;
        final Map<String, String> query;
        final JsonNode body;
        final String userId; // null: no valid token, "": anonymous session

        Call(Matcher path, Map<String, String> query, JsonNode body, String userId) {
            this.path = path;
            this.query = query;
            this.body = body;
            this.userId = userId;
        }

        String at(int group) {
            return URLDecoder.decode(path.group(group), StandardCharsets.UTF_8);
        }
    }

    private static final class Answer {
        final int status;
        final JsonNode body;

        Answer(int status, JsonNode body) {
            this.status = status;
            this.body = body;
        }
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void addRoutes() {
        on("GET", "/token", c -> {
            String token = issueToken(ANONYMOUS);
            return ok(single(tokenResource(token, c.query.getOrDefault("realm", ""))));
        });
        on("POST", "/login", c -> {
            JsonNode given = c.body.path("credentials");
            for (JsonNode account : credentials) {
                if (account.path("username").asText().equals(given.path("username").asText())
                        && account.path("password").asText().equals(given.path("password").asText())) {
                    return ok(single(tokenResource(issueToken(account.path("userId").asText()), "")));
                }
            }
            return error(401, "unauthorized", "Unknown user name or wrong password");
        });
        // A new account (signed in at once); a user name already taken is refused.
        on("POST", "/registration", c -> {
            String username = c.body.path("username").asText();
            for (JsonNode account : credentials) {
                if (account.path("username").asText().equals(username)) return error(400, "invalid.payload", "User name already taken");
            }
            String userId = "user-" + UUID.randomUUID();
            ((ArrayNode) credentials).addObject().put("username", username).put("password", c.body.path("password").asText()).put("userId", userId);
            ObjectNode user = resource("user", userId);
            user.with("attributes").put("username", username).put("anonymous", false);
            store(user);
            return ok(single(tokenResource(issueToken(userId), "")));
        });
        on("POST", "/logout", c -> ok(single(tokenResource(issueToken(ANONYMOUS), ""))));
        // A reset mail goes out for a known account; the answer is the same for any address.
        on("POST", "/users/password/reset", c -> {
            String username = c.body.path("username").asText();
            for (JsonNode account : credentials) {
                if (account.path("username").asText().equals(username)) passwordResetMails.add(username);
            }
            return new Answer(204, null);
        });
        // The signed-in user's password change: refused (400 invalid.payload) when the current password given is wrong.
        on("POST", "/users/me/password", c -> {
            ObjectNode account = accountOf(c.userId);
            if (account == null) return unauthorized();
            if (!account.path("password").asText().equals(c.body.path("currentPassword").asText())) return error(400, "invalid.payload", "Wrong current password");
            account.put("password", c.body.path("password").asText());
            return new Answer(204, null);
        });
        // The signed-in user's email (user name) change: refused when not an address (400) or held by another account (409).
        on("POST", "/users/me/username", c -> {
            ObjectNode account = accountOf(c.userId);
            if (account == null) return unauthorized();
            String username = c.body.path("username").asText();
            if (!username.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(400, "invalid.payload", "Not an email address");
            for (JsonNode other : credentials) {
                if (other != account && other.path("username").asText().equalsIgnoreCase(username)) return error(409, "account.exists", "User name already taken");
            }
            account.put("username", username);
            me(c.userId).with("attributes").put("username", username);
            return new Answer(204, null);
        });
        on("GET", "/bootstrapInfo", c -> {
            ObjectNode info = firstOfType("bootstrapInfo").deepCopy();
            info.with("attributes").put("baseApiUrl", baseUrl());
            return ok(single(info));
        });
        on("GET", "/configs/([^/]+)", c -> found(byAttribute("config", "alias", c.at(1))));
        on("GET", "/routes/(.+)", c -> {
            ObjectNode route = byAttribute("route", "url", "/" + c.at(1));
            if (route == null) return notFound();
            String day = c.query.get("pf[day]");
            String query = c.query.get("contentFilter[query]");
            ObjectNode document = ofSeason(single(route), c.query.get("pf[seasonNumber]"));
            if (day != null) document = onDay(document, day);
            return ok(paged(query == null ? document : matching(document, query), c.query));
        });
        on("GET", "/pages/([^/]+)", c -> found(byIdOrAlias("page", c.at(1))));
        on("GET", "/links/([^/]+)", c -> found(byIdOrAlias("link", c.at(1))));
        on("GET", "/collections/([^/]+)", c -> {
            ObjectNode collection = byIdOrAlias("collection", c.at(1));
            if (collection == null) return notFound();
            String query = c.query.get("filter[query]");
            return ok(paged(ofSeason(single(query == null ? collection : search(collection, query)), c.query.get("pf[seasonNumber]")), c.query));
        });
        on("GET", "/videos/([^/]+)", c -> found(resources.get(key("video", c.at(1)))));
        on("GET", "/videos/([^/]+)/next", c -> ok(list(nextVideos(c.at(1)))));
        on("GET", "/shows/([^/]+)/activeVideo", c -> found(activeVideo(c.at(1))));
        on("GET", "/channels/([^/]+)", c -> found(resources.get(key("channel", c.at(1)))));
        on("POST", "/playback/(video|channel)PlaybackInfo", c -> {
            if (c.userId == null) return unauthorized();
            String type = c.at(1);
            ObjectNode content = resources.get(key(type, c.body.path(type + "Id").asText()));
            return content == null ? notFound() : ok(single(playbackInfo(type, content)));
        });
        on("(POST|PUT)", "/playback/report/(video|channel)/([^/]+)", c -> {
            if (c.userId == null) return unauthorized();
            long position = Long.parseLong(c.query.getOrDefault("position", "0"));
            positions.put(c.at(2), position);
            ObjectNode video = c.at(1).equals("video") && !c.userId.isEmpty() ? resources.get(key("video", c.at(2))) : null;
            if (video != null && !related(me(c.userId), "continueWatching").contains(video)) linkTo(me(c.userId), "continueWatching", video);
            ObjectNode report = resource("playbackReport", c.at(2));
            report.with("attributes").put("position", position);
            return ok(single(report));
        });
        on("GET", "/users/me", c -> c.userId == null ? unauthorized() : ok(single(me(c.userId))));
        on("GET", "/users/me/profiles", c -> c.userId == null ? unauthorized() : ok(list(related(me(c.userId), "profiles"))));
        on("GET", "/users/me/profiles/selected", c -> c.userId == null ? unauthorized()
                : found(resources.get(key("profile", me(c.userId).path("attributes").path("selectedProfileId").asText()))));
        on("GET", "/users/me/profiles/([^/]+)", c -> c.userId == null ? unauthorized() : found(profileOf(c.userId, c.at(1))));
        on("POST", "/users/me/profiles", c -> {
            if (c.userId == null || c.userId.isEmpty()) return unauthorized();
            // A new id: one not held by a profile of the data file.
            String id;
            do {
                id = "profile-" + nextId.getAndIncrement();
            } while (resources.containsKey(key("profile", id)));
            ObjectNode profile = resource("profile", id);
            ObjectNode attributes = c.body.path("data").path("attributes").deepCopy();
            // A profile given a PIN is served as PIN-restricted.
            if (!attributes.path("pin").asText("").isEmpty()) attributes.put("pinRestricted", true);
            profile.set("attributes", attributes);
            // An age-restricted one gets the kids level that /contentRestrictionLevels answers: its oldest, as the app names it.
            if (attributes.path("ageRestricted").asBoolean()) related(firstOfType("contentRestrictionLevels"), "levels").stream()
                    .max(java.util.Comparator.comparingInt(level -> level.path("attributes").path("minimumAge").asInt()))
                    .ifPresent(level -> linkTo(profile, "contentRestrictionLevel", level));
            store(profile);
            linkTo(me(c.userId), "profiles", profile);
            return ok(single(profile));
        });
        on("POST", "/users/me/profiles/switch", c -> {
            ObjectNode profile = c.userId == null ? null : profileOf(c.userId, c.body.path("profileId").asText());
            if (profile == null) return c.userId == null ? unauthorized() : notFound();
            // A profile given a PIN is switched to only with that PIN.
            String pin = profile.path("attributes").path("pin").asText("");
            if (!pin.isEmpty() && !pin.equals(c.body.path("pin").asText())) return error(403, "InvalidPin", "Wrong PIN");
            me(c.userId).with("attributes").put("selectedProfileId", profile.path("id").asText());
            return new Answer(204, null);
        });
        on("PATCH", "/users/me/profiles/([^/]+)", c -> {
            ObjectNode profile = c.userId == null ? null : profileOf(c.userId, c.at(1));
            if (profile == null) return c.userId == null ? unauthorized() : notFound();
            profile.with("attributes").setAll((ObjectNode) c.body.path("data").path("attributes"));
            return ok(single(profile));
        });
        on("DELETE", "/users/me/profiles/([^/]+)", c -> {
            ObjectNode profile = c.userId == null ? null : profileOf(c.userId, c.at(1));
            if (profile == null) return c.userId == null ? unauthorized() : notFound();
            resources.remove(key("profile", c.at(1)));
            unlink(me(c.userId), "profiles", c.at(1));
            return new Answer(204, null);
        });
        on("GET", "/users/me/playerAttributes/([^/]+)", c -> c.userId == null ? unauthorized()
                : found(playerAttributes.get(c.userId + "/" + c.at(1))));
        on("(PUT|PATCH)", "/users/me/playerAttributes/([^/]+)", c -> {
            if (c.userId == null) return unauthorized();
            ObjectNode stored = playerAttributes.computeIfAbsent(c.userId + "/" + c.at(1), k -> resource("playerAttributes", c.at(1)));
            JsonNode given = c.body.path("data").path("attributes");
            if (given.isObject()) stored.with("attributes").setAll((ObjectNode) given);
            return ok(single(stored));
        });
        on("GET", "/users/me/entitlementsSummary", c -> userScoped(c, "entitlementsSummary"));
        on("GET", "/paymentStatus", c -> userScoped(c, "paymentStatus"));
        on("GET", "/subscriptions", c -> c.userId == null ? unauthorized() : ok(list(related(me(c.userId), "subscriptions"))));
        on("GET", "/avatars", c -> ok(list(ofType("avatar"))));
        on("GET", "/languageTags", c -> ok(list(ofType("languageTag"))));
        on("GET", "/contentRestrictionLevels", c -> found(firstOfType("contentRestrictionLevels")));
        on("GET", "/territoryPicker", c -> found(firstOfType("territoryPicker")));
        on("GET", "/products", c -> ok(list(ofType("product"))));
        on("GET", "/terms", c -> ok(list(ofType("term"))));
        on("POST", "/events", c -> { // the config's events endpoint: a JSON array of events
            c.body.forEach(events::add);
            return new Answer(204, null);
        });
        on("POST", "/mux", c -> { // the Mux collector the app's setting points here: one view's events each
            muxViews.add(c.body);
            return ok(json.createObjectNode());
        });
        // Offline playback resources of a video for a signed-in user: its DASH manifest and licence server.
        on("POST", "/playback/resources", c -> {
            if (c.userId == null || c.userId.isEmpty()) return unauthorized();
            ObjectNode video = resources.get(key("video", c.body.path("contentId").asText()));
            JsonNode stream = video == null ? null : video.path("attributes").path("streaming").path(0);
            if (stream == null || !stream.path("type").asText().equals("dash")) return notFound();
            ObjectNode answer = json.createObjectNode();
            for (JsonNode type : c.body.path("resources")) {
                if (type.asText().equals("MANIFEST")) {
                    answer.putObject("manifest").put("url", absolute(stream.path("url").asText())).put("format", "dash");
                } else if (type.asText().equals("DRM")) {
                    ObjectNode drm = answer.putObject("drm").put("drmToken", issueToken(c.userId)).put("drmEnabled", true);
                    drm.putObject("schemes").putObject("widevine").put("licenseUrl", absolute(stream.path("licenseUrl").asText()));
                }
            }
            return ok(answer);
        });
        // The licence server stand-in: every licence (and renewal) request is refused.
        on("POST", "/drm/license", c -> error(403, "LicenceRefused", "No licence is issued by this stand-in"));
        on("POST", "/consents", c -> {
            if (c.userId == null) return unauthorized();
            JsonNode given = c.body.path("data");
            ObjectNode term = resources.get(key("term", given.path("relationships").path("term").path("data").path("id").asText()));
            if (term == null) return error(400, "InvalidPayload", "Unknown term");
            ObjectNode consent = resource("consent", "consent-" + nextId.getAndIncrement());
            consent.set("attributes", given.path("attributes").deepCopy());
            linkTo(consent, "term", term);
            store(consent);
            return ok(single(consent));
        });
        // Continue watching: a video is taken off the signed-in user's list.
        on("DELETE", "/continueWatching/([^/]+)", c -> {
            if (c.userId == null || c.userId.isEmpty()) return unauthorized();
            if (related(me(c.userId), "continueWatching").stream().noneMatch(v -> v.path("id").asText().equals(c.at(1)))) return notFound();
            unlink(me(c.userId), "continueWatching", c.at(1));
            return new Answer(204, null);
        });
        // My list: a show or video (episode) is added to or removed from the signed-in user's favourites.
        for (String method : new String[] {"POST", "DELETE"}) {
            on(method, "/favorites/(shows|videos)/([^/]+)", c -> {
                if (c.userId == null || c.userId.isEmpty()) return unauthorized();
                ObjectNode content = resources.get(key(c.at(1).equals("shows") ? "show" : "video", c.at(2)));
                if (content == null) return notFound();
                unlink(me(c.userId), "favorites", c.at(2));
                if (method.equals("POST")) linkTo(me(c.userId), "favorites", content);
                return new Answer(204, null);
            });
        }
    }

    /** A DASH stream of the data: its manifest, or one of its segments (generated, see [manifest], [segment]). */
    private static final Pattern STREAM = Pattern.compile("/streams/([^/]+)/(manifest\\.mpd|segment-(\\d+)\\.m4s)");

    private void handle(HttpExchange exchange) throws IOException {
        Matcher stream = STREAM.matcher(exchange.getRequestURI().getRawPath());
        if (exchange.getRequestMethod().equals("GET") && stream.matches() && isDashStream(stream.group(1))) {
            byte[] bytes = stream.group(3) == null ? manifest(stream.group(1)) : segment(stream.group(1), Integer.parseInt(stream.group(3)));
            exchange.getResponseHeaders().set("Content-Type", stream.group(3) == null ? "application/dash+xml" : "video/mp4");
            exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (bytes != null) out.write(bytes);
            }
            return;
        }
        Answer answer;
        try {
            answer = route(exchange);
        } catch (RuntimeException e) {
            answer = error(400, "InvalidPayload", String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.body == null ? new byte[0] : json.writeValueAsBytes(answer.body);
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.api+json");
        exchange.sendResponseHeaders(answer.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Answer route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        requests.add(path + "?" + java.util.Objects.toString(exchange.getRequestURI().getQuery(), ""));
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            if (method.matches(route.method) && matcher.matches()) {
                byte[] raw = exchange.getRequestBody().readAllBytes();
                if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                    raw = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(raw)).readAllBytes();
                }
                JsonNode body;
                try {
                    body = raw.length == 0 ? json.createObjectNode() : json.readTree(raw);
                } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
                    body = json.missingNode(); // not JSON: a licence request's binary challenge
                }
                String userId = session(exchange);
                // Answered under the stand-in's lock, which the tests' readers of the users' lists take too.
                synchronized (this) {
                    Answer answer = route.handler.answer(new Call(matcher, query(exchange.getRequestURI().getRawQuery()), body, userId));
                    return answer.body == null || userId == null ? answer : new Answer(answer.status, ofUser(answer.body, userId));
                }
            }
        }
        return notFound();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private String session(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? sessions.get(header.substring(7)) : null;
    }

    private String issueToken(String userId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        return token;
    }

    // ---- streams -------------------------------------------------------------------------------

    private static final int SEGMENT_SECONDS = 2;
    private static final int SEGMENTS = 2;
    private static final String WIDEVINE = "edef8ba9-79d6-4ace-a3c8-27dcd51d21ed";

    private String absolute(String url) {
        return url.startsWith("/") ? baseUrl() + url.substring(1) : url;
    }

    /** Whether a video of the data streams DASH from this stand-in under /streams/[name]/. */
    private boolean isDashStream(String name) {
        for (ObjectNode video : ofType("video")) {
            for (JsonNode stream : video.path("attributes").path("streaming")) {
                if (stream.path("url").asText().equals("/streams/" + name + "/manifest.mpd")) return true;
            }
        }
        return false;
    }

    /** A static DASH manifest: one Widevine-protected video representation of [SEGMENTS] numbered segments. */
    private static byte[] manifest(String name) {
        int seconds = SEGMENT_SECONDS * SEGMENTS;
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" xmlns:cenc=\"urn:mpeg:cenc:2013\" type=\"static\""
                + " profiles=\"urn:mpeg:dash:profile:isoff-live:2011\" minBufferTime=\"PT" + SEGMENT_SECONDS + "S\""
                + " mediaPresentationDuration=\"PT" + seconds + "S\">\n"
                + " <Period id=\"0\" start=\"PT0S\">\n"
                + "  <AdaptationSet id=\"0\" contentType=\"video\" mimeType=\"video/mp4\" segmentAlignment=\"true\">\n"
                + "   <ContentProtection schemeIdUri=\"urn:mpeg:dash:mp4protection:2011\" value=\"cenc\"/>\n"
                + "   <ContentProtection schemeIdUri=\"urn:uuid:" + WIDEVINE + "\"><cenc:pssh>"
                + java.util.Base64.getEncoder().encodeToString(pssh(name)) + "</cenc:pssh></ContentProtection>\n"
                + "   <SegmentTemplate timescale=\"1\" duration=\"" + SEGMENT_SECONDS + "\" startNumber=\"1\" media=\"segment-$Number$.m4s\"/>\n"
                + "   <Representation id=\"video\" bandwidth=\"200000\" codecs=\"avc1.42c01e\" width=\"320\" height=\"180\"/>\n"
                + "  </AdaptationSet>\n"
                + " </Period>\n"
                + "</MPD>\n";
        return xml.getBytes(StandardCharsets.UTF_8);
    }

    /** A Widevine 'pssh' box whose key id is drawn from the stream's name. */
    private static byte[] pssh(String name) {
        byte[] keyId = java.util.Arrays.copyOf(name.getBytes(StandardCharsets.UTF_8), 16);
        java.nio.ByteBuffer data = java.nio.ByteBuffer.allocate(2 + keyId.length).put((byte) 0x12).put((byte) keyId.length).put(keyId);
        UUID system = UUID.fromString(WIDEVINE);
        return java.nio.ByteBuffer.allocate(32 + data.capacity()).putInt(32 + data.capacity()).put("pssh".getBytes(StandardCharsets.US_ASCII))
                .putInt(0).putLong(system.getMostSignificantBits()).putLong(system.getLeastSignificantBits())
                .putInt(data.capacity()).put(data.array()).array();
    }

    /** Segment [number] (1..[SEGMENTS]): an mp4 'free' box filled with the stream's name and the number; null past the end. */
    private static byte[] segment(String name, int number) {
        if (number < 1 || number > SEGMENTS) return null;
        byte[] fill = (name + "#" + number + ";").repeat(64).getBytes(StandardCharsets.UTF_8);
        return java.nio.ByteBuffer.allocate(8 + fill.length).putInt(8 + fill.length).put("free".getBytes(StandardCharsets.US_ASCII)).put(fill).array();
    }

    // ---- data ----------------------------------------------------------------------------------

    private static String key(String type, String id) {
        return type + "/" + id;
    }

    private ObjectNode resource(String type, String id) {
        ObjectNode node = json.createObjectNode();
        node.put("type", type);
        node.put("id", id);
        return node;
    }

    private void store(ObjectNode resource) {
        resources.put(key(resource.path("type").asText(), resource.path("id").asText()), resource);
    }

    private ObjectNode tokenResource(String token, String realm) {
        ObjectNode node = resource("token", token);
        node.with("attributes").put("token", token).put("realm", realm);
        return node;
    }

    private List<ObjectNode> ofType(String type) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode resource : resources.values()) {
            if (resource.path("type").asText().equals(type)) found.add(resource);
        }
        return found;
    }

    private ObjectNode firstOfType(String type) {
        List<ObjectNode> found = ofType(type);
        return found.isEmpty() ? null : found.get(0);
    }

    private ObjectNode byAttribute(String type, String attribute, String value) {
        for (ObjectNode resource : ofType(type)) {
            if (resource.path("attributes").path(attribute).asText().equals(value)) return resource;
        }
        return null;
    }

    private ObjectNode byIdOrAlias(String type, String idOrAlias) {
        ObjectNode byId = resources.get(key(type, idOrAlias));
        return byId != null ? byId : byAttribute(type, "alias", idOrAlias);
    }

    private List<ObjectNode> related(JsonNode resource, String relationship) {
        List<ObjectNode> found = new ArrayList<>();
        JsonNode data = resource.path("relationships").path(relationship).path("data");
        for (JsonNode link : data.isArray() ? data : List.of(data)) {
            ObjectNode target = resources.get(key(link.path("type").asText(), link.path("id").asText()));
            if (target != null) found.add(target);
        }
        return found;
    }

    private void linkTo(ObjectNode resource, String relationship, ObjectNode target) {
        ObjectNode linkage = json.createObjectNode()
                .put("type", target.path("type").asText()).put("id", target.path("id").asText());
        ObjectNode relation = resource.with("relationships").with(relationship);
        JsonNode data = relation.path("data");
        if (data.isArray()) ((ArrayNode) data).add(linkage);
        else if (relationship.endsWith("s")) relation.putArray("data").add(linkage);
        else relation.set("data", linkage);
    }

    private void unlink(ObjectNode resource, String relationship, String id) {
        Iterator<JsonNode> links = resource.path("relationships").path(relationship).path("data").elements();
        while (links.hasNext()) {
            if (links.next().path("id").asText().equals(id)) links.remove();
        }
    }

    /** The signed-in user, or an anonymous user with nothing attached for an anonymous session. */
    private ObjectNode me(String userId) {
        ObjectNode user = resources.get(key("user", userId));
        if (user != null) return user;
        ObjectNode anonymous = resource("user", "anonymous");
        anonymous.with("attributes").put("anonymous", true);
        return anonymous;
    }

    private ObjectNode profileOf(String userId, String profileId) {
        for (ObjectNode profile : related(me(userId), "profiles")) {
            if (profile.path("id").asText().equals(profileId)) return profile;
        }
        return null;
    }

    private Answer userScoped(Call call, String relationship) {
        if (call.userId == null) return unauthorized();
        List<ObjectNode> found = related(me(call.userId), relationship);
        return found.isEmpty() ? notFound() : ok(single(found.get(0)));
    }

    /** A copy of the collection whose items are those whose video or show name holds the query. */
    private ObjectNode search(ObjectNode collection, String query) {
        ObjectNode result = collection.deepCopy();
        ArrayNode items = result.with("relationships").with("items").putArray("data");
        String wanted = query.trim().toLowerCase(Locale.ROOT);
        if (wanted.isEmpty()) return result;
        for (ObjectNode item : related(collection, "items")) {
            for (String kind : new String[] {"video", "show"}) {
                for (ObjectNode content : related(item, kind)) {
                    String name = content.path("attributes").path("name").asText().toLowerCase(Locale.ROOT);
                    if (name.contains(wanted)) items.add(json.createObjectNode().put("type", "collectionItem").put("id", item.path("id").asText()));
                }
            }
        }
        return result;
    }

    /** The sign-in entry (user name, password) of a signed-in user; null for none or an anonymous session. */
    private ObjectNode accountOf(String userId) {
        if (userId == null || userId.isEmpty()) return null;
        for (JsonNode account : credentials) {
            if (account.path("userId").asText().equals(userId)) return (ObjectNode) account;
        }
        return null;
    }

    /** A copy of [document] whose search results collection (alias "search-results") keeps only the items found for [query] (see [search]). */
    private ObjectNode matching(ObjectNode document, String query) {
        ObjectNode copy = document.deepCopy();
        for (JsonNode node : copy.path("included")) {
            if (!node.path("type").asText().equals("collection") || !node.path("attributes").path("alias").asText().equals("search-results")) continue;
            ObjectNode found = search(resources.get(key("collection", node.path("id").asText())), query);
            ((ObjectNode) node.with("relationships")).set("items", found.path("relationships").path("items"));
        }
        return copy;
    }

    private ObjectNode activeVideo(String showAlternateId) {
        ObjectNode show = byAttribute("show", "alternateId", showAlternateId);
        if (show == null) return null;
        for (ObjectNode video : ofType("video")) {
            for (ObjectNode ofShow : related(video, "show")) {
                if (ofShow == show) return video;
            }
        }
        return null;
    }

    /**
     * A copy of [document] as [userId] sees it: each show says whether it is on the user's list (isFavorite), and each
     * continue-watching collection (alias "continue-watching", allowRemoval) holds the user's continue-watching videos,
     * one removable item each (its "delete" param: the video's id).
     */
    private JsonNode ofUser(JsonNode document, String userId) {
        JsonNode copy = document.deepCopy();
        List<ObjectNode> items = new ArrayList<>();
        for (ObjectNode video : related(me(userId), "continueWatching")) {
            ObjectNode item = resource("collectionItem", "cw-" + video.path("id").asText());
            item.with("attributes").put("kind", "standalone").putObject("params").put("delete", video.path("id").asText());
            linkTo(item, "video", video);
            items.add(item);
        }
        List<String> present = new ArrayList<>();
        boolean rail = false;
        for (JsonNode node : nodesOf(copy)) {
            present.add(key(node.path("type").asText(), node.path("id").asText()));
            if (!node.path("type").asText().equals("collection") || !node.path("attributes").path("alias").asText().equals("continue-watching")) continue;
            ArrayNode linkage = ((ObjectNode) node.with("relationships").with("items")).putArray("data");
            for (ObjectNode item : items) linkage.addObject().put("type", "collectionItem").put("id", item.path("id").asText());
            rail = true;
        }
        if (rail && !items.isEmpty()) { // the items and what they reach, once each
            ArrayNode included = copy.has("included") ? (ArrayNode) copy.get("included") : ((ObjectNode) copy).putArray("included");
            for (JsonNode node : nodesOf(list(items))) {
                if (!present.contains(key(node.path("type").asText(), node.path("id").asText()))) included.add(node.deepCopy());
            }
        }
        List<String> favorites = favorites(userId);
        for (JsonNode node : nodesOf(copy)) {
            if (node.path("type").asText().equals("show")) ((ObjectNode) node.with("attributes")).put("isFavorite", favorites.contains(node.path("id").asText()));
        }
        return copy;
    }

    /** The resources of a JSON:API [document]: its data (one or a list), then its included ones. */
    private static List<JsonNode> nodesOf(JsonNode document) {
        List<JsonNode> nodes = new ArrayList<>();
        JsonNode data = document.path("data");
        if (data.isArray()) data.forEach(nodes::add);
        else if (data.isObject()) nodes.add(data);
        document.path("included").forEach(nodes::add);
        return nodes;
    }

    /** The later episodes of the same show, in order of episode number. */
    private List<ObjectNode> nextVideos(String videoId) {
        ObjectNode current = resources.get(key("video", videoId));
        List<ObjectNode> next = new ArrayList<>();
        if (current == null) return next;
        List<ObjectNode> show = related(current, "show");
        int episode = current.path("attributes").path("episodeNumber").asInt();
        for (ObjectNode video : ofType("video")) {
            if (!related(video, "show").equals(show) || video.path("attributes").path("episodeNumber").asInt() <= episode) continue;
            next.add(video);
        }
        next.sort((a, b) -> a.path("attributes").path("episodeNumber").asInt() - b.path("attributes").path("episodeNumber").asInt());
        return next;
    }

    /** The streams of a video or channel; stream paths are served relative to this stand-in. */
    private ObjectNode playbackInfo(String type, ObjectNode content) {
        ObjectNode info = resource(type + "PlaybackInfo", content.path("id").asText());
        ArrayNode streaming = info.with("attributes").putArray("streaming");
        for (JsonNode stream : content.path("attributes").path("streaming")) {
            ObjectNode copy = stream.deepCopy();
            for (String field : List.of("url", "licenseUrl")) if (copy.has(field)) copy.put(field, absolute(copy.path(field).asText()));
            streaming.add(copy);
        }
        Long position = positions.get(content.path("id").asText());
        if (position != null) info.with("attributes").put("position", position);
        return info;
    }

    // ---- documents -----------------------------------------------------------------------------

    private ObjectNode single(ObjectNode primary) {
        ObjectNode document = json.createObjectNode();
        document.set("data", primary);
        include(document, List.of(primary));
        return document;
    }

    private ObjectNode list(List<ObjectNode> primary) {
        ObjectNode document = json.createObjectNode();
        document.putArray("data").addAll(primary);
        include(document, primary);
        return document;
    }

    /** Adds every resource reachable through relationships, once each, as "included". */
    private void include(ObjectNode document, List<ObjectNode> primary) {
        Map<String, ObjectNode> included = new LinkedHashMap<>();
        List<ObjectNode> pending = new ArrayList<>(primary);
        List<String> seen = new ArrayList<>();
        for (ObjectNode p : primary) seen.add(key(p.path("type").asText(), p.path("id").asText()));
        while (!pending.isEmpty()) {
            ObjectNode next = pending.remove(0);
            Iterator<String> names = next.path("relationships").fieldNames();
            while (names.hasNext()) {
                for (ObjectNode target : related(next, names.next())) {
                    String key = key(target.path("type").asText(), target.path("id").asText());
                    if (seen.contains(key)) continue;
                    seen.add(key);
                    included.put(key, target);
                    pending.add(target);
                }
            }
        }
        if (!included.isEmpty()) document.putArray("included").addAll(included.values());
    }

    /** The data with its relative dates ({{day+N}}, {{hour+N}}, {{hh+N}}) written out from the current time. */
    private static String relativeDates(String data) {
        java.time.ZonedDateTime hour = java.time.ZonedDateTime.now().truncatedTo(java.time.temporal.ChronoUnit.HOURS);
        Matcher matcher = Pattern.compile("\\{\\{(day|hour|hh)([+-]\\d+)}}").matcher(data);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            long n = Long.parseLong(matcher.group(2).replace("+", ""));
            String value = matcher.group(1).equals("day")
                    ? java.time.LocalDate.now().plusDays(n).toString()
                    : matcher.group(1).equals("hour") ? hour.plusHours(n).toInstant().toString()
                    : String.format("%02d", hour.plusHours(n).getHour());
            matcher.appendReplacement(out, value);
        }
        return matcher.appendTail(out).toString();
    }

    /** A copy of [document] whose collections keep only the videos scheduled on [day] (yyyy-MM-dd, in this zone). */
    private ObjectNode onDay(ObjectNode document, String day) {
        return keepVideos(document, (collection, video) -> {
            String start = video.path("attributes").path("scheduleStart").asText(null);
            return start == null || java.time.Instant.parse(start).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString().equals(day);
        });
    }

    /**
     * A copy of [document] whose collections with a season filter (id seasonNumber) keep only the videos of one
     * season: [season] when asked for (pf[seasonNumber]), else the filter's chosen value.
     */
    private ObjectNode ofSeason(ObjectNode document, String season) {
        return keepVideos(document, (collection, video) -> {
            for (JsonNode filter : collection.path("attributes").path("filters")) {
                if (!filter.path("id").asText().equals("seasonNumber")) continue;
                String wanted = season != null ? season : filter.path("values").path(0).asText(null);
                return wanted == null || video.path("attributes").path("seasonNumber").asText().equals(wanted);
            }
            return true;
        });
    }

    /**
     * A copy of [document] whose collections keep one page of their items when a page size is asked (page[items.size]): page
     * page[items.number] (from 1, the first when not asked), reported in each collection's meta with the page count.
     */
    private ObjectNode paged(ObjectNode document, Map<String, String> query) {
        if (!query.containsKey("page[items.size]")) return document;
        int size = Integer.parseInt(query.get("page[items.size]")), number = Integer.parseInt(query.getOrDefault("page[items.number]", "1"));
        ObjectNode copy = document.deepCopy();
        for (JsonNode node : nodesOf(copy)) {
            JsonNode items = node.path("relationships").path("items").path("data");
            if (!node.path("type").asText().equals("collection") || !items.isArray()) continue;
            ArrayNode page = json.createArrayNode();
            for (int i = (number - 1) * size; i < Math.min(items.size(), number * size); i++) page.add(items.get(i));
            ((ObjectNode) node.path("relationships").path("items")).set("data", page);
            ((ObjectNode) node).putObject("meta").put("itemsCurrentPage", number)
                    .put("itemsTotalPages", Math.max(1, (items.size() + size - 1) / size)).put("itemsPageSize", size);
        }
        return copy;
    }

    /** A copy of [document] whose collections keep the items that hold no video and those whose video [keep] accepts. */
    private ObjectNode keepVideos(ObjectNode document, java.util.function.BiPredicate<JsonNode, JsonNode> keep) {
        ObjectNode copy = document.deepCopy();
        Map<String, JsonNode> byKey = new HashMap<>();
        List<JsonNode> nodes = new ArrayList<>();
        nodes.add(copy.path("data"));
        copy.path("included").forEach(nodes::add);
        for (JsonNode node : nodes) byKey.put(key(node.path("type").asText(), node.path("id").asText()), node);
        for (JsonNode node : nodes) {
            if (!node.path("type").asText().equals("collection")) continue;
            Iterator<JsonNode> items = node.path("relationships").path("items").path("data").elements();
            while (items.hasNext()) {
                JsonNode item = byKey.get(key("collectionItem", items.next().path("id").asText()));
                JsonNode ref = item == null ? null : item.path("relationships").path("video").path("data");
                JsonNode video = ref == null || ref.isMissingNode() ? null : byKey.get(key("video", ref.path("id").asText()));
                if (video != null && !keep.test(node, video)) items.remove();
            }
        }
        return copy;
    }

    private Answer found(ObjectNode resource) {
        return resource == null ? notFound() : ok(single(resource));
    }

    private static Answer ok(ObjectNode document) {
        return new Answer(200, document);
    }

    private Answer notFound() {
        return error(404, "NotFound", "No such resource");
    }

    private Answer unauthorized() {
        return error(401, "InvalidToken", "Missing or unknown token");
    }

    private Answer error(int status, String code, String detail) {
        ObjectNode document = json.createObjectNode();
        document.putArray("errors").addObject()
                .put("status", String.valueOf(status))
                .put("code", code)
                .put("detail", detail);
        return new Answer(status, document);
    }
}
