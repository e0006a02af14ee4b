/*
 * Turns a login response into a LoginInfo whose first argument is a status code. An "ok" gives 1
 * with a Token, "nosite" gives 2, and "multi_sites" gives 4 with info_nego text and a site list.
 * "multi_admin" gives 5 with a list, while "fail", an array body or any other login value gives 3.
 */
package com.ralneno.immofacile_tablet.json;

import com.ralneno.immofacile_tablet.model.Token;
import com.ralneno.immofacile_tablet.request.result.LoginInfo;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.io.IOException;

public class LoginDeserializer extends JsonDeserializer<LoginInfo> {
  @Override
  public LoginInfo deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
      throws IOException {
    ObjectMapper mapper = new ObjectMapper();
    JsonNode node = jsonParser.getCodec().readTree(jsonParser);

    if (node.isArray()) {
      return new LoginInfo(3, null, null, null);
    } else if (node.isObject()) {
      // A body with no login field makes node.get return null, so asText throws
      // NullPointerException.
      switch (node.get("login").asText()) {
        case "ok":
          // The whole object, not only one field, is mapped into the Token.
          return new LoginInfo(1, mapper.<Token>readValue(node.toString(), new TypeReference<Token>() {
          }), null, null);
        case "fail":
          return new LoginInfo(3, null, null, null);
        case "nosite":
          return new LoginInfo(2, null, null, null);
        case "multi_sites":
          // Each list comes from splitting the field's text on commas, so "a,b" gives [a, b].
          return new LoginInfo(4, null, node.get("info_nego").asText(), Lists.newArrayList(Splitter.on(",").split(node
              .get("multi_sites").asText())));
        case "multi_admin":
          return new LoginInfo(5, null, null, Lists.newArrayList(Splitter.on(",").split(node.get("multi_admin")
              .asText())));
        default:
          return new LoginInfo(3, null, null, null);
      }
    }

    // Reached only for bodies that are neither array nor object, such as a bare string, and gives
    // no LoginInfo.
    return null;
  }
}
