/*
 * Stores an Android Notification in a text column. ParcelableUtil.marshall produces bytes, which
 * are Base64-encoded on save. Loading reverses this: it decodes the Base64 and rebuilds the object
 * with ParcelableUtil.unMarshall and Notification.CREATOR. Null maps to null both ways.
 */
package com.ralneno.immofacile_tablet.database.converter;

import android.app.Notification;
import android.util.Base64;

import com.ralneno.immofacile_tablet.util.ParcelableUtil;
import com.raizlabs.android.dbflow.annotation.TypeConverter;

import java.io.UnsupportedEncodingException;

@TypeConverter
public class NotificationConverter extends com.raizlabs.android.dbflow.converter.TypeConverter<String, Notification> {

    @Override
    public String getDBValue(Notification model)  {
        return model != null ? Base64.encodeToString(ParcelableUtil.marshall(model), Base64.DEFAULT) : null;
    }

    @Override
    public Notification getModelValue(String data) {
        try {
            // Base64 text uses only ASCII characters, so taking its ASCII bytes gives back exactly
            // the encoded data.
            return data != null ? ParcelableUtil.unMarshall(Base64.decode(data.getBytes("ASCII"), Base64.DEFAULT), Notification.CREATOR) : null;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
