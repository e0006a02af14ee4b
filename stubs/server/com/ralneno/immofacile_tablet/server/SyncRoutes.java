package com.ralneno.immofacile_tablet.server;

import static com.ralneno.immofacile_tablet.server.AgencyServer.JSON;
import static com.ralneno.immofacile_tablet.server.AgencyServer.LOGGED;
import static com.ralneno.immofacile_tablet.server.AgencyServer.OPEN;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * Sync routes of the agency server stand-in: the products and customers of the caller's site
 * (products.json, customers.json, held in the store as "products" and "customers", where tests
 * and other areas may change them), their sync states (id -> last_update) and their search-cache
 * rows, their pictures, and the reference data the criteria sync and the reference cache read
 * (criteria.json).
 * A record is visible to a session when its office (manufacturer) belongs to the site of the
 * session's admin.
 */
final class SyncRoutes {

    private SyncRoutes() {
    }

    static void register(AgencyServer server) throws IOException {
        AgencyStore store = server.store;
        store.root.set("products", AgencyStore.read("products"));
        store.root.set("customers", AgencyStore.read("customers"));
        JsonNode criteria = AgencyStore.read("criteria");
        JsonNode customerFile = AgencyStore.read("customer_file");

        server.route("POST", "api/sync/product", LOGGED, exchange -> exchange.json(200, states(store, exchange, "products", readIds(exchange))));
        server.route("GET", "api/sync/product", LOGGED, exchange -> exchange.json(200, states(store, exchange, "products", null)));
        server.route("POST", "api/sync/customer", LOGGED, exchange -> exchange.json(200, states(store, exchange, "customers", readIds(exchange))));
        server.route("GET", "api/sync/search/customer", LOGGED, exchange -> exchange.json(200, states(store, exchange, "customers", null)));
        server.route("POST", "api/products", LOGGED, exchange -> exchange.json(200, records(store, exchange, "products", readIds(exchange), p -> p)));
        server.route("POST", "api/search_products", LOGGED, exchange -> exchange.json(200, records(store, exchange, "products", readIds(exchange), SyncRoutes::productSearchRow)));
        server.route("POST", "api/customers", LOGGED, exchange -> exchange.json(200, records(store, exchange, "customers", readIds(exchange), c -> CustomerRoutes.withFile(c, customerFile))));
        server.route("POST", "api/search_customers", LOGGED, exchange -> exchange.json(200, records(store, exchange, "customers", readIds(exchange), c -> customerSearchRow(c, customerFile))));

        server.route("GET", "api/values_criteria", LOGGED, exchange -> exchange.json(200, valuesCriteria(store, exchange, criteria)));
        server.route("GET", "api/values_criteria/global", OPEN, exchange -> exchange.json(200, criteria.get("global")));
        criteria.get("cvalues").fieldNames().forEachRemaining(name ->
                server.route("GET", "api/cvalues/" + name, LOGGED, exchange -> exchange.json(200, criteria.get("cvalues").get(name))));
        server.route("GET", "get_categories.php", LOGGED, exchange -> exchange.json(200, criteria.get("categories")));
        server.route("GET", "get_criteres.php", LOGGED, exchange -> exchange.json(200, criteria.get("criteres")));
        server.route("GET", "get_criteres_obligatoires.php", LOGGED, exchange -> exchange.json(200, criteria.get("criteres_obligatoires")));
        server.route("GET", "get_bti.php", LOGGED, exchange -> exchange.json(200, criteria.get("bti")));
        server.route("GET", "get_soft_entreprise.php", LOGGED, exchange -> exchange.json(200, criteria.get("soft_entreprise")));

        // The products' pictures: one small solid image each, its shade drawn from its path.
        for (JsonNode product : store.root.path("products")) {
            routePicture(server, product.path("products_image").asText());
            for (JsonNode photo : product.path("photos")) {
                routePicture(server, photo.path("url").asText());
            }
        }
    }

