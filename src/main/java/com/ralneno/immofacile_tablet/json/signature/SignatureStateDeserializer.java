/*
 * Turns a JSON string into a SignatureState, and "to_sign" is the only value it recognises.
 */
package com.ralneno.immofacile_tablet.json.signature;

import android.text.TextUtils;
import android.util.Log;

import com.ralneno.immofacile_tablet.model.SignatureState;
import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class SignatureStateDeserializer extends JsonDeserializer<SignatureState> {
    @Override
    public SignatureState deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
        String value = jsonParser.getValueAsString();
        // A null or empty value returns null with no log. Any other unknown string is logged to
        // Crashlytics as a warning and also gives null, so unknown states never make
        // deserialization fail.
        if (!TextUtils.isEmpty(value)) {
            switch (value) {
                case "to_sign":
                    return SignatureState.TO_SIGN;
            }
            Crashlytics.log(Log.WARN,"json","Deserialize SignatureState, value not handled : " + value);
        }
        return null;
    }
}
