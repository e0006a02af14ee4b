package com.ralneno.immofacile_tablet.server;

import static com.ralneno.immofacile_tablet.server.AgencyServer.JSON;
import static com.ralneno.immofacile_tablet.server.AgencyServer.LOGGED;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Product creation route of the agency server stand-in: new/save_product.php takes the product
 * form the app posts (multipart, fields as BienConverter writes them), checks it as the agency's
 * server does (an office of the caller's site, a transaction type, the mandatory criteria of
 * criteria.json "criteres_obligatoires" that apply to its status, type and transaction), then adds
 * it to the store's "products" (where the product sync finds it) and answers "ok/&lt;new id&gt;".
 * A refused product is answered with the reason, which the app does not read as a success.
 */
final class DraftRoutes {

    /** The rooms, a number criterion of the product, which its search-cache row keeps under "33". */
    private static final String ROOMS = "2121";

    private DraftRoutes() {
    }

    static void register(AgencyServer server) {
        server.route("POST", "new/save_product.php", LOGGED, exchange -> saveProduct(server.store, exchange));
    }

    private static void saveProduct(AgencyStore store, AgencyServer.Exchange exchange) throws IOException {
        Map<String, String> form = multipart(exchange);
        List<String> missing = missing(store, exchange.session.adminId, form);
        if (!missing.isEmpty()) {
            text(exchange, "0/" + String.join(", ", missing));
            return;
        }

        ArrayNode products = store.root.withArray("products");
        long id;
        ObjectNode product;
        synchronized (products) {
            id = 1;
            for (JsonNode existing : products) {
                id = Math.max(id, existing.path("products_id").asLong() + 1);
            }
            product = product(id, exchange.session.adminId, form, SyncRoutes.criteres(AgencyStore.read("criteria")));
            products.add(product);
        }
        text(exchange, "ok/" + id);
    }

    /** Names of what the product lacks, empty when it may be stored. */
    private static List<String> missing(AgencyStore store, String adminId, Map<String, String> form) throws IOException {
        List<String> missing = new ArrayList<>();
        Set<String> offices = new HashSet<>();
        JsonNode site = store.siteOfAdmin(adminId);
        for (JsonNode manufacturer : site != null ? site.path("manufacturers") : JSON.createArrayNode()) {
            offices.add(manufacturer.path("id").asText());
        }
        if (!offices.contains(form.get("manufacturers_id"))) {
            missing.add("manufacturers_id");
        }
        if (form.get("C_28") == null) {
            missing.add("C_28");
        }
        if (form.get("cPath") == null) {
            missing.add("cPath");
        }

        JsonNode mandatory = AgencyStore.read("criteria").path("criteres_obligatoires");
        for (Iterator<Map.Entry<String, JsonNode>> it = mandatory.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> entry = it.next();
            JsonNode rule = entry.getValue();
            if (applies(rule.path("status"), form.get("C_121")) && applies(rule.path("types_bien"), form.get("C_27"))
                    && applies(rule.path("types_transaction"), form.get("C_28")) && form.get("C_" + entry.getKey()) == null) {
                missing.add(rule.path("name").asText());
            }
        }
        return missing;
    }

