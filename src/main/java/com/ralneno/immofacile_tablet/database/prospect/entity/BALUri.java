package com.ralneno.immofacile_tablet.database.prospect.entity;

import android.net.Uri;

import com.ralneno.immofacile_tablet.json.BalUriDeserializer;
import com.ralneno.immofacile_tablet.json.BalUriSerializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A picture of a letter box: its Uri, linked to the BAL (bal_id). The id is given by the database
 * on insert. In JSON it is the Uri's text alone.
 */
@JsonSerialize(using = BalUriSerializer.class)
@JsonDeserialize(using = BalUriDeserializer.class)
public class BALUri extends BaseModel {

    private int id;

    private Uri uri;

    /**
     * The letter box; only its id is stored.
     */
    public BAL bal;

    public BALUri() {
    }

    public BALUri(Uri uri) {
        this.uri = uri;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setBal(BAL bal) {
        this.bal = bal;
    }
}
