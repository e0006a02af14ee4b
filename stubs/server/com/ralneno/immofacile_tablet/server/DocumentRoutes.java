package com.ralneno.immofacile_tablet.server;

import static com.ralneno.immofacile_tablet.server.AgencyServer.JSON;
import static com.ralneno.immofacile_tablet.server.AgencyServer.LOGGED;
import static com.ralneno.immofacile_tablet.server.AgencyServer.OPEN;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Document routes of the agency server stand-in (documents to sign, "BDV"): the list of PDFs an
 * admin has to have signed, the download of each PDF, and the upload of a signed one. The documents
 * and their PDF files are in documents.json beside this file; a signed upload must be a PDF whose
 * last page carries an image (the stamped signature), and once stored the document leaves the list
 * to sign.
 */
final class DocumentRoutes {

    private DocumentRoutes() {
    }

    static void register(AgencyServer server) throws IOException {
        JsonNode documents = AgencyStore.read("documents").path("documents");
        // The signed PDFs received, by sign_id.
        Map<Long, byte[]> signed = new ConcurrentHashMap<>();
        // The app downloads a PDF with a plain GET, without its session: the link carries a key.
        Map<Long, String> keys = new ConcurrentHashMap<>();
        server.route("GET", "api/documents/to_sign", LOGGED, exchange -> toSign(documents, signed, keys, exchange));
        server.route("GET", "api/documents/pdf", OPEN, exchange -> {
            JsonNode document = AgencyStore.find(documents, "sign_id", String.valueOf(exchange.param("sign_id")));
            if (document == null || !keys.getOrDefault(document.path("sign_id").asLong(), "").equals(exchange.param("key"))) {
                exchange.status(404);
                return;
            }
            byte[] pdf = Files.readAllBytes(file(document.path("file").asText()).toPath());
            exchange.http.getResponseHeaders().set("Content-Type", "application/pdf");
            exchange.http.sendResponseHeaders(200, pdf.length);
            try (OutputStream out = exchange.http.getResponseBody()) {
                out.write(pdf);
            }
        });
        server.route("POST", "api/documents/signed", LOGGED, exchange -> receiveSigned(documents, signed, exchange));
    }

    private static void toSign(JsonNode documents, Map<Long, byte[]> signed, Map<Long, String> keys, AgencyServer.Exchange exchange) throws IOException {
        String path = exchange.http.getRequestURI().getPath();
        String link = "http://" + exchange.http.getRequestHeaders().getFirst("Host")
                + path.substring(0, path.length() - "to_sign".length()) + "pdf?sign_id=";
        ArrayNode list = JSON.createArrayNode();
        for (JsonNode document : documents) {
            long id = document.path("sign_id").asLong();
            if (document.path("admin").asText().equals(exchange.session.adminId) && !signed.containsKey(id)) {
                ObjectNode entry = document.deepCopy();
                entry.remove("admin");
                entry.remove("file");
                String key = keys.computeIfAbsent(id, k -> UUID.randomUUID().toString());
                entry.put("pdf_link", link + id + "&key=" + key).put("state", "to_sign");
                list.add(entry);
            }
        }
        exchange.json(200, list);
    }

    /**
     * Takes the multipart form of a signature: sign_id, customer_id, date_signature and the
     * document; 400 unless they match a document of this admin still to sign and the file is a
     * signed PDF.
     */
    private static void receiveSigned(JsonNode documents, Map<Long, byte[]> signed, AgencyServer.Exchange exchange) throws IOException {
        Map<String, byte[]> form = multipart(exchange);
        JsonNode document = document(documents, exchange, text(form.get("sign_id")));
        byte[] pdf = form.get("document");
        if (document == null || signed.containsKey(document.path("sign_id").asLong())
                || !document.path("customer_id").asText().equals(text(form.get("customer_id")))
                || !isDate(text(form.get("date_signature"))) || pdf == null || !isSigned(pdf)) {
            exchange.status(400);
            return;
        }
        signed.put(document.path("sign_id").asLong(), pdf);
        exchange.status(200);
    }

    private static JsonNode document(JsonNode documents, AgencyServer.Exchange exchange, String id) {
        JsonNode document = AgencyStore.find(documents, "sign_id", String.valueOf(id));
        return document != null && document.path("admin").asText().equals(exchange.session.adminId) ? document : null;
    }

    /** A PDF whose last page holds at least one image or form XObject. */
    private static boolean isSigned(byte[] pdf) {
        try {
            PdfReader reader = new PdfReader(pdf);
            PdfDictionary resources = reader.getPageN(reader.getNumberOfPages()).getAsDict(PdfName.RESOURCES);
            PdfDictionary objects = resources != null ? resources.getAsDict(PdfName.XOBJECT) : null;
            reader.close();
            return objects != null && objects.size() > 0;
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean isDate(String value) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setLenient(false);
            return value != null && format.parse(value) != null;
        } catch (ParseException e) {
            return false;
        }
    }

    private static String text(byte[] value) {
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(AgencyServer.Exchange exchange) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = String.valueOf(exchange.http.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) {
            return parts;
        }
        // ISO-8859-1 maps each byte to one char and back, so binary parts survive the split.
        String body = new String(exchange.readBody(), StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + type.substring(at + "boundary=".length()))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headersEnd < 0 || nameAt < 0 || nameAt > headersEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headersEnd + 4, part.length() - 2);
            parts.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static File file(String name) {
        File base = new File(System.getProperty("basedir", System.getProperty("user.dir")));
        return new File(base, "stubs/server/com/ralneno/immofacile_tablet/server/" + name);
    }
}