    private static void routePicture(AgencyServer server, String url) {
        String path = URI.create(url).getPath().substring(1);
        server.route("GET", path, OPEN, exchange -> {
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(new Color(0x3060A0 + (path.hashCode() & 0x3F3F3F)));
            graphics.fillRect(0, 0, 64, 48);
            graphics.dispose();
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", jpeg);
            exchange.http.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.http.sendResponseHeaders(200, jpeg.size());
            try (OutputStream out = exchange.http.getResponseBody()) {
                jpeg.writeTo(out);
            }
        });
    }

    /** The ids the app sends as a JSON array body. */
    private static Set<Long> readIds(AgencyServer.Exchange exchange) throws IOException {
        Set<Long> ids = new HashSet<>();
        for (JsonNode id : JSON.readTree(exchange.readBody())) {
            ids.add(id.asLong());
        }
        return ids;
    }

    /** id -> last_update of the visible records, only those asked when ids is not null. */
    private static ObjectNode states(AgencyStore store, AgencyServer.Exchange exchange, String kind, Set<Long> ids) {
        ObjectNode states = JSON.createObjectNode();
        for (JsonNode record : visible(store, exchange, kind)) {
            long id = id(kind, record);
            if (ids == null || ids.contains(id)) {
                states.set(Long.toString(id), record.get("last_update"));
            }
        }
        return states;
    }

    private static ArrayNode records(AgencyStore store, AgencyServer.Exchange exchange, String kind, Set<Long> ids,
                                     Function<JsonNode, JsonNode> shape) {
        ArrayNode records = JSON.createArrayNode();
        for (JsonNode record : visible(store, exchange, kind)) {
            if (ids.contains(id(kind, record))) {
                records.add(shape.apply(record));
            }
        }
        return records;
    }

    private static ArrayNode visible(AgencyStore store, AgencyServer.Exchange exchange, String kind) {
        Set<String> offices = new HashSet<>();
        JsonNode site = store.siteOfAdmin(exchange.session.adminId);
        for (JsonNode manufacturer : site != null ? site.path("manufacturers") : JSON.createArrayNode()) {
            offices.add(manufacturer.path("id").asText());
        }
        ArrayNode visible = JSON.createArrayNode();
        for (JsonNode record : store.root.path(kind)) {
            String office = record.path(kind.equals("products") ? "manufacturers_id" : "customers_manufacturers_id").asText();
            if (offices.contains(office)) {
                visible.add(record);
            }
        }
        return visible;
    }

    private static long id(String kind, JsonNode record) {
        return record.path(kind.equals("products") ? "products_id" : "customers_id").asLong();
    }

    /**
     * The value lists that the filters' dialogs and the customer file read, by type: each
     * criterion's values (id its cvalues_model, text its name) under the criterion's id, the
     * offices ("manufacturers") and the staff ("admins") of the caller's site, and the lists that
     * criteria.json "values_criteria" holds (contact types).
     */
    private static ObjectNode valuesCriteria(AgencyStore store, AgencyServer.Exchange exchange, JsonNode criteria) {
        ObjectNode values = criteria.get("values_criteria").deepCopy();
        for (JsonNode critere : criteres(criteria)) {
            if (critere.has("cvalues")) {
                ArrayNode list = values.putArray(critere.path("id").asText());
                for (JsonNode value : critere.path("cvalues")) {
                    list.addObject().put("id", value.path("cvalues_model").asText()).put("text", value.path("cvalues_name").asText());
                }
            }
        }
        ArrayNode offices = values.putArray("manufacturers");
        ArrayNode admins = values.putArray("admins");
        JsonNode site = store.siteOfAdmin(exchange.session.adminId);
        for (JsonNode manufacturer : site != null ? site.path("manufacturers") : JSON.createArrayNode()) {
            offices.addObject().put("id", manufacturer.path("id").asText()).put("text", manufacturer.path("name").asText());
            for (JsonNode admin : manufacturer.path("admins")) {
                admins.addObject().put("id", admin.path("id").asText())
                        .put("text", admin.path("firstname").asText() + " " + admin.path("lastname").asText());
            }
        }
        return values;
    }

