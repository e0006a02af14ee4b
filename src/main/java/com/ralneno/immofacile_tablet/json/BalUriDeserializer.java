/*
 * Rebuilds a BALUri by parsing the JSON string value with Uri.parse, the inverse of
 * BalUriSerializer.
 */
package com.ralneno.immofacile_tablet.json;

import android.net.Uri;
import android.text.TextUtils;

import com.ralneno.immofacile_tablet.database.prospect.entity.BALUri;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class BalUriDeserializer extends JsonDeserializer<BALUri> {
  @Override
  public BALUri deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
    String uriStr = jsonParser.getValueAsString();

    // A JSON null and an empty string both give null, so no BALUri is created around an empty Uri.
    return TextUtils.isEmpty(uriStr) ? null : new BALUri(Uri.parse(uriStr));
  }
}
