/*
 * Three signature states, read from JSON through SignatureStateDeserializer.
 */
package com.ralneno.immofacile_tablet.model;

import com.ralneno.immofacile_tablet.json.signature.SignatureStateDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(using = SignatureStateDeserializer.class)
public enum SignatureState {
    TO_SIGN, SIGNED_WAIT, SIGNED,
}