    /** The criteria of criteria.json, each followed by its children ("enfant"). */
    static List<JsonNode> criteres(JsonNode criteria) {
        List<JsonNode> criteres = new ArrayList<>();
        for (JsonNode critere : criteria.path("criteres")) {
            criteres.add(critere);
            critere.path("enfant").forEach(criteres::add);
        }
        return criteres;
    }

    /** The search-cache row of a product, as ProductSearchCache reads it. */
    private static JsonNode productSearchRow(JsonNode product) {
        JsonNode cache = product.path("criteria_cache");
        ObjectNode row = JSON.createObjectNode();
        row.set("product_id", product.get("products_id"));
        row.set("last_update", product.get("last_update"));
        row.set("publish_at", product.get("products_date_added"));
        row.set("admin_id", product.get("products_admin_id"));
        row.set("manufacturer_id", product.get("manufacturers_id"));
        row.set("model", product.get("products_model"));
        row.set("first_name", cache.get("customers_firstname"));
        row.set("last_name", cache.get("customers_lastname"));
        row.set("phone", cache.get("customers_telephone"));
        row.set("price", product.get("products_price"));
        row.set("price_net_vendeur", product.get("products_price_net_vendeur"));
        row.set("latitude", cache.get("latitude"));
        row.set("longitude", cache.get("longitude"));
        for (String key : new String[]{"27", "28", "33", "34", "65", "121"}) {
            row.set(key, cache.get(key));
        }
        return row;
    }

    /**
     * The search-cache row of a customer, as CustomerSearchCache reads it, with its types and its
     * searches: those its file shows (customer_file.json), each criterion's text values under its
     * id (joined by commas), a number value under its id, or "id_max" when it is an upper bound.
     */
    private static JsonNode customerSearchRow(JsonNode customer, JsonNode customerFile) {
        ObjectNode row = JSON.createObjectNode();
        row.set("id", customer.get("customers_id"));
        row.set("lastSync", customer.get("last_update"));
        row.set("adminId", customer.get("customers_admin_id"));
        row.set("manufacturerId", customer.get("customers_manufacturers_id"));
        row.set("type", customer.get("customers_type"));
        row.set("firstName", customer.get("customers_firstname"));
        row.set("lastName", customer.get("customers_lastname"));
        row.set("phone", customer.get("customers_telephone"));
        row.set("email", customer.get("customers_email_address"));
        row.set("streetAddress", customer.get("entry_street_address"));
        row.set("latitude", customer.get("latitude"));
        row.set("longitude", customer.get("longitude"));
        ArrayNode types = row.putArray("customerTypes");
        for (String type : customer.path("customers_type").asText().split(",")) {
            types.addObject().put("type", Integer.parseInt(type));
        }
        ArrayNode searches = row.putArray("customerSearches");
        for (JsonNode search : customerFile.path("search_criteres_cache")) {
            if (search.path("customers_id").asLong() != customer.path("customers_id").asLong()) {
                continue;
            }
            ObjectNode light = searches.addObject();
            light.set("search_id", search.get("search_id"));
            for (JsonNode value : search.path("search_request_value_text")) {
                String key = value.path("criteres_id").asText();
                String text = value.path("criteres_values").asText();
                light.put(key, light.has(key) ? light.get(key).asText() + "," + text : text);
            }
            for (JsonNode value : search.path("search_request_value_number")) {
                String bound = "INFERIEUR".equals(value.path("criteres_search").asText()) ? "_max" : "";
                light.set(value.path("criteres_id").asText() + bound, value.get("criteres_values"));
            }
        }
        return row;
    }
}
