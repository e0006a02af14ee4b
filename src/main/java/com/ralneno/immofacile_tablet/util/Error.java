/*
 * Turns throwables into short localized messages for users and sends them to Crashlytics.
 * getShortMessage maps known exception types to string resources and unwraps RuntimeException
 * wrappers such as those MapUtil creates; getShortMessageOrDefault adds a fallback message.
 * isNoNetworkError walks the cause chain. reportRequest uses it to avoid logging connectivity
 * failures as exceptions, after fixParseExceptionReport has rebuilt Jackson parse errors whose
 * source text ends in an identity suffix.
 */
package com.ralneno.immofacile_tablet.util;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.exception.ApiException;
import com.ralneno.immofacile_tablet.exception.CreateAddressException;
import com.ralneno.immofacile_tablet.exception.PlacePredictionException;
import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class Error {

    @Nullable
    public static String getShortMessage(Context context, Throwable throwable) {
        if (throwable instanceof UnknownHostException) {
            return context.getString(R.string.error_unknown_host);
        } else if (throwable instanceof SocketTimeoutException) {
            return context.getString(R.string.error_timeout);
        } else if (throwable instanceof SocketException) {
            return context.getString(R.string.error_broken_pipe);
        } else if (throwable instanceof ApiException) {
            return context.getString(R.string.error_api, ((ApiException) throwable).getResponse().code());
        } else if (throwable instanceof JsonProcessingException) {
            return context.getString(R.string.error_json);
        } else if (throwable instanceof SQLiteException) {
            return context.getString(R.string.error_sql);
        } else if (throwable instanceof PlacePredictionException) {
            // 15: timeout, 7: network error
            switch (((PlacePredictionException) throwable).getStatus().getStatusCode()) {
                case 15:
                    return context.getString(R.string.error_place_prediction_timeout);
                case 7:
                    return context.getString(R.string.error_place_prediction_network);
                default:
                    return context.getString(R.string.error_place_prediction, ((PlacePredictionException) throwable).getStatus().getStatusCode());
            }
        } else if (throwable instanceof CreateAddressException) {
            // An error flagged as an API error gets the generic message whatever its error code.
            if (((CreateAddressException) throwable).isApi()) return context.getString(R.string.error_happen);

            switch (((CreateAddressException) throwable).getErrorCode()) {
                case 1:
                    return context.getString(R.string.error_create_addr_1);
                case 2:
                    return context.getString(R.string.error_create_addr_2);
                default:
                    return context.getString(R.string.error_happen);
            }
        } else if (throwable instanceof RuntimeException && throwable.getCause() != null) {
            return getShortMessage(context, throwable.getCause());
        }
        return throwable.getMessage();
    }

    @NonNull
    public static String getShortMessageOrDefault(Context context, Throwable throwable) {
        String message = getShortMessage(context, throwable);
        // Substitutes error_happen when the short message is null or empty, so the result is never
        // empty.
        return TextUtils.isEmpty(message) ? context.getString(R.string.error_happen) : message;
    }

    public static boolean isNoNetworkError(Throwable throwable) {
        return isNoNetworkError(throwable, true);
    }

    /**
     * Returns true only for a JsonParseException whose location source, as text, ends in "@"
     * followed by lowercase letters or digits, the form Object.toString produces with its hex
     * hash.
     */
    public static boolean needParseFix(Throwable throwable) {
        if (throwable instanceof JsonParseException) {
            JsonLocation location = ((JsonParseException) throwable).getLocation();
            if (location == null) return false;

            if (location.getSourceRef() == null) return false;

            return location.getSourceRef().toString().matches(".*(@([a-z]|[0-9])+)$");
        }
        return false;
    }

    public static Throwable fixParseExceptionReport(Throwable throwable) {
        if (!needParseFix(throwable)) return throwable;

        JsonParseException cause = (JsonParseException) throwable;
        JsonLocation location = cause.getLocation();
        String content = location.getSourceRef().toString();
        // Strips that suffix and rebuilds the location with the same offsets, line and column.
        content = content.replaceFirst("(@([a-z]|[0-9])+)$", "");
        location = new JsonLocation(content, location.getByteOffset(), location.getCharOffset(), location.getLineNr(), location.getColumnNr());
        // Jackson's message ends with a location line, plus a payload line when a request payload
        // is set. Removing the last one or two lines keeps the rebuilt exception, which appends
        // its own location, from showing them twice.
        String message = cause.getMessage().replaceFirst(cause.getRequestPayload() == null ? "\n.*$" : "\n.*\n.*$", "");
        JsonParseException fixed = cause.getCause() == cause ? new JsonParseException(cause.getProcessor(), message, location) : new JsonParseException(cause.getProcessor(), message, location, cause.getCause());
        // Carries over the payload and the stack trace, so the report still points at the original
        // throw site.
        fixed = fixed.withRequestPayload(cause.getRequestPayload());
        fixed.setStackTrace(cause.getStackTrace());
        return fixed;
    }

    /**
     * With checkCause set, a network exception anywhere in the cause chain counts. Without it,
     * only the throwable itself is tested.
     */
    public static boolean isNoNetworkError(Throwable throwable, boolean checkCause) {
        return throwable instanceof UnknownHostException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof SocketException
                || (checkCause
                && throwable.getCause() != null
                && isNoNetworkError(throwable.getCause(), true));
    }

    public static void report(Throwable throwable) {
        report("error", throwable);
    }

    public static void reportRequest(Throwable throwable) {
        throwable = fixParseExceptionReport(throwable);

        // Connectivity errors are not recorded as exceptions, but any non-empty message is still
        // logged under the request_error tag.
        if (!isNoNetworkError(throwable)) Crashlytics.logException(throwable);
        if (!TextUtils.isEmpty(throwable.getMessage())) Crashlytics.log(Log.ERROR, "request_error", throwable.getMessage());
    }

    public static void report(String tag, Throwable throwable) {
        Crashlytics.logException(throwable);
        if (!TextUtils.isEmpty(throwable.getMessage())) Crashlytics.log(Log.ERROR, tag, throwable.getMessage());
    }
}
