package com.ralneno.immofacile_tablet.server;

import static com.ralneno.immofacile_tablet.server.AgencyServer.LOGGED;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

/**
 * Customer file routes of the agency server stand-in: one customer as the customer file asks for
 * it ("api-version: 2"), read from customers.json, with what only the file shows taken from
 * customer_file.json: its project and web account, saved searches, offers (as buyer, once each:
 * the app stores a batch of customers with plain inserts, and finds a seller's offers among those
 * stored), action history and associations (as parent or child). An id that no customer has is
 * answered 404.
 */
final class CustomerRoutes {

    private static final String[] OWN_LISTS = {"search_criteres_cache", "action_history", "compromis"};

    private CustomerRoutes() {
    }

    static void register(AgencyServer server) {
        server.route("GET", "api/customer", LOGGED, CustomerRoutes::customer);
    }

    private static void customer(AgencyServer.Exchange exchange) throws IOException {
        String id = String.valueOf(exchange.param("id"));
        JsonNode customers = AgencyStore.read("customers");
        JsonNode found = AgencyStore.find(customers.isArray() ? customers : customers.path("customers"), "customers_id", id);
        if (found == null) {
            exchange.status(404);
            return;
        }

        boolean file = "2".equals(exchange.http.getRequestHeaders().getFirst("api-version"));
        exchange.json(200, file ? withFile(found, AgencyStore.read("customer_file")) : found);
    }

    /** The customer with the parts of its file, as api/customer (api-version 2) and api/customers answer it. */
    static JsonNode withFile(JsonNode found, JsonNode file) {
        String id = found.path("customers_id").asText();
        ObjectNode customer = found.deepCopy();
        customer.set("projet", AgencyStore.find(file.path("projet"), "customers_id", id));
        customer.set("info", AgencyStore.find(file.path("info"), "customers_info_id", id));
        for (String list : OWN_LISTS) {
            customer.set(list, having(file.path(list), id, "customers_id"));
        }
        customer.set("association", having(file.path("association"), id, "parent_id", "enfant_id"));
        return customer;
    }

    /** The items whose value under one of the keys is the id. */
    private static ArrayNode having(JsonNode items, String id, String... keys) {
        ArrayNode found = AgencyServer.JSON.createArrayNode();
        for (JsonNode item : items) {
            for (String key : keys) {
                if (item.path(key).asText().equals(id)) {
                    found.add(item);
                    break;
                }
            }
        }
        return found;
    }
}
