/*
 * Stand-in for the content server behind cms.newsfeed.example and cms.members-portal.example,
 * which can't be reached here. It answers the paths of both hosts (the "Server API" the app
 * calls) on 127.0.0.1, keeps its state in memory, seeded from content.json, and serves the media
 * that the data names: a solid-colour JPEG made at start for each image and media/clip.mp4 for
 * each video. In place of an SMS it prints each OTP it issues. Run it standalone with
 * `java contentserver.ContentServer [port]` (Gson on the classpath) from the project root, or
 * start it from a test.
 */
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Loads content.json once in the constructor, indexing users by mobile, articles by id (adding any
 * missing shared_on_ flag as 0) and members from both the active and prime lists, then makes bytes
 * for each distinct "/media/" string the data contains. Each request passes through the
 * synchronized handle, so the shared maps change one request at a time. Media paths are served
 * first; other paths go to reply, which checks the membership pattern and then switches on method
 * and path. A Failure becomes its status with a message, and any other runtime error becomes 400.
 * A caller gets a token from send_otp and then verify_otp, sends it as a Bearer header, and must
 * register before the other user calls succeed. Replies are copied with media paths made absolute,
 * and the test accessors return copies of the stored state.
 */
public class ContentServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern MEMBERSHIP = Pattern.compile("/api/v1/memberships/(\\d+)/(call_details|update_mobile)");
    private static final DateTimeFormatter CALLED_AT = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH);
    /** Share source package -> the article's shared_on_<platform> flag. */
    private static final Map<String, String> PLATFORMS = Map.of("com.whatsapp", "whatsapp",
            "com.whatsapp.w4b", "whatsapp", "com.facebook.katana", "facebook",
            "com.twitter.android", "twitter", "com.instagram.android", "instagram");
    private static final String[] PROFILE_FIELDS = {"name", "district", "constituency", "block", "grampanchayat"};

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> articles = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> members = new HashMap<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> fcmTokens = new HashMap<>();
    private final Map<String, Set<Integer>> favourites = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final List<JsonObject> clickedNotifications = new ArrayList<>();
    private final List<JsonObject> callReports = new ArrayList<>();

    /** An error reply: the status and {"message": ...}. */
    private static class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private ContentServer(int port) throws IOException {
        data = GSON.fromJson(new String(read("content.json"), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement u : data.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("mobile").getAsString(), u.getAsJsonObject());
        }
        for (JsonElement a : data.getAsJsonArray("articles")) {
            JsonObject article = a.getAsJsonObject();
            for (String platform : new TreeSet<>(PLATFORMS.values())) {
                if (!article.has("shared_on_" + platform)) {
                    article.addProperty("shared_on_" + platform, 0);
                }
            }
            articles.put(article.get("id").getAsInt(), article);
        }
        for (Map.Entry<String, JsonElement> mla : data.getAsJsonObject("active_members").entrySet()) {
            for (JsonElement group : mla.getValue().getAsJsonArray()) {
                addMembers(group.getAsJsonObject().getAsJsonArray("members"));
            }
        }
        for (Map.Entry<String, JsonElement> activeMember : data.getAsJsonObject("prime_members").entrySet()) {
            addMembers(activeMember.getValue().getAsJsonArray());
        }
        Set<String> names = new TreeSet<>();
        collectMedia(data, names);
        float hue = 0;
        for (String name : names) {
            media.put(name, name.endsWith(".mp4") ? read("media/clip.mp4") : jpeg(Color.getHSBColor(hue, 0.6f, 0.9f)));
            hue = (hue + 0.618034f) % 1;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on the port (0 = any free port). */
    public static ContentServer start(int port) throws IOException {
        ContentServer contentServer = new ContentServer(port);
        contentServer.server.start();
        return contentServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ContentServer contentServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Content server at " + contentServer.getBaseUrl());
    }

    // What the server recorded, for tests.

    /** The OTP last sent to the mobile and not yet verified, or null. */
    public synchronized String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    public synchronized String fcmToken(String mobile) {
        return fcmTokens.get(mobile);
    }

    /** The user as stored (media paths relative), or null. */
    public synchronized JsonObject user(String mobile) {
        return users.containsKey(mobile) ? users.get(mobile).deepCopy() : null;
    }

    /** The article as stored (with its shares and likes counts), or null. */
    public synchronized JsonObject article(int id) {
        return articles.containsKey(id) ? articles.get(id).deepCopy() : null;
    }

    /** The member as stored, or null. */
    public synchronized JsonObject member(int id) {
        return members.containsKey(id) ? members.get(id).deepCopy() : null;
    }

    public synchronized Set<Integer> favourites(String mobile) {
        return Set.copyOf(favourites.getOrDefault(mobile, Set.of()));
    }

    public synchronized List<String> feedback() {
        return List.copyOf(feedback);
    }

    /** Each as {"mobile","notification_type","article_id","biju_message_id"}. */
    public synchronized List<JsonObject> clickedNotifications() {
        return List.copyOf(clickedNotifications);
    }

    /** Each call_details body as sent. */
    public synchronized List<JsonObject> callReports() {
        return List.copyOf(callReports);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (method.equals("GET") && media.containsKey(path)) {
                send(exchange, 200, path.endsWith(".mp4") ? "video/mp4" : "image/jpeg", media.get(path));
                return;
            }
            int status = 200;
            JsonElement reply;
            try {
                reply = reply(method, path, query(exchange.getRequestURI().getRawQuery()), exchange);
            } catch (Failure failure) {
                status = failure.status;
                reply = message(failure.getMessage());
            } catch (RuntimeException e) {
                status = 400;
                reply = message(e.toString());
            }
            send(exchange, status, "application/json; charset=utf-8",
                    GSON.toJson(absolute(reply)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Applies one request and returns its JSON reply, or throws a Failure. */
    private JsonElement reply(String method, String path, Map<String, String> q, HttpExchange exchange) throws IOException {
        Matcher membership = MEMBERSHIP.matcher(path);
        if (method.equals("POST") && membership.matches()) {
            user(exchange);
            JsonObject member = members.get(Integer.parseInt(membership.group(1)));
            if (member == null) {
                throw new Failure(404, "Member not found");
            }
            if (membership.group(2).equals("update_mobile")) {
                String mobile = param(q, "mobile");
                if (members.values().stream().anyMatch(other -> other.get("mobile").getAsString().equals(mobile))) {
                    JsonObject refused = message("Mobile number already in use");
                    refused.addProperty("response_code", 0);
                    return refused;
                }
                member.addProperty("mobile", mobile);
                return ok("Mobile number updated");
            }
            JsonObject call = GSON.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            if (call == null) {
                throw new Failure(400, "Missing body");
            }
            callReports.add(call);
            member.addProperty("last_called_at", LocalDateTime.now().format(CALLED_AT));
            return ok("Call details saved");
        }
        switch (method + " " + path) {
            case "POST /api/v1/users/send_otp": {
                String mobile = param(q, "mobile");
                String otp = String.format("%04d", random.nextInt(10000));
                otps.put(mobile, otp);
                System.out.println("OTP for " + mobile + ": " + otp);
                return ok("OTP sent to " + mobile);
            }
            case "POST /api/v1/users/verify_otp": {
                String mobile = param(q, "mobile");
                if (!param(q, "otp").equals(otps.get(mobile))) {
                    throw new Failure(422, "Invalid OTP");
                }
                otps.remove(mobile);
                fcmTokens.put(mobile, q.getOrDefault("fcm_token", ""));
                byte[] bytes = new byte[16];
                random.nextBytes(bytes);
                String token = HexFormat.of().formatHex(bytes);
                tokens.put(token, mobile);
                JsonObject verified = ok("OTP verified");
                verified.addProperty("access_token", token);
                verified.addProperty("is_registered", users.containsKey(mobile));
                return verified;
            }
            case "GET /api/v1/users/app_preferences": {
                JsonObject prefs = new JsonObject();
                prefs.add("app_prefs", data.get("app_prefs"));
                return prefs;
            }
            case "GET /api/v1/users/user_details":
                return user(exchange);
            case "POST /api/v1/users/register": {
                String mobile = mobile(exchange);
                if (users.containsKey(mobile)) {
                    throw new Failure(422, "Already registered");
                }
                JsonObject user = new JsonObject();
                user.addProperty("mobile", mobile);
                user.addProperty("user_type", "Member");
                user.addProperty("can_show_postings", false);
                user.addProperty("new_messages_count", data.getAsJsonArray("messages").size());
                user.addProperty("pic_large", "");
                JsonArray topics = new JsonArray();
                topics.add("global");
                user.add("topics", topics);
                setProfile(user, q);
                data.getAsJsonArray("users").add(user);
                users.put(mobile, user);
                return user;
            }
            case "POST /api/v1/users/update_profile": {
                JsonObject user = user(exchange);
                setProfile(user, q);
                return user;
            }
            case "POST /api/v1/users/feedback":
                user(exchange);
                feedback.add(param(q, "comments"));
                return ok("Thank you for your feedback");
            case "GET /api/v1/users/biju_messages": {
                user(exchange).addProperty("new_messages_count", 0);
                JsonObject messages = new JsonObject();
                messages.add("messages", data.get("messages"));
                return messages;
            }
            case "POST /api/v1/users/clicked_notification": {
                JsonObject click = new JsonObject();
                click.addProperty("mobile", user(exchange).get("mobile").getAsString());
                for (String name : new String[]{"notification_type", "article_id", "biju_message_id"}) {
                    click.addProperty(name, q.get(name));
                }
                clickedNotifications.add(click);
                return ok("Notification click recorded");
            }
            case "GET /api/v1/users/get_active_members":
            case "GET /api/v1/users/get_prime_members": {
                String mobile = user(exchange).get("mobile").getAsString();
                String list = path.endsWith("active_members") ? "active_members" : "prime_members";
                JsonElement groups = data.getAsJsonObject(list).get(mobile);
                JsonObject reply = ok("");
                reply.add(list, groups != null ? groups : new JsonArray());
                return reply;
            }
            case "GET /api/v1/articles/new_articles":
            case "GET /api/v1/articles/mla_postings": {
                String mobile = user(exchange).get("mobile").getAsString();
                boolean own = path.endsWith("mla_postings");
                JsonArray list = new JsonArray();
                for (JsonObject article : articles.values()) {
                    if (!own || article.has("author") && article.get("author").getAsString().equals(mobile)) {
                        list.add(articleFor(article, mobile));
                    }
                }
                JsonObject reply = new JsonObject();
                reply.add("articles", list);
                return reply;
            }
            case "GET /api/v1/articles/article":
                return articleFor(article(param(q, "id")), user(exchange).get("mobile").getAsString());
            case "POST /api/v1/articles/add_to_favourites":
            case "DELETE /api/v1/articles/remove_from_favourites": {
                JsonObject article = article(param(q, "id"));
                Set<Integer> liked = favourites.computeIfAbsent(user(exchange).get("mobile").getAsString(), m -> new HashSet<>());
                boolean add = method.equals("POST");
                int id = article.get("id").getAsInt();
                if (add ? liked.add(id) : liked.remove(id)) {
                    article.addProperty("likes_count", article.get("likes_count").getAsInt() + (add ? 1 : -1));
                }
                JsonObject reply = ok(add ? "Added to favourites" : "Removed from favourites");
                reply.addProperty("is_favourite", add);
                return reply;
            }
            case "POST /api/v1/articles/mark_articles_as_shared": {
                user(exchange);
                String platform = PLATFORMS.get(param(q, "source"));
                for (String id : param(q, "article_ids").split(",")) {
                    JsonObject article = article(id.trim());
                    article.addProperty("shares_count", article.get("shares_count").getAsInt() + 1);
                    if (platform != null) {
                        article.addProperty("shared_on_" + platform, 1);
                    }
                }
                return ok("Article shared");
            }
            default:
                throw new Failure(404, "Not found");
        }
    }

    /** The mobile that the request's bearer token was issued to. */
    private String mobile(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String mobile = header != null && header.startsWith("Bearer ") ? tokens.get(header.substring(7)) : null;
        if (mobile == null) {
            throw new Failure(401, "Unauthorized");
        }
        return mobile;
    }

    /** The registered user signed in on the request. */
    private JsonObject user(HttpExchange exchange) {
        JsonObject user = users.get(mobile(exchange));
        if (user == null) {
            throw new Failure(403, "Not registered");
        }
        return user;
    }

    private JsonObject article(String id) {
        JsonObject article = articles.get(Integer.parseInt(id));
        if (article == null) {
            throw new Failure(404, "Article not found");
        }
        return article;
    }

    /** A copy of the article for the user: is_favourite set, author left out. */
    private JsonObject articleFor(JsonObject article, String mobile) {
        JsonObject copy = article.deepCopy();
        copy.remove("author");
        copy.addProperty("is_favourite", favourites.getOrDefault(mobile, Set.of()).contains(article.get("id").getAsInt()));
        return copy;
    }

    private void setProfile(JsonObject user, Map<String, String> q) {
        for (String field : PROFILE_FIELDS) {
            user.addProperty(field, param(q, field));
        }
        String ward = param(q, "ward_number");
        user.addProperty("ward_number", ward.isEmpty() ? 0 : Integer.parseInt(ward));
    }

    private void addMembers(JsonArray list) {
        for (JsonElement member : list) {
            members.put(member.getAsJsonObject().get("id").getAsInt(), member.getAsJsonObject());
        }
    }

    /** A copy of the reply with each media path ("/media/...") made an absolute URL on this server. */
    private JsonElement absolute(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), absolute(entry.getValue()));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(absolute(item));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith("/media/")) {
            return new JsonPrimitive(getBaseUrl() + element.getAsString());
        }
        return element;
    }

    private static void collectMedia(JsonElement element, Set<String> names) {
        if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().forEach(entry -> collectMedia(entry.getValue(), names));
        } else if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(item -> collectMedia(item, names));
        } else if (element.isJsonPrimitive() && element.getAsString().startsWith("/media/")) {
            names.add(element.getAsString());
        }
    }

    private static JsonObject ok(String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("response_code", 1);
        reply.addProperty("message", text);
        return reply;
    }

    private static JsonObject message(String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", text);
        return reply;
    }

    private static String param(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null) {
            throw new Failure(400, "Missing " + name);
        }
        return value;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 64x48 JPEG of one colour. */
    private static byte[] jpeg(Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, 64, 48);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** A data file from the classpath, or else from stubs/server/ under the working directory. */
    private static byte[] read(String name) throws IOException {
        InputStream in = ContentServer.class.getClassLoader().getResourceAsStream(name);
        try (InputStream stream = in != null ? in : new FileInputStream("stubs/server/" + name)) {
            return stream.readAllBytes();
        }
    }
}
