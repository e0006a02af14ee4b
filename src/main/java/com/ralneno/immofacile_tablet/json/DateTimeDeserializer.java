/*
 * Turns the date strings found in JSON into Joda DateTime values. Blank and all-zero dates become
 * null, and a few malformed forms are repaired before a second parse attempt.
 */
package com.ralneno.immofacile_tablet.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class DateTimeDeserializer extends JsonDeserializer<DateTime> {


  @Override
  public DateTime deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
    String dateStr = jp.getValueAsString();
    if(dateStr != null){
      // Placeholder values with a zero date map to null instead of failing to parse.
      if(dateStr.isEmpty() || dateStr.contains("0000-00-00") || dateStr.equals("-- 00:00:00")){
        return null;
      }
      try {
        return parse(dateStr);
      } catch (IllegalArgumentException e) {
        if (dateStr.matches("[0-9]{8}")) { // Date au format YYYYMMDD
          // An eight-digit YYYYMMDD string is split into YYYY-MM-DD so the date-only pattern fits.
          dateStr = String.format("%s-%s-%s", dateStr.substring(0, 4), dateStr.substring(4, 6), dateStr.substring(6, 8));
        } else if (dateStr.endsWith("00:00:00")) { // Dates fausses
          dateStr = dateStr.substring(0, 10);
        }

        // Zero month or day parts become 01. This retry is not caught, so a string that still
        // doesn't fit throws IllegalArgumentException.
        return parse(dateStr.replaceAll("-00", "-01"));
      }
    }else{
      return null;
    }

  }

  /**
   * A length of 10 picks the date-only pattern. Fields are read as UTC, then kept while the zone
   * switches to the device default, so the clock time stays as written.
   */
  private DateTime parse(String dateStr) {
    return DateTime.parse(dateStr, DateTimeFormat.forPattern(
        dateStr.length() == 10 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss").withZoneUTC())
        .withZoneRetainFields(DateTimeZone.getDefault());
  }
}
