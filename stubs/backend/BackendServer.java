// Stand-in for the maker's backend: a JDK HTTP server on loopback answering from stubs/backend/data.json and keeping what is posted.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class BackendServer {
    public static final Path SHIPPED = Paths.get("stubs/backend/data.json");
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private final Path keep;
    private final JsonObject data;
    private HttpServer server;

    /** Reads keep when it exists, else the shipped data; every change is written to keep (null: memory only). */
    public BackendServer(Path keep) throws IOException {
        this.keep = keep;
        Path source = keep != null && Files.exists(keep) ? keep : SHIPPED;
        data = JsonParser.parseString(Files.readString(source)).getAsJsonObject();
    }

    /** Starts on a free loopback port and returns the base URL. */
    public String start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", this::handle);
        server.start();
        try {
            return new URI("http", null, loopback.getHostAddress(), server.getAddress().getPort(), null, null, null).toString();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(Paths.get(args.length > 0 ? args[0] : "target/backend-data.json"));
        System.out.println("backend.url=" + backend.start());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        JsonObject reply;
        byte[] body;
        synchronized (data) {
            reply = answer(path.substring(path.lastIndexOf('/') + 1), params);
            body = (reply != null ? reply : status("failure", "Not found: " + path)).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply != null ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The reply to one call, or null when the endpoint or the item asked for is unknown. */
    private JsonObject answer(String endpoint, Map<String, String> p) throws IOException {
        JsonArray notifications = data.getAsJsonArray("notifications");
        JsonObject reply = status("success", null);
        switch (endpoint) {
            case "get-config":
                return data.getAsJsonObject("config");
            case "get-sub-cat-by-parentid":
                reply.add("data", children("categories", p.get("parent_id")));
                reply.add("image_path", data.get("image_path"));
                return reply;
            case "get-study-mapping-categories":
                reply.add("mapping_sub_categories", children("mapping_categories", p.get("parent_id")));
                reply.add("whiteboard_image_path", data.get("whiteboard_image_path"));
                return reply;
            case "login-signup":
            case "add-student-roll-no-data":
                if (p.get("uuid") == null) {
                    return null;
                }
                reply.add("data", store(endpoint.equals("login-signup") ? "users" : "students", p));
                return reply;
            case "delete-user":
                if (data.getAsJsonObject("users").remove(p.get("uuid")) == null
                        & data.getAsJsonObject("students").remove(p.get("uuid")) == null) {
                    return null;
                }
                save();
                return status("success", "User deleted");
            case "get-prime-member-list-and-count":
                reply.addProperty("member_count", data.getAsJsonArray("prime_members").size());
                reply.add("data", data.get("prime_members"));
                return reply;
            case "get-profile-basic-data":
                return data.getAsJsonObject("profile_basic_data");
            case "get-data-from-json-data-store":
                JsonElement stored = data.getAsJsonObject("json_data_store").get(p.get("application_id"));
                if (stored == null) {
                    return null;
                }
                reply.addProperty("json_data", stored.toString());
                return reply;
            case "save-payment-request":
                JsonObject request = gson.toJsonTree(p).getAsJsonObject();
                request.addProperty("id", data.getAsJsonArray("payment_requests").size() + 1);
                data.getAsJsonArray("payment_requests").add(request);
                save();
                reply.add("data", request);
                return reply;
            case "get-notifications":
                reply.add("data", notifications);
                return reply;
            case "add-notification":
                JsonObject notification = new JsonObject();
                int id = 0;
                for (JsonElement item : notifications) {
                    id = Math.max(id, item.getAsJsonObject().get("id").getAsInt());
                }
                notification.addProperty("id", id + 1);
                notification.addProperty("title", p.get("title"));
                notification.addProperty("json_data", p.get("json_data"));
                notification.addProperty("updated_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                notification.addProperty("is_read", false);
                JsonArray updated = new JsonArray();
                updated.add(notification);
                updated.addAll(notifications);
                data.add("notifications", updated);
                save();
                reply.add("data", notification);
                return reply;
            case "mark-notification-read":
            case "delete-notification":
                for (Iterator<JsonElement> it = notifications.iterator(); it.hasNext(); ) {
                    JsonObject item = it.next().getAsJsonObject();
                    if (item.get("id").getAsString().equals(p.get("id"))) {
                        if (endpoint.startsWith("delete")) {
                            it.remove();
                        } else {
                            item.addProperty("is_read", true);
                        }
                        save();
                        return reply;
                    }
                }
                return null;
            case "get-exam-list":
                reply.add("data", data.get("exams"));
                return reply;
            case "get-leaderboard":
                reply.add("data", data.get("leaderboard"));
                return reply;
            case "get-app-version":
                reply.add("data", data.get("app_version"));
                return reply;
            case "get-daily-updates":
                reply.add("metadata", data.getAsJsonObject("daily_updates").get("metadata"));
                reply.add("data", data.getAsJsonObject("daily_updates").get("data"));
                return reply;
            default:
                return null;
        }
    }

    private JsonArray children(String key, String parentId) {
        JsonArray list = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(key)) {
            if (item.getAsJsonObject().get("parentId").getAsString().equals(parentId)) {
                list.add(item);
            }
        }
        return list;
    }

    /** Merges the posted fields into the record of their uuid and returns the stored record. */
    private JsonObject store(String key, Map<String, String> p) throws IOException {
        JsonObject record = data.getAsJsonObject(key).has(p.get("uuid"))
                ? data.getAsJsonObject(key).getAsJsonObject(p.get("uuid")) : new JsonObject();
        p.forEach(record::addProperty);
        data.getAsJsonObject(key).add(p.get("uuid"), record);
        save();
        return record;
    }

    private void save() throws IOException {
        if (keep != null) {
            Files.createDirectories(keep.toAbsolutePath().getParent());
            Files.writeString(keep, gson.toJson(data));
        }
    }

    private static JsonObject status(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        if (message != null) {
            reply.addProperty("message", message);
        }
        return reply;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}
