/*
 * Reads a JSON object's "Url" string into an Android Uri, which is the same one-field object shape
 * that PhotosSerializer writes.
 */
package com.ralneno.immofacile_tablet.json.notification;

import android.net.Uri;

import com.ralneno.immofacile_tablet.util.Error;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotosDeserializer extends JsonDeserializer<Uri> {

    @Override
    public Uri deserialize(JsonParser jsonParser, DeserializationContext context) throws IOException{
        Uri result = null;
        JsonNode jsonObject = jsonParser.getCodec().readTree(jsonParser);
        try {
            // The Jackson tree is turned back into text and reparsed with org.json, so a missing
            // or non-string "Url" throws a JSONException. That error is reported and the method
            // returns null rather than failing deserialization.
            JSONObject obj = new JSONObject(jsonObject.toString());
            result = Uri.parse(obj.getString("Url"));
        } catch (JSONException e) {
            Error.report("json_error",e);
        }

        return result;
    }
}
