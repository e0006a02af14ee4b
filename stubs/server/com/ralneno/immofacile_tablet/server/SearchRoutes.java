package com.ralneno.immofacile_tablet.server;

import static com.ralneno.immofacile_tablet.server.AgencyServer.JSON;
import static com.ralneno.immofacile_tablet.server.AgencyServer.LOGGED;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Search routes of the agency server stand-in: the product search of the search engine (the
 * multipart form of the app's criteria, answered with the ids of the matching products) and one
 * product sheet. Both read the products of the store ("products", from products.json) that belong
 * to an office of the caller's site. A product's search values are those of its criteria_cache,
 * keyed as the app's search cache keys them (28 transaction, 27 type, 121 status, 33 rooms,
 * 34 surface, 65 address, 41/46/47/48/49/50/110/217 the equipment flags).
 */
final class SearchRoutes {

    private static final String[] FLAGS = {"41", "2300", "50", "47", "46", "217", "110", "49"};

    private SearchRoutes() {
    }

    static void register(AgencyServer server) {
        AgencyStore store = server.store;
        server.route("POST", "api/search/products", LOGGED, exchange -> {
            Map<String, List<String>> form = multipart(exchange);
            ArrayNode ids = JSON.createArrayNode();
            for (JsonNode product : visibleProducts(store, exchange)) {
                if (matches(product, form)) {
                    ids.addObject().put("products_id", product.path("products_id").asText());
                }
            }
            exchange.json(200, ids);
        });
        server.route("GET", "api/product", LOGGED, exchange -> {
            String id = exchange.param("id");
            JsonNode product = id != null ? AgencyStore.find(visibleProducts(store, exchange), "products_id", id) : null;
            if (product != null) {
                exchange.json(200, product);
            } else {
                exchange.status(404);
            }
        });
    }

    /** The products of the offices of the session's site. */
    static ArrayNode visibleProducts(AgencyStore store, AgencyServer.Exchange exchange) {
        Set<String> offices = new HashSet<>();
        JsonNode site = store.siteOfAdmin(exchange.session.adminId);
        if (site != null) {
            for (JsonNode manufacturer : site.path("manufacturers")) {
                offices.add(manufacturer.path("id").asText());
            }
        }
        ArrayNode visible = JSON.createArrayNode();
        for (JsonNode product : store.root.path("products")) {
            if (offices.contains(product.path("manufacturers_id").asText())) {
                visible.add(product);
            }
        }
        return visible;
    }

    /**
     * The keyword matches the reference, the seller's name or phone, or the address. The filters
     * come when the form holds the equipment flags (the app sends them with every filter): each
     * given filter must match, a bound is inclusive, an empty list filters nothing.
     */
    static boolean matches(JsonNode product, Map<String, List<String>> form) {
        JsonNode cache = product.path("criteria_cache");
        String keyword = first(form, "keyword");
        if (keyword != null && !keyword.isEmpty()) {
            String lower = keyword.toLowerCase();
            boolean found = false;
            for (String key : new String[]{"products_model", "customers_firstname", "customers_lastname", "customers_telephone", "65"}) {
                found |= cache.path(key).asText().toLowerCase().contains(lower);
            }
            if (!found) {
                return false;
            }
        }
        if (!form.containsKey("C_41")) {
            return true;
        }
        return in(cache.path("28").asText(), form.get("transaction"))
                && in(cache.path("121").asText(), form.get("statut[]"))
                && in(cache.path("27").asText(), form.get("bien[]"))
                && in(product.path("products_admin_id").asText(), form.get("products_admin_id[]"))
                && in(product.path("manufacturers_id").asText(), form.get("manufacturers_id[]"))
                && between(product.path("products_price").asDouble(), first(form, "budget_min"), first(form, "budget_max"))
                && between(cache.path("34").asDouble(), first(form, "surface_min"), first(form, "surface_max"))
                && between(cache.path("33").asDouble(), first(form, "nbPiece_min"), first(form, "nbPiece_max"))
                && flags(cache, form)
                && inArea(cache.path("latitude").asDouble(), cache.path("longitude").asDouble(), form.get("localisation[]"));
    }

    private static boolean in(String value, List<String> values) {
        return values == null || values.contains(value);
    }

    private static boolean between(double value, String min, String max) {
        return (min == null || value >= Double.parseDouble(min)) && (max == null || value <= Double.parseDouble(max));
    }

    /** A flag sent as 1 needs the equipment: a count of one or more. */
    private static boolean flags(JsonNode cache, Map<String, List<String>> form) {
        for (String flag : FLAGS) {
            if ("1".equals(first(form, "C_" + flag)) && cache.path(flag.equals("2300") ? "48" : flag).asInt() < 1) {
                return false;
            }
        }
        return true;
    }

    /** Inside the polygon of "latitude,longitude" points (ray casting); no polygon is no limit. */
    private static boolean inArea(double latitude, double longitude, List<String> points) {
        if (points == null || points.size() < 3) {
            return true;
        }
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            String[] a = points.get(i).split(","), b = points.get(j).split(",");
            double latA = Double.parseDouble(a[0]), lngA = Double.parseDouble(a[1]);
            double latB = Double.parseDouble(b[0]), lngB = Double.parseDouble(b[1]);
            if ((lngA > longitude) != (lngB > longitude)
                    && latitude < (latB - latA) * (longitude - lngA) / (lngB - lngA) + latA) {
                inside = !inside;
            }
        }
        return inside;
    }

    private static String first(Map<String, List<String>> form, String name) {
        List<String> values = form.get(name);
        return values != null ? values.get(0) : null;
    }

    /** The parts of a multipart/form-data body by name, each name with its values in order. */
    static Map<String, List<String>> multipart(AgencyServer.Exchange exchange) throws IOException {
        Map<String, List<String>> form = new HashMap<>();
        String type = exchange.http.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return form;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(exchange.readBody(), StandardCharsets.UTF_8);
        for (String part : body.split(boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameStart = part.indexOf("name=\"");
            if (headerEnd < 0 || nameStart < 0 || nameStart > headerEnd) {
                continue;
            }
            String name = part.substring(nameStart + 6, part.indexOf('"', nameStart + 6));
            String value = part.substring(headerEnd + 4);
            value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
            form.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
        }
        return form;
    }
}
