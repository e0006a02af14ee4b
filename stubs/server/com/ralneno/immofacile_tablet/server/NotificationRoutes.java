package com.ralneno.immofacile_tablet.server;

import static com.ralneno.immofacile_tablet.server.AgencyServer.JSON;
import static com.ralneno.immofacile_tablet.server.AgencyServer.LOGGED;
import static com.ralneno.immofacile_tablet.server.AgencyServer.OPEN;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Notification routes of the agency server stand-in, with their data in notifications.json: the
 * feed of the logged-in admin (api-version 2), the confirmation of an action's result, the push
 * token registration, the quick search of the web home over the feed's products and customers
 * and the agency's staff, and the diagnostic report upload, stored under target/dumps.
 */
final class NotificationRoutes {

    private NotificationRoutes() {
    }

    static void register(AgencyServer server) throws IOException {
        ObjectNode data = (ObjectNode) AgencyStore.read("notifications");
        server.store.root.set("notifications", data);
        Map<String, String> devices = new HashMap<>();
        server.route("GET", "api/notification", LOGGED, exchange -> {
            if (!"2".equals(exchange.http.getRequestHeaders().getFirst("api-version"))) {
                exchange.status(400);
                return;
            }
            synchronized (data) {
                exchange.json(200, feed(data, exchange.session.adminId));
            }
        });
        server.route("POST", "insert_action.php", LOGGED, exchange -> {
            Map<String, String> form = multipart(exchange);
            synchronized (data) {
                JsonNode action = null;
                for (String list : new String[]{"actionslist", "messageslist"}) {
                    JsonNode found = AgencyStore.find(feed(data, exchange.session.adminId).path(list), "actions_history_id", String.valueOf(form.get("actions_history_id")));
                    action = found != null ? found : action;
                }
                if (!"insert_confirm".equals(exchange.param("action")) || action == null || form.get("result") == null) {
                    exchange.status(400);
                    return;
                }
                ((ObjectNode) action).put("action_result", form.get("result"));
            }
            exchange.http.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.status(200);
        });
        server.route("POST", "api/notification/register", LOGGED, exchange -> {
            if (!"android".equals(exchange.param("type")) || exchange.param("device_id") == null) {
                exchange.status(400);
                return;
            }
            synchronized (devices) {
                devices.put(exchange.session.adminId, exchange.param("device_id"));
            }
            exchange.json(200, JSON.createObjectNode().put("registered", true));
        });
        server.route("GET", "quicksearch.php", LOGGED, exchange -> {
            synchronized (data) {
                exchange.json(200, search(server.store, feed(data, exchange.session.adminId), exchange.param("term"), exchange.param("mode_search")));
            }
        });
        server.route("POST", "api/dump", OPEN, exchange -> {
            byte[] zip = multipartFile(exchange, "dump");
            if (zip == null || zip.length < 4 || zip[0] != 'P' || zip[1] != 'K') {
                exchange.status(400);
                return;
            }
            String code = sha1(zip).substring(0, 8).toUpperCase(Locale.ROOT);
            File dir = new File(System.getProperty("basedir", System.getProperty("user.dir")), "target/dumps");
            dir.mkdirs();
            Files.write(new File(dir, code + ".zip").toPath(), zip);
            exchange.json(200, JSON.createObjectNode().put("code", code));
        });
    }

    private static ObjectNode feed(ObjectNode data, String adminId) {
        JsonNode feed = data.path("feeds").get(adminId);
        if (feed == null) {
            feed = ((ObjectNode) data.with("feeds")).putObject(adminId);
            for (String list : new String[]{"productslist", "lastcustomerslist", "actionslist", "messageslist"}) {
                ((ObjectNode) feed).putArray(list);
            }
        }
        return (ObjectNode) feed;
    }

    /** Items of the quick search in the shape the app reads, matched on the term and the mode. */
    private static ArrayNode search(AgencyStore store, ObjectNode feed, String term, String mode) {
        ArrayNode results = JSON.createArrayNode();
        if (term == null) {
            return results;
        }
        String needle = term.toLowerCase(Locale.ROOT);
        boolean all = mode == null || "all".equals(mode);
        StringBuilder productIds = new StringBuilder();
        StringBuilder customerIds = new StringBuilder();
        if (all || "products".equals(mode)) {
            for (JsonNode product : feed.path("productslist")) {
                if (matches(needle, product, "products_model", "products_name")) {
                    String id = product.path("products_id").asText();
                    productIds.append(id).append(',');
                    results.addObject().put("item_type", "products").put("products_id", id)
                           .put("products_model", product.path("products_model").asText())
                           .put("products_price", product.path("products_price").asDouble())
                           .put("C_27", product.path("products_name").asText())
                           .put("url", "open_product(" + id + ");").put("html_element", product.path("products_name").asText())
                           .set("actions", JSON.createArrayNode().add(JSON.createObjectNode().put("title", "FICHE_COMMERCIALE").put("url", "open_product(" + id + ");"))
                                   .add(JSON.createObjectNode().put("title", "VISITE").put("url", "insert_visit(" + id + ");")));
                }
            }
        }
        if (all || "customers".equals(mode)) {
            for (JsonNode customer : feed.path("lastcustomerslist")) {
                if (matches(needle, customer, "customers_firstname", "customers_lastname", "customers_telephone")) {
                    String id = customer.path("customers_id").asText();
                    customerIds.append(id).append(',');
                    results.addObject().put("item_type", "customers").put("customers_id", id)
                           .put("customers_firstname", customer.path("customers_firstname").asText())
                           .put("customers_lastname", customer.path("customers_lastname").asText())
                           .put("customers_telephone", customer.path("customers_telephone").asText())
                           .put("url", "customers_office.php?action=edit&cID=" + id)
                           .put("html_element", customer.path("customers_lastname").asText())
                           .set("actions", JSON.createArrayNode().add(JSON.createObjectNode().put("title", "INSERT_ACTION").put("url", "insert_action_customer(" + id + ");"))
                                   .add(JSON.createObjectNode().put("title", "MAIL").put("url", "mail_customer(" + id + ");")));
                }
            }
        }
        if (all) {
            for (JsonNode site : store.root.path("sites")) {
                for (JsonNode manufacturer : site.path("manufacturers")) {
                    for (JsonNode admin : manufacturer.path("admins")) {
                        if (matches(needle, admin, "firstname", "lastname")) {
                            results.addObject().put("item_type", "admin").put("admin_id", admin.path("id").asText())
                                   .put("admin_firstname", admin.path("firstname").asText())
                                   .put("admin_lastname", admin.path("lastname").asText())
                                   .put("html_element", admin.path("lastname").asText());
                        }
                    }
                }
            }
            if (productIds.length() > 0 || customerIds.length() > 0) {
                results.addObject().put("results_products", productIds.toString()).put("results_customers", customerIds.toString());
            }
        }
        return results;
    }

    private static boolean matches(String needle, JsonNode item, String... fields) {
        for (String field : fields) {
            if (item.path(field).asText().toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    /** The text parts of a multipart/form-data body. */
    private static Map<String, String> multipart(AgencyServer.Exchange exchange) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, byte[]> part : parts(exchange).entrySet()) {
            values.put(part.getKey(), new String(part.getValue(), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static byte[] multipartFile(AgencyServer.Exchange exchange, String name) throws IOException {
        return parts(exchange).get(name);
    }

    private static Map<String, byte[]> parts(AgencyServer.Exchange exchange) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = exchange.http.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] body = exchange.readBody();
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                byte[] value = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, value, 0, value.length);
                parts.put(name, value);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }
}
