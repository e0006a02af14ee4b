/*
 * Builds the multipart form body that updates an action from a view's update request. It sends ids
 * taken from the attached notification, the current date and time, and the action's text as the
 * result. Every part is a plain text field, and each numeric id is written in decimal.
 */
package com.ralneno.immofacile_tablet.request.converter;

import com.ralneno.immofacile_tablet.view.ActionView;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import retrofit2.Converter;

public class UpdateNotificationConverter implements Converter<ActionView.UpdateAction, RequestBody> {

    /**
     * Convert entity action to request body
     * @param action entity action which will update, uses its 'notification' and 'text' property
     * @return request body
     * @throws IOException
     */
    @Override
    public RequestBody convert(ActionView.UpdateAction action) throws IOException {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        builder.addFormDataPart("actions_history_id", Integer.toString(action.notification.getActionHistoryId()));
        builder.addFormDataPart("compromis_id", Integer.toString(action.notification.getCompromisId()));
        // The notification's own id fills three parts: actions_type here, and admin_hidden and
        // admin below.
        builder.addFormDataPart("actions_type", Integer.toString(action.notification.getId()));
        // time_value is always sent, and it is always empty.
        builder.addFormDataPart("time_value", "");
        builder.addFormDataPart("products", Integer.toString(action.notification.getProductId()));
        builder.addFormDataPart("customers", Integer.toString(action.notification.getCustomerId()));
        builder.addFormDataPart("admin_hidden", Integer.toString(action.notification.getId()));
        builder.addFormDataPart("admin", Integer.toString(action.notification.getId()));

        // Date and time come from the device clock at conversion, in its default zone. The date is
        // formatted as day/month/four-digit year, and the time uses a 24-hour clock with seconds.
        builder.addFormDataPart("action_date", DateTimeFormat.forPattern("dd/MM/yyyy").print(DateTime.now()));
        builder.addFormDataPart("action_time", DateTimeFormat.forPattern("HH:mm:ss").print(DateTime.now()));

        builder.addFormDataPart("result", action.text);

        // A constant flag part that is sent with every update.
        builder.addFormDataPart("ajax_ipad", "true");

        return builder.build();
    }
}
