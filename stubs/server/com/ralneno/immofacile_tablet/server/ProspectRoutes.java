package com.ralneno.immofacile_tablet.server;

import static com.ralneno.immofacile_tablet.server.AgencyServer.JSON;
import static com.ralneno.immofacile_tablet.server.AgencyServer.LOGGED;
import static com.ralneno.immofacile_tablet.server.AgencyServer.OPEN;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Prospection routes of the agency server stand-in: each admin's round ("tournée") of addresses and
 * letter boxes (BAL), address creation from a full text or from a street and a number, letter box
 * creation, update and deletion, and the pictures of both. The data, read from prospect.json, is
 * kept under "prospect" in the in-memory store and changed by what the app sends; uploaded pictures
 * are kept there too and served back at the address the answers give.
 */
final class ProspectRoutes {

    /** "12 Rue des Lilas, 69003 Lyon, France": number, street, postal code and city. */
    private static final Pattern FULL_ADDRESS = Pattern.compile("^\\s*(\\d+\\w*)?\\s*,?\\s*([^,\\d][^,]*?)\\s*,\\s*(\\d{5})\\s+([^,]+?)\\s*(,.*)?$");

    /** The BAL fields a create or update form carries; an absent field is cleared. */
    private static final List<String> BAL_FIELDS = Arrays.asList("prenom", "nom", "telephone", "email", "commentaires",
            "surface", "typeBien", "etage", "porte", "statut", "typeContact", "prix", "dateRelance", "nbPiece", "nbChambre",
            "informateur", "projet");

    private ProspectRoutes() {
    }

    static void register(AgencyServer server) throws IOException {
        ObjectNode data = (ObjectNode) AgencyStore.read("prospect");
        data.putObject("files");
        server.store.root.set("prospect", data);

        server.route("GET", "api/tournee", LOGGED, exchange -> exchange.json(200, round(data, exchange.session.adminId)));
        server.route("GET", "api/address", LOGGED, exchange -> {
            JsonNode address = find(data.path("addresses"), "adresse_id", exchange.param("id"));
            if (address == null) {
                exchange.status(404);
            } else {
                exchange.json(200, address(data, address, "street_name"));
            }
        });
        server.route("POST", "api/address", LOGGED, exchange -> createAddress(data, exchange));
        server.route("POST", "api/address/numero", LOGGED, exchange -> {
            JsonNode street = find(data.path("streets"), "id", exchange.param("street_id"));
            String numero = exchange.param("no");
            // A number must start with digits for the server to place it on its street.
            if (street == null || numero == null || !numero.matches("^\\d+.*")) {
                exchange.json(200, JSON.createObjectNode().put("error_code", 1));
            } else {
                exchange.json(201, JSON.createObjectNode().put("id", addressAt(data, exchange.session.adminId, street, numero)));
            }
        });
        server.route("POST", "api/address/picture", LOGGED, exchange -> {
            ObjectNode address = (ObjectNode) find(data.path("addresses"), "adresse_id", exchange.param("id"));
            byte[] file = address != null ? multipart(exchange).get("file") : null;
            if (file == null) {
                exchange.status(address == null ? 404 : 400);
                return;
            }
            address.put("picture", keepFile(data, exchange, "address_" + address.path("adresse_id").asText(), file));
            exchange.status(200);
        });
        server.route("DELETE", "api/address/picture", LOGGED, exchange -> {
            ObjectNode address = (ObjectNode) find(data.path("addresses"), "adresse_id", exchange.param("id"));
            if (address == null) {
                exchange.status(404);
                return;
            }
            address.putNull("picture");
            exchange.status(200);
        });
        server.route("GET", "api/bal", LOGGED, exchange -> {
            JsonNode bal = find(data.path("bals"), "bal_id", exchange.param("id"));
            if (bal == null) {
                exchange.status(404);
            } else {
                exchange.json(200, bal);
            }
        });
        server.route("POST", "api/bal", LOGGED, exchange -> saveBal(data, exchange));
        server.route("DELETE", "api/bal", LOGGED, exchange -> {
            JsonNode bal = find(data.path("bals"), "bal_id", exchange.param("id"));
            if (bal == null) {
                exchange.status(404);
                return;
            }
            remove((ArrayNode) data.path("bals"), bal);
            exchange.status(200);
        });
        server.route("POST", "api/bal/picture", LOGGED, exchange -> {
            ObjectNode bal = (ObjectNode) find(data.path("bals"), "bal_id", exchange.param("id"));
            byte[] file = bal != null ? multipart(exchange).get("file") : null;
            if (file == null) {
                exchange.status(bal == null ? 404 : 400);
                return;
            }
            String name = "bal_" + bal.path("bal_id").asText() + "_" + data.path("files").size();
            bal.withArray("pictures").add(keepFile(data, exchange, name, file));
            exchange.status(200);
        });
        server.route("DELETE", "api/bal/picture", LOGGED, exchange -> {
            JsonNode bal = find(data.path("bals"), "bal_id", exchange.param("id"));
            JsonNode picture = bal != null ? find(bal.path("pictures"), null, exchange.param("url")) : null;
            if (picture == null) {
                exchange.status(404);
                return;
            }
            remove((ArrayNode) bal.path("pictures"), picture);
            exchange.status(200);
        });
        server.route("GET", "images/prospect", OPEN, exchange -> {
            JsonNode file = data.path("files").get(String.valueOf(exchange.param("file")));
            if (file == null) {
                exchange.status(404);
                return;
            }
            exchange.http.getResponseHeaders().set("Content-Type", "image/jpeg");
            byte[] bytes = file.binaryValue();
            exchange.http.sendResponseHeaders(200, bytes.length);
            exchange.http.getResponseBody().write(bytes);
            exchange.http.getResponseBody().close();
        });
    }

