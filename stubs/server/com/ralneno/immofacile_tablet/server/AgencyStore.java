package com.ralneno.immofacile_tablet.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;

/**
 * In-memory data of the agency server stand-in, loaded from agency.json beside this file: the
 * agency's sites, their manufacturers (offices) and admins (staff), the login accounts, and what
 * the server answers from (menus, settings). Areas read it through {@link #root} and the lookups.
 */
public final class AgencyStore {

    public final ObjectNode root;

    private AgencyStore(ObjectNode root) {
        this.root = root;
    }

    /** Reads the data file, found from the project's base directory. */
    public static AgencyStore load() throws IOException {
        File base = new File(System.getProperty("basedir", System.getProperty("user.dir")));
        File file = new File(base, "stubs/server/com/ralneno/immofacile_tablet/server/agency.json");
        return new AgencyStore((ObjectNode) AgencyServer.JSON.readTree(file));
    }

    /** The login account with this email, or null. */
    public JsonNode account(String email) {
        return find(root.path("accounts"), "email", email);
    }

    public JsonNode site(String code) {
        return find(root.path("sites"), "code", code);
    }

    /** The admin (staff member) with this id, in whatever site and manufacturer. */
    public JsonNode admin(String id) {
        for (JsonNode site : root.path("sites")) {
            for (JsonNode manufacturer : site.path("manufacturers")) {
                JsonNode admin = find(manufacturer.path("admins"), "id", id);
                if (admin != null) {
                    return admin;
                }
            }
        }
        return null;
    }

    /** The site that the admin with this id belongs to. */
    public JsonNode siteOfAdmin(String id) {
        for (JsonNode site : root.path("sites")) {
            for (JsonNode manufacturer : site.path("manufacturers")) {
                if (find(manufacturer.path("admins"), "id", id) != null) {
                    return site;
                }
            }
        }
        return null;
    }

    public static JsonNode find(JsonNode array, String key, String value) {
        for (JsonNode item : array) {
            if (item.path(key).asText().equals(value)) {
                return item;
            }
        }
        return null;
    }
}
