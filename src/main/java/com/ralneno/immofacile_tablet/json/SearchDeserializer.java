/*
 * Turns one JSON search hit into a Search model for display. The incoming token tree is re-read as
 * an org.json object, and item_type picks a branch that fills the id, description, detail and
 * follow-up text plus a numeric type id for each kind of hit; unknown kinds become link entries.
 * Shared steps after the switch add the url, image, HTML element and an Action list. A hit without
 * item_type is read instead as an aggregate of comma-separated id lists. Any JSONException is
 * reported and yields null rather than a partly filled Search.
 */
package com.ralneno.immofacile_tablet.json;

import android.text.Html;

import com.ralneno.immofacile_tablet.model.Action;
import com.ralneno.immofacile_tablet.model.Search;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class SearchDeserializer extends JsonDeserializer<Search> {

    public SearchDeserializer() {
    }

    @Override
    public Search deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
        // The whole current value is read as a tree and then turned back into text, so the
        // org.json has and getString accessors below can be used on it.
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);
        JSONObject json;
        Search s = null;
        try {
            json = JSONObjectInstrumentation.init(node.toString());
            s = new Search();
            // The presence of item_type separates single hits from the aggregate result handled in
            // the else branch.
            if (json.has("item_type")) {
                s.setType(json.getString("item_type"));
                switch (s.getType()) {
                    case "admin":
                        s.setIdSearch(json.has("admin_id") ? json.getString("admin_id") : "");
                        // Both name keys are read without a has check, so if either is missing
                        // getString throws and the whole hit comes back null.
                        s.setLaDescription(json.getString("admin_firstname") + " " + json.getString("admin_lastname"));
                        // Any online value above zero reads as online; a missing key, zero or a
                        // negative number gives offline.
                        s.setDetailBien(json.has("online") && json.getInt("online") > 0 ? "online" : "offline");
                        s.setSuivi("");
                        s.setTypeId(0);
                        break;
                    case "products":
                        s.setIdSearch(json.has("products_id") ? json.getString("products_id") : "");
                        // Missing keys fall back to empty text and a missing price to 0.00.
                        // Because %.2f follows the default locale, a price of 1500 shows as
                        // 1500.00 or 1500,00 depending on that locale.
                        s.setLaDescription(String.format("%s %s %.2f €, %s (%s)", json.has("C_27") ? json.getString("C_27") : "",
                                json.has("C_28") ? json.getString("C_28") : "", json.has("products_price") ? json.getDouble("products_price") : 0.00,
                                json.has("C_65") ? json.getString("C_65") : "", json.has("C_121") ? json.getString("C_121") : ""));
                        // Owner detail is built only when seller or products_model is present;
                        // otherwise detailBien keeps whatever value Search starts with.
                        if ((json.has("seller") && json.getString("seller") != null) || (json.has("products_model") && json.getString("products_model") != null)) {
                            // A non-empty last or first name selects the full owner line. When
                            // both are empty or absent, the owner is shown with the placeholder
                            // text.
                            if ((json.has("customers_lastname") && json.getString("customers_lastname") != null && !json.getString("customers_lastname").equals("")) || (json.has("customers_firstname") && json.getString("customers_firstname") != null && !json.getString("customers_firstname").equals("")))
                                s.setDetailBien(String.format("Propriétaire : %s %s %s  Réf : %s",
                                        json.has("customers_lastname") ? json.getString("customers_lastname") : "",
                                        json.has("customers_firstname") ? json.getString("customers_firstname") : "",
                                        json.has("customers_raison_sociale") ? json.getString("customers_raison_sociale") : "",
                                        json.has("products_model") ? json.getString("products_model") : ""
                                ));
                            else
                                s.setDetailBien(String.format("Propriétaire : %s  Réf : %s", "Non renseigné", json.has("products_model") ? json.getString("products_model") : ""));
                        }
                        s.setAdrBien(json.has("address") ? json.getString("address") : "");
                        // Html.fromHtml strips markup and entities from manufacturer_name, so the
                        // follow-up line gets plain text.
                        String manufacturerName = json.has("manufacturer_name") ? Html.fromHtml(json.getString("manufacturer_name")).toString() : "";
                        // With an admin name, the follow-up reads as the admin name followed by
                        // the agency in parentheses, and an absent agency still leaves empty
                        // parentheses. Without an admin name the placeholder is used.
                        if (json.has("admin_name") && json.getString("admin_name") != null && !json.getString("admin_name").equals(""))
                            s.setSuivi(json.getString("admin_name") + " " + "(" + manufacturerName + ")");
                        else
                            s.setSuivi("Non renseigné");
                        s.setTypeId(1);
                        break;
                    case "customers":
                        s.setIdSearch(json.has("customers_id") ? json.getString("customers_id") : "");
                        s.setLaDescription(String.format("%s %s (%s)", json.has("customers_lastname") ? json.getString("customers_lastname") : "",
                                json.has("customers_firstname") ? json.getString("customers_firstname") : "", json.has("customers_groups") ? json.getString("customers_groups") : ""
                        ));
                        s.setDetailBien((json.has("customers_telephone") && json.getString("customers_telephone") != null) ? json.getString("customers_telephone") : "");
                        // Here the agency is appended in parentheses only when it is non-empty,
                        // and it is used as received, without HTML conversion.
                        if (json.has("admin_name") && json.getString("admin_name") != null && !json.getString("admin_name").equals(""))
                            s.setSuivi(json.getString("admin_name")
                                    + ((json.has("manufacturer_name") && json.getString("manufacturer_name") != null && !json.getString("manufacturer_name").equals("")) ? " (" + json.getString("manufacturer_name") + ")" : ""));
                        else
                            s.setSuivi("Non renseigné");
                        s.setTypeId(2);
                        break;
                    case "prospection":
                        s.setIdSearch(json.has("bal_id") ? json.getString("bal_id") : "");
                        s.setLaDescription(String.format("%s %s, %s", json.has("nom") ? json.getString("nom") : "",
                                json.has("prenom") ? json.getString("prenom") : "",
                                json.has("address") ? json.getString("address") : ""
                        ));
                        s.setDetailBien((json.has("telephone") && json.getString("telephone") != null) ? json.getString("telephone") : "");
                        if (json.has("admin_name") && json.getString("admin_name") != null && !json.getString("admin_name").equals(""))
                            s.setSuivi(json.getString("admin_name"));
                        else
                            s.setSuivi("Non renseigné");
                        s.setTypeId(3);
                        break;
                    case "piges":
                        s.setIdSearch(json.has("piges_id") ? json.getString("piges_id") : "");
                        s.setLaDescription(String.format("%s %s %.2f €, %s %s", json.has("type_bien") ? json.getString("type_bien") : "",
                                json.has("TypeTransaction") ? json.getString("TypeTransaction") : "", json.has("products_price") ? json.getDouble("products_price") : 0.00, json.has("products_postcode") ? json.getString("products_postcode") : "", json.has("products_city") ? json.getString("products_city") : ""
                        ));
                        // Unlike products, a hit with neither key gets an empty detail rather than
                        // none.
                        if ((json.has("seller") && json.getString("seller") != null) || (json.has("products_model") && json.getString("products_model") != null)) {
                            // Once either name is non-empty, both are read with getString, which
                            // throws on a missing key. Both keys must therefore exist, or the hit
                            // ends in the catch and null is returned.
                            if ((json.has("seller_name") && json.getString("seller_name") != null && !json.getString("seller_name").equals("")) || (json.has("seller_firstname") && json.getString("seller_firstname") != null && !json.getString("seller_firstname").equals("")))
                                s.setDetailBien(String.format("Propriétaire : %s %s", json.getString("seller_name"), json.getString("seller_firstname")));
                            else
                                s.setDetailBien(String.format("Propriétaire : %s", "Non renseigné"));
                        } else
                            s.setDetailBien("");
                        if (json.has("admin_name") && json.getString("admin_name") != null && !json.getString("admin_name").equals(""))
                            s.setSuivi(json.getString("admin_name")
                                    + ((json.has("manufacturer_name")) ? " (" + json.getString("manufacturer_name") + ")" : ""));
                        else
                            s.setSuivi("Non renseigné");
                        s.setTypeId(4);
                        break;
                    case "menu":
                        s.setIdSearch(json.has("cgID") ? json.getString("cgID") : "");
                        s.setLaDescription((json.has("titre") && json.getString("titre") != null) ? json.getString("titre") : "Menu");
                        s.setDetailBien("");
                        s.setSuivi("");
                        s.setTypeId(5);
                        break;
                    // Any other item_type becomes a generic link entry. The url key is required
                    // here, because getString throws without it.
                    default:
                        s.setLaDescription((json.has("titre") && json.getString("titre") != null) ? json.getString("titre") : "Recherche");
                        s.setDetailBien((json.has("link_type") && json.getString("link_type") != null) ? json.getString("link_type") : "");
                        s.setSuivi("");
                        // Rewriting the type to autres stops the step after the switch from
                        // replacing the script built below with the raw url.
                        s.setType("autres");
                        // For url page and no link_type, this builds open_link('page', 'tab');
                        s.setUrl(String.format("open_link('%s', '%s');", json.getString("url"), (json.has("link_type") && json.getString("link_type") != null) ? json.getString("link_type") : "tab"));
                        s.setTypeId(100);
                        break;
                }
                // Every kind except autres takes the raw url when one is present; without it the
                // url stays unset.
                if (!s.getType().equals("autres") && json.has("url"))
                    s.setUrl(json.getString("url"));

                if (s.getType().equals("products"))
                    if (json.has("image_url"))
                        s.setImage_url(json.getString("image_url"));

                // html_element is read for every typed hit, so a hit lacking it is reported and
                // returned as null.
                s.setHtml_elements(json.getString("html_element"));

                // actions holds a JSON array. Its text is parsed again by Jackson into an
                // ArrayList of Action. A Jackson failure here is an IOException, so it leaves this
                // method instead of reaching the JSONException catch.
                if (json.has("actions")) {
                    ObjectMapper mapper = new ObjectMapper();
                    s.setActions(mapper.readValue(json.getString("actions"), mapper.getTypeFactory().constructCollectionType(ArrayList.class, Action.class)));
                }
            } else {
                s.setType("all_result");
                s.setAll_products(getListId(json, "results_products"));
                s.setAll_customers(getListId(json, "results_customers"));
                s.setAll_prospection(getListId(json, "results_prospection"));
                s.setAll_piges(getListId(json, "results_piges"));
                // 7 marks the aggregate, apart from the values 0 to 5 and 100 used for single
                // hits.
                s.setTypeId(7);
            }
        } catch (JSONException e) {
            // Parsing failures are reported under json_error, and null is returned so callers
            // never receive a half-filled Search.
            com.ralneno.immofacile_tablet.util.Error.report("json_error", e);
            return null;
        }
        return s;
    }

    /**
     * Returns the raw list only when it contains a comma and splits into at least one piece. For
     * example, "12,15" is kept, while a single id "12" gives null. ",," also gives null, because
     * split drops trailing empty strings and returns an empty array. An absent key gives null too.
     */
    private String getListId(JSONObject json, String param_name) throws JSONException {
        if (json.has(param_name)) {
            String results_products_list = json.getString(param_name);
            if (results_products_list.contains(",")) {
                if (results_products_list.split(",").length > 0) {
                    return results_products_list;
                }
            }
        }
        return null;
    }
}