    /** The admin's round: its addresses with their letter boxes, and the product types. */
    private static ObjectNode round(ObjectNode data, String adminId) {
        ArrayNode addresses = JSON.createArrayNode();
        for (JsonNode id : data.path("rounds").path(adminId)) {
            addresses.add(address(data, find(data.path("addresses"), "adresse_id", id.asText()), "nom"));
        }
        ObjectNode round = JSON.createObjectNode();
        round.set("tab_adresse_bal", addresses);
        round.set("tab_cvalues", data.path("product_types"));
        return round;
    }

    /** An address with its street's name (under nameKey), postal code and city, and its letter boxes. */
    private static ObjectNode address(ObjectNode data, JsonNode address, String nameKey) {
        JsonNode street = find(data.path("streets"), "id", address.path("street_id").asText());
        ObjectNode answer = address.deepCopy();
        answer.put(nameKey, street.path("name").asText());
        answer.put("cp", street.path("cp").asText());
        answer.put("ville", street.path("ville").asText());
        ArrayNode bals = answer.putArray("tab_bal");
        for (JsonNode bal : data.path("bals")) {
            if (bal.path("adresse_id").asInt() == address.path("adresse_id").asInt()) {
                bals.add(bal);
            }
        }
        return answer;
    }

    /**
     * Places a full address text: a street name followed by a postal code and a city, with or
     * without a number. The street is found by name and postal code, or added; 404 when the text
     * cannot be placed.
     */
    private static void createAddress(ObjectNode data, AgencyServer.Exchange exchange) throws IOException {
        Matcher matcher = FULL_ADDRESS.matcher(String.valueOf(exchange.param("complete_street_name")));
        if (!matcher.matches()) {
            exchange.status(404);
            return;
        }
        JsonNode street = null;
        for (JsonNode known : data.path("streets")) {
            if (plain(known.path("name").asText()).equals(plain(matcher.group(2))) && known.path("cp").asText().equals(matcher.group(3))) {
                street = known;
            }
        }
        if (street == null) {
            street = data.withArray("streets").addObject().put("id", nextId(data.path("streets"), "id"))
                    .put("name", matcher.group(2)).put("cp", matcher.group(3)).put("ville", matcher.group(4));
        }
        exchange.json(201, JSON.createObjectNode().put("id", addressAt(data, exchange.session.adminId, street, matcher.group(1))));
    }

