/*
 * Fills the holder's converter map, one converter per field class, then builds one database
 * definition per database, handing each this holder. A put for a class already in the map would
 * replace its converter, so each class maps to exactly the one converter listed. The definition
 * objects are not kept in any field, so whatever they set up has to be done through the holder
 * their constructors receive.
 */
package com.raizlabs.android.dbflow.config;

import android.app.Notification;
import android.net.Uri;

import com.ralneno.immofacile_tablet.database.converter.BienConverter;
import com.ralneno.immofacile_tablet.database.converter.DateTimeConverter;
import com.ralneno.immofacile_tablet.database.converter.NotificationConverter;
import com.ralneno.immofacile_tablet.database.converter.UriConverter;
import com.ralneno.immofacile_tablet.model.Bien;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;

import org.joda.time.DateTime;

import java.util.Date;

/**
 * This is generated code. Please do not modify
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

  public GeneratedDatabaseHolder() {
    // The converters come first: the _Table constructors run by the definitions below look them
    // up by model class.
    typeConverters.put(Boolean.class, new BooleanConverter());
    // Date and DateTime are separate keys, each with its own converter.
    typeConverters.put(Date.class, new DateConverter());
    typeConverters.put(DateTime.class, new DateTimeConverter());
    typeConverters.put(Uri.class, new UriConverter());
    typeConverters.put(Bien.class, new BienConverter());
    typeConverters.put(Notification.class, new NotificationConverter());

    // Each definition is dropped as soon as it is built; only what its constructor does with the
    // holder remains.
    new CityDatabaseCityDatabase_Database(this);
    new CriteriaValDatabaseCriteriaValuesDatabase_Database(this);
    new CustomerDatabaseCustomerDatabase_Database(this);
    new DraftDatabaseDraftDatabase_Database(this);
    new NotificationDatabaseNotificationDatabase_Database(this);
    new PdfDatabasePdfDatabase_Database(this);
    new ProductDatabaseProductDatabase_Database(this);
    new ProspectDatabaseProspectDatabase_Database(this);
  }
}
