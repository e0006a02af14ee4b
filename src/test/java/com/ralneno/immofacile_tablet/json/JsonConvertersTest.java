/*
 * Reads single JSON values through the mapper the app's Retrofit layer builds, checking how its
 * lenient readers turn server strings into Boolean, joda DateTime, Uri and Integer values. Values
 * that can't be read become null instead of failing the read.
 */
package com.ralneno.immofacile_tablet.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The lenient readers of the server's JSON, through the app's own object mapper.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonConvertersTest {

    private static final ObjectMapper MAPPER = RetrofitAPI.objectMapper();

    private static <T> T read(String json, Class<T> type) throws Exception {
        return MAPPER.readValue(json, type);
    }

    @Test
    public void booleansAcceptDigitsAndText() throws Exception {
        // "1" and "TRUE" read as true and "0" as false; any other digit, such as "2", reads as
        // null rather than throwing.
        assertTrue(read("\"1\"", Boolean.class));
        assertFalse(read("\"0\"", Boolean.class));
        assertTrue(read("\"TRUE\"", Boolean.class));
        assertNull(read("\"2\"", Boolean.class));
    }

    @Test
    public void datesMendZeroDaysAndDropEmptyOnes() throws Exception {
        // A day of 00 is read as the first of the month, so "20150300" gives 1 March 2015.
        DateTime date = read("\"20150300\"", DateTime.class);
        assertEquals(2015, date.getYear());
        assertEquals(3, date.getMonthOfYear());
        assertEquals(1, date.getDayOfMonth());
        assertEquals(10, read("\"2016-05-04 10:00:00\"", DateTime.class).getHourOfDay());
        // An all-zero date reads as no date.
        assertNull(read("\"0000-00-00 00:00:00\"", DateTime.class));
    }

    @Test
    public void urisAndNumbersReadEmptyAsNull() throws Exception {
        Uri uri = read("\"content://pictures/12\"", Uri.class);
        assertEquals("12", uri.getLastPathSegment());
        // Written back, the Uri gives the same quoted string it was read from.
        assertEquals("\"content://pictures/12\"", MAPPER.writeValueAsString(uri));
        assertNull(read("\"\"", Uri.class));
        // Text that is not a number reads as null, while "42" gives 42.
        assertNull(read("\"XXXXXXXXXX\"", Integer.class));
        assertEquals(Integer.valueOf(42), read("\"42\"", Integer.class));
    }
}