    /** An empty list applies to every value. */
    private static boolean applies(JsonNode values, String value) {
        if (values.size() == 0) {
            return true;
        }
        for (JsonNode item : values) {
            if (item.asText().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The record in the shape of products.json: each C_&lt;id&gt; value in its criteria cache, where
     * its search-cache row reads it (a whole number as such, the rooms under "33", and the address
     * line "65" made of the street, postcode and city when the form has none), and the values of
     * the TEXT and NUMBER criteria of criteria.json as the product's texts and numbers.
     */
    private static ObjectNode product(long id, String adminId, Map<String, String> form, List<JsonNode> criteres) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        ObjectNode product = JSON.createObjectNode();
        product.put("products_id", id);
        product.put("parent_id", form.containsKey("parent_id") ? Long.parseLong(form.get("parent_id")) : 0);
        product.put("last_update", now);
        product.put("products_date_added", now);
        product.put("products_model", form.get("products_model"));
        product.put("products_admin_id", Long.parseLong(form.getOrDefault("products_admin_id", adminId)));
        product.put("manufacturers_id", Long.parseLong(form.get("manufacturers_id")));
        putNumber(product, "products_price", form.get("products_price"));
        putNumber(product, "products_price_net_vendeur", form.get("products_price_net_vendeur"));

        ObjectNode cache = product.putObject("criteria_cache");
        cache.put("products_id", id);
        cache.put("manufacturers_id", form.get("manufacturers_id"));
        cache.put("products_admin_id", String.valueOf(product.get("products_admin_id")));
        cache.put("products_model", form.get("products_model"));
        cache.put("products_price", form.get("products_price"));
        cache.put("customers_firstname", form.get("customers_firstname"));
        cache.put("customers_lastname", form.get("customers_lastname"));
        cache.put("customers_telephone", form.get("customers_telephone"));
        Map<String, String> types = new HashMap<>();
        for (JsonNode critere : criteres) {
            types.put(critere.path("id").asText(), critere.path("type").asText());
        }
        ArrayNode texts = product.putArray("criteria_texts");
        ArrayNode numbers = product.putArray("criteria_numbers");
        for (Map.Entry<String, String> field : form.entrySet()) {
            if (field.getKey().startsWith("C_")) {
                String criterion = field.getKey().substring(2);
                String type = types.getOrDefault(criterion, "");
                String key = criterion.equals(ROOMS) ? "33" : criterion;
                if (type.equals("NUMBER")) {
                    double number = Double.parseDouble(field.getValue());
                    if (number == Math.rint(number)) {
                        cache.put(key, (long) number);
                    } else {
                        cache.put(key, number);
                    }
                } else {
                    cache.put(key, field.getValue());
                }
                if (type.equals("TEXT") || type.equals("NUMBER")) {
                    ObjectNode value = (type.equals("TEXT") ? texts : numbers).addObject();
                    value.put("id", id * 1000 + texts.size() + numbers.size());
                    value.put("productId", id);
                    value.put("criteriaId", Long.parseLong(criterion));
                    value.set("value", cache.get(key));
                }
            }
        }
        if (!cache.has("65")) {
            List<String> address = new ArrayList<>();
            for (String part : new String[]{"122", "52", "54"}) {
                if (cache.hasNonNull(part)) {
                    address.add(cache.get(part).asText());
                }
            }
            if (!address.isEmpty()) {
                cache.put("65", String.join(" ", address));
            }
        }

        ObjectNode description = product.putArray("descriptions").addObject();
        description.put("products_id", id);
        description.put("products_name", form.get("products_name_bis"));
        description.put("products_description", form.get("products_description_bis"));
        ArrayNode photos = product.putArray("photos");
        for (int i = 0; form.containsKey("img_" + i); i++) {
            ObjectNode photo = photos.addObject();
            photo.put("id", id * 100 + i);
            photo.put("products_id", id);
            photo.put("manufacturers_id", form.get("manufacturers_id"));
            photo.put("type", "photo");
            photo.put("url", "images/products/" + form.get("img_" + i));
            photo.put("sort_order", Integer.toString(i + 1));
        }
        ObjectNode category = product.putArray("categories").addObject();
        category.put("products_id", id);
        category.put("categories_id", Long.parseLong(form.get("cPath")));
        product.putArray("rooms_description");
        return product;
    }

    private static void putNumber(ObjectNode node, String key, String value) {
        if (value != null) {
            node.put(key, Double.parseDouble(value));
        }
    }

    /** The text fields of a multipart/form-data body. */
    static Map<String, String> multipart(AgencyServer.Exchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String type = String.valueOf(exchange.http.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return fields;
        }
        String body = new String(exchange.readBody(), StandardCharsets.UTF_8);
        for (String part : body.split("--" + type.substring(at + "boundary=".length()).replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String value = part.substring(split + 4);
            fields.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                    value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return fields;
    }

    private static void text(AgencyServer.Exchange exchange, String text) throws IOException {
        exchange.http.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.http.sendResponseHeaders(200, body.length);
        exchange.http.getResponseBody().write(body);
        exchange.http.getResponseBody().close();
    }
}