    /** The id of the address at this number of the street, added (and put in the admin's round) when new. */
    private static int addressAt(ObjectNode data, String adminId, JsonNode street, String numero) {
        for (JsonNode address : data.path("addresses")) {
            if (address.path("street_id").asInt() == street.path("id").asInt() && address.path("no").asText(null) != null
                    && address.path("no").asText().equals(numero)) {
                return address.path("adresse_id").asInt();
            }
        }
        int id = nextId(data.path("addresses"), "adresse_id");
        data.withArray("addresses").addObject().put("adresse_id", id).put("street_id", street.path("id").asInt())
                .put("no", numero).putNull("codeBal").putNull("picture");
        ((ObjectNode) data.path("rounds")).withArray(adminId).add(id);
        return id;
    }

    /** api/bal?action=create (the new id) or api/bal?action=update&id= from the BAL form. */
    private static void saveBal(ObjectNode data, AgencyServer.Exchange exchange) throws IOException {
        Map<String, byte[]> form = multipart(exchange);
        String addressId = text(form.get("address_id"));
        if ("create".equals(exchange.param("action"))) {
            if (find(data.path("addresses"), "adresse_id", addressId) == null) {
                exchange.status(400);
                return;
            }
            ObjectNode bal = data.withArray("bals").addObject().put("bal_id", nextId(data.path("bals"), "bal_id"))
                    .put("adresse_id", Integer.parseInt(addressId));
            fill(bal, form);
            bal.putArray("pictures");
            exchange.json(201, JSON.createObjectNode().put("id", bal.path("bal_id").asInt()));
        } else if ("update".equals(exchange.param("action"))) {
            ObjectNode bal = (ObjectNode) find(data.path("bals"), "bal_id", exchange.param("id"));
            if (bal == null) {
                exchange.status(404);
                return;
            }
            fill(bal, form);
            exchange.status(200);
        } else {
            exchange.status(400);
        }
    }

    private static void fill(ObjectNode bal, Map<String, byte[]> form) {
        for (String field : BAL_FIELDS) {
            bal.put(field, text(form.get(field)));
        }
    }

    /** Keeps an uploaded file and gives the address it is served at. */
    private static String keepFile(ObjectNode data, AgencyServer.Exchange exchange, String name, byte[] file) throws IOException {
        ((ObjectNode) data.path("files")).put(name, file);
        return "http://" + exchange.http.getRequestHeaders().getFirst("Host") + "/images/prospect?file=" + URLEncoder.encode(name, "UTF-8");
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(AgencyServer.Exchange exchange) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = String.valueOf(exchange.http.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        // ISO-8859-1 keeps one char per byte, so the parts are cut out of the text and turned back
        // into the bytes sent.
        String body = new String(exchange.readBody(), StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headerEnd >= 0 && name.find() && name.start() < headerEnd) {
                String value = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
                parts.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static String text(byte[] value) {
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    /** Case, accents and spacing aside: "avenue jean  JAURES" is "Avenue Jean Jaurès". */
    private static String plain(String text) {
        return Normalizer.normalize(text.trim().replaceAll("\\s+", " "), Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    /** The item whose key (or, without key, whose own text) is this value. */
    private static JsonNode find(JsonNode array, String key, String value) {
        for (JsonNode item : array) {
            if ((key == null ? item : item.path(key)).asText().equals(value)) {
                return item;
            }
        }
        return null;
    }

    private static int nextId(JsonNode array, String key) {
        int max = 0;
        for (JsonNode item : array) {
            max = Math.max(max, item.path(key).asInt());
        }
        return max + 1;
    }

    private static void remove(ArrayNode array, JsonNode item) {
        for (Iterator<JsonNode> items = array.elements(); items.hasNext(); ) {
            if (items.next() == item) {
                items.remove();
            }
        }
    }
}
