/*
 * Reads a JSON object whose keys are integer strings into a BtiResult. Entries with negative keys
 * decode as BTI_inf, and the rest decode as BTI stored under their numeric key. The tree is
 * re-rendered to text, walked with org.json, and each entry is decoded by a fresh ObjectMapper.
 */
package com.ralneno.immofacile_tablet.json;

import com.ralneno.immofacile_tablet.model.BTI;
import com.ralneno.immofacile_tablet.model.BTI_inf;
import com.ralneno.immofacile_tablet.request.result.BtiResult;
import com.ralneno.immofacile_tablet.util.Error;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadBtiDeserializer extends JsonDeserializer<BtiResult> {

  @Override
  public BtiResult deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
    // LinkedHashMap keeps entries in the order the walk visits them.
    LinkedHashMap<Integer, BTI> map = new LinkedHashMap<>();
    // Stays an empty BTI_inf when no negative key is present.
    BTI_inf liste = new BTI_inf();

    ObjectMapper objectMapper = new ObjectMapper();
    JsonNode node = jp.getCodec().readTree(jp);
    try {
      JSONObject jsonObject = new JSONObject(node.toString());
      for (int i = 0; i < jsonObject.length(); i++) {
        String key = jsonObject.names().getString(i);
        // When several keys are negative, the last one visited wins. A non-numeric key throws
        // NumberFormatException out of the method.
        if (Integer.parseInt(key) < 0) {
          liste = objectMapper.readValue(jsonObject.getJSONObject(key).toString(), BTI_inf.class);
        } else {
          map.put(Integer.parseInt(key), objectMapper.readValue(jsonObject.getJSONObject(key).toString(),
              BTI.class));
        }
      }
    } catch (JSONException e) {
      // A JSONException is only reported, and whatever was filled so far is still returned.
      Error.report("json_error", e);
    }
    return new BtiResult(map, liste);
  }
}
