package com.ralneno.immofacile_tablet.server;

import static com.ralneno.immofacile_tablet.server.AgencyServer.ANY_SESSION;
import static com.ralneno.immofacile_tablet.server.AgencyServer.JSON;
import static com.ralneno.immofacile_tablet.server.AgencyServer.LOGGED;
import static com.ralneno.immofacile_tablet.server.AgencyServer.OPEN;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Account routes of the agency server stand-in: login in all its forms, session check, logoff,
 * profile, menus and settings. A login account either acts at once as one admin (staff member), or
 * must first choose: a site, office and admin ("agency"), one of its client sites ("multi_sites"),
 * or one of its admins ("multi_admin"). A wrong password is answered 401 with {"login": "fail"}.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(AgencyServer server) {
        AgencyStore store = server.store;
        server.route("POST", "api/login", OPEN, exchange -> login(server, exchange));
        server.route("GET", "api/login", ANY_SESSION, exchange -> choices(store, exchange));
        server.route("GET", "api/check/authenticate", LOGGED, exchange -> exchange.status(200));
        server.route("POST", "api/logoff", LOGGED, exchange -> {
            exchange.endSession();
            exchange.status(200);
        });
        server.route("GET", "api/user/profile", LOGGED, exchange -> exchange.json(200, profile(store, exchange.session.adminId)));
        server.route("GET", "new/get_menu.php", LOGGED, exchange -> exchange.json(200, menu(store, exchange.session.adminId)));
        server.route("GET", "verrouillage/get_menu.php", LOGGED, exchange -> exchange.json(200, store.root.get("locked_menu")));
        server.route("GET", "api/config", LOGGED, exchange -> exchange.json(200, JSON.createObjectNode().set("configuration", store.root.get("config"))));
        server.route("GET", "api/user/configuration", LOGGED, exchange -> exchange.json(200, store.root.get("configuration")));
    }

    private static void login(AgencyServer server, AgencyServer.Exchange exchange) throws IOException {
        JsonNode account = server.store.account(String.valueOf(exchange.param("email_address")));
        if (account == null || !account.path("password").asText().equals(exchange.param("password"))) {
            exchange.json(401, answer("fail"));
            return;
        }

        String site = exchange.param("sites_code");
        String choice = exchange.param("membre_choice");
        String clientSite = exchange.param("multi_sites");
        // The forms that carry a choice are sent with the session of the first step.
        boolean chosen = site != null || choice != null || clientSite != null;
        if (chosen && exchange.session == null) {
            exchange.status(401);
            return;
        }

        String kind = account.path("login").asText();
        String admin = null;
        ObjectNode answer = null;
        switch (kind) {
            case "agency":
                JsonNode siteOfChoice = choice != null ? server.store.siteOfAdmin(choice) : null;
                admin = siteOfChoice != null && siteOfChoice.path("code").asText().equals(site) ? choice : null;
                answer = answer("nosite");
                break;
            case "multi_sites":
                admin = account.path("info_nego").asText().equals(site) && clientSite != null ? account.path("sites").path(clientSite).asText(null) : null;
                answer = answer("multi_sites").put("info_nego", account.path("info_nego").asText()).put("multi_sites", join(account.path("sites").fieldNames()));
                break;
            case "multi_admin":
                admin = contains(account.path("admins"), choice) ? choice : null;
                answer = answer("multi_admin").put("multi_admin", join(account.path("admins").elements()));
                break;
            default:
                admin = account.path("admin").asText();
        }

        if (chosen && admin == null) {
            exchange.json(200, answer("fail"));
            return;
        }

        if (exchange.session != null) {
            server.closeSession(exchange.session);
        }
        AgencyServer.Session session = server.openSession(account.path("email").asText());
        exchange.setSession(session);
        if (admin != null) {
            session.adminId = admin;
            answer = answer("ok").put("token", session.id);
        }
        exchange.json(200, answer);
    }

    /** The lists a login chooses from, as {id, text} entries. */
    private static void choices(AgencyStore store, AgencyServer.Exchange exchange) throws IOException {
        String object = String.valueOf(exchange.param("object"));
        JsonNode account = store.account(exchange.session.email);
        if (!account.path("login").asText().equals(object.equals("multi_sites") || object.equals("multi_admin") ? object : "agency")) {
            exchange.status(403);
            return;
        }

        ArrayNode list = JSON.createArrayNode();
        switch (object) {
            case "sites":
                String name = String.valueOf(exchange.param("sitename")).toLowerCase();
                for (JsonNode site : store.root.path("sites")) {
                    if (exchange.param("sitename") == null || site.path("name").asText().toLowerCase().contains(name)) {
                        list.add(entry(site.path("code").asText(), site.path("name").asText()));
                    }
                }
                break;
            case "manufacturers":
                JsonNode site = store.site(String.valueOf(exchange.param("sites_code")));
                for (JsonNode manufacturer : site != null ? site.path("manufacturers") : JSON.createArrayNode()) {
                    list.add(entry(manufacturer.path("id").asText(), manufacturer.path("name").asText()));
                }
                break;
            case "admins":
                JsonNode ofSite = store.site(String.valueOf(exchange.param("sites_code")));
                JsonNode manufacturer = ofSite != null ? AgencyStore.find(ofSite.path("manufacturers"), "id", String.valueOf(exchange.param("manufacturers_id"))) : null;
                for (JsonNode admin : manufacturer != null ? manufacturer.path("admins") : JSON.createArrayNode()) {
                    list.add(entry(admin.path("id").asText(), fullName(admin)));
                }
                break;
            case "multi_sites":
                for (String code : asked(exchange.param("multi_sites"))) {
                    if (account.path("sites").has(code)) {
                        list.add(entry(code, store.site(code).path("name").asText()));
                    }
                }
                exchange.json(200, JSON.createObjectNode().set("list", list));
                return;
            default:
                for (String id : asked(exchange.param("multi_admin"))) {
                    if (contains(account.path("admins"), id)) {
                        list.add(entry(id, fullName(store.admin(id))));
                    }
                }
        }
        exchange.json(200, list);
    }

    private static ObjectNode profile(AgencyStore store, String adminId) {
        JsonNode admin = store.admin(adminId);
        JsonNode site = store.siteOfAdmin(adminId);
        ObjectNode profile = JSON.createObjectNode();
        for (String key : Arrays.asList("firstname", "lastname", "avatar", "list_metiers")) {
            profile.set(key, admin.get(key));
        }
        profile.put("site_code", site.path("code").asText());
        profile.set("latitude", site.get("latitude"));
        profile.set("longitude", site.get("longitude"));
        return profile;
    }

    /**
     * The menu keyed by entry id, without the sub-entries reserved to a trade (metier) that the
     * admin does not practise.
     */
    private static ObjectNode menu(AgencyStore store, String adminId) {
        List<String> jobs = Arrays.asList(store.admin(adminId).path("list_metiers").asText().split(","));
        ObjectNode menu = JSON.createObjectNode();
        for (JsonNode entry : store.root.path("menu")) {
            ObjectNode copy = entry.deepCopy();
            for (Iterator<JsonNode> items = copy.path("ssItem").elements(); items.hasNext(); ) {
                JsonNode item = items.next();
                if (item.has("metier") && !jobs.contains(item.path("metier").asText())) {
                    items.remove();
                } else {
                    ((ObjectNode) item).remove("metier");
                }
            }
            menu.set(copy.path("id").asText(), copy);
        }
        return menu;
    }

    private static ObjectNode answer(String login) {
        return JSON.createObjectNode().put("login", login);
    }

    private static ObjectNode entry(String id, String text) {
        return JSON.createObjectNode().put("id", id).put("text", text);
    }

    private static String fullName(JsonNode admin) {
        return admin.path("firstname").asText() + " " + admin.path("lastname").asText();
    }

    private static boolean contains(JsonNode array, String value) {
        for (JsonNode item : array) {
            if (item.asText().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> asked(String ids) {
        return ids == null ? new ArrayList<>() : Arrays.asList(ids.split(","));
    }

    private static String join(Iterator<?> values) {
        StringBuilder joined = new StringBuilder();
        while (values.hasNext()) {
            Object value = values.next();
            joined.append(joined.length() > 0 ? "," : "").append(value instanceof JsonNode ? ((JsonNode) value).asText() : value);
        }
        return joined.toString();
    }
}
